package assetpacks;

import java.util.HashMap;

import support.LockedCall;

/** The status of each known pack; calls that read or change it run under its lock. */
public final class PackDatabase {
    public final HashMap<String, Integer> statuses = new HashMap<>();

    /**
     * Synchronizes on this object, the same lock that PackNotifier.removePack takes.
     */
    public synchronized Object runLocked(LockedCall call) {
        return call.call();
    }
}
