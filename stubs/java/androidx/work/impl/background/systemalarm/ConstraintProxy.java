// Stands in for WorkManager's constraint proxy receivers.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class ConstraintProxy extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // No scheduler here to re-check constraints: the receiver only has to exist to be toggled.
    }
}
