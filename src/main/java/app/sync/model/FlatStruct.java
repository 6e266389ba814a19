/*
 * Gives subclasses a general TBase: each subclass passes its TFields to the constructor, and every
 * method walks the fields and values arrays together, slot by slot. Binary read matches incoming
 * field ids to slots, JSON read matches keys to field names, and equality and hashing work on the
 * values array.
 */
package app.sync.model;

import java.util.Arrays;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

/**
 * Base of the sync structs whose fields are all strings, i32s or i64s: one value slot per TField,
 * null while the field is unset. Unset fields are left out of both forms, and the JSON keys are
 * the field names.
 */
abstract class FlatStruct implements TBase {
    private static final TStruct STRUCT_DESC = new TStruct("");
    private final TField[] fields;
    /**
     * Package-private so subclasses can fill slots directly. Each slot must hold the boxed type of
     * its field (String, Integer or Long), or the casts in write fail.
     */
    final Object[] values;

    FlatStruct(TField... fields) {
        this.fields = fields;
        this.values = new Object[fields.length];
    }

    /**
     * The cast is unchecked, so this suits string slots only, and an unset slot gives null.
     */
    String string(int slot) {
        return (String) values[slot];
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin()) {
            int slot = 0;
            while (slot < fields.length && fields[slot].id != field.id) slot++;
            // An unknown id, or an id whose wire type differs from the declared type, is skipped,
            // and that slot keeps its value.
            if (slot == fields.length || fields[slot].type != field.type) {
                TProtocolUtil.skip(iprot, field.type);
            } else if (field.type == TType.STRING) {
                values[slot] = iprot.readString();
            } else if (field.type == TType.I32) {
                values[slot] = iprot.readI32();
            } else {
                // Any other declared type ends up here and is read as an i64, so subclasses may
                // declare only STRING, I32 or I64 fields.
                values[slot] = iprot.readI64();
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        for (int slot = 0; slot < fields.length; slot++) {
            // Null slots are left out, so a field that was never set is absent rather than empty.
            if (values[slot] == null) continue;
            oprot.writeFieldBegin(fields[slot]);
            if (fields[slot].type == TType.STRING) oprot.writeString((String) values[slot]);
            else if (fields[slot].type == TType.I32) oprot.writeI32((Integer) values[slot]);
            else oprot.writeI64((Long) values[slot]);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(JSONObject json) throws TException {
        for (int slot = 0; slot < fields.length; slot++) {
            String key = fields[slot].name();
            if (!json.has(key)) continue;
            byte type = fields[slot].type;
            // For a present key, optString, optInt and optLong convert what they can and otherwise
            // give an empty string or 0; for example, {"appId":7} puts "7" into a string slot.
            values[slot] = type == TType.STRING ? json.optString(key) : type == TType.I32 ? (Object) json.optInt(key) : (Object) json.optLong(key);
        }
    }

    @Override
    public void write(JSONObject json) throws TException {
        try {
            for (int slot = 0; slot < fields.length; slot++) {
                // Values are put in as their boxed objects, so i32 and i64 slots come out as JSON
                // numbers.
                if (values[slot] != null) json.put(fields[slot].name(), values[slot]);
            }
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    /** Field by field in slot order: unset before set, then by value. */
    @Override
    public int compareTo(Object other) {
        if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
        Object[] theirs = ((FlatStruct) other).values;
        for (int slot = 0; slot < values.length; slot++) {
            int c = TBaseHelper.compareTo(values[slot] != null, theirs[slot] != null);
            // Both structs are of the same class, so the two slots hold the same boxed type and
            // each compares with its own compareTo.
            if (c == 0 && values[slot] != null) c = ((Comparable) values[slot]).compareTo(theirs[slot]);
            if (c != 0) return c;
        }
        // Returns 0 only when every slot matches, which agrees with equals for two structs of the
        // same class.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Needs the exact same class, so two different subclasses holding equal values are not
        // equal.
        return other != null && getClass().equals(other.getClass()) && Arrays.equals(values, ((FlatStruct) other).values);
    }

    @Override
    public int hashCode() {
        // Uses the same values array as equals, so equal structs always get equal hashes.
        return Arrays.hashCode(values);
    }
}
