/*
 * Wraps an optional Hashtable of string keys and string values and converts it to and from a
 * Thrift map field and a nested JSON object. The map is set exactly when the reference is
 * non-null, so an empty table is still written as an empty map. putEntry creates the table on
 * first use, and the copy constructor copies the entries into a new table.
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
import org.json.JSONObject;

public class StringMap implements TBase {
    private static final TStruct structDesc = new TStruct("");
    /**
     * Hashtable rejects null keys and values, so putEntry throws NullPointerException for either.
     */
    private Hashtable map;
    /**
     * Id 1 with Thrift map type code 13; the name is also the JSON key.
     */
    public static final TField mapField = new TField("6ED28E37699EF226EEFB8FF1F09E6411", (byte) 13, (short) 1, FieldOptions.getDefault());

    public StringMap() {
    }

    public void reset() {
        this.map = null;
    }

    public StringMap copy() {
        return new StringMap(this);
    }

    /**
     * Two unset maps are equal; otherwise both must be set and hold equal entries by
     * Hashtable.equals.
     */
    public boolean isEqualTo(StringMap stringMap) {
        if (stringMap == null) {
            return false;
        }
        boolean isMapSet = isMapSet();
        boolean isMapSet2 = stringMap.isMapSet();
        if (isMapSet || isMapSet2) {
            return isMapSet && isMapSet2 && this.map.equals(stringMap.map);
        }
        return true;
    }

    @Override
    public int compareTo(Object obj) {
        if (!getClass().equals(obj.getClass())) {
            return getClass().getName().compareTo(obj.getClass().getName());
        }
        StringMap stringMap = (StringMap) obj;
        int mapSetOrder = TBaseHelper.compareTo(isMapSet(), stringMap.isMapSet());
        if (mapSetOrder != 0) {
            return mapSetOrder;
        }
        if (!isMapSet()) {
            return 0;
        }
        return TBaseHelper.compareTo(this.map, stringMap.map);
    }

    public Hashtable getMap() {
        return this.map;
    }

    public int getSize() {
        Hashtable hashtable = this.map;
        if (hashtable == null) {
            return 0;
        }
        return hashtable.size();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof StringMap) {
            return isEqualTo((StringMap) obj);
        }
        return false;
    }

    public boolean isMapSet() {
        return this.map != null;
    }

    public void putEntry(String key, String value) {
        if (this.map == null) {
            this.map = new Hashtable();
        }
        this.map.put(key, value);
    }

    public void setMap(Hashtable hashtable) {
        this.map = hashtable;
    }

    public void setMapSet(boolean value) {
        if (!value) {
            this.map = null;
        }
    }

    public void clearMap() {
        this.map = null;
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0) {
                protocol.readStructEnd();
                validate();
                return;
            }
            if (field.id != 1) {
                TProtocolUtil.skip(protocol, field.type);
            } else if (field.type != 13) {
                TProtocolUtil.skip(protocol, field.type);
            } else {
                TMap mapHeader = protocol.readMapBegin();
                this.map = new Hashtable();
                for (int i = 0; i < mapHeader.size; i++) {
                    // Java evaluates the arguments left to right, so the key is read before its
                    // value, matching the write order.
                    this.map.put(protocol.readString(), protocol.readString());
                }
                protocol.readMapEnd();
            }
            protocol.readFieldEnd();
        }
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        validate();
        protocol.writeStructBegin(structDesc);
        if (this.map != null) {
            protocol.writeFieldBegin(mapField);
            // Key and value types are both 11, string. The pairs follow the Hashtable's key
            // enumeration, not insertion order.
            protocol.writeMapBegin(new TMap((byte) 11, (byte) 11, this.map.size()));
            Enumeration keys = this.map.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                protocol.writeString(key);
                protocol.writeString((String) this.map.get(key));
            }
            protocol.writeMapEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public StringMap(Hashtable hashtable) {
        this();
        this.map = hashtable;
    }

    /**
     * Copies the entries one by one into a new table, so later puts on either map leave the other
     * unchanged; the strings themselves are shared.
     */
    public StringMap(StringMap stringMap) {
        this();
        if (stringMap.isMapSet()) {
            Hashtable hashtable = new Hashtable();
            Enumeration keys = stringMap.map.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                hashtable.put(key, (String) stringMap.map.get(key));
            }
            this.map = hashtable;
        }
    }

    @Override
    public void write(JSONObject json) throws TException {
        validate();
        try {
            if (this.map != null) {
                JSONObject mapJson = new JSONObject();
                Enumeration keys = this.map.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    mapJson.put(key, (Object) ((String) this.map.get(key)));
                }
                json.put(mapField.name(), (Object) mapJson);
            }
        } catch (Exception e) {
            throw new TException((Throwable) e);
        }
    }

    @Override
    public void read(JSONObject json) throws TException {
        validate();
        try {
            TField mapKey = mapField;
            if (json.has(mapKey.name())) {
                JSONObject mapJson = json.optJSONObject(mapKey.name());
                this.map = new Hashtable(mapJson.length() * 2);
                Iterator keys = mapJson.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    this.map.put(key, mapJson.optString(key));
                }
            }
        } catch (Exception e) {
            throw new TException((Throwable) e);
        }
    }

    public void validate() throws TException {
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
