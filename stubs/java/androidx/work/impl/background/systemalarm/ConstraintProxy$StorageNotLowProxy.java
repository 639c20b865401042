// Stands in for WorkManager's ConstraintProxy.StorageNotLowProxy (its binary name is this class's name).
package androidx.work.impl.background.systemalarm;

public class ConstraintProxy$StorageNotLowProxy extends ConstraintProxy {
}
