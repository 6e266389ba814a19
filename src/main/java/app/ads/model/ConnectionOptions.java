/*
 * Holds a flat record of connection and request settings and converts it to and from a Thrift
 * protocol stream and a JSONObject. Each of the sixteen primitive fields pairs its value with a
 * slot in setFields that records whether it was explicitly assigned, while each string field
 * counts as present only when it is non-null. Setters, the full-argument constructor and both read
 * methods mark primitive slots, and the unset methods clear a slot without touching the value.
 * Both write methods call validate first, then emit every primitive whatever its slot says and
 * each string only when non-null. compareTo orders by presence before value, while equals compares
 * values alone.
 */
package app.ads.model;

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
 * Implements TBase with a pair of read and write methods for a protocol and a pair for a
 * JSONObject. Instances are mutable and have no synchronization, so an instance shared between
 * threads needs outside locking around its setters, clear and the read methods.
 */
public class ConnectionOptions implements TBase {
  /**
   * Slot numbers into setFields, one per primitive field in ascending wire-id order. Each constant
   * is the previous one plus one, so INDEX_ACTIVE is 0 and INDEX_MODE is 15. A new primitive field
   * needs a constant appended here and setFields grown to match.
   */
  private static final int INDEX_ACTIVE              = 0;
  private static final int INDEX_PRIORITY            = INDEX_ACTIVE + 1;
  private static final int INDEX_RETRY_ON_FAILURE    = INDEX_PRIORITY + 1;
  private static final int INDEX_KEEP_ALIVE          = INDEX_RETRY_ON_FAILURE + 1;
  private static final int INDEX_VERBOSE             = INDEX_KEEP_ALIVE + 1;
  private static final int INDEX_COMPRESSED          = INDEX_VERBOSE + 1;
  private static final int INDEX_SECURE              = INDEX_COMPRESSED + 1;
  private static final int INDEX_TIMEOUT_MILLIS      = INDEX_SECURE + 1;
  private static final int INDEX_MAX_RETRIES         = INDEX_TIMEOUT_MILLIS + 1;
  private static final int INDEX_MAX_CONNECTIONS     = INDEX_MAX_RETRIES + 1;
  private static final int INDEX_POOL_SIZE           = INDEX_MAX_CONNECTIONS + 1;
  private static final int INDEX_EXPIRES_AT          = INDEX_POOL_SIZE + 1;
  private static final int INDEX_SEQUENCE            = INDEX_EXPIRES_AT + 1;
  private static final int INDEX_PORT                = INDEX_SEQUENCE + 1;
  private static final int INDEX_LAST_MODIFIED       = INDEX_PORT + 1;
  private static final int INDEX_MODE                = INDEX_LAST_MODIFIED + 1;

  /**
   * Passed only to writeStructBegin in write; read calls readStructBegin without comparing the
   * struct against this descriptor.
   */
  private static final TStruct STRUCT_DESC = new TStruct("");
  /**
   * Field descriptors: the second argument is the wire type and the third is the field id that
   * read switches on. Ids run 1 to 15, 20 to 27, 30 to 32 and 40 to 42, and the ids in the gaps
   * are not used by this class. The string returned by name() is also the key that the JSON read
   * and write use. Changing an id, a type or a name stops this class from decoding data written
   * with the current values.
   */
  public static final TField FIELD_ACTIVE = new TField("DF5C830CA85152EE2FE9418B611F5803", TType.BOOL, (short) 1, FieldMetadata.get());
  public static final TField FIELD_LABEL = new TField("7DC609DB12D0C193F3EAF2629814FAA6", TType.STRING, (short) 2, FieldMetadata.get());
  public static final TField FIELD_REGION = new TField("9ADF52C70F870FF8D8DC63CECD5214F5", TType.STRING, (short) 3, FieldMetadata.get());
  public static final TField FIELD_TOKEN = new TField("DA408BE7D6B6E5DE9227EC38D42B2E0E", TType.STRING, (short) 4, FieldMetadata.get());
  public static final TField FIELD_USER_ID = new TField("A6EA287D39286495B706FD03388340CB", TType.STRING, (short) 5, FieldMetadata.get());
  public static final TField FIELD_ENDPOINT = new TField("69260A6A8B7C76FE7EE3D88EC06588D7", TType.STRING, (short) 6, FieldMetadata.get());
  public static final TField FIELD_PATH = new TField("F3EB1D8B48B36E59BDAFC6805A030858", TType.STRING, (short) 7, FieldMetadata.get());
  public static final TField FIELD_PRIORITY = new TField("9BB3B7A7348137136A91B6F43B980124", TType.I32, (short) 8, FieldMetadata.get());
  public static final TField FIELD_DESCRIPTION = new TField("4AF4500E59A32811054935FA5E127639", TType.STRING, (short) 9, FieldMetadata.get());
  public static final TField FIELD_RETRY_ON_FAILURE = new TField("2570AF1073D2CB01574AF73E7514A143", TType.BOOL, (short) 10, FieldMetadata.get());
  public static final TField FIELD_KEEP_ALIVE = new TField("897C0377F8BDCD19EDBE5AB3C018E67B", TType.BOOL, (short) 11, FieldMetadata.get());
  public static final TField FIELD_LANGUAGE = new TField("555CBF0C67AE978431BCCF79DC865F33", TType.STRING, (short) 12, FieldMetadata.get());
  public static final TField FIELD_VERBOSE = new TField("F52F7FAD7F810C4DC3ECE0F102682F7D", TType.BOOL, (short) 13, FieldMetadata.get());
  public static final TField FIELD_COMPRESSED = new TField("66CA326B73329703B21A26243D16763B", TType.BOOL, (short) 14, FieldMetadata.get());
  public static final TField FIELD_SECURE = new TField("03FA85ECA8B912A13B69DD9B29D74D37015B80634FB3D8D8B15AA5077C104092", TType.BOOL, (short) 15, FieldMetadata.get());
  public static final TField FIELD_TIMEOUT_MILLIS = new TField("04469FFD204FAC7ED303D6EEC853110F", TType.I64, (short) 20, FieldMetadata.get());
  public static final TField FIELD_MAX_RETRIES = new TField("C70BBBC22E40752D48701DB824F4BDAA", TType.I32, (short) 21, FieldMetadata.get());
  public static final TField FIELD_MAX_CONNECTIONS = new TField("FFE498B01A61F4E7218FB9B726D1C6A5706E9F9C176DF3287D9FB7623CDCDFD8", TType.I32, (short) 22, FieldMetadata.get());
  public static final TField FIELD_PROXY_HOST = new TField("19FACF1868DBD31097CB54C48B2D2971", TType.STRING, (short) 23, FieldMetadata.get());
  public static final TField FIELD_POOL_SIZE = new TField("B7DA0072C89BE409887BF6DF76E85E8E", TType.I32, (short) 24, FieldMetadata.get());
  public static final TField FIELD_EXPIRES_AT = new TField("8144F8432DF19ED4FFF800EE9D4EB37E", TType.I64, (short) 25, FieldMetadata.get());
  public static final TField FIELD_CALLBACK_URL = new TField("80ECDD31A7D94A8D383305647A70E98B", TType.STRING, (short) 26, FieldMetadata.get());
  public static final TField FIELD_SEQUENCE = new TField("9319B56502D0CCE5ACD54B910B09E20E40DAFFFF657A2770C556B48322FAFC62", TType.I32, (short) 27, FieldMetadata.get());
  public static final TField FIELD_COOKIE = new TField("0661CC1E0E5F5003B400D5F4A1330BA2", TType.STRING, (short) 30, FieldMetadata.get());
  public static final TField FIELD_PORT = new TField("AA813D9C8621BB54602BC643C13944BDB72F712B7A9A5D10CD68E956A1DF1665", TType.I32, (short) 31, FieldMetadata.get());
  public static final TField FIELD_LAST_MODIFIED = new TField("A0B7D5D104E901524A77FA9636D2A780", TType.I64, (short) 32, FieldMetadata.get());
  public static final TField FIELD_MODE = new TField("E3E9424F7DA691D8F06B147CAFCF5A9B", TType.I32, (short) 40, FieldMetadata.get());
  public static final TField FIELD_CONTENT_TYPE = new TField("33DEAA866D667289FA138DD7E09D5839", TType.STRING, (short) 41, FieldMetadata.get());
  public static final TField FIELD_ACCEPT = new TField("442B58D5DED33A90EA19C65CBCE04967038206D63D9B87B70E306E101634DA7A", TType.STRING, (short) 42, FieldMetadata.get());

  /**
   * One flag per primitive field, indexed by the INDEX_ constants. True means the value was
   * assigned by a setter, the full constructor or a read, not just left at its default. The length
   * must stay equal to the number of INDEX_ constants, here 16, or access to the highest index
   * throws ArrayIndexOutOfBoundsException.
   */
  private boolean[] setFields = new boolean[16];

  /**
   * Field values. String fields have no slot in setFields: null means absent, and each has, clear
   * and setXIsSet(false) method works on that null check alone.
   */
  private boolean active;
  private String label;
  private String region;
  private String token;
  private String userId;
  private String endpoint;
  private String path;
  private int priority;
  private String description;
  private boolean retryOnFailure;
  private boolean keepAlive;
  private String language;
  private boolean verbose;
  private boolean compressed;
  private boolean secure;
  private long timeoutMillis;
  private int maxRetries;
  private int maxConnections;
  private String proxyHost;
  private int poolSize;
  private long expiresAt;
  private String callbackUrl;
  private int sequence;
  private String cookie;
  private int port;
  private long lastModified;
  private int mode;
  private String contentType;
  private String accept;

  /**
   * Create a data transfer object with default settings
   */
  public ConnectionOptions() {
      // Defaults for the primitive fields. Strings stay null and every setFields slot stays false,
      // so a fresh instance reports isXSet() as false even though its getters return these values.
      // For example, getTimeoutMillis() gives 20000 while isTimeoutMillisSet() gives false.
      // verbose and secure take the Java default of false.
      active = true;
      priority = 1;
      retryOnFailure = false;
      keepAlive = true;
      compressed = false;
      timeoutMillis = 20000L;
      maxRetries = -1;
      maxConnections = -1;
      poolSize = 10;
      expiresAt = -1L;
      sequence = -1;
      port = -1;
      lastModified = -1L;
      mode = 1;
  }

  public boolean isKeepAlive() {
      return keepAlive;
  }

  /**
   * Writes the slot directly and leaves active as it is. Passing false makes compareTo skip the
   * active value, while both write methods still emit it.
   */
  public void setActiveIsSet(boolean set) {
      this.setFields[INDEX_ACTIVE] = set;
  }

  /**
   * Clears only the slot, so the stored value stays and write keeps emitting it. The change shows
   * up only in isTimeoutMillisSet and in compareTo.
   */
  public void unsetTimeoutMillis() {
      this.setFields[INDEX_TIMEOUT_MILLIS] = false;
  }

  public boolean isSecure() {
      return secure;
  }

  public void setProxyHost(String proxyHost) {
      this.proxyHost = proxyHost;
  }

  /**
   * As with every unset method, the value itself is kept, so getMaxRetries still returns the last
   * assigned number.
   */
  public void unsetMaxRetries() {
      this.setFields[INDEX_MAX_RETRIES] = false;
  }

  public boolean isActive() {
      return active;
  }

  /**
   * String fields have no slot: false nulls the value and true does nothing. Presence comes back
   * only through setProxyHost with a non-null value.
   */
  public void setProxyHostIsSet(boolean set) {
      if (!set)
          this.proxyHost = null;
  }

  public void unsetCompressed() {
      this.setFields[INDEX_COMPRESSED] = false;
  }

  public boolean isCompressed() {
      return compressed;
  }

  /**
   * Assigning any value marks the slot, including the default -1. So setMaxConnections(-1) leaves
   * the value equal to a fresh instance's, but the slot now differs, and compareTo sees that
   * difference while equals does not.
   */
  public void setMaxConnections(int maxConnections) {
      this.maxConnections = maxConnections;
      setMaxConnectionsIsSet(true);
  }

  public void unsetRetryOnFailure() {
      this.setFields[INDEX_RETRY_ON_FAILURE] = false;
  }

  public boolean isRetryOnFailure() {
      return retryOnFailure;
  }

  /**
   * Exposed so callers, such as the read methods, can mark the slot after writing the field
   * directly.
   */
  public void setMaxConnectionsIsSet(boolean set) {
      this.setFields[INDEX_MAX_CONNECTIONS] = set;
  }

  /**
   * Makes the label absent, with the same effect as setLabelIsSet(false). write and the JSON write
   * then leave the label out.
   */
  public void clearLabel() {
      this.label = null;
  }

  public boolean isVerbose() {
      return verbose;
  }

  /**
   * Setting the value and marking the slot happen together here. A caller that assigns the field
   * some other way must call setTimeoutMillisIsSet(true) itself for compareTo to consider the
   * value.
   */
  public void setTimeoutMillis(long timeoutMillis) {
      this.timeoutMillis = timeoutMillis;
      setTimeoutMillisIsSet(true);
  }

  public void unsetVerbose() {
      this.setFields[INDEX_VERBOSE] = false;
  }

  /**
   * Presence is a null check only. write, deepEquals and compareTo all use the same test for
   * string fields.
   */
  public boolean hasUserId() {
      return this.userId != null;
  }

  public void setTimeoutMillisIsSet(boolean set) {
      this.setFields[INDEX_TIMEOUT_MILLIS] = set;
  }

  public void clearPath() {
      this.path = null;
  }

  /**
   * Reads the slot, not the value. A fresh instance returns false here while isKeepAlive() returns
   * true.
   */
  public boolean isKeepAliveSet() {
      return this.setFields[INDEX_KEEP_ALIVE];
  }

  /**
   * Marks the slot even for the default -1, in the same way as the other primitive setters.
   */
  public void setMaxRetries(int maxRetries) {
      this.maxRetries = maxRetries;
      setMaxRetriesIsSet(true);
  }

  public void clearCallbackUrl() {
      this.callbackUrl = null;
  }

  public boolean hasContentType() {
      return this.contentType != null;
  }

  public void setMaxRetriesIsSet(boolean set) {
      this.setFields[INDEX_MAX_RETRIES] = set;
  }

  public void unsetPort() {
      this.setFields[INDEX_PORT] = false;
  }

  /**
   * The slot for mode is the last index, 15, and it is the last primitive that compareTo examines.
   */
  public boolean isModeSet() {
      return this.setFields[INDEX_MODE];
  }

  /**
   * Value and slot change together, so isCompressedSet() is true afterwards whether compressed is
   * true or false.
   */
  public void setCompressed(boolean compressed) {
      this.compressed = compressed;
      setCompressedIsSet(true);
  }

  /**
   * Only the slot is cleared. lastModified keeps its value and still goes out on write.
   */
  public void unsetLastModified() {
      this.setFields[INDEX_LAST_MODIFIED] = false;
  }

  public boolean hasAccept() {
      return this.accept != null;
  }

  public void setCompressedIsSet(boolean set) {
      this.setFields[INDEX_COMPRESSED] = set;
  }

  public void clearCookie() {
      this.cookie = null;
  }

  public boolean hasDescription() {
      return this.description != null;
  }

  /**
   * Marks the slot even when the value matches the default false.
   */
  public void setRetryOnFailure(boolean retryOnFailure) {
      this.retryOnFailure = retryOnFailure;
      setRetryOnFailureIsSet(true);
  }

  public void unsetExpiresAt() {
      this.setFields[INDEX_EXPIRES_AT] = false;
  }

  /**
   * Reads the slot alone. getPriority() returns 1 on a fresh instance while this returns false.
   */
  public boolean isPrioritySet() {
      return this.setFields[INDEX_PRIORITY];
  }

  public void setRetryOnFailureIsSet(boolean set) {
      this.setFields[INDEX_RETRY_ON_FAILURE] = set;
  }

  public void unsetPoolSize() {
      this.setFields[INDEX_POOL_SIZE] = false;
  }

  public boolean isSecureSet() {
      return this.setFields[INDEX_SECURE];
  }

  /**
   * Passing null makes the label absent, so both write methods leave it out and compareTo orders
   * this instance before one whose label is non-null.
   */
  public void setLabel(String label) {
      this.label = label;
  }

  public void unsetSequence() {
      this.setFields[INDEX_SEQUENCE] = false;
  }

  public boolean isActiveSet() {
      return this.setFields[INDEX_ACTIVE];
  }

  /**
   * Only false has an effect, and it nulls the label. true cannot bring a value back because
   * string fields keep no slot.
   */
  public void setLabelIsSet(boolean set) {
      if (!set)
          this.label = null;
  }

  public void clearEndpoint() {
      this.endpoint = null;
  }

  public boolean hasProxyHost() {
      return this.proxyHost != null;
  }

  public void setVerbose(boolean verbose) {
      this.verbose = verbose;
      setVerboseIsSet(true);
  }

  public void clearToken() {
      this.token = null;
  }

  public boolean isMaxConnectionsSet() {
      return this.setFields[INDEX_MAX_CONNECTIONS];
  }

  public void setVerboseIsSet(boolean set) {
      this.setFields[INDEX_VERBOSE] = set;
  }

  public void clearRegion() {
      this.region = null;
  }

  public boolean isTimeoutMillisSet() {
      return this.setFields[INDEX_TIMEOUT_MILLIS];
  }

  /**
   * No slot is touched, because presence of path is just whether it is non-null.
   */
  public void setPath(String path) {
      this.path = path;
  }

  public void clearLanguage() {
      this.language = null;
  }

  public boolean isMaxRetriesSet() {
      return this.setFields[INDEX_MAX_RETRIES];
  }

  /**
   * A false argument behaves like clearPath, and true leaves path unchanged.
   */
  public void setPathIsSet(boolean set) {
      if (!set)
          this.path = null;
  }

  /**
   * Empty body, so it never throws. read(TProtocol) calls it after decoding, write and
   * write(JSONObject) call it before emitting anything, and read(JSONObject) calls it before
   * assigning any field. A check added here therefore sees the old state on the JSON read path,
   * and a thrown TException aborts the transfer in every direction.
   */
  public void validate() throws TException {
  }

  public boolean isCompressedSet() {
      return this.setFields[INDEX_COMPRESSED];
  }

  public void setCallbackUrl(String callbackUrl) {
      this.callbackUrl = callbackUrl;
  }

  public boolean isRetryOnFailureSet() {
      return this.setFields[INDEX_RETRY_ON_FAILURE];
  }

  public void setCallbackUrlIsSet(boolean set) {
      if (!set)
          this.callbackUrl = null;
  }

  public boolean hasLabel() {
      return this.label != null;
  }

  /**
   * Marks the slot even for the default -1, so compareTo then compares the port value against
   * other instances.
   */
  public void setPort(int port) {
      this.port = port;
      setPortIsSet(true);
  }

  public boolean isVerboseSet() {
      return this.setFields[INDEX_VERBOSE];
  }

  public void setPortIsSet(boolean set) {
      this.setFields[INDEX_PORT] = set;
  }

  public boolean hasPath() {
      return this.path != null;
  }

  /**
   * Marks the slot, so compareTo starts comparing lastModified values from this point on.
   */
  public void setLastModified(long lastModified) {
      this.lastModified = lastModified;
      setLastModifiedIsSet(true);
  }

  public boolean hasCallbackUrl() {
      return this.callbackUrl != null;
  }

  public void setLastModifiedIsSet(boolean set) {
      this.setFields[INDEX_LAST_MODIFIED] = set;
  }

  public boolean isPortSet() {
      return this.setFields[INDEX_PORT];
  }

  public void setCookie(String cookie) {
      this.cookie = cookie;
  }

  /**
   * Restores every value to the constructor defaults and nulls every string. Among the slots, only
   * verbose and secure are cleared here. The other primitive slots keep their state, so isXSet and
   * compareTo can still reflect earlier assignments after this call.
   */
  public void clear() {
      this.active = true;
      this.label = null;
      this.region = null;
      this.token = null;
      this.userId = null;
      this.endpoint = null;
      this.path = null;
      this.priority = 1;
      this.description = null;
      this.retryOnFailure = false;
      this.keepAlive = true;
      this.language = null;
      setVerboseIsSet(false);
      this.verbose = false;
      this.compressed = false;
      setSecureIsSet(false);
      this.secure = false;
      this.timeoutMillis = 20000L;
      this.maxRetries = -1;
      this.maxConnections = -1;
      this.proxyHost = null;
      this.poolSize = 10;
      this.expiresAt = -1L;
      this.callbackUrl = null;
      this.sequence = -1;
      this.cookie = null;
      this.port = -1;
      this.lastModified = -1L;
      this.mode = 1;
      this.contentType = null;
      this.accept = null;
  }

  public boolean isLastModifiedSet() {
      return this.setFields[INDEX_LAST_MODIFIED];
  }

  public void setCookieIsSet(boolean set) {
      if (!set)
          this.cookie = null;
  }

  /**
   * Delegates to the copy constructor, so the copy carries over the source's slots as well as its
   * values.
   */
  public ConnectionOptions copy() {
      return new ConnectionOptions(this);
  }

  public boolean hasCookie() {
      return this.cookie != null;
  }

  /**
   * Marks the slot even for the default -1L.
   */
  public void setExpiresAt(long expiresAt) {
      this.expiresAt = expiresAt;
      setExpiresAtIsSet(true);
  }

  /**
   * Check for equality of all fields of two objects
   *
   * @param other The object to compare
   * @return {@code true} if the specified object is equal to this object, {@code false} otherwise
   */
  public boolean deepEquals(ConnectionOptions other) {
      // A null argument is never equal. The fields are then compared in id order, and the method
      // returns at the first difference. Slots in setFields are not consulted, so an instance
      // whose priority was set to 1 equals a fresh one whose default is 1.
      if (other == null)
          return false;
      if (this.active != other.active)
          return false;
      // String fields: both null passes, exactly one null fails, and otherwise String.equals
      // decides. The two locals are reused for each string field below.
      boolean hasAttribute = hasLabel();
      boolean otherAttribute = other.hasLabel();
      if (hasAttribute || otherAttribute) {
          // Reached when at least one side is present. Failing here means exactly one side is
          // null, which makes the instances unequal.
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.label.equals(other.label))
              return false;
      }
      hasAttribute = hasRegion();
      otherAttribute = other.hasRegion();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.region.equals(other.region))
              return false;
      }
      hasAttribute = hasToken();
      otherAttribute = other.hasToken();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.token.equals(other.token))
              return false;
      }
      hasAttribute = hasUserId();
      otherAttribute = other.hasUserId();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.userId.equals(other.userId))
              return false;
      }
      hasAttribute = hasEndpoint();
      otherAttribute = other.hasEndpoint();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.endpoint.equals(other.endpoint))
              return false;
      }
      hasAttribute = hasPath();
      otherAttribute = other.hasPath();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.path.equals(other.path))
              return false;
      }
      // Primitive fields compare by value alone, whether or not their slots are set.
      if (this.priority != other.priority)
          return false;
      hasAttribute = hasDescription();
      otherAttribute = other.hasDescription();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.description.equals(other.description))
              return false;
      }
      if (this.retryOnFailure != other.retryOnFailure)
          return false;
      if (this.keepAlive != other.keepAlive)
          return false;
      hasAttribute = hasLanguage();
      otherAttribute = other.hasLanguage();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.language.equals(other.language))
              return false;
      }
      if (this.verbose != other.verbose)
          return false;
      if (this.compressed != other.compressed)
          return false;
      if (this.secure != other.secure)
          return false;
      if (this.timeoutMillis != other.timeoutMillis)
          return false;
      if (this.maxRetries != other.maxRetries)
          return false;
      if (this.maxConnections != other.maxConnections)
          return false;
      // Same three-way null test as the earlier strings. proxyHost sits between maxConnections and
      // poolSize to follow the id order.
      hasAttribute = hasProxyHost();
      otherAttribute = other.hasProxyHost();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.proxyHost.equals(other.proxyHost))
              return false;
      }
      if (this.poolSize != other.poolSize)
          return false;
      if (this.expiresAt != other.expiresAt)
          return false;
      hasAttribute = hasCallbackUrl();
      otherAttribute = other.hasCallbackUrl();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.callbackUrl.equals(other.callbackUrl))
              return false;
      }
      if (this.sequence != other.sequence)
          return false;
      hasAttribute = hasCookie();
      otherAttribute = other.hasCookie();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.cookie.equals(other.cookie))
              return false;
      }
      if (this.port != other.port)
          return false;
      if (this.lastModified != other.lastModified)
          return false;
      // mode is the last primitive field. Only contentType and accept follow it.
      if (this.mode != other.mode)
          return false;
      hasAttribute = hasContentType();
      otherAttribute = other.hasContentType();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.contentType.equals(other.contentType))
              return false;
      }
      hasAttribute = hasAccept();
      otherAttribute = other.hasAccept();
      if (hasAttribute || otherAttribute) {
          if (!(hasAttribute && otherAttribute)) {
              return false;
          }
          if (!this.accept.equals(other.accept))
              return false;
      }
      // Every value matched, including null against null for each absent string.
      return true;
  }

  public boolean isExpiresAtSet() {
      return this.setFields[INDEX_EXPIRES_AT];
  }

  /**
   * Like the other primitive IsSet setters, this writes only the slot and leaves expiresAt
   * unchanged.
   */
  public void setExpiresAtIsSet(boolean set) {
      this.setFields[INDEX_EXPIRES_AT] = set;
  }

  public String getUserId() {
      return this.userId;
  }

  public boolean isPoolSizeSet() {
      return this.setFields[INDEX_POOL_SIZE];
  }

  /**
   * Marks the slot even when the value equals the default 10.
   */
  public void setPoolSize(int poolSize) {
      this.poolSize = poolSize;
      setPoolSizeIsSet(true);
  }

  public String getContentType() {
      return this.contentType;
  }

  public boolean isSequenceSet() {
      return this.setFields[INDEX_SEQUENCE];
  }

  /**
   * A false argument here has the same effect as unsetPoolSize.
   */
  public void setPoolSizeIsSet(boolean set) {
      this.setFields[INDEX_POOL_SIZE] = set;
  }

  public int getMode() {
      return this.mode;
  }

  public boolean hasEndpoint() {
      return this.endpoint != null;
  }

  /**
   * Marks the slot even for the default -1, so compareTo then compares sequence values.
   */
  public void setSequence(int sequence) {
      this.sequence = sequence;
      setSequenceIsSet(true);
  }

  public String getAccept() {
      return this.accept;
  }

  public boolean hasToken() {
      return this.token != null;
  }

  public void setSequenceIsSet(boolean set) {
      this.setFields[INDEX_SEQUENCE] = set;
  }

  public String getDescription() {
      return this.description;
  }

  public boolean hasRegion() {
      return this.region != null;
  }

  /**
   * No slot is involved, and passing null makes the endpoint absent for write and comparison.
   */
  public void setEndpoint(String endpoint) {
      this.endpoint = endpoint;
  }

  public int getPriority() {
      return this.priority;
  }

  public boolean hasLanguage() {
      return this.language != null;
  }

  /**
   * Only false has an effect, and it nulls the endpoint.
   */
  public void setEndpointIsSet(boolean set) {
      if (!set)
          this.endpoint = null;
  }

  public String getProxyHost() {
      return this.proxyHost;
  }

  public void setUserId(String userId) {
      this.userId = userId;
  }

  public void setToken(String token) {
      this.token = token;
  }

  public int getMaxConnections() {
      return this.maxConnections;
  }

  /**
   * Only false has an effect. A true argument cannot restore a user id that has already been
   * nulled.
   */
  public void setUserIdIsSet(boolean set) {
      if (!set)
          this.userId = null;
  }

  public void setTokenIsSet(boolean set) {
      if (!set)
          this.token = null;
  }

  public long getTimeoutMillis() {
      return this.timeoutMillis;
  }

  /**
   * Marks the slot even when the value equals the default true.
   */
  public void setKeepAlive(boolean keepAlive) {
      this.keepAlive = keepAlive;
      setKeepAliveIsSet(true);
  }

  public void setRegion(String region) {
      this.region = region;
  }

  public int getMaxRetries() {
      return this.maxRetries;
  }

  /**
   * Writes the slot alone, without reading or changing keepAlive.
   */
  public void setKeepAliveIsSet(boolean set) {
      this.setFields[INDEX_KEEP_ALIVE] = set;
  }

  /**
   * Only false has an effect, and it nulls region.
   */
  public void setRegionIsSet(boolean set) {
      if (!set)
          this.region = null;
  }

  public String getLabel() {
      return this.label;
  }

  public void setContentType(String contentType) {
      this.contentType = contentType;
  }

  public void setLanguage(String language) {
      this.language = language;
  }

  public String getPath() {
      return this.path;
  }

  /**
   * Only false has an effect, and it nulls contentType.
   */
  public void setContentTypeIsSet(boolean set) {
      if (!set)
          this.contentType = null;
  }

  public void setLanguageIsSet(boolean set) {
      if (!set)
          this.language = null;
  }

  public String getCallbackUrl() {
      return this.callbackUrl;
  }

  /**
   * Marks the slot even when the value equals the default 1.
   */
  public void setMode(int mode) {
      this.mode = mode;
      setModeIsSet(true);
  }

  public void clearUserId() {
      this.userId = null;
  }

  public int getPort() {
      return this.port;
  }

  public void setModeIsSet(boolean set) {
      this.setFields[INDEX_MODE] = set;
  }

  /**
   * Clears the slot. write still emits the stored keepAlive value.
   */
  public void unsetKeepAlive() {
      this.setFields[INDEX_KEEP_ALIVE] = false;
  }

  public long getLastModified() {
      return this.lastModified;
  }

  public void setAccept(String accept) {
      this.accept = accept;
  }

  public void clearContentType() {
      this.contentType = null;
  }

  public String getCookie() {
      return this.cookie;
  }

  /**
   * Only false has an effect, and it nulls accept.
   */
  public void setAcceptIsSet(boolean set) {
      if (!set)
          this.accept = null;
  }

  /**
   * Clears the slot for mode, the last index. The stored value stays and is still written.
   */
  public void unsetMode() {
      this.setFields[INDEX_MODE] = false;
  }

  public long getExpiresAt() {
      return this.expiresAt;
  }

  public void setDescription(String description) {
      this.description = description;
  }

  public void clearAccept() {
      this.accept = null;
  }

  public int getPoolSize() {
      return this.poolSize;
  }

  /**
   * Only false has an effect, and it nulls description.
   */
  public void setDescriptionIsSet(boolean set) {
      if (!set)
          this.description = null;
  }

  public void clearDescription() {
      this.description = null;
  }

  public int getSequence() {
      return this.sequence;
  }

  /**
   * Marks the slot even when the value equals the default 1, which changes how compareTo orders
   * this instance against a fresh one.
   */
  public void setPriority(int priority) {
      this.priority = priority;
      setPriorityIsSet(true);
  }

  public void unsetPriority() {
      this.setFields[INDEX_PRIORITY] = false;
  }

  public String getEndpoint() {
      return this.endpoint;
  }

  /**
   * Writes the slot directly. read and the JSON read call this after assigning priority
   * themselves.
   */
  public void setPriorityIsSet(boolean set) {
      this.setFields[INDEX_PRIORITY] = set;
  }

  public void unsetSecure() {
      this.setFields[INDEX_SECURE] = false;
  }

  public String getToken() {
      return this.token;
  }

  /**
   * Marks the slot, so compareTo now compares secure values.
   */
  public void setSecure(boolean secure) {
      this.secure = secure;
      setSecureIsSet(true);
  }

  public void unsetActive() {
      this.setFields[INDEX_ACTIVE] = false;
  }

  public String getRegion() {
      return this.region;
  }

  public void setSecureIsSet(boolean set) {
      this.setFields[INDEX_SECURE] = set;
  }

  public void clearProxyHost() {
      this.proxyHost = null;
  }

  public String getLanguage() {
      return this.language;
  }

  /**
   * Marks the slot. setActiveIsSet(false) afterwards would hide the value from compareTo but not
   * from write or equals.
   */
  public void setActive(boolean active) {
      this.active = active;
      setActiveIsSet(true);
  }

  public void unsetMaxConnections() {
      this.setFields[INDEX_MAX_CONNECTIONS] = false;
  }

  /**
   * Decodes one struct from the protocol into this instance. Fields absent from the stream keep
   * their current values and slots, so reading into a used instance merges rather than replaces,
   * and a clean result needs a new instance.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
      TField fieldDesc;

      // Fields may arrive in any order. The loop dispatches on the id in each field header until
      // it meets the STOP marker.
      iprot.readStructBegin();
      while (true)
      {
          fieldDesc = iprot.readFieldBegin();
          // STOP ends the struct. No field body follows it, so the loop exits before the switch.
          if (fieldDesc.type == TType.STOP) {
              break;
          }

          // Each case accepts the field only when its wire type matches the declared one. A field
          // with a known id but another type is skipped with TProtocolUtil.skip, which consumes
          // its bytes so the next header lines up. For example, id 8 arriving as I64 leaves
          // priority and its slot unchanged.
          switch (fieldDesc.id)
          {
              case 1:
                  // Primitive cases mark their slot after assigning the value. String cases have
                  // no slot, and a decoded string simply replaces the field.
                  if (fieldDesc.type == TType.BOOL) {
                      this.active = iprot.readBool();
                      setActiveIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 2:
                  if (fieldDesc.type == TType.STRING) {
                      this.label = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 3:
                  if (fieldDesc.type == TType.STRING) {
                      this.region = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 4:
                  if (fieldDesc.type == TType.STRING) {
                      this.token = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 5:
                  if (fieldDesc.type == TType.STRING) {
                      this.userId = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 6:
                  if (fieldDesc.type == TType.STRING) {
                      this.endpoint = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 7:
                  if (fieldDesc.type == TType.STRING) {
                      this.path = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 8:
                  if (fieldDesc.type == TType.I32) {
                      this.priority = iprot.readI32();
                      setPriorityIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 9:
                  if (fieldDesc.type == TType.STRING) {
                      this.description = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 10:
                  if (fieldDesc.type == TType.BOOL) {
                      this.retryOnFailure = iprot.readBool();
                      setRetryOnFailureIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 11:
                  if (fieldDesc.type == TType.BOOL) {
                      this.keepAlive = iprot.readBool();
                      setKeepAliveIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 12:
                  if (fieldDesc.type == TType.STRING) {
                      this.language = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 13:
                  if (fieldDesc.type == TType.BOOL) {
                      this.verbose = iprot.readBool();
                      setVerboseIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 14:
                  if (fieldDesc.type == TType.BOOL) {
                      this.compressed = iprot.readBool();
                      setCompressedIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 15:
                  if (fieldDesc.type == TType.BOOL) {
                      this.secure = iprot.readBool();
                      setSecureIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              // The ids jump from 15 to 20. Id 16 through 19, if present in the stream, fall
              // through to the default branch.
              case 20:
                  if (fieldDesc.type == TType.I64) {
                      this.timeoutMillis = iprot.readI64();
                      setTimeoutMillisIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 21:
                  if (fieldDesc.type == TType.I32) {
                      this.maxRetries = iprot.readI32();
                      setMaxRetriesIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 22:
                  if (fieldDesc.type == TType.I32) {
                      this.maxConnections = iprot.readI32();
                      setMaxConnectionsIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 23:
                  if (fieldDesc.type == TType.STRING) {
                      this.proxyHost = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 24:
                  if (fieldDesc.type == TType.I32) {
                      this.poolSize = iprot.readI32();
                      setPoolSizeIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 25:
                  if (fieldDesc.type == TType.I64) {
                      this.expiresAt = iprot.readI64();
                      setExpiresAtIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 26:
                  if (fieldDesc.type == TType.STRING) {
                      this.callbackUrl = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 27:
                  if (fieldDesc.type == TType.I32) {
                      this.sequence = iprot.readI32();
                      setSequenceIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 30:
                  if (fieldDesc.type == TType.STRING) {
                      this.cookie = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 31:
                  if (fieldDesc.type == TType.I32) {
                      this.port = iprot.readI32();
                      setPortIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 32:
                  if (fieldDesc.type == TType.I64) {
                      this.lastModified = iprot.readI64();
                      setLastModifiedIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 40:
                  if (fieldDesc.type == TType.I32) {
                      this.mode = iprot.readI32();
                      setModeIsSet(true);
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 41:
                  if (fieldDesc.type == TType.STRING) {
                      this.contentType = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              case 42:
                  if (fieldDesc.type == TType.STRING) {
                      this.accept = iprot.readString();
                  } else {
                      TProtocolUtil.skip(iprot, fieldDesc.type);
                  }
                  break;
              // Unknown ids are skipped the same way, for example 16 or 28, so a stream carrying
              // fields this class lacks still decodes.
              default:
                  TProtocolUtil.skip(iprot, fieldDesc.type);
          }
          // Pairs with the readFieldBegin above, for every field whether it was read or skipped.
          iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct is consumed, so a failure here leaves the decoded fields
      // assigned.
      validate();
  }

  @Override
  public void write(TProtocol oprot) throws TException {
      // Runs before any bytes go out, so a failure here leaves the stream untouched.
      validate();

      // Fields go out in ascending id order. Primitives are written unconditionally, whatever
      // their slots say, so after a round trip every primitive slot on the reading side is true
      // even for fields that were unset here. Strings go out only when non-null, and a reader then
      // keeps its own value for each string that is left out.
      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(FIELD_ACTIVE);
      oprot.writeBool(this.active);
      oprot.writeFieldEnd();
      if (this.label != null) {
          oprot.writeFieldBegin(FIELD_LABEL);
          oprot.writeString(this.label);
          oprot.writeFieldEnd();
      }
      if (this.region != null) {
          oprot.writeFieldBegin(FIELD_REGION);
          oprot.writeString(this.region);
          oprot.writeFieldEnd();
      }
      if (this.token != null) {
          oprot.writeFieldBegin(FIELD_TOKEN);
          oprot.writeString(this.token);
          oprot.writeFieldEnd();
      }
      if (this.userId != null) {
          oprot.writeFieldBegin(FIELD_USER_ID);
          oprot.writeString(this.userId);
          oprot.writeFieldEnd();
      }
      if (this.endpoint != null) {
          oprot.writeFieldBegin(FIELD_ENDPOINT);
          oprot.writeString(this.endpoint);
          oprot.writeFieldEnd();
      }
      if (this.path != null) {
          oprot.writeFieldBegin(FIELD_PATH);
          oprot.writeString(this.path);
          oprot.writeFieldEnd();
      }
      // priority is written even when its slot is clear, with whatever value it holds, the default
      // being 1.
      oprot.writeFieldBegin(FIELD_PRIORITY);
      oprot.writeI32(this.priority);
      oprot.writeFieldEnd();
      if (this.description != null) {
          oprot.writeFieldBegin(FIELD_DESCRIPTION);
          oprot.writeString(this.description);
          oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(FIELD_RETRY_ON_FAILURE);
      oprot.writeBool(this.retryOnFailure);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIELD_KEEP_ALIVE);
      oprot.writeBool(this.keepAlive);
      oprot.writeFieldEnd();
      if (this.language != null) {
          oprot.writeFieldBegin(FIELD_LANGUAGE);
          oprot.writeString(this.language);
          oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(FIELD_VERBOSE);
      oprot.writeBool(this.verbose);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIELD_COMPRESSED);
      oprot.writeBool(this.compressed);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIELD_SECURE);
      oprot.writeBool(this.secure);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIELD_TIMEOUT_MILLIS);
      oprot.writeI64(this.timeoutMillis);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIELD_MAX_RETRIES);
      oprot.writeI32(this.maxRetries);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIELD_MAX_CONNECTIONS);
      oprot.writeI32(this.maxConnections);
      oprot.writeFieldEnd();
      if (this.proxyHost != null) {
          oprot.writeFieldBegin(FIELD_PROXY_HOST);
          oprot.writeString(this.proxyHost);
          oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(FIELD_POOL_SIZE);
      oprot.writeI32(this.poolSize);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIELD_EXPIRES_AT);
      oprot.writeI64(this.expiresAt);
      oprot.writeFieldEnd();
      if (this.callbackUrl != null) {
          oprot.writeFieldBegin(FIELD_CALLBACK_URL);
          oprot.writeString(this.callbackUrl);
          oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(FIELD_SEQUENCE);
      oprot.writeI32(this.sequence);
      oprot.writeFieldEnd();
      if (this.cookie != null) {
          oprot.writeFieldBegin(FIELD_COOKIE);
          oprot.writeString(this.cookie);
          oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(FIELD_PORT);
      oprot.writeI32(this.port);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIELD_LAST_MODIFIED);
      oprot.writeI64(this.lastModified);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIELD_MODE);
      oprot.writeI32(this.mode);
      oprot.writeFieldEnd();
      if (this.contentType != null) {
          oprot.writeFieldBegin(FIELD_CONTENT_TYPE);
          oprot.writeString(this.contentType);
          oprot.writeFieldEnd();
      }
      if (this.accept != null) {
          oprot.writeFieldBegin(FIELD_ACCEPT);
          oprot.writeString(this.accept);
          oprot.writeFieldEnd();
      }
      // The STOP marker that ends read's loop. Without it, a reader would keep taking the next
      // bytes as field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
  }

  /**
   * Runs the default constructor first for its defaults, then overwrites every field. All sixteen
   * primitive slots end up true, while a null string argument leaves that field absent.
   */
  public ConnectionOptions(boolean active, String label, String region, String token, String userId, String endpoint, String path, int priority, String description, boolean retryOnFailure, boolean keepAlive, String language, boolean verbose, boolean compressed, boolean secure, long timeoutMillis, int maxRetries, int maxConnections, String proxyHost, int poolSize, long expiresAt, String callbackUrl, int sequence, String cookie, int port, long lastModified, int mode, String contentType, String accept) {
      // Must come first, since Java requires an explicit this() call to be the constructor's first
      // statement. The defaults it sets are all replaced below.
      this();
      this.active = active;
      setActiveIsSet(true);
      this.label = label;
      this.region = region;
      this.token = token;
      this.userId = userId;
      this.endpoint = endpoint;
      this.path = path;
      this.priority = priority;
      setPriorityIsSet(true);
      this.description = description;
      this.retryOnFailure = retryOnFailure;
      setRetryOnFailureIsSet(true);
      this.keepAlive = keepAlive;
      setKeepAliveIsSet(true);
      this.language = language;
      this.verbose = verbose;
      setVerboseIsSet(true);
      this.compressed = compressed;
      setCompressedIsSet(true);
      this.secure = secure;
      setSecureIsSet(true);
      this.timeoutMillis = timeoutMillis;
      setTimeoutMillisIsSet(true);
      this.maxRetries = maxRetries;
      setMaxRetriesIsSet(true);
      this.maxConnections = maxConnections;
      setMaxConnectionsIsSet(true);
      this.proxyHost = proxyHost;
      this.poolSize = poolSize;
      setPoolSizeIsSet(true);
      this.expiresAt = expiresAt;
      setExpiresAtIsSet(true);
      this.callbackUrl = callbackUrl;
      this.sequence = sequence;
      setSequenceIsSet(true);
      this.cookie = cookie;
      this.port = port;
      setPortIsSet(true);
      this.lastModified = lastModified;
      setLastModifiedIsSet(true);
      this.mode = mode;
      setModeIsSet(true);
      this.contentType = contentType;
      this.accept = accept;
  }

  /**
   * Performs a deep copy on other.
   */
  public ConnectionOptions(ConnectionOptions other) {
      // Copies the source's slot array element by element into this instance's own array, so later
      // set or unset calls on either object leave the other alone. The length comes from the
      // source, and both arrays are 16 long.
      System.arraycopy(other.setFields, 0, this.setFields, 0, other.setFields.length);
      // This constructor does not call this(), but every field is assigned below or left null, so
      // no default from the other constructor is needed.
      this.active = other.active;
      // Strings are assigned by reference, which is sound because String is immutable. The has
      // checks only skip copying a null onto a field that is already null.
      if (other.hasLabel()) {
          this.label = other.label;
      }
      if (other.hasRegion()) {
          this.region = other.region;
      }
      if (other.hasToken()) {
          this.token = other.token;
      }
      if (other.hasUserId()) {
          this.userId = other.userId;
      }
      if (other.hasEndpoint()) {
          this.endpoint = other.endpoint;
      }
      if (other.hasPath()) {
          this.path = other.path;
      }
      this.priority = other.priority;
      if (other.hasDescription()) {
          this.description = other.description;
      }
      this.retryOnFailure = other.retryOnFailure;
      this.keepAlive = other.keepAlive;
      if (other.hasLanguage()) {
          this.language = other.language;
      }
      this.verbose = other.verbose;
      this.compressed = other.compressed;
      this.secure = other.secure;
      this.timeoutMillis = other.timeoutMillis;
      this.maxRetries = other.maxRetries;
      this.maxConnections = other.maxConnections;
      if (other.hasProxyHost()) {
          this.proxyHost = other.proxyHost;
      }
      this.poolSize = other.poolSize;
      this.expiresAt = other.expiresAt;
      if (other.hasCallbackUrl()) {
          this.callbackUrl = other.callbackUrl;
      }
      this.sequence = other.sequence;
      if (other.hasCookie()) {
          this.cookie = other.cookie;
      }
      this.port = other.port;
      this.lastModified = other.lastModified;
      this.mode = other.mode;
      if (other.hasContentType()) {
          this.contentType = other.contentType;
      }
      if (other.hasAccept()) {
          this.accept = other.accept;
      }
  }

  /**
   * Keys are the TField name strings. A missing key leaves the field and its slot as they are. A
   * present key is converted with the opt accessors, which yield false, 0 or 0L when the stored
   * value cannot be converted, and the slot is still marked.
   */
  @Override
  public void read(JSONObject jsonObject) throws TException {
      // Runs before any field is read, so it sees the instance as it stood before this call.
      validate();
      try {
          if (jsonObject.has(FIELD_ACTIVE.name())) {
              // has guards every opt call, so a missing key never overwrites a field with the
              // accessor's fallback value.
              this.active = jsonObject.optBoolean(FIELD_ACTIVE.name());
              setActiveIsSet(true);
          }
          if (jsonObject.has(FIELD_LABEL.name())) {
              this.label = jsonObject.optString(FIELD_LABEL.name());
          }
          if (jsonObject.has(FIELD_REGION.name())) {
              this.region = jsonObject.optString(FIELD_REGION.name());
          }
          if (jsonObject.has(FIELD_TOKEN.name())) {
              this.token = jsonObject.optString(FIELD_TOKEN.name());
          }
          if (jsonObject.has(FIELD_USER_ID.name())) {
              this.userId = jsonObject.optString(FIELD_USER_ID.name());
          }
          if (jsonObject.has(FIELD_ENDPOINT.name())) {
              this.endpoint = jsonObject.optString(FIELD_ENDPOINT.name());
          }
          if (jsonObject.has(FIELD_PATH.name())) {
              this.path = jsonObject.optString(FIELD_PATH.name());
          }
          if (jsonObject.has(FIELD_PRIORITY.name())) {
              this.priority = jsonObject.optInt(FIELD_PRIORITY.name());
              setPriorityIsSet(true);
          }
          if (jsonObject.has(FIELD_DESCRIPTION.name())) {
              this.description = jsonObject.optString(FIELD_DESCRIPTION.name());
          }
          if (jsonObject.has(FIELD_RETRY_ON_FAILURE.name())) {
              this.retryOnFailure = jsonObject.optBoolean(FIELD_RETRY_ON_FAILURE.name());
              setRetryOnFailureIsSet(true);
          }
          if (jsonObject.has(FIELD_KEEP_ALIVE.name())) {
              this.keepAlive = jsonObject.optBoolean(FIELD_KEEP_ALIVE.name());
              setKeepAliveIsSet(true);
          }
          if (jsonObject.has(FIELD_LANGUAGE.name())) {
              this.language = jsonObject.optString(FIELD_LANGUAGE.name());
          }
          if (jsonObject.has(FIELD_VERBOSE.name())) {
              this.verbose = jsonObject.optBoolean(FIELD_VERBOSE.name());
              setVerboseIsSet(true);
          }
          if (jsonObject.has(FIELD_COMPRESSED.name())) {
              this.compressed = jsonObject.optBoolean(FIELD_COMPRESSED.name());
              setCompressedIsSet(true);
          }
          if (jsonObject.has(FIELD_SECURE.name())) {
              this.secure = jsonObject.optBoolean(FIELD_SECURE.name());
              setSecureIsSet(true);
          }
          if (jsonObject.has(FIELD_TIMEOUT_MILLIS.name())) {
              // The three I64 fields use optLong. The I32 fields use optInt.
              this.timeoutMillis = jsonObject.optLong(FIELD_TIMEOUT_MILLIS.name());
              setTimeoutMillisIsSet(true);
          }
          if (jsonObject.has(FIELD_MAX_RETRIES.name())) {
              this.maxRetries = jsonObject.optInt(FIELD_MAX_RETRIES.name());
              setMaxRetriesIsSet(true);
          }
          if (jsonObject.has(FIELD_MAX_CONNECTIONS.name())) {
              this.maxConnections = jsonObject.optInt(FIELD_MAX_CONNECTIONS.name());
              setMaxConnectionsIsSet(true);
          }
          if (jsonObject.has(FIELD_PROXY_HOST.name())) {
              this.proxyHost = jsonObject.optString(FIELD_PROXY_HOST.name());
          }
          if (jsonObject.has(FIELD_POOL_SIZE.name())) {
              this.poolSize = jsonObject.optInt(FIELD_POOL_SIZE.name());
              setPoolSizeIsSet(true);
          }
          if (jsonObject.has(FIELD_EXPIRES_AT.name())) {
              this.expiresAt = jsonObject.optLong(FIELD_EXPIRES_AT.name());
              setExpiresAtIsSet(true);
          }
          if (jsonObject.has(FIELD_CALLBACK_URL.name())) {
              this.callbackUrl = jsonObject.optString(FIELD_CALLBACK_URL.name());
          }
          if (jsonObject.has(FIELD_SEQUENCE.name())) {
              this.sequence = jsonObject.optInt(FIELD_SEQUENCE.name());
              setSequenceIsSet(true);
          }
          if (jsonObject.has(FIELD_COOKIE.name())) {
              this.cookie = jsonObject.optString(FIELD_COOKIE.name());
          }
          if (jsonObject.has(FIELD_PORT.name())) {
              this.port = jsonObject.optInt(FIELD_PORT.name());
              setPortIsSet(true);
          }
          if (jsonObject.has(FIELD_LAST_MODIFIED.name())) {
              this.lastModified = jsonObject.optLong(FIELD_LAST_MODIFIED.name());
              setLastModifiedIsSet(true);
          }
          if (jsonObject.has(FIELD_MODE.name())) {
              this.mode = jsonObject.optInt(FIELD_MODE.name());
              setModeIsSet(true);
          }
          if (jsonObject.has(FIELD_CONTENT_TYPE.name())) {
              this.contentType = jsonObject.optString(FIELD_CONTENT_TYPE.name());
          }
          if (jsonObject.has(FIELD_ACCEPT.name())) {
              this.accept = jsonObject.optString(FIELD_ACCEPT.name());
          }
      } catch (Exception e) {
          throw new TException(e);
      }
  }

  @Override
  public void write(JSONObject jsonObject) throws TException {
      // Runs outside the try, so its TException is not wrapped a second time.
      validate();
      try {
          // Mirrors write(TProtocol): primitives are always put and strings only when non-null.
          // The keys are the names read(JSONObject) looks for, so a write followed by a read
          // restores every value and marks all sixteen slots. An existing key in jsonObject is
          // overwritten by put.
          jsonObject.put(FIELD_ACTIVE.name(), this.active);
          if (hasLabel()) {
              jsonObject.put(FIELD_LABEL.name(), this.label);
          }
          if (hasRegion()) {
              jsonObject.put(FIELD_REGION.name(), this.region);
          }
          if (hasToken()) {
              jsonObject.put(FIELD_TOKEN.name(), this.token);
          }
          if (hasUserId()) {
              jsonObject.put(FIELD_USER_ID.name(), this.userId);
          }
          if (hasEndpoint()) {
              jsonObject.put(FIELD_ENDPOINT.name(), this.endpoint);
          }
          if (hasPath()) {
              jsonObject.put(FIELD_PATH.name(), this.path);
          }
          jsonObject.put(FIELD_PRIORITY.name(), this.priority);
          if (hasDescription()) {
              jsonObject.put(FIELD_DESCRIPTION.name(), this.description);
          }
          jsonObject.put(FIELD_RETRY_ON_FAILURE.name(), this.retryOnFailure);
          jsonObject.put(FIELD_KEEP_ALIVE.name(), this.keepAlive);
          if (hasLanguage()) {
              jsonObject.put(FIELD_LANGUAGE.name(), this.language);
          }
          jsonObject.put(FIELD_VERBOSE.name(), this.verbose);
          jsonObject.put(FIELD_COMPRESSED.name(), this.compressed);
          jsonObject.put(FIELD_SECURE.name(), this.secure);
          jsonObject.put(FIELD_TIMEOUT_MILLIS.name(), this.timeoutMillis);
          jsonObject.put(FIELD_MAX_RETRIES.name(), this.maxRetries);
          jsonObject.put(FIELD_MAX_CONNECTIONS.name(), this.maxConnections);
          if (hasProxyHost()) {
              jsonObject.put(FIELD_PROXY_HOST.name(), this.proxyHost);
          }
          jsonObject.put(FIELD_POOL_SIZE.name(), this.poolSize);
          jsonObject.put(FIELD_EXPIRES_AT.name(), this.expiresAt);
          if (hasCallbackUrl()) {
              jsonObject.put(FIELD_CALLBACK_URL.name(), this.callbackUrl);
          }
          jsonObject.put(FIELD_SEQUENCE.name(), this.sequence);
          if (hasCookie()) {
              jsonObject.put(FIELD_COOKIE.name(), this.cookie);
          }
          jsonObject.put(FIELD_PORT.name(), this.port);
          jsonObject.put(FIELD_LAST_MODIFIED.name(), this.lastModified);
          jsonObject.put(FIELD_MODE.name(), this.mode);
          if (hasContentType()) {
              jsonObject.put(FIELD_CONTENT_TYPE.name(), this.contentType);
          }
          if (hasAccept()) {
              jsonObject.put(FIELD_ACCEPT.name(), this.accept);
          }
      } catch (Exception e) {
          // Exceptions from put, and the NullPointerException from a null jsonObject, reach the
          // caller as a TException.
          throw new TException(e);
      }
  }

  @Override
  public int compareTo(Object other) {
      // Objects of another class order by class name. other must not be null, because
      // other.getClass() is called first.
      if (!getClass().equals(other.getClass())) {
          return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;
      ConnectionOptions typedOther = (ConnectionOptions)other;

      // For each field in id order, presence is compared first, then the value if both sides have
      // it, and the first non-zero result is returned. Since false orders before true, an instance
      // whose active slot is set sorts after one whose slot is clear, whatever the values.
      lastComparison = TBaseHelper.compareTo(isActiveSet(), typedOther.isActiveSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      // The slots are equal at this point, so checking this side alone tells whether both are set.
      if (isActiveSet()) {
          lastComparison = TBaseHelper.compareTo(this.active, typedOther.active);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      // String fields use non-null as their presence flag, then TBaseHelper's string ordering for
      // the values.
      lastComparison = TBaseHelper.compareTo(hasLabel(), typedOther.hasLabel());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasLabel()) {
          lastComparison = TBaseHelper.compareTo(this.label, typedOther.label);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasRegion(), typedOther.hasRegion());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasRegion()) {
          lastComparison = TBaseHelper.compareTo(this.region, typedOther.region);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasToken(), typedOther.hasToken());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasToken()) {
          lastComparison = TBaseHelper.compareTo(this.token, typedOther.token);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasUserId(), typedOther.hasUserId());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasUserId()) {
          lastComparison = TBaseHelper.compareTo(this.userId, typedOther.userId);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasEndpoint(), typedOther.hasEndpoint());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasEndpoint()) {
          lastComparison = TBaseHelper.compareTo(this.endpoint, typedOther.endpoint);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasPath(), typedOther.hasPath());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasPath()) {
          lastComparison = TBaseHelper.compareTo(this.path, typedOther.path);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      // With both slots set, priorities 2 and 5 give a negative result here, so the first instance
      // sorts earlier.
      lastComparison = TBaseHelper.compareTo(isPrioritySet(), typedOther.isPrioritySet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isPrioritySet()) {
          lastComparison = TBaseHelper.compareTo(this.priority, typedOther.priority);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasDescription(), typedOther.hasDescription());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasDescription()) {
          lastComparison = TBaseHelper.compareTo(this.description, typedOther.description);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isRetryOnFailureSet(), typedOther.isRetryOnFailureSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isRetryOnFailureSet()) {
          lastComparison = TBaseHelper.compareTo(this.retryOnFailure, typedOther.retryOnFailure);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isKeepAliveSet(), typedOther.isKeepAliveSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isKeepAliveSet()) {
          lastComparison = TBaseHelper.compareTo(this.keepAlive, typedOther.keepAlive);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasLanguage(), typedOther.hasLanguage());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasLanguage()) {
          lastComparison = TBaseHelper.compareTo(this.language, typedOther.language);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isVerboseSet(), typedOther.isVerboseSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isVerboseSet()) {
          lastComparison = TBaseHelper.compareTo(this.verbose, typedOther.verbose);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isCompressedSet(), typedOther.isCompressedSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isCompressedSet()) {
          lastComparison = TBaseHelper.compareTo(this.compressed, typedOther.compressed);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isSecureSet(), typedOther.isSecureSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isSecureSet()) {
          lastComparison = TBaseHelper.compareTo(this.secure, typedOther.secure);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isTimeoutMillisSet(), typedOther.isTimeoutMillisSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isTimeoutMillisSet()) {
          lastComparison = TBaseHelper.compareTo(this.timeoutMillis, typedOther.timeoutMillis);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isMaxRetriesSet(), typedOther.isMaxRetriesSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isMaxRetriesSet()) {
          lastComparison = TBaseHelper.compareTo(this.maxRetries, typedOther.maxRetries);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isMaxConnectionsSet(), typedOther.isMaxConnectionsSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isMaxConnectionsSet()) {
          lastComparison = TBaseHelper.compareTo(this.maxConnections, typedOther.maxConnections);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      // proxyHost is compared between maxConnections and poolSize, which follows the id order used
      // in write.
      lastComparison = TBaseHelper.compareTo(hasProxyHost(), typedOther.hasProxyHost());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasProxyHost()) {
          lastComparison = TBaseHelper.compareTo(this.proxyHost, typedOther.proxyHost);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isPoolSizeSet(), typedOther.isPoolSizeSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isPoolSizeSet()) {
          lastComparison = TBaseHelper.compareTo(this.poolSize, typedOther.poolSize);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isExpiresAtSet(), typedOther.isExpiresAtSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isExpiresAtSet()) {
          lastComparison = TBaseHelper.compareTo(this.expiresAt, typedOther.expiresAt);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasCallbackUrl(), typedOther.hasCallbackUrl());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasCallbackUrl()) {
          lastComparison = TBaseHelper.compareTo(this.callbackUrl, typedOther.callbackUrl);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isSequenceSet(), typedOther.isSequenceSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isSequenceSet()) {
          lastComparison = TBaseHelper.compareTo(this.sequence, typedOther.sequence);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasCookie(), typedOther.hasCookie());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasCookie()) {
          lastComparison = TBaseHelper.compareTo(this.cookie, typedOther.cookie);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isPortSet(), typedOther.isPortSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isPortSet()) {
          lastComparison = TBaseHelper.compareTo(this.port, typedOther.port);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(isLastModifiedSet(), typedOther.isLastModifiedSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isLastModifiedSet()) {
          lastComparison = TBaseHelper.compareTo(this.lastModified, typedOther.lastModified);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      // mode is the last primitive compared. Only contentType and accept follow it.
      lastComparison = TBaseHelper.compareTo(isModeSet(), typedOther.isModeSet());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (isModeSet()) {
          lastComparison = TBaseHelper.compareTo(this.mode, typedOther.mode);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasContentType(), typedOther.hasContentType());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasContentType()) {
          lastComparison = TBaseHelper.compareTo(this.contentType, typedOther.contentType);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      lastComparison = TBaseHelper.compareTo(hasAccept(), typedOther.hasAccept());
      if (lastComparison != 0) {
          return lastComparison;
      }
      if (hasAccept()) {
          lastComparison = TBaseHelper.compareTo(this.accept, typedOther.accept);
          if (lastComparison != 0) {
              return lastComparison;
          }
      }
      // Zero only when every presence flag and every present value match. Values of primitives
      // whose slots are clear on both sides are not compared.
      return 0;
  }

  @Override
  public boolean equals(Object other) {
      // A null argument is never equal, which the instanceof test below would also return for
      // null.
      if (other == null) {
          return false;
      }
      // Instances of subclasses also pass this test and are compared by deepEquals on the fields
      // this class declares.
      if (other instanceof ConnectionOptions) {
          return this.deepEquals((ConnectionOptions)other);
      }
      return false;
  }

  @Override
  public int hashCode() {
      // Every instance returns 0, so objects that are equal under equals always share a hash code.
      return 0;
  }

  /**
   * Id of the shared unit settings (template) this unit takes its unset fields from. It travels in
   * the language field, the one string field that no ad unit reads for anything else.
   */
  public String getTemplateId() { return getLanguage(); }

  /** Runs for each item a multi load delivers; the unit keeps no per-item state. */
  public void onAdDataLoaded() { }
}
