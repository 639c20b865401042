// Stands in for Play Billing's pricing phase of a subscription offer.
package b0;

public final class i_2 {
    public final String a;
    public final long b;
    public final String c;

    public i_2(String formattedPrice, long priceMicros, String billingPeriod) {
        this.a = formattedPrice;
        this.b = priceMicros;
        this.c = billingPeriod;
    }
}
