// Stands in for WorkManager's ConstraintProxy.BatteryChargingProxy (its binary name is this class's name).
package androidx.work.impl.background.systemalarm;

public class ConstraintProxy$BatteryChargingProxy extends ConstraintProxy {
}
