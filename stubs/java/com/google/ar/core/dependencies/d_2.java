// Stands in for Play Core's binder stub base: checks the descriptor, then hands the call to a(code, data).
package com.google.ar.core.dependencies;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class d_2 extends Binder implements IInterface {
    protected d_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    public abstract boolean a(int code, Parcel data);

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return a(code, data);
    }
}
