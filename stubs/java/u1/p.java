// Stands in for Firebase's remote config value: its text and source (2 remote, 1 default, 0 none).
package u1;

public final class p {
    public final String a;
    public final int b;

    public p(String value, int source) {
        this.a = value;
        this.b = source;
    }
}
