package mapping;

/** Maps a value, given a label for it, to another value. */
public interface IntMapper {
    /**
     * ConfigSourceTest expects kind 10 to return the value unchanged, e.g. 64177 for 64177.
     */
    int identity(int value, String label);
}
