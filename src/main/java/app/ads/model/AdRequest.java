/*
 * Carries one ad request (an app id, a session id, a nonce and a nested AdDetail) and serializes
 * it with Thrift in binary form through a TProtocol or in JSON form through a JSONObject. The
 * TField constants at the bottom give each member its wire id, type and JSON key. The nested
 * AdDetail is read and written by its own methods inside this struct's field 10. All four members
 * are objects, so a field counts as set exactly when it is non-null, and equality, ordering,
 * copying and serialization all test presence that way while handing the nested AdDetail to its
 * own copy, equalsTo and compareTo.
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

/**
 * 广告请求
 */
public class AdRequest implements TBase {

	private String appId;
    private String sessionId;
    private String nonce;
    /**
	 * 广告详细信息
	 */
    private AdDetail adInfo;

    /**
     * Every field starts null, so a fresh instance has nothing set and write emits only the STOP
     * marker.
     */
    public AdRequest() {
    }

    public AdRequest(
    		  String appId,
    		  String sessionId,
    		  String nonce,
           AdDetail adInfo)
    {
        // Any null argument simply leaves that field unset.
        this();
        this.appId = appId;
        this.sessionId = sessionId;
        this.nonce = nonce;
        this.adInfo = adInfo;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public AdRequest(AdRequest other) {
        if (other.isSetAppId()) {
            this.appId = other.appId;
        }
        if (other.isSetSessionId()) {
            this.sessionId = other.sessionId;
        }
        if (other.isSetNonce()) {
            this.nonce = other.nonce;
        }
        if (other.isSetAdInfo()) {
            // Only adInfo gets a new object: the strings cannot change and are shared, while the
            // AdDetail copy constructor gives the copy its own timestamp flag array.
            this.adInfo = new AdDetail(other.adInfo);
        }
    }

    public AdRequest copy() {
        return new AdRequest(this);
    }

    public void clear() {
        // The nested AdDetail reference is dropped, not cleared, so another holder of that object
        // keeps its values.
        this.appId = null;
        this.sessionId = null;
        this.nonce = null;
        this.adInfo = null;
    }

    public String getAppId() {
          return this.appId;
    }
    
    public String getSessionId() {
    	  return this.sessionId;
    }
    
    public String getNonce() {
        return this.nonce;
    }

    /**
     * The stored object itself is returned, so changes made through it alter this request.
     */
    public AdDetail getAdInfo() {
        return this.adInfo;
    }

    // Returns true if field appId is set (has been assigned a value) and false otherwise
    public boolean isSetAppId() {
        return this.appId != null;
    }
    
    public boolean isSetSessionId() {
        return this.sessionId != null;
    }

    // Returns true if field nonce is set (has been assigned a value) and false otherwise
    public boolean isSetNonce() {
        return this.nonce != null;
    }

    // Returns true if field adInfo is set (has been assigned a value) and false otherwise
    public boolean isSetAdInfo() {
        return this.adInfo != null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof AdRequest)
            return this.equalsTo((AdRequest)that);
        return false;
    }

    public boolean equalsTo(AdRequest that) {
        if (that == null)
            return false;

        boolean this_present_appId = true && this.isSetAppId();
        boolean that_present_appId = true && that.isSetAppId();
        // If only one side has appId the requests differ; if both do, the strings must match; if
        // neither does, the check passes. For example, appId a against a null appId returns false
        // here.
        if (this_present_appId || that_present_appId) {
            if (!(this_present_appId && that_present_appId))
                return false;
            if (!this.appId.equals(that.appId))
                return false;
        }
        
        boolean this_present_sessionId = true && this.isSetSessionId();
        boolean that_present_sessionId = true && that.isSetSessionId();
        if (this_present_sessionId || that_present_sessionId) {
            if (!(this_present_sessionId && that_present_sessionId))
                return false;
            if (!this.sessionId.equals(that.sessionId))
                return false;
        }

        boolean this_present_nonce = true && this.isSetNonce();
        boolean that_present_nonce = true && that.isSetNonce();
        if (this_present_nonce || that_present_nonce) {
            if (!(this_present_nonce && that_present_nonce))
                return false;
            if (!this.nonce.equals(that.nonce))
                return false;
        }

        boolean this_present_adInfo = true && this.isSetAdInfo();
        boolean that_present_adInfo = true && that.isSetAdInfo();
        if (this_present_adInfo || that_present_adInfo) {
            if (!(this_present_adInfo && that_present_adInfo))
                return false;
            // The nested details are compared with AdDetail.equalsTo, so their timestamps match by
            // value regardless of their set flags.
            if (!this.adInfo.equalsTo(that.adInfo))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // As in AdDetail, every instance hashes to 0, which stays consistent with equalsTo.
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // An object of another class is ordered by class name; a null argument throws from
        // getClass.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        AdRequest typedOther = (AdRequest)other;

        // Fields are compared in id order, each first by presence, absent before present, then by
        // value, and the first difference decides; a request with only nonce set sorts before one
        // with appId set because appId is checked first.
        lastComparison = TBaseHelper.compareTo(isSetAppId(), typedOther.isSetAppId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppId()) {
            lastComparison = TBaseHelper.compareTo(this.appId, typedOther.appId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        
        lastComparison = TBaseHelper.compareTo(isSetSessionId(), typedOther.isSetSessionId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSessionId()) {
            lastComparison = TBaseHelper.compareTo(this.sessionId, typedOther.sessionId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        
        lastComparison = TBaseHelper.compareTo(isSetNonce(), typedOther.isSetNonce());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNonce()) {
            lastComparison = TBaseHelper.compareTo(this.nonce, typedOther.nonce);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        
        lastComparison = TBaseHelper.compareTo(isSetAdInfo(), typedOther.isSetAdInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAdInfo()) {
            // When both have details, ordering defers to AdDetail.compareTo, which also weighs the
            // timestamp flag.
            lastComparison = this.adInfo.compareTo(typedOther.adInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is the STOP marker for this struct; the nested struct's own STOP is consumed
            // inside AdDetail.read, so it cannot end this loop early.
            if (field.type == 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            // unknown ids and unexpected types are skipped
            switch (field.id) {
                case 1:
                    // 11 is Thrift's STRING type; the three string fields all read on a match and
                    // skip otherwise.
                    if (field.type == 11) {
                        this.appId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        this.sessionId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.nonce = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Details sit at id 10 and must arrive as type 12, Thrift's STRUCT; a fresh
                // AdDetail replaces any earlier one and reads through its own STOP before
                // readFieldEnd below closes field 10.
                case 10:
                    if (field.type == 12) {
                        this.adInfo = new AdDetail();
                        this.adInfo.read(iprot);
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
    }

    public void unsetAdInfo() {
        this.adInfo = null;
    }
    
    public void unsetSessionId() {
        this.sessionId = null;
    }
    
    public void unsetAppId() {
        this.appId = null;
    }

    public void unsetNonce() {
        this.nonce = null;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
    
    /**
     * Passing true does nothing; a field becomes set only when its setter assigns a non-null
     * value.
     */
    public void setAppIdIsSet(boolean value) {
        if (!value) {
            this.appId = null;
        }
    }
    
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
    public void setSessionIdIsSet(boolean value) {
        if (!value) {
            this.sessionId = null;
        }
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setNonceIsSet(boolean value) {
        if (!value) {
            this.nonce = null;
        }
    }

    /**
     * The AdDetail is kept by reference, so a caller that later changes it changes this request
     * too.
     */
    public void setAdInfo(AdDetail adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdInfoIsSet(boolean value) {
        if (!value) {
            this.adInfo = null;
        }
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // validate has an empty body, so any mix of set fields is written as it stands.
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        // Each null field is left out of the output, so a reader sees it as unset rather than as
        // an empty value.
        if (this.appId != null) {
            oprot.writeFieldBegin(APP_ID_FIELD);
            oprot.writeString(this.appId);
            oprot.writeFieldEnd();
        }
        if (this.sessionId != null) {
            oprot.writeFieldBegin(SESSION_ID_FIELD);
            oprot.writeString(this.sessionId);
            oprot.writeFieldEnd();
        }
        if (this.nonce != null) {
            oprot.writeFieldBegin(NONCE_FIELD);
            oprot.writeString(this.nonce);
            oprot.writeFieldEnd();
        }
        if (this.adInfo != null) {
            // The nested AdDetail writes its own struct begin, fields and STOP between this
            // field's begin and end, which is the layout read expects at id 10.
            oprot.writeFieldBegin(AD_INFO_FIELD);
            this.adInfo.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void validate() throws TException {
    }

    private static final TStruct STRUCT_DESC = new TStruct("");

    public static final TField APP_ID_FIELD = new TField("015A90C370C381880601E22D7E57C665", (byte) 11, (short)1, FieldMetadata.get());
    public static final TField SESSION_ID_FIELD = new TField("AF2E42901754A72B3189F096899CCAF2", (byte) 11, (short)2, FieldMetadata.get());
    public static final TField NONCE_FIELD = new TField("9FEE9A15C52774523B13F6A3A6D94914", (byte) 11, (short)3, FieldMetadata.get());
    /**
     * This name is the same string as AdDetail.POS_ID_FIELD's, but the keys sit at different
     * levels of the JSON, this object versus the nested one, so they do not clash.
     */
    public static final TField AD_INFO_FIELD = new TField("C9B6E7DE97A29FAE8A05646061EFC533", (byte) 12, (short)10, FieldMetadata.get());

	@Override
	public void read(JSONObject json) throws TException {
		// As in AdDetail, validate runs before any field is read.
		validate();
		try {
			// Missing keys leave existing values in place; a present key replaces its field, with
			// optString turning non-string values into text.
			if(json.has(APP_ID_FIELD.name())) {
				appId = json.optString(APP_ID_FIELD.name());
			}
			if(json.has(SESSION_ID_FIELD.name())) {
				sessionId = json.optString(SESSION_ID_FIELD.name());
			}
			if(json.has(NONCE_FIELD.name())) {
				nonce = json.optString(NONCE_FIELD.name());
			}
			if(json.has(AD_INFO_FIELD.name())) {
				// A present key always installs a fresh AdDetail first; if its value is not a JSON
				// object, optJSONObject gives null, the nested read fails, adInfo is left as that
				// empty instance and the error surfaces as a TException.
				adInfo = new AdDetail();
				adInfo.read(json.optJSONObject(AD_INFO_FIELD.name()));
			}
		} catch (Exception e) {
			// Every failure in the block, including a TException already thrown by the nested
			// read, leaves wrapped in a new TException.
			throw new TException(e);
		}
		
	}

	@Override
	public void write(JSONObject json) throws TException {
		validate();
		try {
			if (appId != null) {
				json.put(APP_ID_FIELD.name(), appId);
			}
			if (sessionId != null) {
				json.put(SESSION_ID_FIELD.name(), sessionId);
			}
			if (nonce != null) {
				json.put(NONCE_FIELD.name(), nonce);
			}
			if (adInfo != null) {
				// The details go into a separate JSONObject stored under one key, so the output
				// nests them rather than merging AdDetail's keys into this object.
				JSONObject json_adinfo = new JSONObject();
				adInfo.write(json_adinfo);
				json.put(AD_INFO_FIELD.name(), json_adinfo);
			}
		} catch (Exception e) {
			throw new TException(e);
		}
	}

}
