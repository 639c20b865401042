package app.dispatch;

/** A client's upload outcome for a queued batch: status 1 uploaded, 3 server backing off. */
public final class UploadResult {
    /**
     * All fields are final, so a result never changes after it is made.
     */
    public final long rowId;
    public final int status;
    public final long signalRowId;

    public UploadResult(long rowId, int status, long signalRowId) {
        this.rowId = rowId;
        this.status = status;
        this.signalRowId = signalRowId;
    }
}
