// Stands in for Play Billing's builder of a product query entry (kind 6).
package W;

import b0.m_2;

public final class c {
    public String e_3;
    public String f;

    public c(int kind) {
    }

    public final m_2 c() {
        return new m_2(e_3, f);
    }
}
