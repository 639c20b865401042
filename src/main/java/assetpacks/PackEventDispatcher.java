package assetpacks;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Hands pack states to its listeners on its handler's thread. */
public final class PackEventDispatcher {
    public final Handler handler;
    /**
     * Copy-on-write, so listeners can be added while IndexedTask iterates them on the handler
     * thread.
     */
    public final List<Consumer<PackState>> listeners = new CopyOnWriteArrayList<>();

    public PackEventDispatcher(Handler handler) {
        this.handler = handler;
    }
}
