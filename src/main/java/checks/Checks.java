package checks;

import android.text.TextUtils;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    /** Fails with IllegalArgumentException when the string is null or empty. */
    public static void checkNotEmpty(String value) {
        // TextUtils.isEmpty treats null and "" alike; a whitespace-only string passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void requireNotEmpty(String value) {
        checkNotEmpty(value);
    }
}
