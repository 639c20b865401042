// Stands in for ARCore's session; the native session is a stand-in that holds its handles.
package com.google.ar.core;

public class Session {
    public final long nativeWrapperHandle;
    public final long nativeSymbolTableHandle;
    public final long nativeSessionHandle;

    public Session(long nativeWrapperHandle, long nativeSessionHandle, long nativeSymbolTableHandle) {
        this.nativeWrapperHandle = nativeWrapperHandle;
        this.nativeSessionHandle = nativeSessionHandle;
        this.nativeSymbolTableHandle = nativeSymbolTableHandle;
    }

    /** The session handle behind this session's wrapper handle; 0 for any other handle. */
    long nativeGetSessionNativeHandle(long wrapperHandle) {
        return wrapperHandle == nativeWrapperHandle ? nativeSessionHandle : 0;
    }
}
