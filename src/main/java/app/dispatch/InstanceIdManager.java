package app.dispatch;

import android.os.RemoteException;

/** The service that hands out app instance ids and takes client upload outcomes. */
public interface InstanceIdManager {
    /**
     * MeasurementService implements both without throwing RemoteException.
     */
    String getAppInstanceId(RequestInfo info) throws RemoteException;

    void updateUploadStatus(RequestInfo info, UploadResult result) throws RemoteException;
}
