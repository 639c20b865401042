package app.dispatch;

/** Holds the measurement service for queued tasks. */
public final class MeasurementHolder {
    public final MeasurementService service;

    public MeasurementHolder(MeasurementService service) {
        // Lets a task posted to the worker reach the service that posted it.
        this.service = service;
    }
}
