// Stands in for Play Billing's product entry of a product query.
package b0;

public final class m_2 {
    public final String a;
    public final String b;

    public m_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
