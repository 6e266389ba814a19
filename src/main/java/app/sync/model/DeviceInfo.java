/*
 * Thrift struct holding three optional strings and a 64-bit timestamp, with a binary TProtocol
 * encoding and a JSON encoding that share field names and ids. A string counts as set when it is
 * non-null. The timestamp, whose zero is a valid value, tracks its presence in isSetBits instead.
 * In each encoding, read and write mirror each other, so strings keep their presence through a
 * round trip. The timestamp always comes back set, because write always emits it. Equality,
 * ordering and copying follow these presence rules.
 */
package app.sync.model;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class DeviceInfo implements TBase {
	/**
	 * Slot in isSetBits that holds the timestamp flag.
	 */
	private static final int TIMESTAMP_ISSET_ID = 0;

	private static final TStruct STRUCT_DESC = new TStruct("");

	/**
	 * Field ids 1, 2, 3 and 10 must match what read(TProtocol) switches on. The names serve as the
	 * JSON keys in read(JSONObject) and write(JSONObject).
	 */
	public static final TField SESSION_ID_FIELD = new TField("4DA3C830304AE5D355DF0739B27E5D64", TType.STRING, (short)1, FieldOptions.defaults());

	public static final TField DEVICE_ID_FIELD = new TField("3F3224AD12CC0A8C160762C111B85E9C", TType.STRING, (short)2, FieldOptions.defaults());

	public static final TField TOKEN_FIELD = new TField("AC62F4A2CD8B04AD697219351B0DD496", TType.STRING, (short)3, FieldOptions.defaults());

	public static final TField TIMESTAMP_FIELD = new TField("442E7E46CAB432E9B528707CCEC561C6", TType.I64, (short)10, FieldOptions.defaults());

	private String sessionId;
	private String deviceId;
	private String token;
	private long timestamp;
	/**
	 * One flag per primitive field; only the timestamp needs one, since the strings use null for
	 * unset.
	 */
	private boolean[] isSetBits = new boolean[1];

	public DeviceInfo() {

	}

	/**
	 * Clears the timestamp flag as well as its value, so after reset the timestamp compares as
	 * unset.
	 */
	public void reset() {
		this.sessionId = null;
		this.deviceId = null;
		this.token = null;
		this.setTimestampSet(false);
		this.timestamp = 0;
	}


	public DeviceInfo copy() {
		DeviceInfo object = new DeviceInfo(this);
		return object;
	}

	/**
	 * Each string must be either unset on both sides or set and equal on both; one set and one
	 * null makes the objects unequal. The timestamp is compared by value alone, ignoring its flag,
	 * so an unset 0 equals a set 0.
	 */
	public boolean isEqualTo(DeviceInfo obj) {
		if (obj == null) return false;

		boolean sessionIdSet = this.isSetSessionId();
		boolean sessionIdSetOther = obj.isSetSessionId();
		if (sessionIdSet || sessionIdSetOther) {
			if (!sessionIdSet || !sessionIdSetOther) return false;
			if (!this.sessionId.equals(obj.sessionId)) return false;
		}

		boolean deviceIdSet = this.isSetDeviceId();
		boolean deviceIdSetOther = obj.isSetDeviceId();
		if (deviceIdSet || deviceIdSetOther) {
			if (!deviceIdSet || !deviceIdSetOther) return false;
			if (!this.deviceId.equals(obj.deviceId)) return false;
		}

		boolean tokenSet = this.isSetToken();
		boolean tokenSetOther = obj.isSetToken();
		if (tokenSet || tokenSetOther) {
			if (!tokenSet || !tokenSetOther) return false;
			if (!this.token.equals(obj.token)) return false;
		}

		if (this.timestamp != obj.timestamp) return false;

		return true;
	}

	@Override
	public int compareTo(Object object) {
		if (!this.getClass().equals(object.getClass())) {
			return this.getClass().getName().compareTo(object.getClass().getName());
		}

		DeviceInfo typedOther = (DeviceInfo) object;

		int lastComparison = TBaseHelper.compareTo(isSetSessionId(), typedOther.isSetSessionId());
		if (lastComparison != 0) { return lastComparison; }
		if (isSetSessionId()) {
			lastComparison = TBaseHelper.compareTo(this.sessionId, typedOther.sessionId);
			if (lastComparison != 0) { return lastComparison; }
		}
		lastComparison = TBaseHelper.compareTo(isSetDeviceId(), typedOther.isSetDeviceId());
		if (lastComparison != 0) { return lastComparison; }
		if (isSetDeviceId()) {
			lastComparison = TBaseHelper.compareTo(this.deviceId, typedOther.deviceId);
			if (lastComparison != 0) { return lastComparison; }
		}
		lastComparison = TBaseHelper.compareTo(isSetToken(), typedOther.isSetToken());
		if (lastComparison != 0) { return lastComparison; }
		if (isSetToken()) {
			lastComparison = TBaseHelper.compareTo(this.token, typedOther.token);
			if (lastComparison != 0) { return lastComparison; }
		}
		lastComparison = TBaseHelper.compareTo(isSetTimestamp(), typedOther.isSetTimestamp());
		if (lastComparison != 0) { return lastComparison; }
		if (isSetTimestamp()) {
			lastComparison = TBaseHelper.compareTo(this.timestamp, typedOther.timestamp);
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
				case 1: // SESSION_ID
					if (field.type == TType.STRING) {
						this.sessionId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 2: // DEVICE_ID
					if (field.type == TType.STRING) {
						this.deviceId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 3: // TOKEN
					if (field.type == TType.STRING) {
						this.token = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 10: // TIMESTAMP
					if (field.type == TType.I64) {
						this.timestamp = iprot.readI64();
						// Only a well-typed timestamp marks the field set. For example, id 10 sent
						// as STRING is skipped and the flag stays as it was.
						this.setTimestampSet(true);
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

		if (this.sessionId != null) {
			oprot.writeFieldBegin(SESSION_ID_FIELD);
			oprot.writeString(this.sessionId);
			oprot.writeFieldEnd();
		}
		if (this.deviceId != null) {
			oprot.writeFieldBegin(DEVICE_ID_FIELD);
			oprot.writeString(this.deviceId);
			oprot.writeFieldEnd();
		}
		if (this.token != null) {
			oprot.writeFieldBegin(TOKEN_FIELD);
			oprot.writeString(this.token);
			oprot.writeFieldEnd();
		}
		// The timestamp is written on every call, as 0 if it was never set, so a reader will mark
		// it set.
		if (true) {
			oprot.writeFieldBegin(TIMESTAMP_FIELD);
			oprot.writeI64(this.timestamp);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	/**
	 * Unlike the no-arg constructor, this marks the timestamp set even when 0 is passed.
	 */
	public DeviceInfo(String sessionId, String deviceId, String token, long timestamp) {
		this();

		this.sessionId = sessionId;
		this.deviceId = deviceId;
		this.token = token;
		this.timestamp = timestamp;
		this.setTimestampSet(true);
	}

	/**
	 * Strings are immutable, so sharing the references still gives an independent copy. The flag
	 * array is copied element by element, so later flag changes stay separate. other must be
	 * non-null.
	 */
	public DeviceInfo(DeviceInfo other) {
		System.arraycopy(other.isSetBits, 0, this.isSetBits, 0, other.isSetBits.length);
		if (other.isSetSessionId()) {
			this.sessionId = other.sessionId;
		}
		if (other.isSetDeviceId()) {
			this.deviceId = other.deviceId;
		}
		if (other.isSetToken()) {
			this.token = other.token;
		}
		this.timestamp = other.timestamp;
	}

	public void validate() throws TException {

	}

	public String getSessionId() {
		return this.sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public boolean isSetSessionId() {
		return this.sessionId != null;
	}

	/**
	 * Passing true does nothing, because a string becomes set only when a non-null value is
	 * assigned. The deviceId and token variants below behave the same way.
	 */
	public void setSessionIdIsSet(boolean value) {
		if (!value) {
			this.sessionId = null;
		}
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public boolean isSetDeviceId() {
		return this.deviceId != null;
	}

	public void setDeviceIdIsSet(boolean value) {
		if (!value) {
			this.deviceId = null;
		}
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isSetToken() {
		return this.token != null;
	}

	public void setTokenIsSet(boolean value) {
		if (!value) {
			this.token = null;
		}
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	/**
	 * Any value, 0 included, marks the timestamp present.
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
		this.setTimestampSet(true);
	}

	public boolean isSetTimestamp() {
		return this.isSetBits[0];
	}

	public void setTimestampSet(boolean value) {
		this.isSetBits[0] = value;
	}

	public void unsetToken() {
		this.token = null;
	}

	public void unsetSessionId() {
		this.sessionId = null;
	}

	/**
	 * Clears only the flag. The stored value remains, is still written, and is still compared by
	 * isEqualTo.
	 */
	public void unsetTimestamp() {
		this.isSetBits[0] = false;
	}

	public void unsetDeviceId() {
		this.deviceId = null;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof DeviceInfo) {
			return isEqualTo((DeviceInfo) that);
		}
		return false;
	}

	@Override
	public void read(JSONObject jsonObject) throws TException {
		validate();

		try {
			if (jsonObject.has(SESSION_ID_FIELD.name()))
				this.sessionId = jsonObject.optString(SESSION_ID_FIELD.name());
			if (jsonObject.has(DEVICE_ID_FIELD.name()))
				this.deviceId = jsonObject.optString(DEVICE_ID_FIELD.name());
			if (jsonObject.has(TOKEN_FIELD.name()))
				this.token = jsonObject.optString(TOKEN_FIELD.name());
			if (jsonObject.has(TIMESTAMP_FIELD.name())) {
				this.timestamp = jsonObject.optLong(TIMESTAMP_FIELD.name());
				this.setTimestampSet(true);
			}

		} catch (Exception e) {
			throw new TException(e);
		}
	}

	@Override
	public void write(JSONObject jsonObject) throws TException {
		validate();

		try {
			if (this.sessionId != null) {
				jsonObject.put(SESSION_ID_FIELD.name(), this.sessionId);
			}
			if (this.deviceId != null) {
				jsonObject.put(DEVICE_ID_FIELD.name(), this.deviceId);
			}
			if (this.token != null) {
				jsonObject.put(TOKEN_FIELD.name(), this.token);
			}
			if (true) {
				jsonObject.put(TIMESTAMP_FIELD.name(), this.timestamp);
			}
		} catch (Exception e) {
			throw new TException(e);
		}
	}

}
