// Stands in for Play Billing's list of pricing phases.
package b0;

import java.util.ArrayList;

public final class PricingPhases {
    public final ArrayList e;

    public PricingPhases(ArrayList phases) {
        this.e = phases;
    }
}
