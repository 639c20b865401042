// Stands in for Firebase's cache of one remote config container, kept as a JSON file.
package u1;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheClient {
    public final File a;
    private f_2 b;
    private boolean loaded;

    public CacheClient(File file) {
        this.a = file;
    }

    /** The container, read from its file the first time; null when there is none. */
    public final synchronized f_2 c() {
        if (!loaded) {
            loaded = true;
            try {
                JSONObject stored = new JSONObject(new String(Files.readAllBytes(a.toPath())));
                b = new f_2(stored.getLong("fetchTime"), stored.getJSONObject("configs"));
            } catch (IOException | JSONException e) {
                b = null;
            }
        }
        return b;
    }

    public final synchronized void b(f_2 container) throws IOException, JSONException {
        Files.write(a.toPath(), new JSONObject().put("fetchTime", container.a).put("configs", container.b).toString().getBytes());
        b = container;
        loaded = true;
    }
}
