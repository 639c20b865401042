package logging;

import android.util.Log;

import java.util.Locale;

/** Writes formatted messages to the Android log under its tag. */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        // Locale.US, so numbers format the same whatever the device locale.
        Log.i(tag, String.format(Locale.US, format, args));
    }

    /** A Throwable given last is logged with its stack trace. */
    public void error(String format, Object... args) {
        // The Throwable is still passed to format; arguments beyond the format's placeholders are
        // ignored.
        Object last = args.length > 0 ? args[args.length - 1] : null;
        Log.e(tag, String.format(Locale.US, format, args), last instanceof Throwable ? (Throwable) last : null);
    }
}
