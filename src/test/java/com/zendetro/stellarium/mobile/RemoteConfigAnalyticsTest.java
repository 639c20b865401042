/*
 * Checks the activity's Firebase-backed parts: Remote Config JSON built from fetched values over a
 * defaults file, launching when Firebase has no instance, and analytics events whose JSON params
 * become bundle strings. The RemoteConfigBackend template sets what a fetch returns, and a null
 * template makes the fetch fail.
 */
package com.zendetro.stellarium.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import t1.RemoteConfigBackend;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAnalyticsTest {
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(message));
    }

    @Test
    public void remoteConfigJsonHoldsActivatedValuesThenDefaults() throws Exception {
        File defaults = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frc_defaults.json");
        // Defaults are read from frc_defaults.json in the files directory; the fetch below
        // overrides sky, while zoom keeps its default.
        Files.write(defaults.toPath(), "{\"fetchTime\":0,\"configs\":{\"sky\":\"default\",\"zoom\":\"2\"}}".getBytes());
        RemoteConfigBackend.template = new JSONObject().put("sky", "dark");
        AppTest.launch();
        JSONObject expected = new JSONObject().put("sky", "dark").put("zoom", "2");
        assertEquals(expected.toString(), new JSONObject(Stellarium.getRemoteConfigJson()).toString());

        RemoteConfigBackend.template = null;
        AppTest.launch();
        assertTrue(logged("Stellarium", "Remote Config fetch failed"));
        List<String> read = new ArrayList<>();
        ((t1.j_2) V0.g_2.b().d.a(t1.j_2.class)).c().h.a.add((t1.h_2) (key, container) -> read.add(key));
        assertEquals("activated values stay after a failed fetch", expected.toString(),
                new JSONObject(Stellarium.getRemoteConfigJson()).toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper idles, only "sky", the fetched key, has reached the listener; "zoom",
        // which exists only in the defaults, has not.
        assertEquals(List.of("sky"), read);
    }

    @Test
    public void launchWithoutFirebaseSkipsRemoteConfig() {
        V0.g_2.instance = null;
        // Built without AppTest, so no provider sets up Firebase again after the instance is
        // cleared.
        StellariumFree activity = Robolectric.buildActivity(StellariumFree.class).setup().get();
        assertTrue(logged("Stellarium", "Firebase not initialized"));
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    public void analyticsEventsCarryTheirStringParams() {
        StellariumFree activity = AppTest.launch();
        List<Pair<String, Bundle>> received = FirebaseAnalytics.getInstance(activity).a.received;
        Stellarium.logAnalyticsEvent("screen_view", "{\"screen_name\":\"Sky\",\"level\":3}");
        Bundle params = received.get(received.size() - 1).second;
        assertEquals("screen_view", received.get(received.size() - 1).first);
        // The number 3 arrives as the string "3", and the bundle also gains screen_class
        // "Stellarium".
        assertEquals("Sky|3|Stellarium", params.getString("screen_name") + "|" + params.getString("level") + "|" + params.getString("screen_class"));
        Stellarium.logAnalyticsEvent("search", "{broken");
        assertEquals("search", received.get(received.size() - 1).first);
        // Params that are not valid JSON still log the event, with an empty bundle.
        assertTrue(received.get(received.size() - 1).second.isEmpty());
    }
}
