// Stands in for Play Billing's connection listener.
package b0;

public interface c {
    void a();

    void c(g_2 result);
}
