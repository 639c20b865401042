// Stands in for WorkManager's ConstraintProxy.BatteryNotLowProxy (its binary name is this class's name).
package androidx.work.impl.background.systemalarm;

public class ConstraintProxy$BatteryNotLowProxy extends ConstraintProxy {
}
