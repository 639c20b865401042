// Stands in for Play Billing's builder of purchase flow parameters (kind 5).
package W;

import b0.e_2;

import java.util.ArrayList;

public final class l {
    public ArrayList e;
    public e_2 f;

    public l(int kind) {
    }

    public final C.e_2 a() {
        return new C.e_2(e, f);
    }
}
