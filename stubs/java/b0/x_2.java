// Stands in for Play Billing's fixed results.
package b0;

public final class x_2 {
    public static final g_2 a = new g_2(0, "");
    public static final g_2 b = new g_2(1, "User canceled the purchase.");
    public static final g_2 i = new g_2(0, "");
    public static final g_2 j = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 l = new g_2(-2, "Feature is not supported.");
    public static final g_2 m = new g_2(-3, "Timeout communicating with service.");
    public static final g_2 n = new g_2(8, "Item is not owned by the user.");
}
