/*
 * Drives TaskDispatchRunnable through its numbered jobs in Robolectric. The test class itself
 * serves as the install service, the install listener and the lifecycle callback, so every effect
 * lands in the shared list g. Each job runs through go, which idles the main looper around "|"
 * markers, so a test can tell which effects happen at once and which wait. The tests compare g, in
 * order, with one expected list, and also check the pack database, the pack directories, component
 * states and fragment state.
 */
package app.dispatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import assetpacks.*;
import base.*;
import collection.*;
import com.google.ar.core.I_2;
import com.google.ar.core.InstallActivity;
import com.google.ar.core.dependencies.*;
import com.zendetro.stellarium.mobile.RequestTarget;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import lifecycle.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import shared.*;
import tasks.*;
import work.*;
import workimpl.*;

// Also the install service (k: 0 answers, 1 silent, 2 throws) and listeners.
@RunWith(RobolectricTestRunner.class)
public class TaskDispatchWorkTest implements h_2, InstallListener, StateCallback {
    PackDatabase db = new PackDatabase();
    PackNotifier n = new PackNotifier(db);
    /**
     * Holds every callback in call order; each test asserts its exact contents, so one extra or
     * missing callback fails it.
     */
    List<Object> g = new ArrayList<>();
    Bundle sv = new Bundle();
    InstallActivity a = Robolectric.buildActivity(InstallActivity.class).get();
    int k;

    { n.listeners.add(() -> g.add("told")); }

    public void d(String p, List l, Bundle o, j_2 c) throws RemoteException {
        if (k < 1) c.b(o); else if (k > 1) throw new RemoteException();
    }
    public void e(String p, Bundle o, j_2 c) {}
    public IBinder asBinder() { return null; }
    public void onAnswer(Bundle b) { g.add("ok"); }
    public void onFullScreen() { g.add(shadowOf(a).getNextStartedActivity().getComponent()); }
    public void onRestore(Bundle b) { g.add(b == sv); }
    public void onStarted() { g.add("s"); }
    public void onResumed() { g.add("u"); }
    public void onStopped() { g.add("t"); }

    // "|" marks 2999 ms on the main looper.
    void go(Object t, Object x, Object o, int j) {
        // A post due at up to 2999 ms runs before the marker, and one due at exactly 3000 ms runs
        // after it, in the extra millisecond; later posts stay queued for the next go.
        new TaskDispatchRunnable(t, x, o, j).run();
        var l = shadowOf(getMainLooper());
        l.idleFor(Duration.ofMillis(2999));
        g.add("|");
        l.idleFor(Duration.ofMillis(1));
    }

    Object pack(Object t, Object x, int j) {
        var h = new CallbackHolder();
        go(t, x, h, j);
        var e = h.result.getException();
        g.add(e == null ? h.result.isComplete() : e.getClass().getSimpleName());
        return h.result.getResult();
    }

    @Test
    public void packs() throws Exception {
        var ls = new PackListenerService(db, new Handler(getMainLooper()), () -> n);
        var ed = new PackEventDispatcher(ls.handler);
        ls.listeners.add(s -> g.add("ls" + s.status));
        ed.listeners.add(s -> g.add("ed" + s.status));
        for (int i = 2; i < 6; i++) {
            var b = new Bundle();
            b.putStringArrayList("pack_names", new ArrayList<>(List.of("a")));
            b.putInt("status:a", i / 2);
            // Passes 2 and 3 go to the listener service with status 1 and job 9, and passes 4 and
            // 5 go to the extractor with status 2 and job 10. Only the first pass of each pair
            // adds "told" and a status line, so a repeated status is not sent again.
            go(i < 4 ? ls : new PackExtractor(db, ed, () -> n), b, new PackState("a", i / 2, 0), 8 + i / 2);
        }
        var ps = new PackStorage(a);
        for (var p : List.of("a", "bb")) Files.write(Files.createDirectories(ps.packDir(p).toPath()).resolve("f"), p.getBytes());
        var m = new AssetPackManager(ps, db);
        // Directories "a" and "bb" hold one and two bytes, giving 1 + 2 = 3.
        assertEquals(3, ((PackSizes) pack(m, new ArrayList<>(List.of("a", "bb")), 11)).totalBytes);
        pack(m, new ArrayList<>(List.of("a", "x")), 11);
        // c has no dir; even root can't delete /proc/version.
        for (var p : List.of("a", "c", "../".repeat(40) + "proc/version")) pack(new PackRemover(ps, () -> n), p, 12);
        // Removing "a" and "c" notifies and completes each time, while the path that climbs out of
        // the storage root fails with IOException and notifies no one.
        assertEquals("[told, ls1, |, |, told, ed2, |, |, |, true, |, LocalTestingException, told, |, true, told, |, true, |, IOException]", g.toString());
        assertEquals(Map.of("bb", 4), db.statuses);
        assertFalse(ps.packDir("a").exists());
    }

    @Test
    public void proxies() {
        var i = new Intent().putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true).putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true);
        var p = new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
        new TaskDispatchRunnable(i, a, p, 13).run();
        var s = "" + shadowOf(p).getFuture().isDone();
        for (var c : "BatteryNotLow BatteryCharging StorageNotLow NetworkState".split(" ")) s += a.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(a, "androidx.work.impl.background.systemalarm.ConstraintProxy$" + c + "Proxy"));
        // 1 and 2 are PackageManager's enabled and disabled states: the two proxies named in the
        // extras are enabled, the other two are disabled, and the pending result is done.
        assertEquals("true1221", s);
    }

    @Test
    public void workAndDispatcher() {
        var w = new WorkProcessor(Map.of("w", () -> g.add("w")));
        new TaskDispatchRunnable(w, new StartToken("w"), new StartExtras()).run();
        var q = new Request();
        var f = new FragmentState(0, null);
        go(new Dispatcher(), q, (RequestTarget) g::add, 15);
        go(new Dispatcher(), new Payload(), f, 16);
        assertEquals(List.of("w", q, "|", "|"), g);
        assertNotNull(w.started.get("w"));
        assertNotNull(f.payload);
    }

    @Test
    public void arInstall() {
        // Pass 0 answers, so "ok" is recorded; pass 1 is silent and records nothing before its
        // marker; pass 2 throws. Two full-screen launches of InstallActivity follow, both before
        // the last marker, and no "ok" is added after the first pass.
        for (k = 0; k < 3; k++) go(a, this, new I_2(this), 17);
        var f = new ComponentName(a, InstallActivity.class);
        assertEquals(List.of("ok", "|", "|", f, f, "|"), g);
    }

    @Test
    public void lifecycleReplay() {
        var s = new Bundle();
        s.putBundle("k", sv);
        // State i replays one more callback each time. At 1 there is no saved bundle, so onRestore
        // gets something other than sv; 2 restores sv and starts; 3 also resumes; 4 also stops.
        for (int i = 1; i < 5; i++) go(this, "k", new FragmentState(i, i == 1 ? null : s), 18);
        assertEquals("[false, |, true, s, |, true, s, u, |, true, s, u, t, |]", g.toString());
    }
}
