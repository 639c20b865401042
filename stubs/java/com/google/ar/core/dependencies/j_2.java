// Stands in for Play's install service callback interface.
package com.google.ar.core.dependencies;

import android.os.Bundle;
import android.os.IInterface;

public interface j_2 extends IInterface {
    void b(Bundle bundle);

    void c(Bundle bundle);
}
