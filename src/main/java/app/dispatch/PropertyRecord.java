package app.dispatch;

/** A user property; a null value means removal. */
public final class PropertyRecord {
    public final String name;
    /**
     * May be null; MeasurementService stores it through String.valueOf.
     */
    private final Object value;

    public PropertyRecord(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
