/*
 * Holds an optional AccountRecord header and an optional Vector of Record2 entries, and converts
 * the pair to and from a Thrift protocol stream and a JSON object. A field counts as set when its
 * reference is non-null, so an empty Vector is still set and is written as an empty list. Reading
 * builds fresh AccountRecord and Record2 instances and lets each one read itself from the same
 * protocol or JSON node. Writing walks the vector in order and delegates each element, and the
 * copy constructor deep-copies through the same element types.
 */
package app.sync.model;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecordBatch2 implements TBase {
    private static final TStruct structDesc = new TStruct("");
    /**
     * Id 1 with Thrift struct type code 12 for the header, and id 20 with list type code 15 for
     * the records; the names double as JSON keys.
     */
    public static final TField itemInfoField = new TField("516056564CE3BBD0A92CD48CD3F2C4E2", (byte) 12, (short) 1, FieldOptions.getDefault());
    private AccountRecord itemInfo;
    public static final TField recordsField = new TField("E437B32159D4467E5A109267AA213F0C", (byte) 15, (short) 20, FieldOptions.getDefault());
    /**
     * A raw Vector expected to hold only Record2: both writers and the copy constructor cast each
     * element, so anything else stored through setRecords fails there with ClassCastException.
     */
    private Vector records;

    public RecordBatch2() {
    }

    /**
     * The vector is created on first use, so adding the first record also makes the records field
     * set.
     */
    public void addRecord(Record2 record2) {
        if (this.records == null) {
            this.records = new Vector();
        }
        this.records.addElement(record2);
    }

    public void reset() {
        this.itemInfo = null;
        this.records = null;
    }

    public RecordBatch2 copy() {
        return new RecordBatch2(this);
    }

    @Override
    public int compareTo(Object obj) {
        if (!getClass().equals(obj.getClass())) {
            return getClass().getName().compareTo(obj.getClass().getName());
        }
        RecordBatch2 recordBatch2 = (RecordBatch2) obj;
        int itemInfoSetOrder = TBaseHelper.compareTo(isItemInfoSet(), recordBatch2.isItemInfoSet());
        if (itemInfoSetOrder != 0) {
            return itemInfoSetOrder;
        }
        if (isItemInfoSet()) {
            int itemInfoOrder = this.itemInfo.compareTo(recordBatch2.itemInfo);
            if (itemInfoOrder != 0) {
                return itemInfoOrder;
            }
        }
        int recordsSetOrder = TBaseHelper.compareTo(isRecordsSet(), recordBatch2.isRecordsSet());
        if (recordsSetOrder != 0) {
            return recordsSetOrder;
        }
        if (!isRecordsSet()) {
            return 0;
        }
        return TBaseHelper.compareTo(this.records, recordBatch2.records);
    }

    /**
     * The header is compared with AccountRecord.deepEquals and the records with Vector.equals,
     * which pairs elements by position through Record2.equals, so the same records in another
     * order are unequal.
     */
    public boolean isEqualTo(RecordBatch2 recordBatch2) {
        if (recordBatch2 == null) {
            return false;
        }
        boolean isItemInfoSet = isItemInfoSet();
        boolean isItemInfoSet2 = recordBatch2.isItemInfoSet();
        if (isItemInfoSet || isItemInfoSet2) {
            if (!isItemInfoSet || !isItemInfoSet2) {
                return false;
            }
            if (!this.itemInfo.deepEquals(recordBatch2.itemInfo)) {
                return false;
            }
        }
        boolean isRecordsSet = isRecordsSet();
        boolean isRecordsSet2 = recordBatch2.isRecordsSet();
        if (isRecordsSet || isRecordsSet2) {
            if (!isRecordsSet || !isRecordsSet2) {
                return false;
            }
            if (!this.records.equals(recordBatch2.records)) {
                return false;
            }
        }
        return true;
    }

    public Vector getRecords() {
        return this.records;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof RecordBatch2) {
            return isEqualTo((RecordBatch2) obj);
        }
        return false;
    }

    /**
     * Returns null rather than an empty enumeration when there is no vector, so callers must
     * check; getRecordCount returns 0 in the same case.
     */
    public Enumeration getRecordEnumeration() {
        Vector vector = this.records;
        if (vector == null) {
            return null;
        }
        return vector.elements();
    }

    public int getRecordCount() {
        Vector vector = this.records;
        if (vector == null) {
            return 0;
        }
        return vector.size();
    }

    public AccountRecord getItemInfo() {
        return this.itemInfo;
    }

    public boolean isRecordsSet() {
        return this.records != null;
    }

    public boolean isItemInfoSet() {
        return this.itemInfo != null;
    }

    /**
     * Stores the caller's vector itself, so later changes made through either reference are
     * visible to both.
     */
    public void setRecords(Vector vector) {
        this.records = vector;
    }

    public void setRecordsSet(boolean value) {
        if (!value) {
            this.records = null;
        }
    }

    public void setItemInfo(AccountRecord accountRecord) {
        this.itemInfo = accountRecord;
    }

    public void setItemInfoSet(boolean value) {
        if (!value) {
            this.itemInfo = null;
        }
    }

    public void clearRecords() {
        this.records = null;
    }

    public void clearItemInfo() {
        this.itemInfo = null;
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
            short id = field.id;
            if (id != 1) {
                if (id != 20) {
                    TProtocolUtil.skip(protocol, field.type);
                } else if (field.type == 15) {
                    TList list = protocol.readListBegin();
                    this.records = new Vector();
                    int i = 0;
                    while (i < list.size) {
                        Record2 record2 = new Record2();
                        record2.read(protocol);
                        this.records.addElement(record2);
                        i++;
                    }
                    protocol.readListEnd();
                } else {
                    TProtocolUtil.skip(protocol, field.type);
                }
            } else if (field.type == 12) {
                this.itemInfo = new AccountRecord();
                this.itemInfo.read(protocol);
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        validate();
        protocol.writeStructBegin(structDesc);
        if (this.itemInfo != null) {
            protocol.writeFieldBegin(itemInfoField);
            this.itemInfo.write(protocol);
            protocol.writeFieldEnd();
        }
        if (this.records != null) {
            protocol.writeFieldBegin(recordsField);
            // The list header gives element type 12, struct, and the current size, which must
            // equal the number of elements written after it.
            protocol.writeListBegin(new TList((byte) 12, this.records.size()));
            Enumeration elements = this.records.elements();
            while (elements.hasMoreElements()) {
                ((Record2) elements.nextElement()).write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Both references are stored as given; either may be null, which leaves that field unset.
     */
    public RecordBatch2(AccountRecord accountRecord, Vector vector) {
        this();
        this.itemInfo = accountRecord;
        this.records = vector;
    }

    /**
     * Deep copy: the header through AccountRecord's copy constructor and each record through
     * Record2's, into a new Vector in the same order.
     */
    public RecordBatch2(RecordBatch2 recordBatch2) {
        this();
        if (recordBatch2.isItemInfoSet()) {
            this.itemInfo = new AccountRecord(recordBatch2.itemInfo);
        }
        if (recordBatch2.isRecordsSet()) {
            Vector vector = new Vector();
            Enumeration elements = recordBatch2.records.elements();
            while (elements.hasMoreElements()) {
                vector.addElement(new Record2((Record2) elements.nextElement()));
            }
            this.records = vector;
        }
    }

    @Override
    public void write(JSONObject json) throws TException {
        validate();
        try {
            if (this.itemInfo != null) {
                JSONObject itemInfoJson = new JSONObject();
                this.itemInfo.write(itemInfoJson);
                json.put(itemInfoField.name(), (Object) itemInfoJson);
            }
            if (this.records != null) {
                JSONArray recordsJson = new JSONArray();
                Enumeration elements = this.records.elements();
                while (elements.hasMoreElements()) {
                    JSONObject recordJson = new JSONObject();
                    ((Record2) elements.nextElement()).write(recordJson);
                    recordsJson.put((Object) recordJson);
                }
                json.put(recordsField.name(), (Object) recordsJson);
            }
        } catch (Exception e) {
            throw new TException((Throwable) e);
        }
    }

    @Override
    public void read(JSONObject json) throws TException {
        validate();
        try {
            TField itemInfoKey = itemInfoField;
            if (json.has(itemInfoKey.name())) {
                this.itemInfo = new AccountRecord();
                this.itemInfo.read(json.optJSONObject(itemInfoKey.name()));
            }
            TField recordsKey = recordsField;
            if (json.has(recordsKey.name())) {
                JSONArray recordsJson = json.optJSONArray(recordsKey.name());
                this.records = new Vector(recordsJson.length());
                for (int i = 0; i < recordsJson.length(); i++) {
                    Record2 record2 = new Record2();
                    record2.read(recordsJson.optJSONObject(i));
                    this.records.addElement(record2);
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
