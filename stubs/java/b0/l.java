// Stands in for Play Billing's product query parameters.
package b0;

import java.util.List;

public final class l {
    public List a;

    public l() {
    }

    public l(l params) {
        this.a = params.a;
    }

    public final void a(List products) {
        this.a = products;
    }
}
