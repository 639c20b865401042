// Stands in for one of ARCore's camera callback wrappers; d is read before each callback.
package com.google.ar.core;

public final class j_2 {
    public static int d;
}
