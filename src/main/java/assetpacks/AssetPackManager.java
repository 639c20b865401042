package assetpacks;

import android.os.Bundle;

import com.google.android.play.core.common.LocalTestingException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import support.LockedCall;

/** Reads the states of the packs in storage and moves them through the update steps. */
public final class AssetPackManager {
    public static final AtomicInteger sessionCounter = new AtomicInteger(1);
    public final PackStorage storage;
    public final PackDatabase database;

    public AssetPackManager(PackStorage storage, PackDatabase database) {
        this.storage = storage;
        this.database = database;
    }

    /** The pack with the given status; its size is the bytes of its folder. */
    public PackState getPackState(int status, String name) throws LocalTestingException {
        File dir = storage.packDir(name);
        // A missing folder, or a file in its place, fails before any state is built.
        if (!dir.isDirectory()) {
            throw new LocalTestingException("No pack " + name + " in " + storage.root);
        }
        return new PackState(name, status, size(dir));
    }

    /** Steps 1, 2 and 3 set the pack downloading (2), transferring (3) and completed (4). */
    public void updatePack(String name, int sessionId, int step) throws LocalTestingException {
        // The status is one above the step: step 3 gives status 4.
        PackState state = getPackState(step + 1, name);
        Bundle bundle = new Bundle();
        bundle.putInt("session_id", sessionId);
        bundle.putStringArrayList("pack_names", new ArrayList<>(Collections.singletonList(name)));
        bundle.putInt("status:" + name, state.status);
        bundle.putLong("total_bytes_to_download:" + name, state.totalBytes);
        // Per-pack keys carry the pack name, for example "status:" followed by the name.
        database.runLocked(new LockedCall(3, database, bundle));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        // A plain file counts its own length; an empty folder counts 0.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            // Sums every file below the folder. Files of 100 and 250 bytes plus a 50-byte file in
            // a subfolder give 400.
            total += size(child);
        }
        return total;
    }
}
