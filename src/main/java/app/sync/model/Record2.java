/*
 * Holds one record of two optional strings and four longs, and moves it to and from a Thrift
 * protocol stream and a JSON object. A string counts as set when it is non-null, while each long
 * has its own flag in setFlags that its setter, the full constructor and both readers raise. The
 * copy constructor, reset and the clear methods keep values and flags in step. compareTo consults
 * every set state, isEqualTo only those of the strings, and both writers emit the longs whatever
 * their flags. The public TField constants supply the wire ids and also the JSON keys, so both
 * forms share the same fields.
 */
package app.sync.model;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.json.JSONObject;

public class Record2 implements TBase {
    // "is set" flags for the four long fields, indexed by the constants below
    private boolean[] setFlags;
    /**
     * Slot positions in setFlags: sequence 0, count 1, offset 2, limit 3. The setters, clearers
     * and is...Set methods use the same literal indices rather than these constants, so editing a
     * constant alone moves no flag.
     */
    private static final int SEQUENCE_INDEX = 0;
    private static final int COUNT_INDEX = 1;
    private static final int OFFSET_INDEX = 2;
    private static final int LIMIT_INDEX = 3;
    /**
     * The struct header carries an empty name; fields are told apart by the ids in the TField
     * constants below.
     */
    private static final TStruct structDesc = new TStruct("");
    /**
     * Each TField pairs a wire id (1 to 6) with a Thrift type code, 11 for string and 10 for i64,
     * and its name doubles as the key under which the JSON reader and writer store the value.
     */
    public static final TField tokenField = new TField("411638C22912FD4145C7891BB62D04EA", (byte) 11, (short) 1, FieldOptions.getDefault());
    private String token;
    public static final TField labelField = new TField("7ED400ADFD253C0C901525652EBC6105", (byte) 11, (short) 2, FieldOptions.getDefault());
    private String label;
    public static final TField sequenceField = new TField("EABA9169DD7371F779F25038AE1A5FDA", (byte) 10, (short) 3, FieldOptions.getDefault());
    private long sequence;
    public static final TField countField = new TField("2102BBFF556E140509AC2F9E68423624", (byte) 10, (short) 4, FieldOptions.getDefault());
    private long count;
    public static final TField offsetField = new TField("268CFDD468FC498069BBC09B8A0FDA1E", (byte) 10, (short) 5, FieldOptions.getDefault());
    private long offset;
    public static final TField limitField = new TField("5A21A0FDEFDD604772293F2593AB3BB7", (byte) 10, (short) 6, FieldOptions.getDefault());
    private long limit;

    public Record2() {
        this.setFlags = new boolean[4];
    }

    public void setSequenceSet(boolean value) {
        this.setFlags[0] = value;
    }

    /**
     * The token has no flag of its own: null means unset, so this is the same as
     * setTokenSet(false).
     */
    public void clearToken() {
        this.token = null;
    }

    /**
     * Like the other clear...Set methods, only the flag drops; the long keeps its value, and both
     * writers still emit it.
     */
    public void clearLimitSet() {
        this.setFlags[3] = false;
    }

    public void clearOffsetSet() {
        this.setFlags[2] = false;
    }

    public void clearCountSet() {
        this.setFlags[1] = false;
    }

    public void clearLabel() {
        this.label = null;
    }

    public void clearSequenceSet() {
        this.setFlags[0] = false;
    }

    /**
     * Returns the record to the state of a new instance: both strings null, every flag false and
     * every long 0.
     */
    public void reset() {
        this.token = null;
        this.label = null;
        setSequenceSet(false);
        this.sequence = 0;
        setCountSet(false);
        this.count = 0;
        setOffsetSet(false);
        this.offset = 0;
        setLimitSet(false);
        this.limit = 0;
    }

    /**
     * Delegates to the copy constructor; the strings are shared by reference, which is harmless
     * because String is immutable, while the flag array is copied so the two records change
     * independently.
     */
    public Record2 copy() {
        return new Record2(this);
    }

    /**
     * Strings match when both are null or both are equal; one null and one non-null is unequal.
     * The four longs are compared by value alone, without their flags, so a record whose count was
     * never set equals one on which setCount(0) was called.
     */
    public boolean isEqualTo(Record2 record2) {
        if (record2 == null) {
            return false;
        }
        boolean isTokenSet = isTokenSet();
        boolean isTokenSet2 = record2.isTokenSet();
        if (isTokenSet || isTokenSet2) {
            if (!isTokenSet || !isTokenSet2) {
                return false;
            }
            if (!this.token.equals(record2.token)) {
                return false;
            }
        }
        boolean isLabelSet = isLabelSet();
        boolean isLabelSet2 = record2.isLabelSet();
        if (isLabelSet || isLabelSet2) {
            if (!isLabelSet || !isLabelSet2) {
                return false;
            }
            if (!this.label.equals(record2.label)) {
                return false;
            }
        }
        if (this.sequence != record2.sequence) {
            return false;
        }
        if (this.count != record2.count) {
            return false;
        }
        if (this.offset != record2.offset) {
            return false;
        }
        return this.limit == record2.limit;
    }

    @Override
    public int compareTo(Object obj) {
        if (!getClass().equals(obj.getClass())) {
            return getClass().getName().compareTo(obj.getClass().getName());
        }
        Record2 record2 = (Record2) obj;
        int tokenSetOrder = TBaseHelper.compareTo(isTokenSet(), record2.isTokenSet());
        if (tokenSetOrder != 0) {
            return tokenSetOrder;
        }
        if (isTokenSet()) {
            int tokenOrder = TBaseHelper.compareTo(this.token, record2.token);
            if (tokenOrder != 0) {
                return tokenOrder;
            }
        }
        int labelSetOrder = TBaseHelper.compareTo(isLabelSet(), record2.isLabelSet());
        if (labelSetOrder != 0) {
            return labelSetOrder;
        }
        if (isLabelSet()) {
            int labelOrder = TBaseHelper.compareTo(this.label, record2.label);
            if (labelOrder != 0) {
                return labelOrder;
            }
        }
        int sequenceSetOrder = TBaseHelper.compareTo(isSequenceSet(), record2.isSequenceSet());
        if (sequenceSetOrder != 0) {
            return sequenceSetOrder;
        }
        if (isSequenceSet()) {
            int sequenceOrder = TBaseHelper.compareTo(this.sequence, record2.sequence);
            if (sequenceOrder != 0) {
                return sequenceOrder;
            }
        }
        int countSetOrder = TBaseHelper.compareTo(isCountSet(), record2.isCountSet());
        if (countSetOrder != 0) {
            return countSetOrder;
        }
        if (isCountSet()) {
            int countOrder = TBaseHelper.compareTo(this.count, record2.count);
            if (countOrder != 0) {
                return countOrder;
            }
        }
        int offsetSetOrder = TBaseHelper.compareTo(isOffsetSet(), record2.isOffsetSet());
        if (offsetSetOrder != 0) {
            return offsetSetOrder;
        }
        if (isOffsetSet()) {
            int offsetOrder = TBaseHelper.compareTo(this.offset, record2.offset);
            if (offsetOrder != 0) {
                return offsetOrder;
            }
        }
        int limitSetOrder = TBaseHelper.compareTo(isLimitSet(), record2.isLimitSet());
        if (limitSetOrder != 0) {
            return limitSetOrder;
        }
        // Both limit flags agree by now, so when neither is set the records order as equal.
        if (!isLimitSet()) {
            return 0;
        }
        return TBaseHelper.compareTo(this.limit, record2.limit);
    }

    public String getToken() {
        return this.token;
    }

    public long getLimit() {
        return this.limit;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Record2) {
            return isEqualTo((Record2) obj);
        }
        return false;
    }

    public long getOffset() {
        return this.offset;
    }

    public long getCount() {
        return this.count;
    }

    public String getLabel() {
        return this.label;
    }

    public long getSequence() {
        return this.sequence;
    }

    public boolean isTokenSet() {
        return this.token != null;
    }

    public boolean isLimitSet() {
        return this.setFlags[3];
    }

    public boolean isOffsetSet() {
        return this.setFlags[2];
    }

    public boolean isCountSet() {
        return this.setFlags[1];
    }

    public boolean isLabelSet() {
        return this.label != null;
    }

    public boolean isSequenceSet() {
        return this.setFlags[0];
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Passing true does nothing: a token becomes set only by storing a non-null string through
     * setToken, a constructor or a reader.
     */
    public void setTokenSet(boolean value) {
        if (!value) {
            this.token = null;
        }
    }

    /**
     * Value and flag are set together, as in setOffset, setCount and setSequence.
     */
    public void setLimit(long limit) {
        this.limit = limit;
        setLimitSet(true);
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
            switch (field.id) {
                case 1:
                    if (field.type != 11) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.token = protocol.readString();
                        break;
                    }
                case 2:
                    if (field.type != 11) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.label = protocol.readString();
                        break;
                    }
                case 3:
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        // The flag is raised only when the value actually came from the stream.
                        this.sequence = protocol.readI64();
                        setSequenceSet(true);
                        break;
                    }
                case 4:
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.count = protocol.readI64();
                        setCountSet(true);
                        break;
                    }
                case 5:
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.offset = protocol.readI64();
                        setOffsetSet(true);
                        break;
                    }
                case 6:
                    if (field.type != 10) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.limit = protocol.readI64();
                        setLimitSet(true);
                        break;
                    }
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Every field, skipped or read, is closed before the next header is read.
            protocol.readFieldEnd();
        }
    }

    public void setLimitSet(boolean value) {
        this.setFlags[3] = value;
    }

    public void setOffset(long offset) {
        this.offset = offset;
        setOffsetSet(true);
    }

    public void setOffsetSet(boolean value) {
        this.setFlags[2] = value;
    }

    public void setCount(long count) {
        this.count = count;
        setCountSet(true);
    }

    public void setCountSet(boolean value) {
        this.setFlags[1] = value;
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        validate();
        protocol.writeStructBegin(structDesc);
        if (this.token != null) {
            protocol.writeFieldBegin(tokenField);
            protocol.writeString(this.token);
            protocol.writeFieldEnd();
        }
        if (this.label != null) {
            protocol.writeFieldBegin(labelField);
            protocol.writeString(this.label);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(sequenceField);
        protocol.writeI64(this.sequence);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(countField);
        protocol.writeI64(this.count);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(offsetField);
        protocol.writeI64(this.offset);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(limitField);
        protocol.writeI64(this.limit);
        protocol.writeFieldEnd();
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelSet(boolean value) {
        if (!value) {
            this.label = null;
        }
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
        setSequenceSet(true);
    }

    /**
     * Marks all four longs as set; a null string passed in stays unset, because for strings being
     * set means being non-null.
     */
    public Record2(String token, String label, long sequence, long count, long offset, long limit) {
        this();
        this.token = token;
        this.label = label;
        this.sequence = sequence;
        setSequenceSet(true);
        this.count = count;
        setCountSet(true);
        this.offset = offset;
        setOffsetSet(true);
        this.limit = limit;
        setLimitSet(true);
    }

    /**
     * Flags are copied first, then the values; each string is taken only when the source's is
     * non-null, otherwise this instance's stays null. The source must not be null.
     */
    public Record2(Record2 record2) {
        this();
        boolean[] sourceFlags = record2.setFlags;
        boolean[] targetFlags = this.setFlags;
        System.arraycopy(sourceFlags, 0, targetFlags, 0, sourceFlags.length);
        if (record2.isTokenSet()) {
            this.token = record2.token;
        }
        if (record2.isLabelSet()) {
            this.label = record2.label;
        }
        this.sequence = record2.sequence;
        this.count = record2.count;
        this.offset = record2.offset;
        this.limit = record2.limit;
    }

    @Override
    public void read(JSONObject json) throws TException {
        validate();
        try {
            TField tokenKey = tokenField;
            if (json.has(tokenKey.name())) {
                this.token = json.optString(tokenKey.name());
            }
            TField labelKey = labelField;
            if (json.has(labelKey.name())) {
                this.label = json.optString(labelKey.name());
            }
            TField sequenceKey = sequenceField;
            if (json.has(sequenceKey.name())) {
                this.sequence = json.optLong(sequenceKey.name());
                setSequenceSet(true);
            }
            TField countKey = countField;
            if (json.has(countKey.name())) {
                this.count = json.optLong(countKey.name());
                setCountSet(true);
            }
            TField offsetKey = offsetField;
            if (json.has(offsetKey.name())) {
                this.offset = json.optLong(offsetKey.name());
                setOffsetSet(true);
            }
            TField limitKey = limitField;
            if (json.has(limitKey.name())) {
                this.limit = json.optLong(limitKey.name());
                setLimitSet(true);
            }
        } catch (Exception e) {
            throw new TException((Throwable) e);
        }
    }

    @Override
    public void write(JSONObject json) throws TException {
        validate();
        try {
            if (this.token != null) {
                json.put(tokenField.name(), (Object) this.token);
            }
            if (this.label != null) {
                json.put(labelField.name(), (Object) this.label);
            }
            json.put(sequenceField.name(), (Object) Long.valueOf(this.sequence));
            json.put(countField.name(), (Object) Long.valueOf(this.count));
            json.put(offsetField.name(), (Object) Long.valueOf(this.offset));
            json.put(limitField.name(), (Object) Long.valueOf(this.limit));
        } catch (Exception e) {
            throw new TException((Throwable) e);
        }
    }

    /**
     * Performs no checks; every reader and writer calls it, so a rule placed here applies to all
     * four.
     */
    public void validate() throws TException {
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
