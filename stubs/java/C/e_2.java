// Stands in for Play Billing's purchase flow parameters.
package C;

import java.util.ArrayList;

public final class e_2 {
    public final ArrayList a;
    public final b0.e_2 b;

    public e_2(ArrayList products, b0.e_2 updateParams) {
        this.a = products;
        this.b = updateParams;
    }
}
