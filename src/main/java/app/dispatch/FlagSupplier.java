package app.dispatch;

/** Supplies one configuration flag's current value. */
public interface FlagSupplier {
    Object getConfigValue();
}
