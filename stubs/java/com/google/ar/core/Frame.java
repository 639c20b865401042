// Stands in for ARCore's camera frame, which holds its native handle.
package com.google.ar.core;

public class Frame {
    public final long nativeHandle;

    public Frame(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
