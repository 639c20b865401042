// Stands in for Firebase's remote config component.
package t1;

import android.content.Context;

public final class j_2 {
    public final Context a;
    private c b;

    public j_2(Context context) {
        this.a = context;
    }

    public final synchronized c c() {
        if (b == null) {
            b = new c(a);
        }
        return b;
    }
}
