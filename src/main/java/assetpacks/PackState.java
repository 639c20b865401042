package assetpacks;

/** One pack's state: its status (1 pending, 2 downloading, 3 transferring, 4 completed) and size. */
public final class PackState {
    public final String name;
    /**
     * One of the codes above; PackStateMapper yields 0 when the bundle lacks it.
     */
    public final int status;
    public final long totalBytes;

    public PackState(String name, int status, long totalBytes) {
        this.name = name;
        this.status = status;
        this.totalBytes = totalBytes;
    }
}
