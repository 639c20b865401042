package assetpacks;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Applies the service's state updates and hands changed states to its listeners on its handler. */
public final class PackListenerService {
    public final PackDatabase database;
    public final Handler handler;
    /**
     * Holds a supplier rather than a notifier; no notifier is obtained until get() is called.
     */
    public final Supplier<PackNotifier> notifierProvider;
    /**
     * Copy-on-write, so listeners can change while IndexedTask walks the list on the handler
     * thread.
     */
    public final List<Consumer<PackState>> listeners = new CopyOnWriteArrayList<>();

    public PackListenerService(PackDatabase database, Handler handler, Supplier<PackNotifier> notifierProvider) {
        this.database = database;
        this.handler = handler;
        this.notifierProvider = notifierProvider;
    }
}
