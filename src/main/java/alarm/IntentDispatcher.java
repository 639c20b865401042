package alarm;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Queues alarm intents in order, each tagged with its start id. */
public final class IntentDispatcher {
    public final List<Intent> intents = new ArrayList<>();

    public synchronized void add(Intent intent, int startId) {
        // The start id is written into the caller's own intent before the intent is queued.
        intent.putExtra("KEY_START_ID", startId);
        intents.add(intent);
    }
}
