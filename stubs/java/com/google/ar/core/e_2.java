// Stands in for ARCore's install-service callback; the first answer beats the fallback timer.
package com.google.ar.core;

import android.os.Bundle;

import app.dispatch.TaskDispatchRunnable;

import base.InstallListener;

import com.google.ar.core.dependencies.i_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class e_2 extends i_2 {
    public final TaskDispatchRunnable task;
    public final InstallListener listener;
    public final InstallActivity activity;
    public final AtomicBoolean answered;

    public e_2(TaskDispatchRunnable task, InstallListener listener, InstallActivity activity, AtomicBoolean answered) {
        this.task = task;
        this.listener = listener;
        this.activity = activity;
        this.answered = answered;
    }

    /** The service's answer to the request; dropped when the fallback already ran. */
    @Override
    public void b(Bundle bundle) {
        if (!answered.getAndSet(true)) {
            listener.onAnswer(bundle);
        }
    }

    /** A later status from the service. */
    @Override
    public void c(Bundle bundle) {
        listener.onAnswer(bundle);
    }
}
