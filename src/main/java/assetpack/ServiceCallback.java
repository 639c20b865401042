package assetpack;

import android.os.Bundle;

import tasks.TaskSource;

/** Base of the service's answers: each drops the connection reference its task holds. */
public class ServiceCallback {
    private final AssetPackServiceClient client;
    public final TaskSource task;

    public ServiceCallback(AssetPackServiceClient client, TaskSource task) {
        this.client = client;
        this.task = task;
    }

    public void onTransfer(Bundle bundle, Bundle progressBundle) {
        client.connection.release(task);
    }

    public void onCompleted(Bundle bundle, Bundle progressBundle) {
        client.connection.release(task);
    }

    /** The task fails with the bundle's error code. */
    public void onError(Bundle bundle) {
        // The connection reference is dropped before the task is failed.
        client.connection.release(task);
        // A missing error_code reads as 0 and gives "onError(0)"; code -2 gives "onError(-2)".
        task.setException(new Exception("onError(" + bundle.getInt("error_code") + ")"));
    }
}
