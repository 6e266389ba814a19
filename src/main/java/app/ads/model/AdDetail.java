/*
 * Holds one ad's details (two strings used as ids, a timestamp and an extra content string) and
 * moves them through Thrift. read and write with a TProtocol use the binary form; read and write
 * with a JSONObject use a JSON form. Both are keyed by the TField constants at the bottom, whose
 * ids 1 to 4 tie wire fields to members and whose names serve as JSON keys. Strings count as set
 * when non-null, while the primitive timestamp keeps its own flag in __isset_vector, which the
 * constructors, setters, clear and both read paths keep in step. AdRequest nests an instance and
 * copies, compares and serializes it through these methods.
 */
package app.ads.model;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.json.JSONObject;

public class AdDetail implements TBase
{

  private String sessionId;
  private String posId;
  private long timestamp;
  private String extra;
  /**
   * Only the timestamp needs a flag because a long cannot be null; index 0 is the only slot, the
   * one __TIMESTAMP_ISSET_ID names.
   */
  private boolean[] __isset_vector;
  private static final int __TIMESTAMP_ISSET_ID = 0;

  public AdDetail()
  {
    // The flag starts false, so a fresh instance reports its timestamp as unset even though the
    // value is 0.
    __isset_vector = new boolean[1];
  }

  public AdDetail(String sessionId, String posId, long timestamp, String extra)
  {
    this();
    this.sessionId = sessionId;
    this.posId = posId;
    this.timestamp = timestamp;
    // The flag is raised whatever value is passed, so new AdDetail(null, null, 0, null) still
    // counts its timestamp as set.
    setTimestampIsSet(true);
    this.extra = extra;
  }

  public AdDetail(AdDetail __this__adinfo)
  {
    __isset_vector = new boolean[1];
    // The flag array is copied by value, so later flag changes on the copy leave the source
    // untouched; the strings are shared references, and a String cannot change.
    System.arraycopy(__this__adinfo.__isset_vector, 0, __isset_vector, 0, __this__adinfo.__isset_vector.length);
    if (__this__adinfo.isSetSessionId())
      sessionId = __this__adinfo.sessionId;
    if (__this__adinfo.isSetPosId())
      posId = __this__adinfo.posId;
    // timestamp is copied even when unset, so the copy keeps the same raw value as well as the
    // same flag.
    timestamp = __this__adinfo.timestamp;
    if (__this__adinfo.isSetExtra())
      extra = __this__adinfo.extra;
  }

  public AdDetail copy()
  {
    return new AdDetail(this);
  }

  public void clear()
  {
    sessionId = null;
    posId = null;
    // Dropping the flag and zeroing the value returns the object to the state the no-argument
    // constructor gives.
    setTimestampIsSet(false);
    timestamp = 0L;
    extra = null;
  }

  public String getSessionId()
  {
    return sessionId;
  }

  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }

  public void unsetSessionId()
  {
    sessionId = null;
  }

  public boolean isSetSessionId()
  {
    return sessionId != null;
  }

  /**
   * Passing true does nothing for a string field; it only becomes set by assigning a non-null
   * value.
   */
  public void setSessionIdIsSet(boolean flag)
  {
    if (!flag)
      sessionId = null;
  }

  public String getPosId()
  {
    return posId;
  }

  public void setPosId(String posId)
  {
    this.posId = posId;
  }

  public void unsetPosId()
  {
    posId = null;
  }

  public boolean isSetPosId()
  {
    return posId != null;
  }

  public void setPosIdIsSet(boolean flag)
  {
    if (!flag)
      posId = null;
  }

  public long getTimestamp()
  {
    return timestamp;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
    // Setting the value always raises the flag, so setTimestamp(0) can be told apart from never
    // setting it.
    setTimestampIsSet(true);
  }

  public void unsetTimestamp()
  {
    // Only the flag drops; the old value stays in timestamp and both write methods still emit it.
    __isset_vector[0] = false;
  }

  public boolean isSetTimestamp()
  {
    return __isset_vector[0];
  }

  public void setTimestampIsSet(boolean flag)
  {
    __isset_vector[0] = flag;
  }

  public String getExtra()
  {
    return extra;
  }

  public void setExtra(String extra)
  {
    this.extra = extra;
  }

  public void unsetExtra()
  {
    extra = null;
  }

  public boolean isSetExtra()
  {
    return extra != null;
  }

  public void setExtraIsSet(boolean flag)
  {
    if (!flag)
      extra = null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof AdDetail))
      return equalsTo((AdDetail)that);
    else
      return false;
  }

  public boolean equalsTo(AdDetail that)
  {
    if (that == null)
      return false;
    boolean this_present_sessionId = isSetSessionId();
    boolean that_present_sessionId = that.isSetSessionId();
    // Presence is checked first: if exactly one side has sessionId the objects differ without
    // looking at the text, and if neither has it the check passes.
    if ((this_present_sessionId) || (that_present_sessionId))
    {
      if (!this_present_sessionId || !that_present_sessionId)
        return false;
      if (!sessionId.equals(that.sessionId))
        return false;
    }
    boolean this_present_posId = isSetPosId();
    boolean that_present_posId = that.isSetPosId();
    if ((this_present_posId) || (that_present_posId))
    {
      if (!this_present_posId || !that_present_posId)
        return false;
      if (!posId.equals(that.posId))
        return false;
    }
    // timestamp is compared by value without the flags, so an unset 0 and a set 0 count as equal
    // here.
    if (timestamp != that.timestamp)
      return false;
    boolean this_present_extra = isSetExtra();
    boolean that_present_extra = that.isSetExtra();
    if ((this_present_extra) || (that_present_extra))
    {
      if (!this_present_extra || !that_present_extra)
        return false;
      if (!extra.equals(that.extra))
        return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Every instance returns 0, so equal instances always hash alike as the equals contract
    // requires.
    return 0;
  }

  @Override
  public int compareTo(Object other)
  {
    // An object of another class is ordered by class name; a null argument throws from getClass.
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    int lastComparison = 0;
    AdDetail typedOther = (AdDetail)other;
    // Fields are taken in id order; for each, an instance lacking it sorts first, since
    // TBaseHelper ranks false below true, and values are compared only when both have it.
    lastComparison = TBaseHelper.compareTo(isSetSessionId(), typedOther.isSetSessionId());
    if (lastComparison != 0)
      return lastComparison;
    if (isSetSessionId())
    {
      lastComparison = TBaseHelper.compareTo(sessionId, typedOther.sessionId);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = TBaseHelper.compareTo(isSetPosId(), typedOther.isSetPosId());
    if (lastComparison != 0)
      return lastComparison;
    if (isSetPosId())
    {
      lastComparison = TBaseHelper.compareTo(posId, typedOther.posId);
      if (lastComparison != 0)
        return lastComparison;
    }
    // Unlike equalsTo, ordering looks at the timestamp flag, so an unset 0 sorts before a set 0.
    lastComparison = TBaseHelper.compareTo(isSetTimestamp(), typedOther.isSetTimestamp());
    if (lastComparison != 0)
      return lastComparison;
    if (isSetTimestamp())
    {
      lastComparison = TBaseHelper.compareTo(timestamp, typedOther.timestamp);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = TBaseHelper.compareTo(isSetExtra(), typedOther.isSetExtra());
    if (lastComparison != 0)
      return lastComparison;
    if (isSetExtra())
    {
      lastComparison = TBaseHelper.compareTo(extra, typedOther.extra);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot)
      throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      TField field = iprot.readFieldBegin();
      // Type 0 is Thrift's STOP marker; only it ends the loop, after which validate runs on the
      // fully read struct.
      if (field.type == 0)
      {
        iprot.readStructEnd();
        validate();
        return;
      }
      // unknown ids and unexpected types are skipped
      switch (field.id)
      {
        case 1:
          // 11 is Thrift's STRING type; a known id arriving with another type is skipped so the
          // stream stays aligned on the next field.
          if (field.type == 11)
            sessionId = iprot.readString();
          else
            TProtocolUtil.skip(iprot, field.type);
          break;

        case 2:
          if (field.type == 11)
            posId = iprot.readString();
          else
            TProtocolUtil.skip(iprot, field.type);
          break;

        case 3:
          // 10 is Thrift's I64 type, and reading it raises the timestamp flag so it counts as set.
          if (field.type == 10)
          {
            timestamp = iprot.readI64();
            setTimestampIsSet(true);
          } else
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 4:
          if (field.type == 11)
            extra = iprot.readString();
          else
            TProtocolUtil.skip(iprot, field.type);
          break;

        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      // Each field, read or skipped, is closed before the next readFieldBegin.
      iprot.readFieldEnd();
    }
  }

  @Override
  public void write(TProtocol oprot)
      throws TException
  {
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    // Null strings are left out entirely, so a reader leaves those fields unset.
    if (sessionId != null)
    {
      oprot.writeFieldBegin(SESSION_ID_FIELD);
      oprot.writeString(sessionId);
      oprot.writeFieldEnd();
    }
    if (posId != null)
    {
      oprot.writeFieldBegin(POS_ID_FIELD);
      oprot.writeString(posId);
      oprot.writeFieldEnd();
    }
    // timestamp is written whether set or not, so a reader always gets field 3 and raises its
    // flag.
    oprot.writeFieldBegin(TIMESTAMP_FIELD);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    if (extra != null)
    {
      oprot.writeFieldBegin(EXTRA_FIELD);
      oprot.writeString(extra);
      oprot.writeFieldEnd();
    }
    // The STOP field written here is what ends the loop in read.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate()
  throws TException  {
  }

  private static final TStruct STRUCT_DESC = new TStruct("");
  public static final TField SESSION_ID_FIELD = new TField("A9F1F1E2D3C466E558B680C09E17BD7C", (byte)11, (short)1, FieldMetadata.get());
  public static final TField POS_ID_FIELD = new TField("C9B6E7DE97A29FAE8A05646061EFC533", (byte)11, (short)2, FieldMetadata.get());
  public static final TField TIMESTAMP_FIELD = new TField("D6DCA81B5DE787305F2795DF8BC43972", (byte)10, (short)3, FieldMetadata.get());
  public static final TField EXTRA_FIELD = new TField("D0DBDB7151B2B58AC631A0CEAFED471E", (byte)11, (short)4, FieldMetadata.get());

@Override
public void read(JSONObject json) throws TException {
	// Here validate runs before the fields are filled, not after them as in the binary read.
	validate();
	try {
		// Keys absent from the object leave current values untouched, so reading into a used
		// instance merges rather than replaces.
		if(json.has(SESSION_ID_FIELD.name())) {
			sessionId = json.optString(SESSION_ID_FIELD.name());
		}
		if(json.has(POS_ID_FIELD.name())) {
			posId = json.optString(POS_ID_FIELD.name());
		}
		if(json.has(TIMESTAMP_FIELD.name())) {
			// optLong yields 0 for a value it cannot turn into a number, and the flag is raised
			// all the same.
			timestamp = json.optLong(TIMESTAMP_FIELD.name());
			setTimestampIsSet(true);
		}
		if(json.has(EXTRA_FIELD.name())) {
			extra = json.optString(EXTRA_FIELD.name());
		}
	} catch (Exception e) {
		// Any failure while reading, such as a JSONException, reaches the caller as a TException
		// wrapping it.
		throw new TException(e);
	}
}

@Override
public void write(JSONObject json) throws TException {
	validate();
	try {
		if (sessionId != null) {
			json.put(SESSION_ID_FIELD.name(), sessionId);
		}
		if (posId != null) {
			json.put(POS_ID_FIELD.name(), posId);
		}
		// As in the binary write, the timestamp key is always emitted.
		json.put(TIMESTAMP_FIELD.name(), timestamp);
		if (extra != null) {
			json.put(EXTRA_FIELD.name(), extra);
		}
	} catch (Exception e) {
		throw new TException(e);
	}
}

  // The ad server's answer carries the ad content in extra, its base URL in posId and its
  // impression URL in sessionId; the ad code reads them under these names.
  public String getPayload() { return getExtra(); }

  /**
   * getPayload, getHtml and getMarkup all return the same extra string, so setExtra changes what
   * all three report.
   */
  public String getHtml() { return getExtra(); }

  public String getMarkup() { return getExtra(); }

  /**
   * getBaseUrl and getImpressionUrl simply return posId and sessionId, with null meaning the field
   * is unset.
   */
  public String getBaseUrl() { return getPosId(); }

  public String getImpressionUrl() { return getSessionId(); }
}
