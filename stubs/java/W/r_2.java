// Stands in for Play Billing's builder of a flow's product parameters (kind 5).
package W;

import b0.k;

public final class r_2 {
    public k e;
    public String f;

    public r_2(int kind) {
    }
}
