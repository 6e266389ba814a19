/*
 * Queues analytics records in a per-process local database and uploads them to the configured
 * server, keeping server-assigned identity in SharedPreferences. init must run first: it stores
 * the AppConfig in memory and in preferences, and it starts a sync 5 s later and then 20 s after
 * each one finishes, plus one extra sync at 10 s. Every sync and every async save runs on one
 * single-thread scheduled executor, so they never overlap. A sync first pushes the account record
 * through syncConfig. Only on success does it upload events and profiles, hand device info to the
 * agent, and upload the user profile and metrics. Local rows are deleted only after the server
 * accepts them.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.analytics.builder.JsonSerializer;
import app.analytics.net.RemoteSender;
import app.analytics.store.LocalDatabaseHelper;
import app.analytics.util.InstallReferrer;
import app.analytics.util.ProcessInfo;
import app.analytics.util.RequestBuilder;
import app.analytics.util.StringUtils;
import app.analytics.util.log.Logger;
import app.analytics.util.log.LoggerFactory;
import app.sync.model.AccountRecord;
import app.sync.model.AppConfig;
import app.sync.model.Constants;
import app.sync.model.DeviceInfo;
import app.sync.model.DeviceInfo2;
import app.sync.model.EventGroup;
import app.sync.model.PropertyBatch;
import app.sync.model.PropertyEntry;
import app.sync.model.Record;
import app.sync.model.Record2;
import app.sync.model.RecordBatch;
import app.sync.model.RecordBatch2;
import app.sync.model.StringMap;
import app.sync.model.UploadResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TBase;
import org.apache.thrift.ThriftUtil;
import org.json.JSONObject;

public class EventUploader {

    /**
     * Cached AppConfig, set by init or loaded lazily from preferences by getConfig.
     */
    private static AppConfig config = null;
    /**
     * Optional gate read by isEnabled; null means syncing is allowed.
     */
    private static Callable<Boolean> enabledCheck = null;
    private static LocalDatabaseHelper eventStore = null;
    private static JsonSerializer requestSerializer = null;
    /**
     * Rows per request for profiles and metrics, while events use SMALL_BATCH_SIZE.
     */
    private static final int LARGE_BATCH_SIZE = 50;
    private static final int SMALL_BATCH_SIZE = 10;

    private static final Logger LOG = LoggerFactory.getLogger( Constants.LOGGER_TAG );

    private static final String PREFS_NAME = Constants.PREFS_NAME;
    private static final String USER_ID_KEY = "string_" + Constants.USER_ID_KEY_PREFIX;
    private static final String STORED_ACCOUNT_KEY = Constants.STORED_ACCOUNT_KEY;

    private static final String CONFIG_KEY = Constants.CONFIG_KEY;

    private static final String QUEUE_SUFFIX = Constants.QUEUE_SUFFIX;

    /**
     * The one worker thread for periodic syncs, scheduled syncs and async saves, so the tasks this
     * class submits never run concurrently.
     */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Held in memory only, so the first sync in a new process always hands device info to the
     * agent.
     */
    private static DeviceInfo2 lastSentData = null;

    public static void sync(Context context, String source) {
        runSync( context, source );
    }

    /**
     * applyResponse stores the server's user id under this key; until then the result is null.
     */
    public static String getStoredUserId(Context context) {
        SharedPreferences prefs = getPrefs( context );
        return prefs.getString( USER_ID_KEY, null );
    }

    public static LocalDatabaseHelper getEventStore(Context context) {
        return createEventStore( context );
    }

    /**
     * Created on first use and then reused by every upload.
     */
    private static JsonSerializer getRequestSerializer(Context context) {
        if (requestSerializer != null) {
            return requestSerializer;
        } else {
            requestSerializer = new JsonSerializer();
            return requestSerializer;
        }
    }

    /**
     * Builds device info with the configured user id. Unless it deep-equals the last one passed
     * on, it converts it to JSON, then to a map, and sets those entries as agent properties.
     */
    private static void uploadDeviceInfo(Context context) {
        AppConfig config = getConfig( context );
        String userId = config != null ? config.getUserId() : null;
        DeviceInfo2 data = RequestBuilder.buildDeviceInfo( context, userId );
        // Skip when nothing changed since the last upload
        if (lastSentData != null && lastSentData.deepEquals( data )) {
            return;
        }
        JSONObject json = ThriftUtil.toJson( data );
        Map<String, Object> dataMap = RequestBuilder.jsonToMap( json );
        AnalyticsAgent agent = AnalyticsAgent.getInstance( context );
        agent.setProperties( dataMap );
        lastSentData = data;
    }

    /**
     * Until a config has been stored, either here or in preferences by an earlier init, runSync
     * does nothing. The config is persisted so that later processes can load it. Each call adds
     * its own periodic task.
     */
    public static void init(Context context, AppConfig config, Callable<Boolean> enabledCheck) {
        if (config == null) {
            throw new IllegalArgumentException();
        }
        EventUploader.config = config;
        saveThriftObject( context, CONFIG_KEY, config );
        EventUploader.enabledCheck = enabledCheck;
        executor.scheduleWithFixedDelay( new Runnable() {
            @Override
            public void run() {
                sync( context, Constants.SYNC_ACTION );
            }
        }, 5000L, 20000L, TimeUnit.MILLISECONDS );
        scheduleSync( context, Constants.SYNC_ACTION, 10000L );
    }

    /**
     * Returns true without network access when the freshly built account record deep-equals the
     * one saved after the last accepted upload. Otherwise it posts the record and saves it as the
     * new baseline only when applyResponse reports success. A false result makes runSync skip
     * every other upload.
     */
    private static boolean syncConfig(Context context) throws Exception {
        AppConfig cfg = getConfig( context );
        if (cfg == null) {
            return false;
        }
        LocalDatabaseHelper store = getEventStore( context );
        AccountRecord cachedConfig = store.loadPayload();
        AccountRecord config = buildConfigRequest( context, cfg );
        if (config.deepEquals( cachedConfig )) {
            return true;
        }
        JsonSerializer serializer = getRequestSerializer( context );
        RemoteSender sender = new RemoteSender( context, cfg.getServerUrl(), Constants.CONFIG_ENDPOINT );
        byte[] payload = serializer.toBytes( config );
        UploadResponse response = sender.post( payload );
        if (!applyResponse( context, response )) {
            return false;
        }
        store.savePayload( config );
        return true;
    }

    /**
     * Opens one database per process, named processName plus "_" plus QUEUE_SUFFIX. When the
     * process name is null or empty the package name is used instead, so package app.demo gives
     * app.demo_ followed by the suffix. The first helper is cached for the life of the process.
     */
    private static LocalDatabaseHelper createEventStore(Context context) {
        if (eventStore != null) {
            return eventStore;
        }
        String processName = ProcessInfo.getProcessName( context );
        if (processName == null || processName.isEmpty()) {
            processName = context.getPackageName();
        }
        LocalDatabaseHelper helper = new LocalDatabaseHelper( context, processName + "_" + QUEUE_SUFFIX );
        eventStore = helper;
        return eventStore;
    }

    /**
     * Does nothing when syncing is disabled or unconfigured. The upload steps' boolean results are
     * not checked, so only an exception stops the remaining steps. That exception is discarded,
     * and the next scheduled sync starts again from syncConfig.
     */
    private static void runSync(Context context, String source) {
        if (!isEnabled()) {
            return;
        }
        if (getConfig( context ) == null) {
            return;
        }
        try {
            if (!syncConfig( context )) {
                return;
            }
            uploadEvents( context );
            uploadProfiles( context );
            uploadDeviceInfo( context );
            uploadUserProfile( context );
            uploadMetrics( context );
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks memory first, then the copy in preferences written by init, caching what it loads.
     * Returns null when neither exists or the stored copy cannot be read.
     */
    private static AppConfig getConfig(Context context) {
        if (config != null) {
            return config;
        }
        AppConfig loaded = loadThriftObject( context, CONFIG_KEY, AppConfig.class );
        if (loaded == null) {
            return null;
        }
        config = loaded;
        return config;
    }

    /**
     * Only a check that returns false disables syncing. No check, a thrown exception, or a null
     * Boolean all count as enabled, because the null fails to unbox inside the try.
     */
    public static boolean isEnabled() {
        Callable<Boolean> check = enabledCheck;
        if (check == null) {
            return true;
        }
        try {
            return check.call();
        } catch (Exception ex) {
            return true;
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences( PREFS_NAME, 0 );
    }

    /**
     * Defaults to an empty string, so a server account of "" never counts as a change in
     * applyResponse.
     */
    private static String getStoredAccount(Context context) {
        SharedPreferences prefs = getPrefs( context );
        return prefs.getString( STORED_ACCOUNT_KEY, "" );
    }

    public static void scheduleNow(Context context, String action) {
        scheduleSync( context, action, 0L );
    }

    /**
     * A delay of zero or less runs the sync as soon as the executor thread is free; otherwise it
     * runs once after the delay.
     */
    public static void scheduleSync(Context context, String action, long delayMs) {
        if (delayMs <= 0L) {
            executor.submit( new Runnable() {
                @Override
                public void run() {
                    sync( context, action );
                }
            } );
        } else {
            executor.schedule( new Runnable() {
                @Override
                public void run() {
                    sync( context, action );
                }
            }, delayMs, TimeUnit.MILLISECONDS );
        }
    }

    // Stores the user id and account returned by the server; true when the server reported success
    private static boolean applyResponse(Context context, UploadResponse response) {
        if(response == null){
            return false;
        }
        String packageName = context.getPackageName();
        SharedPreferences prefs = getPrefs( context );
        SharedPreferences.Editor editor = prefs.edit();
        boolean changed = false;
        // An empty server id never overwrites a stored one, and an equal id causes no write.
        if (!StringUtils.isEmpty( response.getUserId() ) && !StringUtils.equalsSafe( response.getUserId(), getStoredUserId( context ) )) {
            editor.putString( USER_ID_KEY, response.getUserId() );
            changed = true;
        }
        // A changed account is also announced by a broadcast whose action is the package name plus
        // BROADCAST_ACTION_SUFFIX, limited to this package.
        if (response.getAccount() != null && !response.getAccount().equals( getStoredAccount( context ) )) {
            editor.putString( STORED_ACCOUNT_KEY, response.getAccount() );
            Intent intent = new Intent( packageName + Constants.BROADCAST_ACTION_SUFFIX );
            intent.setPackage( packageName );
            context.sendBroadcast( intent );
            changed = true;
        }
        // A single apply covers both keys, and nothing is written when neither changed.
        if (changed) {
            editor.apply();
        }
        // Identity changes are kept even when the status is non-zero and the caller treats the
        // upload as failed.
        return response.getStatus() == 0;
    }

    /**
     * Sends pending events in requests of up to 10, each carrying the same account header built
     * once per call. The rows listed in ids, which fetchEvents is given to fill, are deleted only
     * after the server accepts the batch. For example, 25 stored events go out as 10, 10 and 5,
     * and the fourth fetch comes back empty and ends the loop. A rejected batch stops the loop,
     * and its rows stay queued for the next sync.
     */
    private static boolean uploadEvents(Context context) throws Exception {
        AppConfig cfg = getConfig( context );
        if (cfg == null) {
            return false;
        }
        LocalDatabaseHelper store = getEventStore( context );
        JsonSerializer serializer = getRequestSerializer( context );
        RemoteSender sender = new RemoteSender( context, cfg.getServerUrl(), Constants.EVENTS_ENDPOINT );
        RecordBatch batch = new RecordBatch();
        batch.setHeader( buildConfigRequest( context, cfg ) );

        while (true) {
            ArrayList<Long> ids = new ArrayList<Long>();
            List records = store.fetchEvents( SMALL_BATCH_SIZE, ids );

            if (records == null || records.size() <= 0) {
                break;
            }

            Vector list = new Vector<>( records );
            if (list.size() <= 0) {
                break;
            }
            batch.setRecords( list );

            UploadResponse response = sender.post( serializer.toBytes( batch ) );
            if (applyResponse( context, response )) {
                store.deleteEvents( ids );
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Follows the same loop as uploadEvents with up to 50 profile rows per request. The rows are
     * wrapped in an extended device record whose label is the stored server user id.
     */
    private static boolean uploadProfiles(Context context) throws Exception {
        AppConfig cfg = getConfig( context );
        if (cfg == null) {
            return false;
        }
        LocalDatabaseHelper store = getEventStore( context );
        JsonSerializer serializer = getRequestSerializer( context );
        RemoteSender sender = new RemoteSender( context, cfg.getServerUrl(), Constants.PROFILES_ENDPOINT );
        String referrer = InstallReferrer.getStoredReferrer( context );
        long referrerClickTime = InstallReferrer.getClickTime( context );
        long installBeginTime = InstallReferrer.getInstallTime( context );
        Record config = RequestBuilder.buildExtendedDeviceInfo( context, cfg.getAppId(), cfg.getUserId(), referrer, referrerClickTime, installBeginTime );
        config.setLabel( getStoredUserId( context ) );

        while (true) {
            ArrayList<Long> ids = new ArrayList<Long>();
            List metrics = store.fetchProfiles( LARGE_BATCH_SIZE, ids );

            if (metrics == null || metrics.size() <= 0) {
                break;
            }

            Vector list = new Vector<>( metrics );
            if (list.size() <= 0) {
                break;
            }
            config.setItems( list );

            UploadResponse response = sender.post( serializer.toBytes( config ) );
            if (applyResponse( context, response )) {
                store.deleteProfiles( ids );
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Follows the same loop for metrics, with 50 rows per request under an account header built
     * once per call.
     */
    private static boolean uploadMetrics(Context context) throws Exception {
        AppConfig cfg = getConfig( context );
        if (cfg == null) {
            return false;
        }
        LocalDatabaseHelper store = getEventStore( context );
        JsonSerializer serializer = getRequestSerializer( context );
        RemoteSender sender = new RemoteSender( context, cfg.getServerUrl(), Constants.METRICS_ENDPOINT );
        RecordBatch2 batch = new RecordBatch2();
        batch.setItemInfo( buildConfigRequest( context, cfg ) );

        while (true) {
            ArrayList<Long> ids = new ArrayList<Long>();
            List metrics = store.fetchMetrics( LARGE_BATCH_SIZE, ids );

            if (metrics != null && metrics.size() > 0) {
                Vector list = new Vector<>( metrics );
                batch.setRecords( list );

                UploadResponse response = sender.post( serializer.toBytes( batch ) );
                if (applyResponse( context, response )) {
                    store.deleteMetrics( ids );
                } else {
                    return false;
                }
            } else {
                break;
            }
        }
        return true;
    }

    /**
     * Builds the shared header for syncConfig, uploadEvents and uploadMetrics from the config ids
     * and the install-referrer data. Its user id is the server-assigned one from preferences,
     * which is null until a response has supplied one.
     */
    private static AccountRecord buildConfigRequest(Context context, AppConfig cfg) throws Exception {
        String referrer = InstallReferrer.getStoredReferrer( context );
        long referrerClickTime = InstallReferrer.getClickTime( context );
        long installBeginTime = InstallReferrer.getInstallTime( context );
        AccountRecord request = RequestBuilder.buildExtendedInfo(
                context,
                cfg.getAppId(),
                cfg.getUserId(),
                referrer,
                referrerClickTime,
                installBeginTime);
        request.setUserId( getStoredUserId( context ) );
        return request;
    }

    /**
     * Returns at once, and the save runs later on the sync thread, so it never interleaves with an
     * upload. Any failure drops the record silently.
     */
    public static void asyncSaveEvent(final Context context, final DeviceInfo record) {
        executor.submit( new Runnable() {
            @Override
            public void run() {
                try {
                    LocalDatabaseHelper store = getEventStore( context );
                    store.saveEvent( record );
                } catch (Exception ignore) {
                }
            }
        } );
    }

    /**
     * Uses the same queued, silent-on-failure save as asyncSaveEvent.
     */
    public static void asyncSaveEventGroup(final Context context, final EventGroup event) {
        executor.submit( new Runnable() {
            @Override
            public void run() {
                try {
                    LocalDatabaseHelper store = getEventStore( context );
                    store.saveEventGroup( event );
                } catch (Exception ignore) {
                }
            }
        } );
    }

    /**
     * Uses the same queued, silent-on-failure save as asyncSaveEvent.
     */
    public static void asyncSaveUserInfo(final Context context, final Record2 info) {
        executor.submit( new Runnable() {
            @Override
            public void run() {
                try {
                    LocalDatabaseHelper store = getEventStore( context );
                    store.saveUserInfo( info );
                } catch (Exception ignore) {
                }
            }
        } );
    }

    /**
     * Merges property changes into the stored map on the sync thread. Entries with a null key are
     * skipped, a null value removes the key, and any other value sets it. For example, stored
     * {a:1} with entries (a,null) and (b,2) becomes {b:2}. The store is written only when the
     * result differs from what was loaded.
     */
    public static void asyncMergeUserProperties(final Context context, final PropertyBatch properties) {
        executor.submit( new Runnable() {
            @Override
            public void run() {
                try {
                    if (properties == null) {
                        return;
                    }
                    LocalDatabaseHelper store = getEventStore( context );
                    StringMap existing = store.loadConfig();
                    if (existing == null) {
                        existing = new StringMap();
                    }
                    StringMap original = existing;
                    StringMap updated = new StringMap( existing );
                    if (properties.getEntries() != null && properties.getEntriesSize() > 0) {
                        for (PropertyEntry entry : properties.getEntries()) {
                            if (entry.getKey() == null) {
                                continue;
                            }
                            // A null value removes the property
                            if (entry.getValue() != null) {
                                updated.putEntry( entry.getKey(), entry.getValue() );
                                continue;
                            }
                            if (updated.getMap() != null) {
                                updated.getMap().remove( entry.getKey() );
                            }
                        }
                    }
                    if (updated.isEqualTo( original )) {
                        return;
                    }
                    store.saveConfig( updated );
                } catch (Exception ignore) {
                }
            }
        } );
    }

    /**
     * Serializes the object with ThriftUtil, turns the bytes into a UTF-8 string and stores it
     * under key. Null objects are ignored and any Throwable is swallowed, so the caller never sees
     * a failed save.
     */
    public static <T extends TBase> void saveThriftObject(Context context, String key, T obj) {
        if (obj == null) {
            return;
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences( PREFS_NAME, 0 );
            if (prefs == null) {
                return;
            }
            String serialized = new String( ThriftUtil.serialize( obj ), "utf-8" );
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString( key, serialized );
            editor.apply();
        } catch (Throwable ex) {
        }
    }

    /**
     * Sends the whole stored property map in one request. When the store's isConfigEnabled reports
     * true, or no map is stored, it returns true without sending. After an accepted upload it
     * calls markConfigUploaded.
     */
    private static boolean uploadUserProfile(Context context) throws Exception {
        AppConfig cfg = getConfig( context );
        if (cfg == null) {
            return false;
        }
        LocalDatabaseHelper store = getEventStore( context );
        if (store.isConfigEnabled()) {
            return true;
        }
        StringMap properties = store.loadConfig();
        if (properties == null) {
            return true;
        }
        JsonSerializer serializer = getRequestSerializer( context );
        RemoteSender sender = new RemoteSender( context, cfg.getServerUrl(), Constants.USER_PROFILE_ENDPOINT );
        UploadResponse response = sender.post( serializer.toBytes( properties ) );
        if (applyResponse( context, response )) {
            store.markConfigUploaded();
            return true;
        }
        return false;
    }

    /**
     * Reverses saveThriftObject. A missing or empty entry, or any failure while decoding, returns
     * null instead of throwing.
     */
    public static <T extends TBase> T loadThriftObject(Context context, String key, Class<T> objClass) {
        try {
            SharedPreferences prefs = context.getSharedPreferences( PREFS_NAME, 0 );
            if (prefs == null) {
                return null;
            }
            String serialized = prefs.getString( key, null );
            if (StringUtils.isEmpty( serialized )) {
                return null;
            }
            return ThriftUtil.deserialize( serialized.getBytes( "utf-8" ), objClass );
        } catch (Throwable ex) {
            return null;
        }
    }
}
