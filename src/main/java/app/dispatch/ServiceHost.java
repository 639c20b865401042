package app.dispatch;

/** A host whose work runs on its runtime's worker. */
public final class ServiceHost {
    public final ServiceRuntime runtime;

    public ServiceHost(ServiceRuntime runtime) {
        // Hosts that share a runtime share its scheduler and worker thread.
        this.runtime = runtime;
    }
}
