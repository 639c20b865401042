/*
 * Exposes the package-private native handles of a Frame and a Session, plus the Session's symbol
 * table handle, to code outside this package.
 */
package com.google.ar.core;

public class ArCoreNativeInterop {
    public static long getNativeHandle(Frame frame) {
        return frame.nativeHandle;
    }

    public static long getNativeHandle(Session session) {
        return session.nativeGetSessionNativeHandle(session.nativeWrapperHandle);
    }

    private ArCoreNativeInterop() {
    }

    public static long getSymbolTable(Session session) {
        return session.nativeSymbolTableHandle;
    }
}
