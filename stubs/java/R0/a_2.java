// Stands in for the licensing library's Base64 helper; it decodes nothing, so the hidden strings stay hidden.
package R0;

public final class a_2 {
    private a_2() {
    }

    /** Hands back the text's own bytes. */
    public static byte[] b(String s) throws b {
        return s.getBytes();
    }
}
