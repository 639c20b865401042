// Stands in for Play Billing's logging helper.
package b0;

import com.google.android.gms.internal.play_billing.d1_2;
import com.google.android.gms.internal.play_billing.h1_2;

public final class v_2 {
    /** A success entry for the operation; the broadcast action is not logged here. */
    public static d1_2 c(int operation, h1_2 action) {
        d1_2 entry = new d1_2();
        d1_2.s(entry, operation);
        return entry;
    }
}
