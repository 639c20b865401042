package assetpacks;

import java.util.Map;

/** The states of the packs asked for, and their bytes in total. */
public final class PackSizes {
    /**
     * In bytes, as a long so totals above Integer.MAX_VALUE still fit.
     */
    public final long totalBytes;
    public final Map<String, PackState> packStates;

    public PackSizes(long totalBytes, Map<String, PackState> packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }
}
