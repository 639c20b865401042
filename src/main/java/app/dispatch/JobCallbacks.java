package app.dispatch;

import android.app.job.JobParameters;

/** A job service told when its job is done. */
public interface JobCallbacks {
    /**
     * MeasurementJobService answers by finishing the job without asking to reschedule it.
     */
    void onJobFinished(JobParameters params);
}
