// Stands in for the licensing library's server-managed policy.
package Q0;

import W.m_2;

public final class f_2 {
    public static final int LICENSED = 64177;
    public static final int RETRY = 64179;
    public long a;
    public long b;
    public long c;
    public long d;
    public long e;
    public int f;
    public m_2 g;

    /** Allows access on a licensed response still valid, or within the retry allowance. */
    public final synchronized boolean a() {
        long now = System.currentTimeMillis();
        if (f == LICENSED) {
            return now <= a;
        }
        if (f == RETRY && now < e + 60000L) {
            return now <= b || d <= c;
        }
        return false;
    }

    /** Stores the server's response; only licensed responses reset the retry count. */
    public final synchronized void b(int response) {
        e = System.currentTimeMillis();
        d = response == RETRY ? d + 1 : 0;
        f = response;
        g.l("lastResponse", Integer.toString(f));
        g.l("retryCount", Long.toString(d));
    }
}
