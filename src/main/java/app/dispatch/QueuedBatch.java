package app.dispatch;

/** A queued upload batch, by the server it goes to. */
public final class QueuedBatch {
    /**
     * Batches with the same scheme and authority share one destination.
     */
    public final String destination;

    public QueuedBatch(String destination) {
        this.destination = destination;
    }
}
