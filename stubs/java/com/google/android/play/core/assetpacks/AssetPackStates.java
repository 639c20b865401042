// Stands in for Play Core's asset pack states: each pack the service's bundle names, and the bytes to download.
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import assetpack.PackStateTracker;
import assetpack.PackStates;
import assetpack.PackStorage;
import assetpacks.PackState;
import java.util.HashMap;
import packs.PackStateMapper;

public final class AssetPackStates {
    private AssetPackStates() {
    }

    /** Storage and tracker are carried through; this stand-in needs only the mapper. */
    public static PackStates a(Bundle bundle, PackStorage storage, PackStateTracker tracker, PackStateMapper mapper) {
        HashMap<String, PackState> states = new HashMap<>();
        for (String name : bundle.getStringArrayList("pack_names")) {
            states.put(name, mapper.map(bundle, name));
        }
        return new PackStates(bundle.getLong("total_bytes_to_download"), states);
    }
}
