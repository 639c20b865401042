package assetpack;

/** The service's pack state tracker, carried to the pack states builder (type only). */
public final class PackStateTracker {
}
