/*
 * Base Qt activity that native code reaches through static methods: the constructor stores the
 * live instance in m_instance, and static entry points forward licensing, billing, analytics,
 * rating and remote-config requests to abstract methods that a subclass implements. It also
 * reports device facts (screen corner radii, magnetic declination, manufacturer, test-loop flag)
 * and builds a support email. It keeps the system bars hidden in full screen and shown in
 * multi-window mode. A static initializer chains the default uncaught-exception handler so that
 * one camera-session crash is swallowed and reported to native code. The static forwarders need an
 * instance to have been constructed first.
 */
package com.zendetro.stellarium.mobile;

import app.dispatch.WindowInsetsHelper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.hardware.GeomagneticField;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.RoundedCorner;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Locale;

import splashscreen.SplashScreen;
import splashscreen.SplashScreen31;
import splashscreen.SplashScreenCallback;

import org.qtproject.qt.android.bindings.QtActivity;

public abstract class Stellarium extends QtActivity {
    /**
     * Set in onCreate when the launch intent carries the test-loop action; read through
     * isTestLoopMode.
     */
    public static boolean testLoopMode;
    /**
     * The last constructed activity; most static methods dereference it without a null check, so
     * calling them before construction throws.
     */
    protected static Stellarium m_instance;
    /**
     * Set by hideStellariumSplashScreen; nothing in this class sets it back to false.
     */
    public static boolean splashHidden = false;
    protected static final String LOG_TAG = "Stellarium";
    public boolean imeVisible = false;

    // Wrap the previous default handler so a known ARCore camera crash can be swallowed.
    static {
        // The handler is captured before being replaced so handleUncaughtException can fall back
        // to it; it may be null, which that method checks.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handleUncaughtException(defaultHandler, t, e));
    }

    /**
     * Subclasses implement these abstract methods, and the static forwarders below reach them
     * through m_instance.
     */
    public abstract void checkLicence(long j);

    public abstract String getRemoteConfigJsonImpl();

    public abstract void initBillingImpl(long handle);

    public abstract void initiatePurchaseImpl(String productId);

    public abstract void logAnalyticsEventImpl(String name, String parameters);

    public abstract void openSubscriptionManagementImpl();

    public abstract void rateAppImpl();

    public static void hideStellariumSplashScreen() {
        splashHidden = true;
    }

    public static native void onBillingError(long nativePtr, String message);

    public static native void onBillingUnavailable(long nativePtr, String message);

    public static native void onProductsListChanged(long nativePtr, String[] products);

    public static native void onPurchasesListChanged(long nativePtr, String[] purchases);

    public static Stellarium getStellariumActivity() {
        return m_instance;
    }

    public static String getStellariumPackageName() {
        return m_instance.getPackageName();
    }

    public static void rateApp() {
        m_instance.rateAppImpl();
    }

    public static void logAnalyticsEvent(String eventName, String params) {
        m_instance.logAnalyticsEventImpl(eventName, params);
    }

    public static void openAppSettings() {
        // The package URI selects this app's details page in system settings.
        Intent settings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        settings.setData(Uri.fromParts("package", m_instance.getPackageName(), null));
        m_instance.startActivity(settings);
    }

    public static void sendSupportMessage() {
        // If the package lookup throws, these defaults are what end up in the email: name Unknown,
        // empty version name, code 0.
        String appName = "Unknown";
        String appVersionName = "";
        int appVersionCode = 0;
        PackageManager pm = m_instance.getPackageManager();
        ActivityManager am = (ActivityManager) m_instance.getSystemService("activity");
        ConfigurationInfo appInfo = am.getDeviceConfigurationInfo();
        try {
            appName = m_instance.getApplicationInfo().loadLabel(pm).toString();
            PackageInfo pInfo = pm.getPackageInfo(m_instance.getPackageName(), 0);
            // The cast to int keeps only the low 32 bits of the long version code.
            appVersionCode = (int) pInfo.getLongVersionCode();
            appVersionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // SENDTO with a bare mailto: URI resolves only to email apps; the recipient goes in
        // EXTRA_EMAIL instead.
        Intent emailIntent = new Intent("android.intent.action.SENDTO");
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@planetarium.example"});
        emailIntent.putExtra("android.intent.extra.SUBJECT", appName + " " + appVersionName);
        // The body opens with three blank lines, followed by a block with OS, package, version,
        // device, hardware, sensor features, GLES version and locale.
        String text = ("\n\n\n-- Please preserve the following information if you have an issue with the app --\n\nOS: Android " + Build.VERSION.RELEASE) + "\nPackage: " + m_instance.getPackageName();
        String text2 = (text + "\nPackage Version: " + appVersionName + " (" + appVersionCode + ")") + "\nDevice: " + Build.MANUFACTURER + " - " + Build.MODEL;
        String text3 = ((((text2 + "\nHardware: " + Build.HARDWARE) + "\nBoard: " + Build.BOARD) + "\nAccelerometer: " + pm.hasSystemFeature("android.hardware.sensor.accelerometer")) + "\nCompass: " + pm.hasSystemFeature("android.hardware.sensor.compass")) + "\nGyroscope: " + pm.hasSystemFeature("android.hardware.sensor.gyroscope");
        String text4 = (text3 + "\nGLES version: " + appInfo.getGlEsVersion()) + "\nLanguage: " + Locale.getDefault().toString();
        emailIntent.putExtra("android.intent.extra.TEXT", text4);
        try {
            m_instance.startActivity(emailIntent);
        } catch (ActivityNotFoundException e2) {
            Toast.makeText(m_instance, "No email clients are installed on this device.", Toast.LENGTH_SHORT).show();
        }
    }

    public static AssetManager getAssetManager() {
        return m_instance.getAssets();
    }

    /**
     * Corner pairs passed to getMaxCornerRadius follow RoundedCorner positions (0 top-left, 1
     * top-right, 2 bottom-right, 3 bottom-left), so left uses 0 and 3, right 1 and 2, top 0 and 1,
     * and bottom 3 and 2; rounded-corner data needs API 31 or higher.
     */
    public static int getLeftCornerRadiusPx() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return 0;
        }
        return getMaxCornerRadius(0, 3);
    }

    public static int getRightCornerRadiusPx() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return 0;
        }
        return getMaxCornerRadius(1, 2);
    }

    public static int getTopCornerRadiusPx() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return 0;
        }
        return getMaxCornerRadius(0, 1);
    }

    public static int getBottomCornerRadiusPx() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return 0;
        }
        return getMaxCornerRadius(3, 2);
    }

    /**
     * Returns the larger radius of the two corners, or 0 when the API level is too low or the
     * activity, insets or both corners are missing; for example, radii 40 and 52 give 52, and a
     * null first corner with 52 also gives 52.
     */
    public static int getMaxCornerRadius(int firstCornerPos, int secondCornerPos) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return 0;
        }
        Activity activity = m_instance;
        if (activity != null) {
            View rootView = activity.getWindow().getDecorView();
            WindowInsets windowInsets = rootView.getRootWindowInsets();
            if (windowInsets != null) {
                int radiusPx = 0;
                RoundedCorner firstRadius = windowInsets.getRoundedCorner(firstCornerPos);
                RoundedCorner secondRadius = windowInsets.getRoundedCorner(secondCornerPos);
                if (firstRadius != null) {
                    // Clamping at 0 here keeps the final result non-negative, because the second
                    // radius is only ever compared against this value.
                    radiusPx = Math.max(0, firstRadius.getRadius());
                }
                if (secondRadius != null) {
                    return Math.max(radiusPx, secondRadius.getRadius());
                }
                return radiusPx;
            }
            return 0;
        }
        return 0;
    }

    public static float getGeomagneticDeclination(float latitude, float longitude, float altitude) {
        // The current time is passed because the field model depends on date; latitude and
        // longitude are in degrees, altitude in metres, and the declination is returned in
        // degrees.
        long timestamp = System.currentTimeMillis();
        GeomagneticField geomagneticField = new GeomagneticField(latitude, longitude, altitude, timestamp);
        return geomagneticField.getDeclination();
    }

    /**
     * Swallows only an IllegalStateException whose message starts with "Session has been closed"
     * and whose stack contains CameraCaptureSessionImpl.stopRepeating; in that case it logs the
     * exception, notifies native code, and returns without running the previous handler.
     */
    public static void handleUncaughtException(Thread.UncaughtExceptionHandler defaultHandler, Thread t, Throwable e) {
        if (e instanceof IllegalStateException) {
            String msg = e.getMessage();
            if (msg != null && msg.startsWith("Session has been closed")) {
                for (StackTraceElement stackFrame : e.getStackTrace()) {
                    if ("android.hardware.camera2.impl.CameraCaptureSessionImpl".equals(stackFrame.getClassName()) && "stopRepeating".equals(stackFrame.getMethodName())) {
                        Log.w(LOG_TAG, "Swallowing known ARCore camera-disconnect race on thread " + t.getName(), e);
                        // Both branches return, so even a failed native notify skips the previous
                        // handler.
                        try {
                            nativeNotifyArCoreCrashed();
                            return;
                        } catch (UnsatisfiedLinkError e1) {
                            // Native library not loaded yet; nothing to notify.
                            return;
                        }
                    }
                }
            }
        }
        // Every other throwable goes to the handler that was installed before this class was
        // initialized, if there was one.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isTestLoopMode() {
        return testLoopMode;
    }

    /**
     * On Android 11 and later the helper prepares the window first; if the insets controller is
     * null, only that preparation takes effect.
     */
    public final void hideSystemBars() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.prepareWindowForHiddenBars(window);
            WindowInsetsController controller = window.getInsetsController();
            if (controller == null) {
                return;
            }
            controller.hide(WindowInsets.Type.systemBars());
            WindowInsetsHelper.configureHiddenBars(controller);
            WindowInsetsHelper.finishBarsUpdate(controller);
            return;
        }
        // Immersive sticky fullscreen flags for older releases.
        window.getDecorView().setSystemUiVisibility(5638);
    }

    public final void showSystemBars() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.prepareWindowForShownBars(window);
            WindowInsetsController controller = window.getInsetsController();
            if (controller == null) {
                return;
            }
            controller.show(WindowInsets.Type.systemBars());
            WindowInsetsHelper.finishBarsUpdate(controller);
            return;
        }
        // Older releases clear the fullscreen flag and reset UI visibility to 0, which undoes the
        // immersive flags set in hideSystemBars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(0);
    }

    /**
     * These forwarders pass their argument through unchanged and dereference m_instance, so an
     * activity must already exist.
     */
    public static void startCheckLicence(long callback) {
        m_instance.checkLicence(callback);
    }

    public static void initBilling(long callback) {
        m_instance.initBillingImpl(callback);
    }

    public static void initiatePurchase(String product) {
        m_instance.initiatePurchaseImpl(product);
    }

    public static void openSubscriptionManagement() {
        m_instance.openSubscriptionManagementImpl();
    }

    public static String getRemoteConfigJson() {
        return m_instance.getRemoteConfigJsonImpl();
    }

    public static native void cbLicenceStatusChanged(long j, int i, int i2);

    /**
     * Called only from handleUncaughtException, which catches UnsatisfiedLinkError around it.
     */
    private static native void nativeNotifyArCoreCrashed();

    public Stellarium() {
        // Each new instance replaces the previous one, and this class never clears the field.
        m_instance = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int sdk = Build.VERSION.SDK_INT;
        // API 31 and above get SplashScreen31, while lower levels get the plain SplashScreen;
        // install runs before setTheme and super.onCreate.
        SplashScreen splashScreen = sdk >= Build.VERSION_CODES.S ? new SplashScreen31(this) : new SplashScreen(this);
        splashScreen.install();
        // The keep condition is skipped on API 33. The exit listener is set on every level.
        if (sdk != Build.VERSION_CODES.TIRAMISU) {
            splashScreen.setKeepOnScreenCondition(new SplashScreenCallback(this));
        }
        splashScreen.setOnExitListener(new SplashScreenCallback(7));
        setTheme(R.style.StellariumTheme);
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Same rule as in onMultiWindowModeChanged and onWindowFocusChanged: bars are shown in
        // multi-window mode and hidden otherwise.
        if (isInMultiWindowMode()) {
            showSystemBars();
        } else {
            hideSystemBars();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            View decorView = getWindow().getDecorView();
            // ImeInsetsListener is attached only on Android 11 and later, the same threshold as
            // the insets-controller path in hideSystemBars.
            decorView.setOnApplyWindowInsetsListener(new ImeInsetsListener(this));
        }
        Intent intent = getIntent();
        // getAction can return null, hence the check. Any other action leaves testLoopMode
        // untouched, so a true value set by an earlier instance persists in the static field.
        if (intent.getAction() != null && intent.getAction().equals("com.google.intent.action.TEST_LOOP")) {
            Log.i(LOG_TAG, "Starting the app in test loop mode");
            testLoopMode = true;
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        if (isInMultiWindowMode) {
            showSystemBars();
        } else {
            hideSystemBars();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Only logs the level.
        Log.i(LOG_TAG, "onTrimMemory called with level " + level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus changes nothing, while regaining it reapplies the bar state for the current
        // window mode.
        if (!hasFocus) {
            return;
        }
        if (isInMultiWindowMode()) {
            showSystemBars();
        } else {
            hideSystemBars();
        }
    }
}
