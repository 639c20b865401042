// Stands in for Play Billing's subscription offer.
package b0;

public final class j_2 {
    public final String a;
    public final PricingPhases b;

    public j_2(String offerToken, PricingPhases phases) {
        this.a = offerToken;
        this.b = phases;
    }
}
