/*
 * Delivers one PackState to a listener list chosen by kind. Kind 24 reads PackListenerService's
 * listeners, and every other kind treats the target as a PackEventDispatcher.
 */
package runnables;

import java.util.List;
import java.util.function.Consumer;

import assetpacks.PackEventDispatcher;
import assetpacks.PackListenerService;
import assetpacks.PackState;

/** Hands a pack state to listeners: kind 24 the listener service's, 26 the event dispatcher's. */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final PackState state;

    public IndexedTask(int kind, Object target, PackState state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public void run() {
        // Any kind but 24 takes the dispatcher cast, so a target of the wrong type fails with
        // ClassCastException at run, not at construction.
        List<Consumer<PackState>> listeners = kind == 24
                ? ((PackListenerService) target).listeners
                : ((PackEventDispatcher) target).listeners;
        // Both lists are CopyOnWriteArrayLists, so this loop walks a snapshot, and listeners added
        // or removed during delivery do not disturb it.
        for (Consumer<PackState> listener : listeners) {
            listener.accept(state);
        }
    }
}
