// Stands in for Qt's activity host: a plain Activity whose content is the engine's drawing surface.
package org.qtproject.qt.android.bindings;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

public class QtActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The native engine draws into this surface; setting it also installs the decor view.
        setContentView(new SurfaceView(this));
    }
}
