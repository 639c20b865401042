package app.dispatch;

/** Stored event names and the public names EES configs use for them. */
public final class EventNames {
    /**
     * The two arrays pair by index, so a new name must go at the same position in both.
     */
    public static final String[] sourceNames = {"_cmp", "_e", "_f", "_s", "_vs", "_ai"};
    public static final String[] targetNames = {"campaign_details", "user_engagement", "first_open", "session_start", "screen_view", "in_app_purchase"};

    private EventNames() {
    }

    /** The target at the name's index among the sources, or null when it is not there. */
    public static String translate(String name, String[] sources, String[] targets) {
        // A null name matches nothing and gives null.
        for (int i = 0; i < sources.length; i++) {
            if (sources[i].equals(name)) {
                return targets[i];
            }
        }
        return null;
    }
}
