package assetpacks;

import java.util.function.Supplier;

/** Applies extraction state updates and reports changed states through its dispatcher. */
public final class PackExtractor {
    /**
     * Shares its lock with PackNotifier, which removes statuses from the same map.
     */
    public final PackDatabase database;
    public final PackEventDispatcher dispatcher;
    /**
     * Holds a supplier rather than a notifier; no notifier is obtained until get() is called.
     */
    public final Supplier<PackNotifier> notifierProvider;

    public PackExtractor(PackDatabase database, PackEventDispatcher dispatcher, Supplier<PackNotifier> notifierProvider) {
        this.database = database;
        this.dispatcher = dispatcher;
        this.notifierProvider = notifierProvider;
    }
}
