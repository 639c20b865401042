package workimpl;

/** Names the work to start by its id. */
public final class StartToken {
    /**
     * The key into WorkProcessor's map; ids compare with equals.
     */
    public final String workId;

    public StartToken(String workId) {
        this.workId = workId;
    }
}
