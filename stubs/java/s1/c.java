// Stands in for Play Billing's product query result.
package s1;

import java.util.List;

public final class c {
    public final List e;

    public c(List products) {
        this.e = products;
    }
}
