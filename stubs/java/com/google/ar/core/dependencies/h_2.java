// Stands in for Play's install service interface.
package com.google.ar.core.dependencies;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface h_2 extends IInterface {
    void d(String packageName, List list, Bundle options, j_2 callback) throws RemoteException;

    void e(String packageName, Bundle options, j_2 callback) throws RemoteException;
}
