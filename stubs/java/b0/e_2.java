// Stands in for Play Billing's subscription update parameters.
package b0;

public final class e_2 {
    public boolean a;
}
