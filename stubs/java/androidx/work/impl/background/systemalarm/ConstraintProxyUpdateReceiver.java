// Stands in for WorkManager's receiver that toggles the constraint proxies; a is its log tag.
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxyUpdateReceiver {
    public static final String a = "ConstrntProxyUpdtRecvr";
}
