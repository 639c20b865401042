/*
 * Packs one unit of background work as a kind number plus three untyped slots (owner, target,
 * extra), so one Runnable type can be posted to executors and handlers for many unrelated jobs.
 * Each constructor fixes the kind and fills the slots. run() switches on the kind and casts the
 * slots back to the types that kind expects. Most kinds serve a measurement service: writing or
 * removing properties, passing events through an optional per-app config before storing them,
 * reconciling queued upload batches and fetching an instance id. Other kinds finish a job, update
 * asset pack state, toggle constraint proxy receivers, start work, forward requests and payloads,
 * request an install, or replay lifecycle callbacks. A slot's meaning depends on the kind, so a
 * runnable built with mismatched objects fails only when run() casts them.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import assetpacks.AssetPackManager;
import assetpacks.PackDatabase;
import assetpacks.PackEventDispatcher;
import assetpacks.PackExtractor;
import assetpacks.PackListenerService;
import assetpacks.PackNotifier;
import assetpacks.PackRemover;
import assetpacks.PackSizes;
import assetpacks.PackState;
import assetpacks.PackStorage;

import base.Dispatcher;
import base.InstallListener;
import base.Request;

import checks.Checks;

import collection.FragmentState;

import com.google.android.play.core.common.LocalTestingException;
import com.google.ar.core.I_2;
import com.google.ar.core.InstallActivity;
import com.google.ar.core.e_2;
import com.zendetro.stellarium.mobile.RequestTarget;

import jobs.JobHelper;

import lifecycle.StateCallback;

import runnables.IndexedTask;

import shared.Payload;

import strings.Strings;

import support.LockedCall;
import support.ValueHolder;

import tasks.CallbackHolder;
import tasks.TaskResult;

import time.WallClock;

import work.StartExtras;
import work.WorkLogger;

import workimpl.StartToken;
import workimpl.WorkProcessor;

import workutils.ComponentHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Runnable that performs one of several queued tasks, selected by its kind. */
public final class TaskDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 through 17 have their own handling, and any other value falls
     * through to replayLifecycleCallbacks().
     */
    public final int kind;
    /**
     * The three slots hold different types per kind; for example, kinds 0 to 4 keep a
     * MeasurementHolder in owner, while kind 14 keeps the StartExtras there.
     */
    public final Object owner;
    public final Object extra;
    public final Object target;

    /**
     * Stores extra as a RequestInfo, but run() decides by kind how each slot is cast, so the
     * caller must pass a kind whose branch expects these objects in these slots.
     */
    public TaskDispatchRunnable(Object owner, RequestInfo extra, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.target = target;
    }

    /**
     * The argument order here is target, extra, owner, unlike the other general constructors, so
     * confusing this overload with the one above changes which slot each object lands in.
     */
    public TaskDispatchRunnable(Object target, Object extra, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * Fills the slots the same way as the first general constructor, with target and extra given
     * in the opposite argument order.
     */
    public TaskDispatchRunnable(Object owner, Object target, Object extra, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * Kind 0 is handled by writeConditionalProperty(); requireNonNull fails fast here
     * rather than later on a worker thread.
     */
    public TaskDispatchRunnable(MeasurementHolder measurementHolder, ConditionalEvent event, RequestInfo info) {
        this.kind = 0;
        Objects.requireNonNull(measurementHolder);
        this.owner = measurementHolder;
        this.target = event;
        this.extra = info;
    }

    /**
     * Kind 1 routes the event through dispatchWithEes(), which may rewrite the event before
     * storing it.
     */
    public TaskDispatchRunnable(MeasurementHolder measurementHolder, Event event, RequestInfo info) {
        this.kind = 1;
        Objects.requireNonNull(measurementHolder);
        this.owner = measurementHolder;
        this.target = event;
        this.extra = info;
    }

    /**
     * Kind 2 stores the event under a plain app id string rather than a RequestInfo.
     */
    public TaskDispatchRunnable(MeasurementHolder measurementHolder, Event event, String appId) {
        this.kind = 2;
        Objects.requireNonNull(measurementHolder);
        this.owner = measurementHolder;
        this.target = event;
        this.extra = appId;
    }

    /**
     * Kind 3 runs dispatchPropertyWrite().
     */
    public TaskDispatchRunnable(MeasurementHolder measurementHolder, PropertyRecord property, RequestInfo info) {
        this.kind = 3;
        Objects.requireNonNull(measurementHolder);
        this.owner = measurementHolder;
        this.target = property;
        this.extra = info;
    }

    /**
     * Kind 5 runs getAppInstanceId(), where the AtomicReference also serves as the monitor a
     * caller can wait on for the id.
     */
    public TaskDispatchRunnable(UploadContext context, AtomicReference result, RequestInfo info) {
        this.kind = 5;
        Objects.requireNonNull(context);
        this.owner = context;
        this.target = result;
        this.extra = info;
    }

    /**
     * Kind 14 puts the processor in target, the token in extra and the start extras in owner,
     * which matches the casts in run().
     */
    public TaskDispatchRunnable(WorkProcessor processor, StartToken token, StartExtras startExtras) {
        this.kind = 14;
        this.target = processor;
        this.extra = token;
        this.owner = startExtras;
    }

    /**
     * Readies the service before reading the cached value; a null value removes the conditional
     * property and any other value sets it.
     */
    private final void writeConditionalProperty() {
        MeasurementHolder holder = (MeasurementHolder) this.owner;
        holder.service.ensureReady();
        ConditionalEvent event = (ConditionalEvent) this.target;
        Object cachedValue = event.property.getValue();
        MeasurementService service = holder.service;
        RequestInfo info = (RequestInfo) this.extra;
        if (cachedValue == null) {
            service.removeConditionalProperty(event, info);
        } else {
            service.setConditionalProperty(event, info);
        }
    }

    /**
     * Stores one event, first letting a per-app config transform it when one is cached or can be
     * loaded for the app id; every path ends in storeEvent, using the original event whenever no
     * config is applied.
     */
    private final void dispatchWithEes() {
        EventParams params;
        Event event = (Event) this.target;
        RequestInfo info = (RequestInfo) this.extra;
        MeasurementHolder holder = (MeasurementHolder) this.owner;
        holder.getClass();
        // A "_cmp" event whose non-empty params carry a "_cis" source of "referrer broadcast" or
        // "referrer API" is renamed to "_cmpx", keeping its params, origin and timestamp; e.g.
        // _cis "referrer API" gives "_cmpx", while an empty bundle or any other source leaves the
        // event unchanged.
        if ("_cmp".equals(event.name) && (params = event.params) != null && params.bundle.size() != 0) {
            BaseBundle paramsBundle = params.bundle;
            String source = paramsBundle.getString("_cis");
            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                Logger logger = holder.service.logger();
                String str = event.toString();
                logger.debug.logValue(str, "Event has been filtered ");
                event = new Event("_cmpx", params, event.origin, event.timestamp);
            }
        }
        MeasurementService service = holder.service;
        EventProcessor processor = service.eventProcessor;
        MeasurementService.checkInitialized(processor);
        String appId = info.appId;
        com.google.android.gms.internal.measurement.D_2 eesProto = null;
        // An empty app id skips the config lookup entirely, so eesProto stays null and the event
        // is stored as it came in, after the "EES not loaded" log.
        if (!TextUtils.isEmpty(appId)) {
            ConfigCache cache = processor.eesCache;
            cache.getClass();
            Object cached;
            // Hit and miss counts are updated under the same lock as the lookup, so they match the
            // map reads one for one.
            synchronized (cache.lock) {
                cached = cache.entries.map.get(appId);
                if (cached != null) {
                    cache.hitCount++;
                } else {
                    cache.missCount++;
                }
            }
            if (cached == null) {
                // Cache miss: load the config from the database, then insert it unless another thread did first
                Checks.checkNotEmpty(appId);
                EventProcessor configOwner = cache.processor;
                configOwner.ensureActive();
                Checks.checkNotEmpty(appId);
                MeasurementStore configStore = configOwner.service.store;
                MeasurementService.checkInitialized(configStore);
                // configRow.first holds the raw config bytes that parseConfig turns into an entry;
                // a missing row leaves created null, and the event then goes on unprocessed.
                ValueHolder configRow = configStore.loadEesConfig(appId);
                com.google.android.gms.internal.measurement.D_2 created;
                if (configRow == null) {
                    created = null;
                } else {
                    Logger configLogger = configOwner.app.logger;
                    AppComponent.requireInitialized(configLogger);
                    configLogger.verbose.logValue(appId, "Populate EES config from database on cache miss. appId");
                    configOwner.storeConfig(appId, configOwner.parseConfig(appId, (byte[]) configRow.first));
                    ConfigCache refreshedCache = configOwner.eesCache;
                    refreshedCache.getClass();
                    // The owning processor's cache is copied entry by entry under its lock, and
                    // the app's entry is then read from that copy outside the lock.
                    LinkedHashMap snapshot = new LinkedHashMap<>();
                    synchronized (refreshedCache.lock) {
                        for (Object item : refreshedCache.entries.map.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            snapshot.put(entry.getKey(), entry.getValue());
                        }
                    }
                    created = (com.google.android.gms.internal.measurement.D_2) snapshot.get(appId);
                }
                if (created != null) {
                    Object previous;
                    // A hand-made put-if-absent: if another thread inserted an entry for this app
                    // id first, its value is put back and used, so the first stored entry wins and
                    // size grows only once per new key.
                    synchronized (cache.lock) {
                        previous = cache.entries.map.put(appId, created);
                        if (previous != null) {
                            cache.entries.map.put(appId, previous);
                        } else {
                            int size = cache.size;
                            ConfigCache.sizeOf(appId, created);
                            cache.size = size + 1;
                        }
                    }
                    // Trimming runs outside the lock and only after a new key was added, since
                    // keeping an existing key does not grow the cache.
                    if (previous == null) {
                        cache.trimToSize();
                        cached = created;
                    } else {
                        cached = previous;
                    }
                }
            }
            eesProto = (com.google.android.gms.internal.measurement.D_2) cached;
        }
        if (eesProto != null) {
            try {
                MeasurementService.checkInitialized(service.parser);
                HashMap eventParams = EventConverter.toMap(event.params.toBundle(), true);
                // The name is mapped through the two name tables, and a name with no mapping keeps
                // its original form.
                String eventName = EventNames.translate(event.name, EventNames.sourceNames, EventNames.targetNames);
                if (eventName == null) {
                    eventName = event.name;
                }
                // When this call returns true, eesProto.c holds the outcome: its first and second
                // values are compared to tell whether the event was edited, and third lists extra
                // events to store afterwards.
                if (eesProto.a(new com.google.android.gms.internal.measurement.b(eventName, event.timestamp, eventParams))) {
                    ValueHolder eesResult = eesProto.c;
                    // An edited event replaces the original in storage, and an unchanged one is
                    // stored as it came in, so only one of the two is stored here.
                    if (!((com.google.android.gms.internal.measurement.b) eesResult.second).equals((com.google.android.gms.internal.measurement.b) eesResult.first)) {
                        service.logger().verbose.logValue(event.name, "EES edited event");
                        MeasurementService.checkInitialized(service.parser);
                        Event processedEvent = EventConverter.toEvent((com.google.android.gms.internal.measurement.b) eesProto.c.second);
                        service.ensureReady();
                        service.storeEvent(processedEvent, info);
                    } else {
                        service.ensureReady();
                        service.storeEvent(event, info);
                    }
                    // Each created event is stored with the same RequestInfo as the event that
                    // produced it, in list order.
                    if (!((ArrayList) eesProto.c.third).isEmpty()) {
                        ArrayList createdEvents = (ArrayList) eesProto.c.third;
                        int size = createdEvents.size();
                        for (int i = 0; i < size; i++) {
                            com.google.android.gms.internal.measurement.b createdEvent = (com.google.android.gms.internal.measurement.b) createdEvents.get(i);
                            service.logger().verbose.logValue(createdEvent.a, "EES logging created event");
                            MeasurementService.checkInitialized(service.parser);
                            Event createdAmEvent = EventConverter.toEvent(createdEvent);
                            service.ensureReady();
                            service.storeEvent(createdAmEvent, info);
                        }
                        return;
                    }
                    return;
                }
            } catch (com.google.android.gms.internal.measurement.P_2 e) {
                holder.service.logger().error.logPair("EES error. appId, eventName", info.gmpAppId, event.name);
            }
            // Reached when the call returns false or throws the caught exception, and the event is
            // then stored without changes.
            holder.service.logger().verbose.logValue(event.name, "EES was not applied to event");
            service.ensureReady();
            service.storeEvent(event, info);
            return;
        }
        holder.service.logger().verbose.logValue(info.appId, "EES not loaded for");
        service.ensureReady();
        service.storeEvent(event, info);
    }

    /**
     * Stores the event for a plain app id string through handleEvent, after readying the service.
     */
    private final void storeEventForAppId() {
        MeasurementHolder holder = (MeasurementHolder) this.owner;
        holder.service.ensureReady();
        Event event = (Event) this.target;
        String appId = (String) this.extra;
        holder.service.handleEvent(event, appId);
    }

    /**
     * Same rule as writeConditionalProperty(): a null value removes the user property by name,
     * and any other value sets it.
     */
    private final void dispatchPropertyWrite() {
        MeasurementHolder holder = (MeasurementHolder) this.owner;
        holder.service.ensureReady();
        PropertyRecord propertyRecord = (PropertyRecord) this.target;
        Object value = propertyRecord.getValue();
        MeasurementService service = holder.service;
        RequestInfo info = (RequestInfo) this.extra;
        if (value == null) {
            service.removeUserProperty(propertyRecord.name, info);
        } else {
            service.setUserProperty(propertyRecord, info);
        }
    }

    /**
     * Reconciles a client-side upload attempt with its queued batch row: status 1 deletes the
     * batch, any other status raises the batch's retry count, and status 3 also puts the batch's
     * destination into backoff.
     */
    private final void handleUploadResult() {
        MeasurementService service = ((MeasurementHolder) this.owner).service;
        service.ensureReady();
        RequestInfo info = (RequestInfo) this.extra;
        String appId = info.appId;
        Checks.requireNotEmpty(appId);
        service.scheduler().checkOnThread();
        service.ensureStarted();
        MeasurementStore store = service.store;
        MeasurementService.checkInitialized(store);
        UploadResult uploadResult = (UploadResult) this.target;
        long rowId = uploadResult.rowId;
        store.verifyOnWorker();
        store.verifyActive();
        QueuedBatch batch = null;
        Cursor cursor = null;
        try {
            // Reads at most one row, selected by rowId; the column order here fixes the cursor
            // indices 1 to 9 read below.
            cursor = store.database().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
            if (cursor.moveToFirst()) {
                String queueAppId = cursor.getString(1);
                Checks.requireNotEmpty(queueAppId);
                byte[] measurementBatch = cursor.getBlob(2);
                String uploadUri = cursor.getString(3);
                String uploadHeaders = cursor.getString(4);
                int uploadType = cursor.getInt(5);
                int retryCount = cursor.getInt(6);
                long creationTimestamp = cursor.getLong(7);
                long associatedRowId = cursor.getLong(8);
                long lastUploadTimestamp = cursor.getLong(9);
                batch = store.toQueuedBatch(queueAppId, rowId, measurementBatch, uploadUri, uploadHeaders, uploadType, retryCount, creationTimestamp, associatedRowId, lastUploadTimestamp);
            }
        } catch (SQLiteException e) {
            // A query failure is logged and leaves batch null, which is then handled the same way
            // as a missing row.
            Logger logger = store.appComponent.logger;
            AppComponent.requireInitialized(logger);
            logger.error.logPair("Error to querying MeasurementBatch from upload_queue. rowId", Long.valueOf(rowId), e);
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        // A missing batch ends the method with a warning, so neither the backoff map nor the retry
        // count changes.
        if (batch == null) {
            Logger logger2 = service.logger();
            Long missingRowId = Long.valueOf(rowId);
            logger2.warning.logPair("[sgtm] Queued batch doesn't exist. appId, rowId", appId, missingRowId);
            return;
        }
        // Backoff state is keyed by the batch's destination, so all batches for one destination
        // share it.
        HashMap<String, BackoffState> hashMap = service.backoffStates;
        String destinationUrl = batch.destination;
        int outcome = uploadResult.status;
        // Status 1 means a successful upload: the destination leaves backoff and the batch row is
        // deleted.
        if (outcome == 1) {
            if (hashMap.containsKey(destinationUrl)) {
                hashMap.remove(destinationUrl);
            }
            MeasurementService.checkInitialized(store);
            store.deleteBatch(Long.valueOf(rowId));
            service.logger().verbose.logPair("[sgtm] queued batch deleted after successful client upload. appId, rowId", appId, Long.valueOf(rowId));
            long signalRowId = uploadResult.signalRowId;
            // A positive signalRowId names a related row of the same app that should still be at
            // upload_type 4; it is switched to upload_type 1 with a fresh creation_timestamp, and
            // an update count other than 1 (no such row, or a different type) only logs a warning.
            if (signalRowId > 0) {
                MeasurementService.checkInitialized(store);
                store.verifyOnWorker();
                store.verifyActive();
                Long boxedSignalRowId = Long.valueOf(signalRowId);
                ContentValues contentValues = new ContentValues();
                contentValues.put("upload_type", 1);
                AppComponent app = store.appComponent;
                WallClock clock = app.clock;
                Logger logger3 = app.logger;
                clock.getClass();
                contentValues.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                try {
                    if (store.database().update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1) {
                        AppComponent.requireInitialized(logger3);
                        logger3.warning.logPair("Google Signal pending batch not updated. appId, rowId", appId, boxedSignalRowId);
                    }
                } catch (SQLiteException e2) {
                    AppComponent.requireInitialized(logger3);
                    logger3.error.logTriple("Failed to update google Signal pending batch. appid, rowId", appId, boxedSignalRowId, e2);
                    // A database error here is logged and rethrown, so scheduleUpload is not
                    // reached.
                    throw e2;
                }
                service.logger().verbose.logPair("[sgtm] queued Google Signal batch updated. appId, signalRowId", appId, boxedSignalRowId);
                // An upload is scheduled for the app only after the related row has been updated.
                service.scheduleUpload(appId);
                return;
            }
            return;
        }
        // Status 3 starts or extends backoff: the first failure for a destination creates a fresh
        // state, and each later failure raises attempts and recomputes nextRetryAt.
        if (outcome == 3) {
            BackoffState backoffState = hashMap.get(destinationUrl);
            if (backoffState == null) {
                backoffState = new BackoffState(service);
                hashMap.put(destinationUrl, backoffState);
            } else {
                backoffState.attempts++;
                backoffState.nextRetryAt = backoffState.computeNextRetry();
            }
            service.clock().getClass();
            // The delay is logged in whole seconds; e.g. a nextRetryAt 45,500 ms ahead of now logs
            // 45.
            long nextRetryDatetime = backoffState.nextRetryAt - System.currentTimeMillis();
            service.logger().verbose.logTriple("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", appId, destinationUrl, Long.valueOf(nextRetryDatetime / 1000));
        }
        // Every status except 1 reaches this point, status 3 included, so each failed attempt
        // raises the batch's retry count by one.
        MeasurementService.checkInitialized(store);
        store.incrementRetryCount(Long.valueOf(uploadResult.rowId));
        service.logger().verbose.logPair("[sgtm] increased batch retry count after failed client upload. appId, rowId", appId, Long.valueOf(uploadResult.rowId));
    }

    /**
     * Fetches the app instance id into the shared AtomicReference while holding its monitor; the
     * finally block calls notify, so a thread waiting on that reference wakes once the attempt
     * ends, whatever the outcome.
     */
    private final void getAppInstanceId() {
        AtomicReference atomicReference = (AtomicReference) this.target;
        synchronized (atomicReference) {
            try {
                UploadContext context = (UploadContext) this.owner;
                AppComponent app = context.app;
                ConsentSettings consentSettings = app.consentSettings;
                AppComponent.requireReady(consentSettings);
                // Analytics storage consent gates the lookup; without consent, both cached copies
                // of the id are cleared and the reference is set to null.
                if (consentSettings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    InstanceIdManager idManager = context.service;
                    // With no service, only an error is logged and the reference keeps the value
                    // it already held.
                    if (idManager == null) {
                        Logger logger = app.logger;
                        AppComponent.requireInitialized(logger);
                        logger.error.log("Failed to get app instance id");
                    } else {
                        RequestInfo info = (RequestInfo) this.extra;
                        atomicReference.set(idManager.getAppInstanceId(info));
                        String instanceId = (String) atomicReference.get();
                        // A null id is left in the reference but is not written to the preferences
                        // or consent settings, so earlier cached copies remain.
                        if (instanceId != null) {
                            Preferences preferences = context.app.preferences;
                            AppComponent.requireEnabled(preferences);
                            preferences.cachedInstanceId.set(instanceId);
                            AppComponent.requireReady(consentSettings);
                            consentSettings.appInstanceId.store(instanceId);
                        }
                        // markActive runs whether or not an id came back.
                        context.markActive();
                    }
                } else {
                    Logger logger2 = app.logger;
                    AppComponent.requireInitialized(logger2);
                    logger2.info.log("Analytics storage consent denied; will not get app instance id");
                    Preferences preferences = context.app.preferences;
                    AppComponent.requireEnabled(preferences);
                    preferences.cachedInstanceId.set(null);
                    AppComponent.requireReady(consentSettings);
                    consentSettings.appInstanceId.store(null);
                    atomicReference.set(null);
                }
            } catch (RemoteException e) {
                // A remote failure is only logged and not rethrown, and the finally block still
                // notifies the waiting thread.
                Logger logger3 = ((UploadContext) this.owner).app.logger;
                AppComponent.requireInitialized(logger3);
                logger3.error.logValue(e, "Failed to get app instance id");
            } finally {
                ((AtomicReference) this.target).notify();
            }
        }
    }

    /**
     * Like getAppInstanceId(), but delivers the id through the messenger; finally delivers null on
     * denial, on error or when there is no service.
     */
    private final void sendAppInstanceId() {
        com.google.android.gms.internal.measurement.L_2 receiver = (com.google.android.gms.internal.measurement.L_2) this.target;
        String instanceId = null;
        try {
            AppComponent app = ((UploadContext) this.owner).app;
            ConsentSettings consentSettings = app.consentSettings;
            AppComponent.requireReady(consentSettings);
            if (consentSettings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                InstanceIdManager idManager = ((UploadContext) this.owner).service;
                if (idManager == null) {
                    Logger logger = app.logger;
                    AppComponent.requireInitialized(logger);
                    logger.error.log("Failed to get app instance id");
                } else {
                    RequestInfo info = (RequestInfo) this.extra;
                    instanceId = idManager.getAppInstanceId(info);
                    if (instanceId != null) {
                        Preferences preferences = ((UploadContext) this.owner).app.preferences;
                        AppComponent.requireEnabled(preferences);
                        preferences.cachedInstanceId.set(instanceId);
                        AppComponent.requireReady(consentSettings);
                        consentSettings.appInstanceId.store(instanceId);
                    }
                    ((UploadContext) this.owner).markActive();
                }
            } else {
                Logger logger2 = app.logger;
                AppComponent.requireInitialized(logger2);
                logger2.info.log("Analytics storage consent denied; will not get app instance id");
                Preferences preferences = ((UploadContext) this.owner).app.preferences;
                AppComponent.requireEnabled(preferences);
                preferences.cachedInstanceId.set(null);
                AppComponent.requireReady(consentSettings);
                consentSettings.appInstanceId.store(null);
            }
        } catch (RemoteException e) {
            Logger logger3 = ((UploadContext) this.owner).app.logger;
            AppComponent.requireInitialized(logger3);
            logger3.error.logValue(e, "Failed to get app instance id");
        } finally {
            // The messenger receives instanceId on every path, which is also null when the service
            // itself returned a null id.
            Messenger messenger = ((UploadContext) this.owner).app.messenger;
            AppComponent.requireReady(messenger);
            messenger.deliverString(instanceId, receiver);
        }
    }

    /**
     * Brings a newly attached callback up to the fragment's current state by replaying, in order,
     * each step that state has already passed.
     */
    private final void replayLifecycleCallbacks() {
        FragmentState fragmentState = (FragmentState) this.owner;
        int state = fragmentState.state;
        StateCallback callback = (StateCallback) this.target;
        // A state above 0 calls onRestore with the saved bundle stored under the key held in
        // extra, or with null when nothing was saved; e.g. state 3 gives onRestore, onStarted and
        // onResumed but not onStopped, and state 0 gives no calls.
        if (state > 0) {
            Bundle savedState = (Bundle) fragmentState.savedState;
            callback.onRestore(savedState != null ? savedState.getBundle((String) this.extra) : null);
        }
        if (fragmentState.state >= 2) {
            callback.onStarted();
        }
        if (fragmentState.state >= 3) {
            callback.onResumed();
        }
        if (fragmentState.state >= 4) {
            callback.onStopped();
        }
    }

    @Override
    public final void run() {
        // Each kind casts its slots back to the types its constructor stored, so a mismatch shows
        // up as a ClassCastException here, on the thread that runs the task.
        switch (this.kind) {
            case 0:
                writeConditionalProperty();
                return;
            case 1:
                dispatchWithEes();
                return;
            case 2:
                storeEventForAppId();
                return;
            case 3:
                dispatchPropertyWrite();
                return;
            case 4:
                handleUploadResult();
                return;
            case 5:
                getAppInstanceId();
                return;
            case 6:
                sendAppInstanceId();
                return;
            case 7:
                // Kind 7 reports an upload result to the instance-id service; with no service, the
                // result is logged as discarded and nothing else happens.
                UploadResult uploadResult = (UploadResult) this.owner;
                UploadContext uploadCtx = (UploadContext) this.target;
                InstanceIdManager idManager = uploadCtx.service;
                AppComponent app = uploadCtx.app;
                if (idManager == null) {
                    Logger logger = app.logger;
                    AppComponent.requireInitialized(logger);
                    logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                try {
                    RequestInfo info = (RequestInfo) this.extra;
                    // markActive follows only a successful report; a RemoteException is logged
                    // with the batch row id and is not rethrown.
                    idManager.updateUploadStatus(info, uploadResult);
                    ((UploadContext) this.target).markActive();
                    return;
                } catch (RemoteException e) {
                    Logger logger2 = app.logger;
                    AppComponent.requireInitialized(logger2);
                    Long failedRowId = Long.valueOf(uploadResult.rowId);
                    logger2.error.logPair("[sgtm] Failed to update batch upload status, rowId, exception", failedRowId, e);
                    return;
                }
            case 8:
                // Kind 8 logs the last upload as processed, then finishes the job through the
                // helper's service with the original parameters.
                JobHelper jobHelper = (JobHelper) this.target;
                Logger jobLogger = (Logger) this.extra;
                jobLogger.verbose.log("AppMeasurementJobService processed last upload request.");
                JobParameters jobParameters = (JobParameters) this.owner;
                ((JobCallbacks) jobHelper.service).onJobFinished(jobParameters);
                return;
            case 9:
                // Kind 9 runs the bundle update under the database lock; only a true result posts
                // the state task to the service's handler and notifies listeners, while false ends
                // the task without output.
                PackListenerService listenerService = (PackListenerService) this.target;
                PackDatabase listenerDatabase = listenerService.database;
                Bundle bundle = (Bundle) this.extra;
                listenerDatabase.getClass();
                if ((Boolean) listenerDatabase.runLocked(new LockedCall(3, listenerDatabase, bundle))) {
                    Handler handler = listenerService.handler;
                    handler.post(new IndexedTask(24, listenerService, (PackState) this.owner));
                    ((PackNotifier) listenerService.notifierProvider.get()).notifyListeners();
                    return;
                }
                return;
            case 10:
                // Kind 10 follows the same pattern as kind 9 but posts through the extractor's
                // event dispatcher handler.
                PackExtractor extractor = (PackExtractor) this.target;
                Bundle extras = (Bundle) this.extra;
                PackDatabase extractorDatabase = extractor.database;
                extractorDatabase.getClass();
                if (((Boolean) extractorDatabase.runLocked(new LockedCall(3, extractorDatabase, extras))).booleanValue()) {
                    PackState packState = (PackState) this.owner;
                    PackEventDispatcher eventDispatcher = extractor.dispatcher;
                    eventDispatcher.getClass();
                    IndexedTask task = new IndexedTask(26, eventDispatcher, packState);
                    Handler dispatcherHandler = eventDispatcher.handler;
                    dispatcherHandler.post(task);
                    ((PackNotifier) extractor.notifierProvider.get()).notifyListeners();
                    return;
                }
                return;
            case 11:
                reportPackSizes();
                return;
            case 12:
                PackRemover remover = (PackRemover) this.target;
                String packName = (String) this.extra;
                PackStorage storage = remover.storage;
                // A pack directory that is already gone counts as removed; otherwise the result of
                // the recursive delete decides.
                boolean removed = !storage.packDir(packName).exists() ? true : PackStorage.deleteRecursively(storage.packDir(packName));
                TaskResult observer = ((CallbackHolder) this.owner).result;
                // Success completes the task with a null result and tells the notifier the pack is
                // gone; failure completes it with an IOException naming the pack, e.g. "Failed to
                // remove pack maps.".
                if (removed) {
                    observer.setResult(null);
                    ((PackNotifier) remover.notifierProvider.get()).removePack(packName);
                    return;
                } else {
                    observer.setException(new IOException(Strings.concat("Failed to remove pack ", packName, ".")));
                    return;
                }
            case 13:
                updateProxies();
                return;
            case 14:
                // Kind 14 hands the token and its extras to the processor to start the work.
                WorkProcessor processor = (WorkProcessor) this.target;
                StartToken token = (StartToken) this.extra;
                StartExtras startExtras = (StartExtras) this.owner;
                processor.startWork(token, startExtras);
                return;
            case 15:
                deliverRequest();
                return;
            case 16:
                deliverPayload();
                return;
            case 17:
                requestArInstall();
                return;
            // Any kind not listed above, such as 18 or a negative number, replays lifecycle
            // callbacks.
            default:
                replayLifecycleCallbacks();
                return;
        }
    }

    /**
     * Applies a broadcast's four proxy flags by enabling or disabling the matching receiver
     * components, then finishes the pending broadcast.
     */
    private final void updateProxies() {
        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.owner;
        Context context = (Context) this.extra;
        Intent intent = (Intent) this.target;
        try {
            // A missing extra reads as false, which disables that proxy.
            boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
            boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
            boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
            boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
            WorkLogger.get().debug(ConstraintProxyUpdateReceiver.a, "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy (" + storageNotLow + "), NetworkStateProxy (" + networkState + "), ");
            ComponentHelper.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
            ComponentHelper.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
            ComponentHelper.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
            ComponentHelper.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, networkState);
        } finally {
            // finish runs even if a component change throws, so the broadcast's pending result is
            // released on every path.
            pendingResult.finish();
        }
    }

    /**
     * Collects the state of each requested pack, then advances each pack through updates 1, 2 and
     * 3 under a fresh session id, and completes the holder's task with the summed size and the
     * per-pack states.
     */
    private final void reportPackSizes() {
        AssetPackManager assetPackManager = (AssetPackManager) this.target;
        assetPackManager.getClass();
        HashMap hashMap = new HashMap();
        ArrayList<String> packNames = (ArrayList<String>) this.extra;
        long totalBytes = 0;
        // The first pass changes no pack, so a LocalTestingException here fails the task before
        // any update is made; e.g. packs "a" of 100 bytes and "b" of 250 bytes give totalBytes
        // 350, and a name listed twice counts twice in the total but has one map entry.
        for (String packName : packNames) {
            try {
                PackState packState = assetPackManager.getPackState(1, packName);
                totalBytes += packState.totalBytes;
                hashMap.put(packName, packState);
            } catch (LocalTestingException e) {
                ((CallbackHolder) this.owner).result.setException(e);
                return;
            }
        }
        // Each pack takes its own id from the shared counter, and a failure here stops the loop
        // after the earlier packs were already updated.
        for (String packName2 : packNames) {
            try {
                int sessionId = AssetPackManager.sessionCounter.getAndIncrement();
                assetPackManager.updatePack(packName2, sessionId, 1);
                assetPackManager.updatePack(packName2, sessionId, 2);
                assetPackManager.updatePack(packName2, sessionId, 3);
            } catch (LocalTestingException e2) {
                ((CallbackHolder) this.owner).result.setException(e2);
                return;
            }
        }
        ((CallbackHolder) this.owner).result.setResult(new PackSizes(totalBytes, hashMap));
    }

    /**
     * Forwards the dispatcher, the request and its target to Dispatcher.deliverRequest.
     */
    private final void deliverRequest() {
        Dispatcher.deliverRequest((Dispatcher) this.target, (Request) this.extra, (RequestTarget) this.owner);
    }

    /**
     * Forwards a payload and its fragment state in the same way.
     */
    private final void deliverPayload() {
        Dispatcher.deliverPayload((Dispatcher) this.target, (Payload) this.extra, (FragmentState) this.owner);
    }

    /**
     * Sends a request for the package named in the bundle, together with this activity's package
     * name, then posts an InstallFallback 3000 ms later; the e_2 callback and the fallback share
     * one AtomicBoolean, which starts false.
     */
    private final void requestArInstall() {
        try {
            InstallListener installListener = (InstallListener) this.extra;
            InstallActivity installActivity = (InstallActivity) this.target;
            I_2 installService = (I_2) this.owner;
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            Bundle packageBundle = new Bundle();
            packageBundle.putCharSequence("package.name", "com.google.ar.core");
            installService.c.d(installActivity.getApplicationInfo().packageName, Collections.singletonList(packageBundle), new Bundle(), new e_2(this, installListener, installActivity, atomicBoolean));
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one.
            new Handler().postDelayed(new InstallFallback(this, installListener, installActivity, atomicBoolean), 3000L);
        } catch (RemoteException e) {
            // A RemoteException from the request is logged, and the activity and listener are
            // passed to I_2.e without scheduling the fallback.
            Log.w("ARCore-InstallService", "requestInstall threw, launching fullscreen.", e);
            ((I_2) this.owner).getClass();
            I_2.e((InstallActivity) this.target, (InstallListener) this.extra);
        }
    }
}
