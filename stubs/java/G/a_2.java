// Stands in for Play Billing's acknowledge parameters.
package G;

public final class a_2 {
    public String k;
}
