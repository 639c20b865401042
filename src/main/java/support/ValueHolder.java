/*
 * Groups three values in final fields that the constructor sets once, with no checks.
 */
package support;

/** Three values held together. */
public final class ValueHolder {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
