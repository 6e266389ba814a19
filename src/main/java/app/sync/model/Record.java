/*
 * Holds one upload as a Thrift struct and converts it both ways between the Thrift wire format and
 * JSON. Both formats carry the same three fields: the AccountRecord header, the label string and a
 * list of EventGroup items. A null field is left out when writing. Reading sets only the fields it
 * finds, so the others keep their current values. The items sit in a raw Vector, whose elements
 * both write methods cast to EventGroup.
 */
package app.sync.model;

import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One upload of tracked events: the same AccountRecord header as the other batches (same key), a
 * label (the user id the server gave) and the EventGroup items.
 */
public class Record implements TBase {
    /**
     * The struct name is empty because readers match fields by id and type, not by this name.
     */
    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * Shared with RecordBatch, so the header goes out under the same field id and JSON key there
     * as here; the Thrift read expects it at id 1 as a struct.
     */
    public static final TField HEADER_FIELD = RecordBatch.HEADER_FIELD;
    public static final TField LABEL_FIELD = new TField("label", TType.STRING, (short) 2, FieldOptions.defaults());
    public static final TField ITEMS_FIELD = new TField("items", TType.LIST, (short) 3, FieldOptions.defaults());

    private AccountRecord header;
    private String label;
    private Vector items;

    public Record() {
    }

    public Record(AccountRecord header) {
        this.header = header;
    }

    public AccountRecord getHeader() {
        return header;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Every element must be an EventGroup, since both write methods cast each one and throw
     * ClassCastException on anything else. The vector is kept as given, so later changes to it
     * show up in what is written.
     */
    public void setItems(Vector items) {
        this.items = items;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Reads fields until the STOP marker. A field whose id or type matches none of the three
        // is skipped whole, so unknown fields or a changed type leave the rest readable.
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.STRUCT) {
                header = new AccountRecord();
                header.read(iprot);
            } else if (field.id == 2 && field.type == TType.STRING) {
                label = iprot.readString();
            } else if (field.id == 3 && field.type == TType.LIST) {
                TList list = iprot.readListBegin();
                items = new Vector(list.size);
                for (int i = 0; i < list.size; i++) {
                    EventGroup item = new EventGroup();
                    item.read(iprot);
                    items.addElement(item);
                }
                iprot.readListEnd();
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
        if (header != null) {
            oprot.writeFieldBegin(HEADER_FIELD);
            header.write(oprot);
            oprot.writeFieldEnd();
        }
        if (label != null) {
            oprot.writeFieldBegin(LABEL_FIELD);
            oprot.writeString(label);
            oprot.writeFieldEnd();
        }
        if (items != null) {
            oprot.writeFieldBegin(ITEMS_FIELD);
            // The list header declares STRUCT elements and the vector's size, which must equal the
            // number of items written right after it.
            oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
            for (Enumeration e = items.elements(); e.hasMoreElements(); ) ((EventGroup) e.nextElement()).write(oprot);
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(JSONObject json) throws TException {
        try {
            if (json.has(HEADER_FIELD.name())) {
                header = new AccountRecord();
                header.read(json.getJSONObject(HEADER_FIELD.name()));
            }
            if (json.has(LABEL_FIELD.name())) label = json.optString(LABEL_FIELD.name());
            if (json.has(ITEMS_FIELD.name())) {
                JSONArray array = json.getJSONArray(ITEMS_FIELD.name());
                items = new Vector(array.length());
                for (int i = 0; i < array.length(); i++) {
                    EventGroup item = new EventGroup();
                    item.read(array.getJSONObject(i));
                    items.addElement(item);
                }
            }
        } catch (TException e) {
            // A TException from a nested read passes through unchanged. Any other failure, such as
            // a key holding the wrong JSON type, is wrapped, so callers catch only TException.
            throw e;
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    @Override
    public void write(JSONObject json) throws TException {
        try {
            if (header != null) {
                JSONObject headerJson = new JSONObject();
                header.write(headerJson);
                json.put(HEADER_FIELD.name(), headerJson);
            }
            if (label != null) json.put(LABEL_FIELD.name(), label);
            if (items != null) {
                JSONArray array = new JSONArray();
                for (Enumeration e = items.elements(); e.hasMoreElements(); ) {
                    JSONObject itemJson = new JSONObject();
                    ((EventGroup) e.nextElement()).write(itemJson);
                    array.put(itemJson);
                }
                json.put(ITEMS_FIELD.name(), array);
            }
        } catch (TException e) {
            throw e;
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    @Override
    public int compareTo(Object other) {
        // A record compared with an object of another class is ordered by class name. Between
        // records, each field compares presence first, with absent before present (false before
        // true), and then its value, stopping at the first difference.
        if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
        Record that = (Record) other;
        int c = TBaseHelper.compareTo(header != null, that.header != null);
        if (c == 0 && header != null) c = header.compareTo(that.header);
        if (c == 0) c = TBaseHelper.compareTo(label != null, that.label != null);
        if (c == 0 && label != null) c = TBaseHelper.compareTo(label, that.label);
        if (c == 0) c = TBaseHelper.compareTo(items != null, that.items != null);
        // Items are compared only when both records have them.
        return c != 0 || items == null ? c : TBaseHelper.compareTo(items, that.items);
    }

    /** Like the other batches: the header by deepEquals, the items in order. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Record)) return false;
        Record that = (Record) other;
        // Items use Vector equality, which compares the elements in order, so the same groups in a
        // different order are unequal.
        return (header == null ? that.header == null : header.deepEquals(that.header))
                && Objects.equals(label, that.label) && Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        // Every record hashes to 0, which keeps hashCode consistent with equals, because equal
        // records always get equal hashes.
        return 0;
    }
}
