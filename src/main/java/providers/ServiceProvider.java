package providers;

/** Builds a service object on each call. */
public interface ServiceProvider {
    /**
     * Gives a new object on each call; ConfigSourceTest checks that two executors differ.
     */
    Object createService();
}
