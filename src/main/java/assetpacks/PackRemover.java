package assetpacks;

import java.util.function.Supplier;

/** Removes packs from storage and has the notifier forget them. */
public final class PackRemover {
    public final PackStorage storage;
    /**
     * Holds a supplier rather than a notifier; nothing obtains one until get() is called.
     */
    public final Supplier<PackNotifier> notifierProvider;

    public PackRemover(PackStorage storage, Supplier<PackNotifier> notifierProvider) {
        this.storage = storage;
        this.notifierProvider = notifierProvider;
    }
}
