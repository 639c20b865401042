package assetpack;

import android.os.Bundle;

import com.google.android.play.core.common.LocalTestingException;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;
import tasks.TaskSource;

/** Talks to the asset pack service (here the local testing one) over its connection. */
public final class AssetPackServiceClient {
    public static final Logger logger = new Logger("AssetPackServiceClient");
    public final Connection connection = new Connection();
    public final LocalTestingService service;

    public AssetPackServiceClient(LocalTestingService service) {
        this.service = service;
    }

    /** Tells the service the module completed; the answer goes to a listener that retries failures. */
    public void notifyModuleCompleted(String moduleName, int sessionId, int retriesLeft) {
        TaskSource task = new TaskSource();
        // The task is added before the call, so the callback's release finds it. Added after, it
        // would stay in the set.
        connection.tasks.add(task);
        ServiceCallback callback = new RetryingModuleListener(this, task, sessionId, moduleName, retriesLeft);
        try {
            // Status 4 is the completed status. The callback runs on this thread before the method
            // returns.
            service.updateStatus(moduleName, sessionId, 4);
            callback.onCompleted(new Bundle(), new Bundle());
        } catch (LocalTestingException e) {
            Bundle error = new Bundle();
            error.putInt("error_code", -2); // the pack is not available
            callback.onError(error);
        }
    }

    /** The service connection: one reference per task in flight. */
    public static final class Connection {
        /**
         * A concurrent set, so tasks can be released from any thread.
         */
        public final Set<TaskSource> tasks = ConcurrentHashMap.newKeySet();

        public void release(TaskSource task) {
            tasks.remove(task);
        }
    }
}
