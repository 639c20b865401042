package app.dispatch;

/** Checks that a component was made. */
public final class ComponentChecks {
    private ComponentChecks() {
    }

    public static void checkInitialized(Object component) {
        // Only null fails; any object that was made passes, whatever its state.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
