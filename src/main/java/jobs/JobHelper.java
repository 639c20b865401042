package jobs;

import android.app.Service;

/** Holds the job service whose jobs it finishes. */
public final class JobHelper {
    public final Service service;

    public JobHelper(Service service) {
        this.service = service;
    }
}
