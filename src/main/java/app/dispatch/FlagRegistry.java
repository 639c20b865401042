package app.dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Every flag defined in the process, in the order the flags were made. */
public final class FlagRegistry {
    /**
     * Single calls are synchronized; iterating needs a synchronized block on flags.
     */
    public static final List flags = Collections.synchronizedList(new ArrayList());

    private FlagRegistry() {
    }
}
