/*
 * Thrift struct pairing an optional AccountRecord header with an optional list of DeviceInfo
 * entries, encoded to a TProtocol or to a JSONObject under the same field names. Both fields count
 * as set when non-null, so an empty vector is set but holds nothing. Nested objects are handled by
 * delegation: the header reads and writes itself, and each list entry uses DeviceInfo's own read
 * and write, so the list must hold only DeviceInfo instances. The copy constructor copies deeply,
 * while the field constructor and the setters keep the objects they are given.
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
import org.apache.thrift.protocol.TType;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecordBatch implements TBase {
	private static final TStruct STRUCT_DESC = new TStruct("");

	/**
	 * Ids 1 and 10 are what read(TProtocol) switches on, and the names are the JSON keys.
	 */
	public static final TField HEADER_FIELD = new TField("516056564CE3BBD0A92CD48CD3F2C4E2", TType.STRUCT, (short)1, FieldOptions.defaults());

	public static final TField RECORDS_FIELD = new TField("A1AA31719A1415C6BDDF767ABFA67D64", TType.LIST, (short)10, FieldOptions.defaults());

	private AccountRecord header;
	/**
	 * Every element must be a DeviceInfo, since write and the copy constructor cast each one.
	 */
	private Vector records;

	public RecordBatch() {

	}

	/**
	 * Creates the vector on first use, so adding to an unset batch makes records set with one
	 * entry.
	 */
	public void addRecord(DeviceInfo elem) {
		if (this.records == null) {
			this.records = new Vector();
		}
		this.records.addElement(elem);
	}

	/**
	 * Unsets both fields without changing the objects they referred to.
	 */
	public void reset() {
		this.header = null;
		this.records = null;
	}


	public RecordBatch copy() {
		RecordBatch object = new RecordBatch(this);
		return object;
	}

	/**
	 * Header equality goes through AccountRecord.deepEquals. Records use Vector.equals, which
	 * compares sizes and then each pair in order with DeviceInfo.equals. An unset list and an
	 * empty one are not equal, because presence is checked first.
	 */
	public boolean isEqualTo(RecordBatch obj) {
		if (obj == null) return false;

		boolean headerSet = this.isSetHeader();
		boolean headerSetOther = obj.isSetHeader();
		if (headerSet || headerSetOther) {
			if (!headerSet || !headerSetOther) return false;
			if (!this.header.deepEquals(obj.header)) return false;
		}

		boolean recordsSet = this.isSetRecords();
		boolean recordsSetOther = obj.isSetRecords();
		if (recordsSet || recordsSetOther) {
			if (!recordsSet || !recordsSetOther) return false;
			if (!this.records.equals(obj.records)) return false;
		}

		return true;
	}

	@Override
	public int compareTo(Object object) {
		if (!this.getClass().equals(object.getClass())) {
			return this.getClass().getName().compareTo(object.getClass().getName());
		}

		RecordBatch typedOther = (RecordBatch) object;

		int lastComparison = TBaseHelper.compareTo(isSetHeader(), typedOther.isSetHeader());
		if (lastComparison != 0) { return lastComparison; }
		if (isSetHeader()) {
			lastComparison = this.header.compareTo(typedOther.header);
			if (lastComparison != 0) { return lastComparison; }
		}
		lastComparison = TBaseHelper.compareTo(isSetRecords(), typedOther.isSetRecords());
		if (lastComparison != 0) { return lastComparison; }
		if (isSetRecords()) {
			lastComparison = TBaseHelper.compareTo(this.records, typedOther.records);
			if (lastComparison != 0) { return lastComparison; }
		}
		return 0;
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		TField field;

		iprot.readStructBegin();

		while (true) {
			field = iprot.readFieldBegin();
			if (field.type == TType.STOP) { break; }
			
			switch (field.id) {
				case 1: // HEADER
					if (field.type == TType.STRUCT) {
						this.header = new AccountRecord();
						this.header.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 10: // RECORDS
					if (field.type == TType.LIST) {
						TList list = iprot.readListBegin();
						this.records = new Vector(list.size);
						for (int i = 0; i < list.size; ++i) {
							DeviceInfo record;
							record = new DeviceInfo();
							record.read(iprot);
							this.records.addElement(record);
						}
						iprot.readListEnd();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, field.type);
					break;
			}
			iprot.readFieldEnd();
		}

		iprot.readStructEnd();

		validate();
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		validate();

		oprot.writeStructBegin(STRUCT_DESC);

		if (this.header != null) {
			oprot.writeFieldBegin(HEADER_FIELD);
			this.header.write(oprot);
			oprot.writeFieldEnd();
		}
		if (this.records != null) {
			oprot.writeFieldBegin(RECORDS_FIELD);
			// The list header declares STRUCT elements and the current size before the entries, so
			// the vector must not change size while it is being written.
			oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, this.records.size()));
			for (Enumeration elements = this.records.elements(); elements.hasMoreElements();) {
				DeviceInfo record = (DeviceInfo) elements.nextElement();
				record.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	/**
	 * Stores the given objects themselves, so later changes to the passed vector show up in this
	 * batch.
	 */
	public RecordBatch(AccountRecord header, Vector records) {
		this();

		this.header = header;
		this.records = records;
	}

	/**
	 * Copies the header through AccountRecord's copy constructor and each entry through
	 * DeviceInfo's, so changes to the copy never reach the source. other must be non-null.
	 */
	public RecordBatch(RecordBatch other) {
		if (other.isSetHeader()) {
			this.header = new AccountRecord(other.header);
		}
		if (other.isSetRecords()) {
			Vector copiedRecords = new Vector();
			for (Enumeration elements = other.records.elements(); elements.hasMoreElements();) {
				DeviceInfo record = (DeviceInfo) elements.nextElement();
				copiedRecords.addElement(new DeviceInfo(record));
			}
			this.records = copiedRecords;
		}
	}

	public void validate() throws TException {

	}

	public AccountRecord getHeader() {
		return this.header;
	}

	public void setHeader(AccountRecord header) {
		this.header = header;
	}

	public boolean isSetHeader() {
		return this.header != null;
	}

	public void setHeaderIsSet(boolean value) {
		if (!value) {
			this.header = null;
		}
	}

	/**
	 * Returns null, not an empty enumeration, when records is unset. Check isSetRecords first, or
	 * use getRecordCount, which gives 0 in that case.
	 */
	public Enumeration enumerateRecords() {
		return (this.records == null) ? null : this.records.elements();
	}

	public int getRecordCount() {
		return (this.records == null) ? 0 : this.records.size();
	}

	/**
	 * Returns the live vector, so edits made through it change this batch.
	 */
	public Vector getRecords() {
		return this.records;
	}

	public void setRecords(Vector records) {
		this.records = records;
	}

	public boolean isSetRecords() {
		return this.records != null;
	}

	public void setRecordsIsSet(boolean value) {
		if (!value) {
			this.records = null;
		}
	}

	public void unsetRecords() {
		this.records = null;
	}

	public void unsetHeader() {
		this.header = null;
	}

	@Override
	public int hashCode() {
		// Returns the same value for all instances, which stays consistent with equals.
		return 0;
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof RecordBatch) {
			return isEqualTo((RecordBatch) that);
		}
		return false;
	}

	@Override
	public void read(JSONObject jsonObject) throws TException {
		validate();

		try {
			if (jsonObject.has(HEADER_FIELD.name())) {
				this.header = new AccountRecord();
				this.header.read(jsonObject.optJSONObject(HEADER_FIELD.name()));
			}
			if (jsonObject.has(RECORDS_FIELD.name())) {
				JSONArray jsonArray = jsonObject.optJSONArray(RECORDS_FIELD.name());
				this.records = new Vector(jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++) {
					DeviceInfo record;
					record = new DeviceInfo();
					record.read(jsonArray.optJSONObject(i));
					this.records.addElement(record);
				}
			}

		} catch (Exception e) {
			throw new TException(e);
		}
	}

	@Override
	public void write(JSONObject jsonObject) throws TException {
		validate();

		try {
			if (this.header != null) {
				JSONObject jsonObjHeader = new JSONObject();
				this.header.write(jsonObjHeader);
				jsonObject.put(HEADER_FIELD.name(), jsonObjHeader);
			}
			if (this.records != null) {
				JSONArray jsonArrRecords = new JSONArray();
				for (Enumeration elements = this.records.elements(); elements.hasMoreElements();) {
					DeviceInfo record = (DeviceInfo) elements.nextElement();
					JSONObject elemJsonObj = new JSONObject();
					record.write(elemJsonObj);
					jsonArrRecords.put(elemJsonObj);
				}
				jsonObject.put(RECORDS_FIELD.name(), jsonArrRecords);
			}
		} catch (Exception e) {
			throw new TException(e);
		}
	}

}
