// Stands in for ARCore's full-screen install activity.
package com.google.ar.core;

import android.app.Activity;

public class InstallActivity extends Activity {
}
