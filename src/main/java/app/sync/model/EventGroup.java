/*
 * Implements Thrift's TBase by hand for three optional strings, one i64 and an optional
 * string-to-string map. It has both a binary protocol form and a JSON form, and the JSON keys are
 * the TField names. The three strings share one array whose index runs in step with STRING_FIELDS,
 * so slot i always belongs to field id i+1, which read depends on. compareTo orders by the
 * strings, then the timestamp, then the properties, and equals is built on compareTo.
 */
package app.sync.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

/**
 * One tracked event: its group (may be null), its id, the session it happened in, when, and its
 * properties as strings. Queued by AnalyticsAgent and uploaded as the items of a Record.
 */
public class EventGroup implements TBase {
    private static final TStruct STRUCT_DESC = new TStruct("");
    public static final TField GROUP_FIELD = new TField("group", TType.STRING, (short) 1, FieldOptions.defaults());
    public static final TField EVENT_ID_FIELD = new TField("event", TType.STRING, (short) 2, FieldOptions.defaults());
    public static final TField SESSION_ID_FIELD = new TField("session", TType.STRING, (short) 3, FieldOptions.defaults());
    public static final TField TIMESTAMP_FIELD = new TField("time", TType.I64, (short) 4, FieldOptions.defaults());
    public static final TField PROPERTIES_FIELD = new TField("properties", TType.MAP, (short) 5, FieldOptions.defaults());

    /** The strings are null while unset; the timestamp is always written. */
    private final String[] strings = new String[3];
    /**
     * Kept index-aligned with strings: STRING_FIELDS[i] has id i+1, so adding or reordering a
     * field must keep ids and positions in step.
     */
    private static final TField[] STRING_FIELDS = {GROUP_FIELD, EVENT_ID_FIELD, SESSION_ID_FIELD};
    /**
     * Stays 0 after the no-arg constructor, or after reading input that lacks field 4.
     */
    private long timestamp;
    /**
     * A raw Hashtable whose keys and values must be Strings, because write casts both and the read
     * methods store only strings.
     */
    private Hashtable properties;

    public EventGroup() {
    }

    public EventGroup(String group, String eventId, String sessionId, long timestamp, Hashtable properties) {
        strings[0] = group;
        strings[1] = eventId;
        strings[2] = sessionId;
        this.timestamp = timestamp;
        this.properties = properties;
    }

    public String getGroup() {
        return strings[0];
    }

    public String getSessionId() {
        return strings[2];
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Reads fields in any order until STOP. A field with an unknown id or an unexpected wire
        // type is skipped instead of failing, so extra fields from the sender are passed over.
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin()) {
            if (field.id >= 1 && field.id <= 3 && field.type == TType.STRING) {
                // Ids 1 to 3 land in strings[0] to strings[2]; for example, id 3 (session) is
                // stored in strings[2].
                strings[field.id - 1] = iprot.readString();
            } else if (field.id == 4 && field.type == TType.I64) {
                timestamp = iprot.readI64();
            } else if (field.id == 5 && field.type == TType.MAP) {
                TMap map = iprot.readMapBegin();
                // A new table replaces any earlier one, so if the map field repeats, only the last
                // map read is kept.
                properties = new Hashtable();
                // Every entry is read as two strings, and the key and value types in the map
                // header are not checked.
                for (int i = 0; i < map.size; i++) {
                    String key = iprot.readString();
                    properties.put(key, iprot.readString());
                }
                iprot.readMapEnd();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        for (int i = 0; i < strings.length; i++) {
            // Null strings are left out, so a reader keeps its own default for those fields.
            if (strings[i] == null) continue;
            oprot.writeFieldBegin(STRING_FIELDS[i]);
            oprot.writeString(strings[i]);
            oprot.writeFieldEnd();
        }
        // The timestamp has no unset state, so it is written even when it is 0.
        oprot.writeFieldBegin(TIMESTAMP_FIELD);
        oprot.writeI64(timestamp);
        oprot.writeFieldEnd();
        if (properties != null) {
            oprot.writeFieldBegin(PROPERTIES_FIELD);
            // The entry count goes into the header before the entries are written, so the table
            // must stay unchanged until the loop ends.
            oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, properties.size()));
            for (Enumeration keys = properties.keys(); keys.hasMoreElements(); ) {
                String key = (String) keys.nextElement();
                oprot.writeString(key);
                oprot.writeString((String) properties.get(key));
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        // The STOP marker ends the struct, which is what lets read's loop finish.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(JSONObject json) throws TException {
        for (int i = 0; i < strings.length; i++) {
            // Only keys present in the JSON overwrite a slot, and optString turns a present
            // non-string value into its text.
            if (json.has(STRING_FIELDS[i].name())) strings[i] = json.optString(STRING_FIELDS[i].name());
        }
        // optLong gives 0 for a value it cannot turn into a number.
        if (json.has(TIMESTAMP_FIELD.name())) timestamp = json.optLong(TIMESTAMP_FIELD.name());
        // If the properties key is missing or is not an object, optJSONObject returns null and the
        // current properties are kept.
        JSONObject map = json.optJSONObject(PROPERTIES_FIELD.name());
        if (map != null) {
            properties = new Hashtable();
            for (Iterator keys = map.keys(); keys.hasNext(); ) {
                String key = (String) keys.next();
                properties.put(key, map.optString(key));
            }
        }
    }

    @Override
    public void write(JSONObject json) throws TException {
        try {
            for (int i = 0; i < strings.length; i++) {
                // Matches the binary form: unset strings are left out and the timestamp is always
                // present.
                if (strings[i] != null) json.put(STRING_FIELDS[i].name(), strings[i]);
            }
            json.put(TIMESTAMP_FIELD.name(), timestamp);
            // Builds a nested JSON object from the table's entries; Hashtable implements Map, so
            // the raw type fits this constructor.
            if (properties != null) json.put(PROPERTIES_FIELD.name(), new JSONObject(properties));
        } catch (Exception e) {
            // Any failure from JSONObject is rethrown wrapped in TException, so callers handle a
            // single exception type.
            throw new TException(e);
        }
    }

    @Override
    public int compareTo(Object other) {
        // Objects of different classes are ordered by class name, so a list holding several TBase
        // types still sorts consistently.
        if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
        EventGroup that = (EventGroup) other;
        for (int i = 0; i < strings.length; i++) {
            // For each string slot, unset sorts before set (false before true), and two set values
            // are then compared as strings.
            int c = TBaseHelper.compareTo(strings[i] != null, that.strings[i] != null);
            if (c == 0 && strings[i] != null) c = TBaseHelper.compareTo(strings[i], that.strings[i]);
            if (c != 0) return c;
        }
        // Once the strings tie, the timestamp decides; for example, times 5 and 9 give a negative
        // result here.
        int c = TBaseHelper.compareTo(timestamp, that.timestamp);
        if (c == 0) c = TBaseHelper.compareTo(properties != null, that.properties != null);
        // Next, a missing map sorts before a present one, and two present maps are compared by
        // TBaseHelper.
        return c != 0 || properties == null ? c : TBaseHelper.compareTo(properties, that.properties);
    }

    @Override
    public boolean equals(Object other) {
        // Equality means compareTo returned 0, so it takes every field into account, the
        // properties included.
        return other instanceof EventGroup && compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        // A constant hash always agrees with equals, because any two equal events get the same
        // value.
        return 0;
    }
}
