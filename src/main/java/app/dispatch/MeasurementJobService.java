/*
 * Posts a kind-8 TaskDispatchRunnable to the main looper for each started job, with a JobHelper
 * over this service. onJobFinished then ends the job without rescheduling.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import jobs.JobHelper;

/** The measurement upload job; its worker reports each started job finished (TaskDispatchRunnable kind 8). */
public final class MeasurementJobService extends JobService implements JobCallbacks {
    @Override
    public boolean onStartJob(JobParameters params) {
        new Handler(Looper.getMainLooper()).post(new TaskDispatchRunnable(new JobHelper(this), new Logger("FA"), params, 8));
        // Returning true keeps the job running after this returns until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False tells the system not to reschedule a job it stops.
        return false;
    }

    @Override
    public void onJobFinished(JobParameters params) {
        jobFinished(params, false);
    }
}
