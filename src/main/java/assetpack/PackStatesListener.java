/*
 * Turns a completed service call into pack states for the waiting task. After the base completion
 * handling, the bundle is combined with the shared storage, state tracker and mapper to build the
 * states. The built states then become the task result.
 */
package assetpack;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackStates;

import packs.PackStateMapper;
import tasks.TaskSource;

public final class PackStatesListener extends ServiceCallback {

    public final PackStateMapper mapper;
    public final PackStateTracker stateTracker;
    public final PackStorage storage;

    public PackStatesListener(AssetPackServiceClient client, TaskSource task, PackStorage storage, PackStateTracker stateTracker, PackStateMapper mapper) {
        super(client, task);
        this.storage = storage;
        this.stateTracker = stateTracker;
        this.mapper = mapper;
    }

    @Override
    public final void onCompleted(Bundle bundle, Bundle progressBundle) {
        super.onCompleted(bundle, progressBundle);
        PackStates states = AssetPackStates.a(bundle, this.storage, this.stateTracker, this.mapper);
        task.setResult(states);
    }
}
