/*
 * Receiving stub for install-service callbacks: a dispatches an incoming Parcel by code, reads a
 * Bundle, and passes it to b for code 1 or to c for code 2.
 */
package com.google.ar.core.dependencies;

import android.os.Bundle;
import android.os.Parcel;

public abstract class i_2 extends d_2 implements j_2 {
    public i_2() {
        super("com.google.android.play.core.install.protocol.IInstallServiceCallback");
    }

    @Override
    public final boolean a(int code, Parcel parcel) {
        switch (code) {
            case 1:
                Bundle bundle = (Bundle) e_2.a(parcel, Bundle.CREATOR);
                e_2.d(parcel);
                b(bundle);
                return true;
            case 2:
                Bundle bundle2 = (Bundle) e_2.a(parcel, Bundle.CREATOR);
                e_2.d(parcel);
                c(bundle2);
                return true;
            // Code 3 still reads its Bundle and calls e_2.d but forwards nothing, while unknown
            // codes return false.
            case 3:
                e_2.a(parcel, Bundle.CREATOR);
                e_2.d(parcel);
                return true;
            default:
                return false;
        }
    }
}
