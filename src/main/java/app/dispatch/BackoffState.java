package app.dispatch;

import time.WallClock;

/** Upload backoff for one destination; each failure adds an attempt and doubles the wait. */
public final class BackoffState {
    public final WallClock clock;
    public int attempts = 1;
    public long nextRetryAt;

    public BackoffState(MeasurementService service) {
        this.clock = service.clock();
        // Runs after clock is set, so the first retry is due one minute out.
        this.nextRetryAt = computeNextRetry();
    }

    /** A minute from now after the first attempt, twice as long after each further one. */
    public long computeNextRetry() {
        // With attempts 1 the wait is 60,000 ms; with 3 it is 240,000 ms.
        return clock.currentTimeMillis() + (60_000L << (attempts - 1));
    }
}
