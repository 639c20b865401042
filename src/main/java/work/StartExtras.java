package work;

/** Runtime facts handed to work as it starts; the callers pass none. */
public final class StartExtras {
}
