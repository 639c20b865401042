// Stands in for Play Billing's product parameters of a purchase flow.
package b0;

import W.r_2;

public final class d_2 {
    public final k a;
    public final String b;

    public d_2(r_2 builder) {
        this.a = builder.e;
        this.b = builder.f;
    }
}
