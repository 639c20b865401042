// Stands in for the remote config server: it serves the template that a test's or a run's call published.
package t1;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import u1.f_2;

public final class RemoteConfigBackend {
    public static JSONObject template;

    /** A copy of the published template; the server cannot be reached while none is published. */
    public static synchronized f_2 fetch() throws IOException, JSONException {
        if (template == null) {
            throw new IOException("Remote config server unreachable");
        }
        return new f_2(System.currentTimeMillis(), new JSONObject(template.toString()));
    }
}
