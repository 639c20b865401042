package assetpack;

/** The service's pack storage, carried to the pack states builder (type only). */
public final class PackStorage {
}
