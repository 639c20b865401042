package support;

import android.os.Bundle;

import assetpacks.PackDatabase;

/** A call that PackDatabase runs under its lock; kind says which. */
public final class LockedCall {
    public final int kind;
    public final PackDatabase database;
    public final Bundle bundle;

    public LockedCall(int kind, PackDatabase database, Bundle bundle) {
        this.kind = kind;
        this.database = database;
        this.bundle = bundle;
    }

    /** Kind 3 (the only kind) records each named pack's status; true when any status changed. */
    public Object call() {
        boolean changed = false;
        // Throws NullPointerException when the bundle has no "pack_names" list.
        for (String name : bundle.getStringArrayList("pack_names")) {
            // A missing status reads as 0 and is recorded as 0.
            Integer status = bundle.getInt("status:" + name);
            // put returns the previous value, null for a new pack, so a first sighting counts as a
            // change.
            changed |= !status.equals(database.statuses.put(name, status));
        }
        return changed;
    }
}
