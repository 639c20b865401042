/*
 * Writes events, user properties and conditional properties into MeasurementStore's tables keyed
 * by app id, and hands out a per-app instance id kept in the apps table. Clock, logger and
 * scheduler come from the shared AppComponent. Upload outcomes are posted to the scheduler's
 * worker rather than applied on the caller's thread.
 */
package app.dispatch;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import time.WallClock;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** Stores apps' events and properties, backs off failing upload servers and hands out app instance ids. */
public final class MeasurementService implements InstanceIdManager {
    public final AppComponent app;
    public final MeasurementStore store;
    public final EventProcessor eventProcessor;
    public final EventConverter parser = new EventConverter();
    public final HashMap<String, BackoffState> backoffStates = new HashMap<>();
    /** Apps whose queued batches wait for the next upload. */
    public final Set<String> pendingUploads = new LinkedHashSet<>();

    public MeasurementService(AppComponent app, MeasurementStore store) {
        this.app = app;
        this.store = store;
        // EventProcessor reads service.app in its constructor, so app must be assigned above
        // before this runs.
        this.eventProcessor = new EventProcessor(this);
    }

    public static void checkInitialized(Object component) {
        ComponentChecks.checkInitialized(component);
    }

    public Logger logger() {
        return app.logger;
    }

    public Scheduler scheduler() {
        return app.scheduler;
    }

    public WallClock clock() {
        return app.clock;
    }

    /** The service runs only on its worker. */
    public void ensureReady() {
        // Throws IllegalStateException when called off the scheduler's looper thread.
        scheduler().checkOnThread();
    }

    /** Starts by opening the store. */
    public void ensureStarted() {
        // Getting the writable database creates the tables through onCreate on first open.
        store.verifyActive();
    }

    public void storeEvent(Event event, RequestInfo info) {
        ContentValues values = new ContentValues();
        values.put("app_id", info.appId);
        values.put("name", event.name);
        values.put("origin", event.origin);
        values.put("timestamp", event.timestamp);
        // toMap with nested true turns inner bundles into maps, so JSONObject writes them as
        // nested JSON objects.
        values.put("params", new JSONObject(EventConverter.toMap(event.params.bundle, true)).toString());
        store.database().insert("events", null, values);
    }

    /** Stores an event for the app with this id. */
    public void handleEvent(Event event, String appId) {
        // storeEvent reads only appId, so gmpAppId is left null.
        storeEvent(event, new RequestInfo(appId, null));
    }

    public void setUserProperty(PropertyRecord property, RequestInfo info) {
        // Replaces any existing row with the same app id and name, since that pair is the table's
        // primary key.
        put("user_attributes", info.appId, property);
    }

    public void removeUserProperty(String name, RequestInfo info) {
        delete("user_attributes", info.appId, name);
    }

    public void setConditionalProperty(ConditionalEvent event, RequestInfo info) {
        put("conditional_properties", info.appId, event.property);
    }

    public void removeConditionalProperty(ConditionalEvent event, RequestInfo info) {
        delete("conditional_properties", info.appId, event.property.name);
    }

    public void scheduleUpload(String appId) {
        // The LinkedHashSet keeps first-request order and ignores repeat app ids.
        pendingUploads.add(appId);
    }

    /** The app's instance id, made at random on its first request. */
    @Override
    public String getAppInstanceId(RequestInfo info) {
        SQLiteDatabase db = store.database();
        // The try-with-resources block closes the cursor before the insert below runs.
        try (Cursor cursor = db.query("apps", new String[]{"app_instance_id"}, "app_id=?", new String[]{info.appId}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        // A random UUID with its hyphens removed, leaving 32 hex digits.
        String id = UUID.randomUUID().toString().replace("-", "");
        ContentValues values = new ContentValues();
        values.put("app_id", info.appId);
        values.put("app_instance_id", id);
        db.insert("apps", null, values);
        return id;
    }

    /** The worker applies the outcome to the batch (TaskDispatchRunnable kind 4). */
    @Override
    public void updateUploadStatus(RequestInfo info, UploadResult result) {
        // Returns at once; the outcome is applied later on the worker thread.
        scheduler().post(new TaskDispatchRunnable(new MeasurementHolder(this), info, result, 4));
    }

    private void put(String table, String appId, PropertyRecord property) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", property.name);
        // String.valueOf stores the value as its text; a null value becomes the text "null".
        values.put("value", String.valueOf(property.getValue()));
        store.database().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void delete(String table, String appId, String name) {
        // At most one row matches, since app id and name form the primary key.
        store.database().delete(table, "app_id=? AND name=?", new String[]{appId, name});
    }
}
