/*
 * Backs the analytics uploader with one SQLite database holding three queues of serialized models
 * plus a key-value store table. Callers enqueue with the save methods, later fetch a batch oldest
 * first while collecting row ids, and pass those ids back to the matching delete once the batch is
 * handled. The store keeps one row per name. Every store resets that row's uploaded flag, which
 * markConfigUploaded sets again for the profile.
 */
package app.analytics.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.sync.model.AccountRecord;
import app.sync.model.DeviceInfo;
import app.sync.model.EventGroup;
import app.sync.model.Record2;
import app.sync.model.StringMap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.ThriftUtil;

/**
 * The uploader's queues and stored state, one SQLite file per process. Each queue row holds one
 * model in its serialized (JSON) form and is fetched oldest first. The store table keeps the last
 * config header the server accepted and the merged user profile, with a flag telling whether the
 * profile has been uploaded since it last changed.
 */
public class LocalDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Queue tables: events holds DeviceInfo rows, profiles holds EventGroup rows and metrics holds
     * Record2 rows.
     */
    private static final String EVENTS = "events";
    private static final String PROFILES = "profiles";
    private static final String METRICS = "metrics";
    private static final String STORE = "store";
    /**
     * Store-row names: the payload row holds an AccountRecord and the profile row a StringMap.
     */
    private static final String PAYLOAD_KEY = "payload";
    private static final String PROFILE_KEY = "user_profile";

    public LocalDatabaseHelper(Context context, String name) {
        // Schema version 1, with no cursor factory.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String queue : new String[]{EVENTS, PROFILES, METRICS}) {
            // AUTOINCREMENT ids only grow, so ordering by _id gives insertion order even after old
            // rows are deleted.
            db.execSQL("CREATE TABLE " + queue + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
        }
        // The name primary key allows one row per name; uploaded defaults to 0, meaning not yet
        // uploaded.
        db.execSQL("CREATE TABLE " + STORE + " (name TEXT PRIMARY KEY, data TEXT NOT NULL, uploaded INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveEvent(DeviceInfo event) throws TException {
        enqueue(EVENTS, event);
    }

    public void saveEventGroup(EventGroup event) throws TException {
        enqueue(PROFILES, event);
    }

    public void saveUserInfo(Record2 info) throws TException {
        enqueue(METRICS, info);
    }

    /**
     * ids must be a non-null list, which the caller then hands to deleteEvents; it may end up
     * longer than the returned list.
     */
    public List<DeviceInfo> fetchEvents(int limit, ArrayList<Long> ids) {
        return fetch(EVENTS, limit, ids, DeviceInfo.class);
    }

    public List<EventGroup> fetchProfiles(int limit, ArrayList<Long> ids) {
        return fetch(PROFILES, limit, ids, EventGroup.class);
    }

    public List<Record2> fetchMetrics(int limit, ArrayList<Long> ids) {
        return fetch(METRICS, limit, ids, Record2.class);
    }

    public void deleteEvents(List<Long> ids) {
        delete(EVENTS, ids);
    }

    public void deleteProfiles(List<Long> ids) {
        delete(PROFILES, ids);
    }

    public void deleteMetrics(List<Long> ids) {
        delete(METRICS, ids);
    }

    public AccountRecord loadPayload() {
        return load(PAYLOAD_KEY, AccountRecord.class);
    }

    public void savePayload(AccountRecord payload) throws TException {
        store(PAYLOAD_KEY, payload);
    }

    public StringMap loadConfig() {
        return load(PROFILE_KEY, StringMap.class);
    }

    /** Stores the merged profile and marks it not yet uploaded. */
    public void saveConfig(StringMap profile) throws TException {
        store(PROFILE_KEY, profile);
    }

    /** True while the stored profile has been uploaded and not changed since. */
    public boolean isConfigEnabled() {
        // If there is no profile row yet, the answer is also false.
        try (Cursor c = getReadableDatabase().query(STORE, new String[]{"uploaded"}, "name=?", new String[]{PROFILE_KEY}, null, null, null)) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    public void markConfigUploaded() {
        ContentValues values = new ContentValues();
        values.put("uploaded", 1);
        // With no profile row this updates nothing, and the next saveConfig clears the flag
        // anyway.
        getWritableDatabase().update(STORE, values, "name=?", new String[]{PROFILE_KEY});
    }

    private void enqueue(String queue, TBase row) throws TException {
        ContentValues values = new ContentValues();
        values.put("data", new String(ThriftUtil.serialize(row), StandardCharsets.UTF_8));
        // insertOrThrow raises SQLException instead of returning -1 when the insert fails.
        getWritableDatabase().insertOrThrow(queue, null, values);
    }

    /** Up to limit rows, oldest first; ids gets the row id of every row read. */
    private <T extends TBase> List<T> fetch(String queue, int limit, ArrayList<Long> ids, Class<T> type) {
        List<T> rows = new ArrayList<>();
        // Rows are sorted by _id ascending and capped by LIMIT; with rows 5, 6 and 7 and limit 2,
        // rows 5 and 6 are read and ids gets 5 and 6.
        try (Cursor c = getReadableDatabase().query(queue, new String[]{"_id", "data"}, null, null, null, null, "_id", String.valueOf(limit))) {
            while (c.moveToNext()) {
                T row = ThriftUtil.deserialize(c.getString(1).getBytes(StandardCharsets.UTF_8), type);
                // The id is recorded before the null check, so a row that deserializes to null is
                // still removed by the matching delete instead of being read again.
                ids.add(c.getLong(0));
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private void delete(String queue, List<Long> ids) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction: either every listed row is deleted or, if a delete throws, none are.
        db.beginTransaction();
        try {
            for (Long id : ids) {
                db.delete(queue, "_id=?", new String[]{String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private <T extends TBase> T load(String name, Class<T> type) {
        try (Cursor c = getReadableDatabase().query(STORE, new String[]{"data"}, "name=?", new String[]{name}, null, null, null)) {
            return c.moveToFirst() ? ThriftUtil.deserialize(c.getString(0).getBytes(StandardCharsets.UTF_8), type) : null;
        }
    }

    private void store(String name, TBase value) throws TException {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("data", new String(ThriftUtil.serialize(value), StandardCharsets.UTF_8));
        // Every store resets uploaded to 0, so a changed profile counts as not uploaded until
        // markConfigUploaded runs.
        values.put("uploaded", 0);
        // CONFLICT_REPLACE swaps out an existing row with the same name instead of failing.
        getWritableDatabase().insertWithOnConflict(STORE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
