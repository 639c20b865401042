/*
 * Runs TaskDispatchRunnable of each kind against a real MeasurementStore on Robolectric's SQLite,
 * and checks results through SQL queries, shared preferences, in-memory service state and the
 * captured log. The fields build a fresh AppComponent, store, service and holder for each test,
 * and close() shuts the store after each one.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.DatabaseUtils;
import android.os.*;
import com.google.android.gms.internal.measurement.D_2;
import com.google.android.gms.internal.measurement.L_2;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import time.WallClock;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatchMeasurementTest {
    static final RequestInfo I = new RequestInfo("app1", "g1");
    /**
     * kinds5And6 clears this set to run the path without analytics storage consent.
     */
    final EnumSet<ConsentType> g = EnumSet.of(ConsentType.ANALYTICS_STORAGE);
    final Context x = RuntimeEnvironment.getApplication();
    final SharedPreferences p = x.getSharedPreferences("m", 0);
    final AppComponent a = new AppComponent(new Logger("M"), new WallClock(), new ConsentSettings(new ConsentState(g)),
            new Preferences(p), new Messenger(), new Scheduler(Looper.getMainLooper()));
    final MeasurementStore st = new MeasurementStore(x, a);
    final MeasurementService s = new MeasurementService(a, st);
    final MeasurementHolder h = new MeasurementHolder(s);

    @After
    public void close() {
        st.close();
    }

    /**
     * Returns the first column of the first row as a string. group_concat over no rows yields
     * null, which the removal check relies on.
     */
    String q(String sql) {
        return DatabaseUtils.stringForQuery(st.database(), sql, null);
    }

    /**
     * Matches by prefix against every captured log line, so messages with details appended still
     * count.
     */
    static boolean logged(String m) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith(m));
    }

    void up(long r, int c, long l) {
        new TaskDispatchRunnable(h, I, new UploadResult(r, c, l), 4).run();
    }

    static Event ev(String name, Bundle b) {
        return new Event(name, new EventParams(b), "app", 7);
    }

    @Test
    public void kinds0And3SetAndRemoveOnNull() {
        new TaskDispatchRunnable(h, new ConditionalEvent(new PropertyRecord("c", 5L)), I).run();
        new TaskDispatchRunnable(h, new PropertyRecord("u", "v"), I).run();
        String t = "SELECT group_concat(app_id||name||value) FROM (SELECT * FROM conditional_properties UNION ALL SELECT * FROM user_attributes)";
        // The expected text lists the conditional property c before the user attribute u, each
        // holding its value.
        assertEquals("app1c5,app1uv", q(t));
        // A null value removes the row rather than storing null, so both tables end empty.
        new TaskDispatchRunnable(h, new ConditionalEvent(new PropertyRecord("c", null)), I).run();
        new TaskDispatchRunnable(h, new PropertyRecord("u", null), I).run();
        assertNull(q(t));
    }

    @Test
    public void kind1EesConfigFromDbCmpxAndNoAppId() {
        // Seeds app1's EES config so that the first lookup loads it from the database. missCount 1
        // and size 1 then show that it was read once and cached.
        st.database().execSQL("INSERT INTO ees_configs VALUES('app1', x'01')");
        Bundle b = new Bundle();
        b.putString("_cis", "referrer API");
        new TaskDispatchRunnable(h, ev("_cmp", b), I).run();
        ConfigCache c = s.eventProcessor.eesCache;
        assertEquals(1, c.missCount);
        assertEquals(1, c.size);
        assertArrayEquals(new byte[]{1}, ((D_2) c.entries.map.get("app1")).config);
        // An empty app id finds no EES config and logs that. The event is still stored, as the
        // second concat entry with no app id shows.
        new TaskDispatchRunnable(h, ev("_e", new Bundle()), new RequestInfo("", "g")).run();
        assertTrue(logged("EES not loaded for"));
        // The _cmp event is stored under the name _cmpx with its params as JSON.
        assertEquals("app1_cmpx{\"_cis\":\"referrer API\"},_e{}", q("SELECT group_concat(app_id||name||params) FROM events"));
    }

    @Test
    public void kind2StoresEvent() {
        new TaskDispatchRunnable(h, ev("_e", new Bundle()), "app2").run();
        assertEquals("app2_e7", q("SELECT app_id||name||timestamp FROM events"));
    }

    @Test
    public void kind4UploadOutcomes() {
        // Queues three rows for one host: row 2 with upload_type 4, and rows 1 and 3 with 0.
        st.database().execSQL("INSERT INTO upload_queue(rowId,app_id,upload_uri,upload_type) VALUES"
                + "(1,'app1','http://s/a',0),(2,'app1','http://s/b',4),(3,'app1','http://s/c',0)");
        // Two identical outcomes for row 3 create one backoff entry keyed by scheme and host, then
        // raise its attempts to 2 with a later retry time.
        up(3, 3, 0);
        BackoffState b = s.backoffStates.get("http://s");
        long t = b.nextRetryAt;
        up(3, 3, 0);
        assertEquals(2, b.attempts);
        assertTrue(b.nextRetryAt > t);
        // Row 9 was never queued, so this outcome only logs.
        up(9, 1, 0);
        assertTrue(logged("[sgtm] Queued batch doesn't exist"));
        // Afterwards no backoff remains and row 1 is gone. Row 2 ends with upload_type 1 and
        // retry_count 0, row 3 with 0 and 2, and app1 stays pending.
        up(1, 1, 2);
        assertTrue(s.backoffStates.isEmpty());
        assertEquals("2:1:0,3:0:2", q("SELECT group_concat(rowId||':'||upload_type||':'||retry_count) FROM upload_queue"));
        assertEquals(Set.of("app1"), s.pendingUploads);
    }

    @Test
    public void kinds5And6InstanceIdOnlyWithConsent() {
        // Kind 5 puts a new instance id into r and kind 6 sends it to l. The same id must appear
        // in the apps table, the preferences, the consent settings and l's first bundle.
        UploadContext u = new UploadContext(a, s);
        AtomicReference<String> r = new AtomicReference<>();
        L_2 l = new L_2();
        new TaskDispatchRunnable(u, r, I).run();
        new TaskDispatchRunnable(u, I, l, 6).run();
        String id = r.get();
        assertNotNull(id);
        assertEquals(id, q("SELECT app_instance_id FROM apps"));
        assertEquals(id, p.getString("app_instance_id", null));
        assertEquals(id, a.consentSettings.appInstanceId.value);
        assertEquals(id, l.received.get(0).getString("value"));
        assertTrue(u.lastActiveAt > 0);
        // With consent cleared, kind 5 hands back null, erases the id from the consent settings
        // and preferences, and kind 6 then sends a null value.
        g.clear();
        new TaskDispatchRunnable(u, r, I).run();
        assertNull(r.get());
        assertNull(a.consentSettings.appInstanceId.value);
        assertFalse(p.contains("app_instance_id"));
        new TaskDispatchRunnable(u, I, l, 6).run();
        assertNull(l.received.get(1).getString("value"));
    }

    @Test
    public void kind7ReachesKind4OrIsDropped() {
        st.database().execSQL("INSERT INTO upload_queue(rowId,app_id,upload_uri) VALUES(1,'app1','http://s')");
        UploadContext u = new UploadContext(a, s);
        UploadResult ok = new UploadResult(1, 1, 0);
        // Kind 7 marks the context active at once, but the queued row disappears only after the
        // main looper runs, where the kind 4 work runs.
        new TaskDispatchRunnable(ok, I, u, 7).run();
        assertTrue(u.lastActiveAt > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", q("SELECT count(*) FROM upload_queue"));
        // A context without a service drops the outcome and logs that the data was discarded.
        new TaskDispatchRunnable(ok, I, new UploadContext(a, null), 7).run();
        assertTrue(logged("[sgtm] Discarding data."));
    }

    @Test
    public void kind8JobFinished() {
        // setupService builds the job service and calls its onCreate.
        MeasurementJobService j = org.robolectric.Robolectric.setupService(MeasurementJobService.class);
        // Returning true means the job goes on after onStartJob returns. The job is reported
        // finished only after the main looper runs.
        assertTrue(j.onStartJob(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(j).getIsJobFinished());
        assertTrue(logged("AppMeasurementJobService processed"));
    }
}
