// Stands in for AndroidX's activity result registry; it keeps each dispatched result by request code.
package androidx.activity;

import android.app.Instrumentation;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * dispatchResult in AndroidX returns false for an unregistered request code; this stub always
 * stores the result and returns true.
 */
public class a_2 {
    public final Map<Integer, Instrumentation.ActivityResult> results = new HashMap<>();

    public boolean a(int requestCode, int resultCode, Intent data) {
        results.put(requestCode, new Instrumentation.ActivityResult(resultCode, data));
        return true;
    }
}
