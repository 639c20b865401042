// Stands in for WorkManager's ConstraintProxy.NetworkStateProxy (its binary name is this class's name).
package androidx.work.impl.background.systemalarm;

public class ConstraintProxy$NetworkStateProxy extends ConstraintProxy {
}
