package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import support.ValueHolder;

/** The measurement database: queued uploads, events, user and conditional properties, EES configs, apps. */
public final class MeasurementStore extends SQLiteOpenHelper {
    /**
     * rowId INTEGER PRIMARY KEY aliases SQLite's rowid, so the "rowid=?" lookups below match it.
     */
    private static final String[] TABLES = {
        "upload_queue(rowId INTEGER PRIMARY KEY, app_id TEXT, measurement_batch BLOB, upload_uri TEXT, upload_headers TEXT, upload_type INTEGER, retry_count INTEGER DEFAULT 0, creation_timestamp INTEGER, associated_row_id INTEGER, last_upload_timestamp INTEGER)",
        "events(app_id TEXT, name TEXT, origin TEXT, timestamp INTEGER, params TEXT)",
        "user_attributes(app_id TEXT, name TEXT, value TEXT, PRIMARY KEY(app_id, name))",
        "conditional_properties(app_id TEXT, name TEXT, value TEXT, PRIMARY KEY(app_id, name))",
        "ees_configs(app_id TEXT PRIMARY KEY, config BLOB)",
        "apps(app_id TEXT PRIMARY KEY, app_instance_id TEXT)"};

    public final AppComponent appComponent;

    public MeasurementStore(Context context, AppComponent appComponent) {
        // Version 1. A schema change needs a higher version, because onCreate runs only for a new
        // database file.
        super(context, "measurement.db", null, 1);
        this.appComponent = appComponent;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one.
    }

    public SQLiteDatabase database() {
        // The helper keeps the opened database, so repeated calls reuse it.
        return getWritableDatabase();
    }

    /** The store is used only on the worker. */
    public void verifyOnWorker() {
        appComponent.scheduler.checkOnThread();
    }

    /** Opens the database, failing with SQLiteException when it can't. */
    public void verifyActive() {
        database();
    }

    /** The app's stored EES config bytes as first, or null when it has none. */
    public ValueHolder loadEesConfig(String appId) {
        try (Cursor cursor = database().query("ees_configs", new String[]{"config"}, "app_id=?", new String[]{appId}, null, null, null)) {
            // app_id is the primary key, so at most one row matches.
            return cursor.moveToFirst() ? new ValueHolder(cursor.getBlob(0), null, null) : null;
        }
    }

    /** The batch's destination is the scheme and authority of its upload URI. */
    public QueuedBatch toQueuedBatch(String appId, long rowId, byte[] batch, String uploadUri, String uploadHeaders, int uploadType, int retryCount, long creationTimestamp, long associatedRowId, long lastUploadTimestamp) {
        Uri uri = Uri.parse(uploadUri);
        return new QueuedBatch(uri.getScheme() + "://" + uri.getEncodedAuthority());
    }

    public void deleteBatch(Long rowId) {
        database().delete("upload_queue", "rowid=?", new String[]{String.valueOf(rowId)});
    }

    public void incrementRetryCount(Long rowId) {
        // The count is incremented in SQL, so the old count never has to be read first.
        database().execSQL("UPDATE upload_queue SET retry_count = retry_count + 1 WHERE rowid=?", new Object[]{rowId});
    }
}
