package clock;

/** Time since boot. */
public interface Clock {
    /**
     * Counts from boot, so it does not jump when the wall clock is changed.
     */
    long elapsedRealtimeMillis();
}
