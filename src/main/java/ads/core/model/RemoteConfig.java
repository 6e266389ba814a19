/*
 * Holds the ad remote config and converts it to and from JSON. read(JSONObject) replaces every
 * field from a JSON object, and write(JSONObject) emits them with placement and template keys
 * sorted. The protocol methods carry that same JSON as one string. Comparison and equality work on
 * the written JSON text, which is why write must give the same text for the same content.
 */
package ads.core.model;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.ThriftUtil;
import org.apache.thrift.protocol.TProtocol;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.ads.model.SyncSettings;

/**
 * The ad remote config: its id and token, whether its settings are in force, the settings, the
 * placements by tag and the shared unit settings (templates) by id. JSON form:
 * {"id", "token", "enabled", "settings": {...}, "placements": {tag: SessionConfig}, "templates":
 * {id: ConnectionOptions}}. Through a protocol it travels as that JSON text.
 */
public class RemoteConfig implements TBase {
    private String id;
    private String token;
    private boolean enabled = true;
    private SyncSettings settings = new SyncSettings();
    /**
     * Maps placement tag to SessionConfig; getPlacements returns this same map, not a copy.
     */
    private final Hashtable placements = new Hashtable();
    /**
     * Maps template id to ConnectionOptions, written under the "templates" key.
     */
    private final Hashtable settingsMap = new Hashtable();

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SyncSettings getSettings() {
        return settings;
    }

    public Map getPlacements() {
        return placements;
    }

    public int getPlacementCount() {
        return placements.size();
    }

    public Map getSettingsMap() {
        return settingsMap;
    }

    public int getGroupCount() {
        return settingsMap.size();
    }

    /** Equal ids, tokens, settings, placements and templates. */
    public boolean isSameAs(RemoteConfig other) {
        // Null gives false; otherwise two configs match exactly when their written JSON strings
        // are identical.
        return other != null && compareTo(other) == 0;
    }

    @Override
    public int compareTo(Object other) {
        // Orders by string comparison of the two JSON texts; a non-RemoteConfig argument throws
        // ClassCastException.
        return ThriftUtil.toJson(this).toString().compareTo(ThriftUtil.toJson((RemoteConfig) other).toString());
    }

    @Override
    public void read(JSONObject json) throws TException {
        try {
            id = json.optString("id", null);
            token = json.optString("token", null);
            enabled = json.optBoolean("enabled", true);
            // A fresh SyncSettings is needed because its read keeps values for absent keys, so
            // reusing the old one would carry settings over from an earlier config.
            settings = new SyncSettings();
            if (json.optJSONObject("settings") != null) settings.read(json.getJSONObject("settings"));
            // Cleared so that placements missing from the new JSON are dropped. If a later entry
            // fails to parse, the fields and entries already read keep their new values.
            placements.clear();
            JSONObject map = json.optJSONObject("placements");
            // An absent or non-object "placements" leaves the iterator null, so the loop is
            // skipped.
            for (Iterator<String> it = map == null ? null : map.keys(); it != null && it.hasNext(); ) {
                String key = it.next();
                SessionConfig placement = new SessionConfig();
                placement.read(map.getJSONObject(key));
                placements.put(key, placement);
            }
            settingsMap.clear();
            map = json.optJSONObject("templates");
            for (Iterator<String> it = map == null ? null : map.keys(); it != null && it.hasNext(); ) {
                String key = it.next();
                ConnectionOptions template = new ConnectionOptions();
                template.read(map.getJSONObject(key));
                settingsMap.put(key, template);
            }
        } catch (JSONException e) {
            throw new TException(e);
        }
    }

    @Override
    public void write(JSONObject json) throws TException {
        try {
            // Android's JSONObject.put drops the key when the value is null, so a null id or token
            // is left out and reads back as null.
            json.put("id", id);
            json.put("token", token);
            json.put("enabled", enabled);
            JSONObject settingsJson = new JSONObject();
            settings.write(settingsJson);
            json.put("settings", settingsJson);
            JSONObject map = new JSONObject();
            // Keys go through a TreeSet so the output is sorted rather than in Hashtable order; a
            // non-String key would throw ClassCastException.
            for (Object key : new java.util.TreeSet(placements.keySet())) map.put((String) key, ThriftUtil.toJson((TBase) placements.get(key)));
            json.put("placements", map);
            map = new JSONObject();
            for (Object key : new java.util.TreeSet(settingsMap.keySet())) map.put((String) key, ThriftUtil.toJson((TBase) settingsMap.get(key)));
            json.put("templates", map);
        } catch (JSONException e) {
            throw new TException(e);
        }
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        try {
            // The protocol carries the whole config as one JSON string; text that is not a JSON
            // object becomes a TException.
            read(new JSONObject(iprot.readString()));
        } catch (JSONException e) {
            throw new TException(e);
        }
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeString(ThriftUtil.toJson(this).toString());
    }
}
