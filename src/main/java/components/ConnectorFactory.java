package components;

/** Builds the analytics connector from the components in scope. */
public interface ConnectorFactory {
    /**
     * ConfigSourceTest expects kind 0 to return the object that the FirebaseAnalytics instance
     * holds.
     */
    Object getAnalyticsConnector(ComponentScope scope);
}
