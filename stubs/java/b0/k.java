// Stands in for Play Billing's product details.
package b0;

import java.util.List;

public final class k {
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final h_2 h;
    public final List j;

    /**
     * Takes the fields directly, whereas Play Billing's product details parse them from a JSON
     * string.
     */
    public k(String productId, String productType, String title, String name, String description, h_2 oneTimeOffer, List subscriptionOffers) {
        this.c = productId;
        this.d = productType;
        this.e = title;
        this.f = name;
        this.g = description;
        this.h = oneTimeOffer;
        this.j = subscriptionOffers;
    }

    public final h_2 a() {
        return h;
    }
}
