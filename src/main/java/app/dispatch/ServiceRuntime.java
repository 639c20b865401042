package app.dispatch;

/** What a service host runs on. */
public final class ServiceRuntime {
    public final Scheduler scheduler;

    public ServiceRuntime(Scheduler scheduler) {
        // One scheduler serves every host built on this runtime.
        this.scheduler = scheduler;
    }
}
