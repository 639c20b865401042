/*
 * Builds five channels that share one tag and differ only in priority, each writing through
 * Log.println. The helpers format a message followed by its values separated by commas.
 */
package app.dispatch;

import android.util.Log;

/** The measurement's log, one channel per level, under one tag. */
public final class Logger {
    public final Channel debug;
    public final Channel verbose;
    public final Channel info;
    public final Channel warning;
    public final Channel error;

    public Logger(String tag) {
        this.debug = new Channel(tag, Log.DEBUG);
        this.verbose = new Channel(tag, Log.VERBOSE);
        this.info = new Channel(tag, Log.INFO);
        this.warning = new Channel(tag, Log.WARN);
        this.error = new Channel(tag, Log.ERROR);
    }

    /** Writes messages, followed by their values, at one level. */
    public static final class Channel {
        public final String tag;
        public final int priority;

        public Channel(String tag, int priority) {
            this.tag = tag;
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, tag, message);
        }

        /**
         * Writes the message, a colon, then the value; logValue(5, "Retries") writes "Retries: 5",
         * and a null value prints as "null" through string concatenation.
         */
        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logPair(String message, Object a, Object b) {
            // logPair("Ids", 1, 2) writes "Ids: 1, 2"; logTriple adds the third value the same
            // way.
            log(message + ": " + a + ", " + b);
        }

        public void logTriple(String message, Object a, Object b, Object c) {
            log(message + ": " + a + ", " + b + ", " + c);
        }
    }
}
