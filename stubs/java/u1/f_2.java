// Stands in for Firebase's remote config container: the values and when they were fetched.
package u1;

import org.json.JSONObject;

public final class f_2 {
    public final long a;
    public final JSONObject b;

    public f_2(long fetchTime, JSONObject configs) {
        this.a = fetchTime;
        this.b = configs;
    }
}
