// Stands in for the licensing library's AES obfuscator; StellariumFree builds both ciphers.
package Q0;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

public final class a_2 {
    public static final byte[] c = {12, 87, -33, 5, 71, -90, 23, 64, -8, 120, 3, -55, 98, 17, -101, 40};
    private static final String HEADER = "Q0.a_2|";
    public Cipher a;
    public Cipher b;

    /** Encrypts the value together with its key, so it only reads back under the same key. */
    public final synchronized String a(String value, String key) {
        try {
            return Base64.encodeToString(a.doFinal((HEADER + key + value).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    /** Returns null when the text was written under another key or cipher. */
    public final synchronized String b(String text, String key) {
        try {
            String plain = new String(b.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
            return plain.startsWith(HEADER + key) ? plain.substring(HEADER.length() + key.length()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
