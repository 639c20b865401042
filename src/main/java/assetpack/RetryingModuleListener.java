/*
 * Handles a failed notifyModuleCompleted call by retrying it a limited number of times.
 */
package assetpack;

import android.os.Bundle;

import logging.Logger;
import tasks.TaskSource;

public final class RetryingModuleListener extends ServiceCallback {
    public final int sessionId;
    public final AssetPackServiceClient client;
    public final String moduleName;
    public final int retriesLeft;

    public RetryingModuleListener(AssetPackServiceClient client, TaskSource task, int sessionId, String moduleName, int retriesLeft) {
        super(client, task);
        this.client = client;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void onError(Bundle bundle) {
        this.client.connection.release(task);
        Logger logger = AssetPackServiceClient.logger;
        logger.info("onError(%d), retrying notifyModuleCompleted...", bundle.getInt("error_code"));
        // Retry with one attempt fewer while attempts remain.
        int retries = this.retriesLeft;
        if (retries > 0) {
            retries--;
            this.client.notifyModuleCompleted(this.moduleName, this.sessionId, retries);
        }
    }
}
