package assetpack;

import android.os.Bundle;

import tasks.TaskSource;

/** Base of the service's answers: each drops the connection reference its task holds. */
public class ServiceCallback {
    private final AssetPackServiceClient service;
    public final TaskSource task;

    public ServiceCallback(AssetPackServiceClient client, TaskSource task) {
        this.service = client;
        this.task = task;
    }

    public void onTransfer(Bundle bundle, Bundle progressBundle) {
        service.connection.release(task);
    }

    public void onCompleted(Bundle bundle, Bundle progressBundle) {
        service.connection.release(task);
    }

    /** The task fails with the bundle's error code. */
    public void onError(Bundle bundle) {
        service.connection.release(task);
        task.setException(new Exception("onError(" + bundle.getInt("error_code") + ")"));
    }
}
