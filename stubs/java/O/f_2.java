// Stands in for Firebase's task that tells a listener an activated value was read (kind 2).
package O;

import t1.h_2;

public final class f_2 implements Runnable {
    public final h_2 a;
    public final String b;
    public final u1.f_2 c;

    public f_2(h_2 listener, String key, u1.f_2 container, int kind) {
        this.a = listener;
        this.b = key;
        this.c = container;
    }

    @Override
    public final void run() {
        a.a(b, c);
    }
}
