package assetpacks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the app's listeners that pack states changed; a removed pack is forgotten first. */
public final class PackNotifier {
    public final PackDatabase database;
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public PackNotifier(PackDatabase database) {
        this.database = database;
    }

    public void notifyListeners() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public void removePack(String name) {
        // This is the same monitor as PackDatabase.runLocked, so a removal cannot interleave with
        // a status update.
        synchronized (database) {
            database.statuses.remove(name);
        }
        // Listeners run after the lock is released, not while holding it.
        notifyListeners();
    }
}
