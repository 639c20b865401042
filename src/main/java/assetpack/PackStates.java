package assetpack;

import java.util.Map;

import assetpacks.PackState;

/** The service's pack states by pack name, and the bytes still to download. */
public final class PackStates {
    public final long totalBytes;
    /**
     * The map is kept as given, so later changes to it show here.
     */
    public final Map<String, PackState> states;

    public PackStates(long totalBytes, Map<String, PackState> states) {
        this.totalBytes = totalBytes;
        this.states = states;
    }
}
