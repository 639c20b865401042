// Stands in for Play services' task: a result or a failure, told to its listeners on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class Task {
    private final ArrayList<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception error;

    public final synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    /**
     * Returns the stored result even before completion or after a failure, unlike Play services,
     * whose getResult throws in those cases.
     */
    public final synchronized Object getResult() {
        return result;
    }

    public final Task b(Activity activity, OnCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        tell(listener);
        return this;
    }

    public final void a(Object result, Exception error) {
        synchronized (this) {
            this.complete = true;
            this.result = result;
            this.error = error;
        }
        for (OnCompleteListener listener : listeners) {
            tell(listener);
        }
    }

    private void tell(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
