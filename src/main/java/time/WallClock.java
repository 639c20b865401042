package time;

/** The system's wall-clock time. */
public final class WallClock {
    public long currentTimeMillis() {
        // Can jump when the device time is changed; Clock suits measuring intervals.
        return System.currentTimeMillis();
    }
}
