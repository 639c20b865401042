// Stands in for Firebase's remote config reader: activated values first, then defaults.
package u1;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class j_2 {
    public final Set a = Collections.synchronizedSet(new LinkedHashSet());
    public final Executor b;
    public final CacheClient c;
    public final CacheClient d;

    public j_2(Executor executor, CacheClient activated, CacheClient defaults) {
        this.b = executor;
        this.c = activated;
        this.d = defaults;
    }

    public static Set a(CacheClient cache) {
        HashSet keys = new HashSet();
        f_2 container = cache.c();
        if (container != null) {
            for (Iterator it = container.b.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        return keys;
    }
}
