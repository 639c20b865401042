/*
 * Wraps the property record the service stores under its name.
 */
package app.dispatch;

/** A conditional user property. */
public final class ConditionalEvent {
    public final PropertyRecord property;

    public ConditionalEvent(PropertyRecord property) {
        this.property = property;
    }
}
