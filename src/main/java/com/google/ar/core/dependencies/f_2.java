/*
 * Client-side binder proxy for the install service: each method packs its arguments into a Parcel
 * obtained from a() and hands it to c with a distinct integer.
 */
package com.google.ar.core.dependencies;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class f_2 extends c implements h_2 {
    public f_2(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.install.protocol.IInstallService");
    }

    @Override
    public final void d(String str, List list, Bundle bundle, j_2 installServiceCallback) throws RemoteException {
        // Arguments are written in a fixed order (string, then list, bundle and callback), and the
        // receiving side must read them in that same order.
        Parcel parcel = a();
        parcel.writeString(str);
        parcel.writeTypedList(list);
        e_2.b(parcel, bundle);
        e_2.c(parcel, installServiceCallback);
        // The integer passed to c is what separates this call from e, which uses 2 and omits the
        // list.
        c(1, parcel);
    }

    @Override
    public final void e(String str, Bundle bundle, j_2 installServiceCallback) throws RemoteException {
        Parcel parcel = a();
        parcel.writeString(str);
        e_2.b(parcel, bundle);
        e_2.c(parcel, installServiceCallback);
        c(2, parcel);
    }
}
