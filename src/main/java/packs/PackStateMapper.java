package packs;

import android.os.Bundle;

import assetpacks.PackState;

/** Reads one pack's state from a service state bundle. */
public final class PackStateMapper {
    public PackState map(Bundle bundle, String name) {
        // Keys carry the pack name as a suffix; missing keys read as 0 and 0L.
        return new PackState(name, bundle.getInt("status:" + name), bundle.getLong("total_bytes_to_download:" + name));
    }
}
