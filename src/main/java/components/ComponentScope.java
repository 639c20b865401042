package components;

/** Looks up a component of the given type. */
public interface ComponentScope {
    Object a(Class type);
}
