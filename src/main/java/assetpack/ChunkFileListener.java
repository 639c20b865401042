/*
 * Completes a task when the asset pack service reports a transfer, with the mode selecting what
 * the task gets. Mode 1 reads the "chunk_file_descriptor" parcelable from the bundle and sets it
 * as the task result. Every other mode only runs the base transfer handling.
 */
package assetpack;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import tasks.TaskSource;

public final class ChunkFileListener extends ServiceCallback {

    public final int mode;

    public ChunkFileListener(AssetPackServiceClient client, TaskSource task,int mode) {
        super(client, task);
        this.mode = mode;
    }

    @Override
    public void onTransfer(Bundle bundle,Bundle progressBundle) {
        switch (mode) {
            case 1:
                // The base handling runs first in both branches, before any result is set.
                super.onTransfer(bundle, progressBundle);
                ParcelFileDescriptor parcelDescriptor = bundle.getParcelable("chunk_file_descriptor");
                task.setResult(parcelDescriptor);
                return;
            default:
                super.onTransfer(bundle, progressBundle);
        }
    }
}
