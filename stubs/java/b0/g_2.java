// Stands in for Play Billing's result: a response code and a debug message.
package b0;

public final class g_2 {
    public final int a;
    public final String c;

    public g_2(int code, String debugMessage) {
        this.a = code;
        this.c = debugMessage;
    }

    @Override
    public final String toString() {
        return "Response Code: " + a + ", Debug Message: " + c;
    }
}
