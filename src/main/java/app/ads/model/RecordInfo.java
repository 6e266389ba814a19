/*
 * Holds a record of thirty-five string, 32-bit and 64-bit fields and converts it to and from a
 * Thrift TProtocol stream and an org.json JSONObject. The TField descriptors at the top supply the
 * ids, type codes and key names. A string field counts as set when it is non-null. Each of the
 * fourteen numeric fields has a slot in __isset_vector that the setters, constructors, both reads
 * and clear keep in step. Both reads merge into the current state, so clear readies an instance
 * for reuse, and both writes emit every number and each non-null string. isEqualTo and compareTo
 * walk the fields in id order and stop at the first difference.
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

public class RecordInfo implements TBase {
   /**
    * These are the slot indexes into __isset_vector for the fourteen numeric fields, from version
    * at 0 to retries at 13, in field-id order. The accessors below write the same numbers as
    * literals; for example, unsetTimestamp clears slot 6. Moving a field to another slot means
    * editing both the constant and every literal that indexes that field.
    */
   private static final int TIMESTAMP_BIT = 6;
   private static final int RANK_BIT = 7;
   private static final int LEVEL_BIT = 8;
   private static final int COUNT_BIT = 9;
   private static final int PRIORITY_BIT = 10;
   private static final int EXPIRES_AT_BIT = 11;
   private static final int STATUS_BIT = 12;
   private static final int RETRIES_BIT = 13;
   /**
    * The declarations are not listed in slot order: version owns slot 0 even though it is declared
    * after the fields with slots 6 to 13.
    */
   private static final int VERSION_BIT = 0;
   private static final int CREATED_AT_BIT = 1;
   private static final int UPDATED_AT_BIT = 2;
   private static final int SIZE_BIT = 3;
   private static final int OFFSET_BIT = 4;
   private static final int LENGTH_BIT = 5;
   /**
    * This is passed to writeStructBegin on every protocol write. read(TProtocol) calls
    * readStructBegin without comparing the result against it, so it plays no part in decoding.
    */
   private static final TStruct STRUCT_DESC = new TStruct("");
   /**
    * Each descriptor carries a wire type code (11 for string, 8 for 32-bit, 10 for 64-bit, in
    * Thrift's TType numbering) and a field id from 1 to 35. write tags fields with them,
    * read(TProtocol) dispatches on the same ids and type codes, and the JSON methods use name() as
    * the object key. Changing an id, type code or name breaks data already written in that form.
    */
   public static final TField KEY_FIELD = new TField("3ECFEB89EBF263F3665E4F3D40E68C97", (byte)11, (short)1, FieldMetadata.metadata());
   /**
    * This is the first 32-bit field. The others are ids 18, 21, 23, 26, 30 and 32, and each of
    * them pairs with a presence slot.
    */
   public static final TField VERSION_FIELD = new TField("D8E9E96175892FA46B60A5C904D63F19", (byte)8, (short)2, FieldMetadata.metadata());
   public static final TField AUTHOR_FIELD = new TField("435289D084913C32BBA3757C25AA8D31", (byte)11, (short)3, FieldMetadata.metadata());
   public static final TField SUMMARY_FIELD = new TField("951F3C1B175C9AAC8CBD64C4CC1F13C7", (byte)11, (short)4, FieldMetadata.metadata());
   /**
    * This is the first 64-bit field. The rest are ids 6, 11, 13, 14, 15 and 28, and
    * read(JSONObject) fills all of them through optLong.
    */
   public static final TField CREATED_AT_FIELD = new TField("855D72C924C7773F62C6C943EB19798E", (byte)10, (short)5, FieldMetadata.metadata());
   public static final TField UPDATED_AT_FIELD = new TField("6A17EF347C5C065A60D3A7FCC708E778", (byte)10, (short)6, FieldMetadata.metadata());
   public static final TField CATEGORY_FIELD = new TField("3E4DC1AD42135B555A3ECD10C35C937D", (byte)11, (short)7, FieldMetadata.metadata());
   public static final TField REGION_FIELD = new TField("20519549247D0DBA8369B4642D6D12BC", (byte)11, (short)8, FieldMetadata.metadata());
   public static final TField LANGUAGE_FIELD = new TField("BA09ED4B34055535A50953B57190D3D9A3F4F2184C5883CF5CDEDE0996111C35", (byte)11, (short)9, FieldMetadata.metadata());
   public static final TField SOURCE_FIELD = new TField("F92A7DD02AED4C6376E651BDD8825BD3", (byte)11, (short)10, FieldMetadata.metadata());
   public static final TField SIZE_FIELD = new TField("41BD871256DAB283912A4F01E77AC153", (byte)10, (short)11, FieldMetadata.metadata());
   public static final TField CHECKSUM_FIELD = new TField("D1197DD760F045EA898F0F899643C697", (byte)11, (short)12, FieldMetadata.metadata());
   public static final TField OFFSET_FIELD = new TField("CF9381E0D1F1A13ACE2E6A7A9FD27820", (byte)10, (short)13, FieldMetadata.metadata());
   public static final TField LENGTH_FIELD = new TField("BDEB7FC6DC8634A339C2E2077048BB43", (byte)10, (short)14, FieldMetadata.metadata());
   public static final TField TIMESTAMP_FIELD = new TField("309075AAD7A6379E3596E4EE7E565A9A", (byte)10, (short)15, FieldMetadata.metadata());
   public static final TField PATH_FIELD = new TField("0A54B3014B9FC59F905B9A67D46E2421", (byte)11, (short)16, FieldMetadata.metadata());
   public static final TField MIME_TYPE_FIELD = new TField("42486008FF2ADD8BF3C15D826F56A046", (byte)11, (short)17, FieldMetadata.metadata());
   public static final TField RANK_FIELD = new TField("586DE2F4384EE643E5FAD8FFEFE63B67", (byte)8, (short)18, FieldMetadata.metadata());
   public static final TField LABEL_FIELD = new TField("D7D90570876A271425A060170660BBC8", (byte)11, (short)19, FieldMetadata.metadata());
   public static final TField NOTE_FIELD = new TField("FEAD8AF289489407B25E7A33C2E792BB", (byte)11, (short)20, FieldMetadata.metadata());
   public static final TField LEVEL_FIELD = new TField("0F8C13D9E43CD46243F67036B49FF925", (byte)8, (short)21, FieldMetadata.metadata());
   public static final TField OWNER_FIELD = new TField("72B9AFCB9FB6437F7DF7CFC18C0D0AB3", (byte)11, (short)22, FieldMetadata.metadata());
   public static final TField COUNT_FIELD = new TField("5C64F4EE6F52A762040DD0BB434670DB", (byte)8, (short)23, FieldMetadata.metadata());
   public static final TField HOST_FIELD = new TField("5166BD480933191D78ED597B68EC2430", (byte)11, (short)24, FieldMetadata.metadata());
   public static final TField URL_FIELD = new TField("865EC801A0622285EA859B9501BF0B730E1EAA7EFA596BC2531537F7EE0D523D", (byte)11, (short)25, FieldMetadata.metadata());
   public static final TField PRIORITY_FIELD = new TField("CE1A1F56A2EA519B4CB3693D091DCF8A", (byte)8, (short)26, FieldMetadata.metadata());
   public static final TField CODE_FIELD = new TField("113FF25DF869116D2EC5F17F075FBB3B", (byte)11, (short)27, FieldMetadata.metadata());
   public static final TField EXPIRES_AT_FIELD = new TField("B4AD5DC37AF251D1E3A87B474784F866", (byte)10, (short)28, FieldMetadata.metadata());
   public static final TField TOKEN_FIELD = new TField("F0B9ED7C1BE917599F490502C4B7C9AC", (byte)11, (short)29, FieldMetadata.metadata());
   public static final TField STATUS_FIELD = new TField("15AAAF9BB2F3D54FAF9D2D8DC84D5227", (byte)8, (short)30, FieldMetadata.metadata());
   public static final TField REASON_FIELD = new TField("281338C80EB2A28882EE7FA1EFEA6408", (byte)11, (short)31, FieldMetadata.metadata());
   public static final TField RETRIES_FIELD = new TField("43EE19C51706B9FBD8F512C3375CFA87", (byte)8, (short)32, FieldMetadata.metadata());
   public static final TField TITLE_FIELD = new TField("F1B5F80311750B32AB2228B436C7AAE0", (byte)11, (short)33, FieldMetadata.metadata());
   public static final TField DESCRIPTION_FIELD = new TField("55688B9F1489D95282E4BE70286DECB7", (byte)11, (short)34, FieldMetadata.metadata());
   public static final TField COMMENT_FIELD = new TField("A6AEFD97D46EEB3D282FCF3A8EA2259A", (byte)11, (short)35, FieldMetadata.metadata());
   /**
    * Holds one presence flag per numeric field, indexed by the slot constants above. Java starts
    * every entry at false, so a new instance has no numeric field marked set. The copy constructor
    * copies this array by its length of 14.
    */
   private boolean[] __isset_vector = new boolean[14];
   /**
    * String fields have no flag of their own: null means unset and any other value means set.
    */
   private String key;
   /**
    * A primitive can't be null, so a value of 0 here does not mean unset; isSetVersion reads slot
    * 0 instead. The same holds for every int and long field below.
    */
   private int version;
   private String author;
   private String summary;
   private long createdAt;
   private long updatedAt;
   private String category;
   private String region;
   private String language;
   private String source;
   private long size;
   private String checksum;
   private long offset;
   private long length;
   private long timestamp;
   private String path;
   private String mimeType;
   private int rank;
   private String label;
   private String note;
   private int level;
   private String owner;
   private int count;
   private String host;
   private String url;
   private int priority;
   private String code;
   private long expiresAt;
   private String token;
   private int status;
   private String reason;
   private int retries;
   private String title;
   private String description;
   private String comment;

   /**
    * For a string field, unsetting is the same act as nulling the reference, and isSetKey tests
    * exactly that.
    */
   public void unsetKey() {
      this.key = null;
   }

   public boolean isSetKey() {
      return this.key != null;
   }

   /**
    * Passing true has no effect, because a string becomes set only by storing a non-null value
    * through setKey or one of the read methods. Passing false discards the current value.
    */
   public void setKeyIsSet(boolean value) {
      if (!value) {
         this.key = null;
      }

   }

   /**
    * Clears only the presence flag and leaves the stored number in place. write still emits
    * version with that number, so anything that reads the output sees version as set again.
    */
   public void unsetVersion() {
      this.__isset_vector[0] = false;
   }

   public boolean isSetVersion() {
      return this.__isset_vector[0];
   }

   /**
    * Marks presence without touching the value, so calling it with true right after clear reports
    * version as set with value 0. setVersion calls it with true after storing.
    */
   public void setVersionIsSet(boolean value) {
      this.__isset_vector[0] = value;
   }

   /**
    * author follows the same null-means-unset rule as key. Its value is written and put into JSON
    * only when non-null.
    */
   public void unsetAuthor() {
      this.author = null;
   }

   public boolean isSetAuthor() {
      return this.author != null;
   }

   public void setAuthorIsSet(boolean value) {
      if (!value) {
         this.author = null;
      }

   }

   public void unsetSummary() {
      this.summary = null;
   }

   public boolean isSetSummary() {
      return this.summary != null;
   }

   public void setSummaryIsSet(boolean value) {
      if (!value) {
         this.summary = null;
      }

   }

   /**
    * Slot 1 holds the flag for createdAt. As with every numeric unset here, the long value itself
    * stays as it was.
    */
   public void unsetCreatedAt() {
      this.__isset_vector[1] = false;
   }

   public boolean isSetCreatedAt() {
      return this.__isset_vector[1];
   }

   public void setCreatedAtIsSet(boolean value) {
      this.__isset_vector[1] = value;
   }

   /**
    * Slot 2 holds the flag for updatedAt. isEqualTo compares updatedAt right after createdAt, both
    * by value alone, whatever this flag says.
    */
   public void unsetUpdatedAt() {
      this.__isset_vector[2] = false;
   }

   public boolean isSetUpdatedAt() {
      return this.__isset_vector[2];
   }

   public void setUpdatedAtIsSet(boolean value) {
      this.__isset_vector[2] = value;
   }

   /**
    * category uses the same null-means-unset rule as the other strings. With a null value it is
    * left out of both write methods.
    */
   public void unsetCategory() {
      this.category = null;
   }

   public boolean isSetCategory() {
      return this.category != null;
   }

   public void setCategoryIsSet(boolean value) {
      if (!value) {
         this.category = null;
      }

   }

   public void unsetRegion() {
      this.region = null;
   }

   public boolean isSetRegion() {
      return this.region != null;
   }

   public void setRegionIsSet(boolean value) {
      if (!value) {
         this.region = null;
      }

   }

   public void unsetLanguage() {
      this.language = null;
   }

   public boolean isSetLanguage() {
      return this.language != null;
   }

   public void setLanguageIsSet(boolean value) {
      if (!value) {
         this.language = null;
      }

   }

   public void unsetSource() {
      this.source = null;
   }

   public boolean isSetSource() {
      return this.source != null;
   }

   public void setSourceIsSet(boolean value) {
      if (!value) {
         this.source = null;
      }

   }

   /**
    * Slot 3 holds the flag for size. compareTo checks this flag before it looks at size, so two
    * records with equal sizes still order apart when only one of them has the flag set.
    */
   public void unsetSize() {
      this.__isset_vector[3] = false;
   }

   public boolean isSetSize() {
      return this.__isset_vector[3];
   }

   public void setSizeIsSet(boolean value) {
      this.__isset_vector[3] = value;
   }

   public void unsetChecksum() {
      this.checksum = null;
   }

   public boolean isSetChecksum() {
      return this.checksum != null;
   }

   public void setChecksumIsSet(boolean value) {
      if (!value) {
         this.checksum = null;
      }

   }

   /**
    * Slot 4 holds the flag for offset. offset, length and timestamp take the consecutive slots 4
    * to 6, matching their consecutive ids 13 to 15.
    */
   public void unsetOffset() {
      this.__isset_vector[4] = false;
   }

   public boolean isSetOffset() {
      return this.__isset_vector[4];
   }

   public void setOffsetIsSet(boolean value) {
      this.__isset_vector[4] = value;
   }

   public void unsetLength() {
      this.__isset_vector[5] = false;
   }

   public boolean isSetLength() {
      return this.__isset_vector[5];
   }

   public void setLengthIsSet(boolean value) {
      this.__isset_vector[5] = value;
   }

   public void unsetTimestamp() {
      this.__isset_vector[6] = false;
   }

   public boolean isSetTimestamp() {
      return this.__isset_vector[6];
   }

   public void setTimestampIsSet(boolean value) {
      this.__isset_vector[6] = value;
   }

   public void unsetPath() {
      this.path = null;
   }

   public boolean isSetPath() {
      return this.path != null;
   }

   public void setPathIsSet(boolean value) {
      if (!value) {
         this.path = null;
      }

   }

   public void unsetMimeType() {
      this.mimeType = null;
   }

   public boolean isSetMimeType() {
      return this.mimeType != null;
   }

   public void setMimeTypeIsSet(boolean value) {
      if (!value) {
         this.mimeType = null;
      }

   }

   /**
    * Slot 7 holds the flag for rank. The slot number goes from 6 to 7 while the id jumps from 15
    * to 18, because the two string fields in between need no slot.
    */
   public void unsetRank() {
      this.__isset_vector[7] = false;
   }

   public boolean isSetRank() {
      return this.__isset_vector[7];
   }

   public void setRankIsSet(boolean value) {
      this.__isset_vector[7] = value;
   }

   public void unsetLabel() {
      this.label = null;
   }

   public boolean isSetLabel() {
      return this.label != null;
   }

   public void setLabelIsSet(boolean value) {
      if (!value) {
         this.label = null;
      }

   }

   public void unsetNote() {
      this.note = null;
   }

   public boolean isSetNote() {
      return this.note != null;
   }

   public void setNoteIsSet(boolean value) {
      if (!value) {
         this.note = null;
      }

   }

   /**
    * Slot 8 holds the flag for level. read(TProtocol) turns it on only when id 21 arrives with
    * type code 8, so a level sent under another type leaves this flag untouched.
    */
   public void unsetLevel() {
      this.__isset_vector[8] = false;
   }

   public boolean isSetLevel() {
      return this.__isset_vector[8];
   }

   public void setLevelIsSet(boolean value) {
      this.__isset_vector[8] = value;
   }

   public void unsetOwner() {
      this.owner = null;
   }

   public boolean isSetOwner() {
      return this.owner != null;
   }

   public void setOwnerIsSet(boolean value) {
      if (!value) {
         this.owner = null;
      }

   }

   /**
    * Slot 9 holds the flag for count. setCount, the all-fields constructor and both read methods
    * turn it on; clear and this method turn it off.
    */
   public void unsetCount() {
      this.__isset_vector[9] = false;
   }

   public boolean isSetCount() {
      return this.__isset_vector[9];
   }

   public void setCountIsSet(boolean value) {
      this.__isset_vector[9] = value;
   }

   public void unsetHost() {
      this.host = null;
   }

   public boolean isSetHost() {
      return this.host != null;
   }

   public void setHostIsSet(boolean value) {
      if (!value) {
         this.host = null;
      }

   }

   public void unsetUrl() {
      this.url = null;
   }

   public boolean isSetUrl() {
      return this.url != null;
   }

   public void setUrlIsSet(boolean value) {
      if (!value) {
         this.url = null;
      }

   }

   /**
    * Slot 10 holds the flag for priority. read(JSONObject) turns it on whenever the priority key
    * is present, even when optInt had to fall back to 0.
    */
   public void unsetPriority() {
      this.__isset_vector[10] = false;
   }

   public boolean isSetPriority() {
      return this.__isset_vector[10];
   }

   public void setPriorityIsSet(boolean value) {
      this.__isset_vector[10] = value;
   }

   public void unsetCode() {
      this.code = null;
   }

   public boolean isSetCode() {
      return this.code != null;
   }

   public void setCodeIsSet(boolean value) {
      if (!value) {
         this.code = null;
      }

   }

   /**
    * Slot 11 holds the flag for expiresAt, the last 64-bit field. The value is a plain long, and
    * nothing here checks its range or unit.
    */
   public void unsetExpiresAt() {
      this.__isset_vector[11] = false;
   }

   public boolean isSetExpiresAt() {
      return this.__isset_vector[11];
   }

   public void setExpiresAtIsSet(boolean value) {
      this.__isset_vector[11] = value;
   }

   public void unsetToken() {
      this.token = null;
   }

   public boolean isSetToken() {
      return this.token != null;
   }

   public void setTokenIsSet(boolean value) {
      if (!value) {
         this.token = null;
      }

   }

   /**
    * Slot 12 holds the flag for status, which is read, written and compared as a 32-bit int like
    * the other int fields.
    */
   public void unsetStatus() {
      this.__isset_vector[12] = false;
   }

   public boolean isSetStatus() {
      return this.__isset_vector[12];
   }

   public void setStatusIsSet(boolean value) {
      this.__isset_vector[12] = value;
   }

   public void unsetReason() {
      this.reason = null;
   }

   public boolean isSetReason() {
      return this.reason != null;
   }

   public void setReasonIsSet(boolean value) {
      if (!value) {
         this.reason = null;
      }

   }

   /**
    * Slot 13 is the last entry of __isset_vector. A fifteenth numeric field would need the array
    * length raised to 15 along with a new slot number.
    */
   public void unsetRetries() {
      this.__isset_vector[13] = false;
   }

   public boolean isSetRetries() {
      return this.__isset_vector[13];
   }

   public void setRetriesIsSet(boolean value) {
      this.__isset_vector[13] = value;
   }

   public void unsetTitle() {
      this.title = null;
   }

   public boolean isSetTitle() {
      return this.title != null;
   }

   public void setTitleIsSet(boolean value) {
      if (!value) {
         this.title = null;
      }

   }

   public void unsetDescription() {
      this.description = null;
   }

   public boolean isSetDescription() {
      return this.description != null;
   }

   public void setDescriptionIsSet(boolean value) {
      if (!value) {
         this.description = null;
      }

   }

   /**
    * comment has the highest id, 35. It is the last field written, the last one isEqualTo checks
    * and the last tie-breaker in compareTo.
    */
   public void unsetComment() {
      this.comment = null;
   }

   public boolean isSetComment() {
      return this.comment != null;
   }

   public void setCommentIsSet(boolean value) {
      if (!value) {
         this.comment = null;
      }

   }

   /**
    * Leaves every string null, every number 0 and every flag false, the same state that clear
    * produces.
    */
   public RecordInfo() {
   }

   /**
    * Copies field by field: the flags first through arraycopy, then each string reference when set
    * and each number unconditionally. The String instances are shared; they are immutable, so
    * neither copy can change them through the other. A null argument throws NullPointerException
    * at the arraycopy.
    */
   public RecordInfo(RecordInfo other) {
      // Copying other's 14 flags verbatim keeps an unset numeric field unset in the copy, even
      // though its number is copied below.
      System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
      // This guard only skips assigning null to a field that is already null in the new instance,
      // so the result is the same either way.
      if (other.isSetKey()) {
         this.key = other.key;
      }

      // Numbers are copied whether or not their flag is set, so the copy matches other under
      // isEqualTo, which ignores the flags.
      this.version = other.version;
      if (other.isSetAuthor()) {
         this.author = other.author;
      }

      if (other.isSetSummary()) {
         this.summary = other.summary;
      }

      this.createdAt = other.createdAt;
      this.updatedAt = other.updatedAt;
      if (other.isSetCategory()) {
         this.category = other.category;
      }

      if (other.isSetRegion()) {
         this.region = other.region;
      }

      if (other.isSetLanguage()) {
         this.language = other.language;
      }

      if (other.isSetSource()) {
         this.source = other.source;
      }

      this.size = other.size;
      if (other.isSetChecksum()) {
         this.checksum = other.checksum;
      }

      this.offset = other.offset;
      this.length = other.length;
      this.timestamp = other.timestamp;
      if (other.isSetPath()) {
         this.path = other.path;
      }

      if (other.isSetMimeType()) {
         this.mimeType = other.mimeType;
      }

      this.rank = other.rank;
      if (other.isSetLabel()) {
         this.label = other.label;
      }

      if (other.isSetNote()) {
         this.note = other.note;
      }

      this.level = other.level;
      if (other.isSetOwner()) {
         this.owner = other.owner;
      }

      this.count = other.count;
      if (other.isSetHost()) {
         this.host = other.host;
      }

      if (other.isSetUrl()) {
         this.url = other.url;
      }

      this.priority = other.priority;
      if (other.isSetCode()) {
         this.code = other.code;
      }

      this.expiresAt = other.expiresAt;
      if (other.isSetToken()) {
         this.token = other.token;
      }

      this.status = other.status;
      if (other.isSetReason()) {
         this.reason = other.reason;
      }

      this.retries = other.retries;
      if (other.isSetTitle()) {
         this.title = other.title;
      }

      if (other.isSetDescription()) {
         this.description = other.description;
      }

      if (other.isSetComment()) {
         this.comment = other.comment;
      }

   }

   /**
    * Stores every argument and marks all fourteen numeric fields set, whatever their values; for
    * example, passing 0 for version still makes isSetVersion true. Null string arguments leave
    * those fields unset, and no argument is checked.
    */
   public RecordInfo(String key, int version, String author, String summary, long createdAt, long updatedAt, String category, String region, String language, String source, long size, String checksum, long offset, long length, long timestamp, String path, String mimeType, int rank, String label, String note, int level, String owner, int count, String host, String url, int priority, String code, long expiresAt, String token, int status, String reason, int retries, String title, String description, String comment) {
      // Runs the no-argument constructor, and through it the field initialisers that allocate the
      // flag array before the setIsSet calls below index into it.
      this();
      this.key = key;
      this.version = version;
      this.setVersionIsSet(true);
      this.author = author;
      this.summary = summary;
      this.createdAt = createdAt;
      this.setCreatedAtIsSet(true);
      this.updatedAt = updatedAt;
      this.setUpdatedAtIsSet(true);
      this.category = category;
      this.region = region;
      this.language = language;
      this.source = source;
      this.size = size;
      this.setSizeIsSet(true);
      this.checksum = checksum;
      this.offset = offset;
      this.setOffsetIsSet(true);
      this.length = length;
      this.setLengthIsSet(true);
      this.timestamp = timestamp;
      this.setTimestampIsSet(true);
      this.path = path;
      this.mimeType = mimeType;
      this.rank = rank;
      this.setRankIsSet(true);
      this.label = label;
      this.note = note;
      this.level = level;
      this.setLevelIsSet(true);
      this.owner = owner;
      this.count = count;
      this.setCountIsSet(true);
      this.host = host;
      this.url = url;
      this.priority = priority;
      this.setPriorityIsSet(true);
      this.code = code;
      this.expiresAt = expiresAt;
      this.setExpiresAtIsSet(true);
      this.token = token;
      this.status = status;
      this.setStatusIsSet(true);
      this.reason = reason;
      this.retries = retries;
      this.setRetriesIsSet(true);
      this.title = title;
      this.description = description;
      this.comment = comment;
   }

   /**
    * Builds a new instance through the copy constructor, so its flags and values match this one
    * and later changes to either record stay separate.
    */
   public RecordInfo copy() {
      return new RecordInfo(this);
   }

   /**
    * Returns the record to the state of a new instance: strings null, numbers 0, flags false. Call
    * it before reusing an instance with either read method, because both only overwrite the fields
    * present in their input.
    */
   public void clear() {
      this.key = null;
      this.setVersionIsSet(false);
      this.version = 0;
      this.author = null;
      this.summary = null;
      this.setCreatedAtIsSet(false);
      this.createdAt = 0L;
      this.setUpdatedAtIsSet(false);
      this.updatedAt = 0L;
      this.category = null;
      this.region = null;
      this.language = null;
      this.source = null;
      this.setSizeIsSet(false);
      this.size = 0L;
      this.checksum = null;
      this.setOffsetIsSet(false);
      this.offset = 0L;
      this.setLengthIsSet(false);
      this.length = 0L;
      this.setTimestampIsSet(false);
      this.timestamp = 0L;
      this.path = null;
      this.mimeType = null;
      this.setRankIsSet(false);
      this.rank = 0;
      this.label = null;
      this.note = null;
      this.setLevelIsSet(false);
      this.level = 0;
      this.owner = null;
      this.setCountIsSet(false);
      this.count = 0;
      this.host = null;
      this.url = null;
      this.setPriorityIsSet(false);
      this.priority = 0;
      this.code = null;
      this.setExpiresAtIsSet(false);
      this.expiresAt = 0L;
      this.token = null;
      this.setStatusIsSet(false);
      this.status = 0;
      this.reason = null;
      this.setRetriesIsSet(false);
      this.retries = 0;
      this.title = null;
      this.description = null;
      this.comment = null;
   }

   /**
    * Passing null unsets key. Unlike setVersion, there is no flag to update.
    */
   public void setKey(String key) {
      this.key = key;
   }

   public String getKey() {
      return this.key;
   }

   /**
    * Storing a value also marks it present. So setVersion(0) differs from an untouched field in
    * isSetVersion and compareTo, but not in isEqualTo.
    */
   public void setVersion(int version) {
      this.version = version;
      this.setVersionIsSet(true);
   }

   public int getVersion() {
      return this.version;
   }

   public void setAuthor(String author) {
      this.author = author;
   }

   public String getAuthor() {
      return this.author;
   }

   public void setSummary(String summary) {
      this.summary = summary;
   }

   public String getSummary() {
      return this.summary;
   }

   /**
    * Sets slot 1 along with the value. compareTo reaches createdAt only after key, version, author
    * and summary have all tied.
    */
   public void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
      this.setCreatedAtIsSet(true);
   }

   public long getCreatedAt() {
      return this.createdAt;
   }

   public void setUpdatedAt(long updatedAt) {
      this.updatedAt = updatedAt;
      this.setUpdatedAtIsSet(true);
   }

   public long getUpdatedAt() {
      return this.updatedAt;
   }

   public void setCategory(String category) {
      this.category = category;
   }

   public String getCategory() {
      return this.category;
   }

   public void setRegion(String region) {
      this.region = region;
   }

   public String getRegion() {
      return this.region;
   }

   public void setLanguage(String language) {
      this.language = language;
   }

   public String getLanguage() {
      return this.language;
   }

   public void setSource(String source) {
      this.source = source;
   }

   public String getSource() {
      return this.source;
   }

   /**
    * Like every numeric setter, this stores the value first and then calls its setIsSet with true,
    * so no caller has to set the flag separately.
    */
   public void setSize(long size) {
      this.size = size;
      this.setSizeIsSet(true);
   }

   public long getSize() {
      return this.size;
   }

   public void setChecksum(String checksum) {
      this.checksum = checksum;
   }

   public String getChecksum() {
      return this.checksum;
   }

   public void setOffset(long offset) {
      this.offset = offset;
      this.setOffsetIsSet(true);
   }

   public long getOffset() {
      return this.offset;
   }

   public void setLength(long length) {
      this.length = length;
      this.setLengthIsSet(true);
   }

   public long getLength() {
      return this.length;
   }

   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      this.setTimestampIsSet(true);
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public void setPath(String path) {
      this.path = path;
   }

   public String getPath() {
      return this.path;
   }

   public void setMimeType(String mimeType) {
      this.mimeType = mimeType;
   }

   public String getMimeType() {
      return this.mimeType;
   }

   public void setRank(int rank) {
      this.rank = rank;
      this.setRankIsSet(true);
   }

   public int getRank() {
      return this.rank;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public String getLabel() {
      return this.label;
   }

   public void setNote(String note) {
      this.note = note;
   }

   public String getNote() {
      return this.note;
   }

   public void setLevel(int level) {
      this.level = level;
      this.setLevelIsSet(true);
   }

   public int getLevel() {
      return this.level;
   }

   public void setOwner(String owner) {
      this.owner = owner;
   }

   public String getOwner() {
      return this.owner;
   }

   public void setCount(int count) {
      this.count = count;
      this.setCountIsSet(true);
   }

   public int getCount() {
      return this.count;
   }

   public void setHost(String host) {
      this.host = host;
   }

   public String getHost() {
      return this.host;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public String getUrl() {
      return this.url;
   }

   public void setPriority(int priority) {
      this.priority = priority;
      this.setPriorityIsSet(true);
   }

   public int getPriority() {
      return this.priority;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public String getCode() {
      return this.code;
   }

   public void setExpiresAt(long expiresAt) {
      this.expiresAt = expiresAt;
      this.setExpiresAtIsSet(true);
   }

   public long getExpiresAt() {
      return this.expiresAt;
   }

   public void setToken(String token) {
      this.token = token;
   }

   public String getToken() {
      return this.token;
   }

   public void setStatus(int status) {
      this.status = status;
      this.setStatusIsSet(true);
   }

   public int getStatus() {
      return this.status;
   }

   public void setReason(String reason) {
      this.reason = reason;
   }

   public String getReason() {
      return this.reason;
   }

   public void setRetries(int retries) {
      this.retries = retries;
      this.setRetriesIsSet(true);
   }

   public int getRetries() {
      return this.retries;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getTitle() {
      return this.title;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getDescription() {
      return this.description;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public String getComment() {
      return this.comment;
   }

   /**
    * Decodes fields from the protocol into this instance until the stop marker, then runs
    * validate. It does not clear first: a field missing from the stream keeps its previous value
    * and flag, and when an id appears twice the later value wins. String fields are set by plain
    * assignment; numeric fields also get their flag set.
    */
   @Override
   public void read(TProtocol protocol) throws TException {
      // readStructBegin is matched by readStructEnd only on the stop path below. A TException from
      // the protocol propagates out partway through, leaving the fields read so far in place.
      protocol.readStructBegin();

      while(true) {
         // Each pass reads one field header. Its type and id decide whether the body is stored
         // into a field or skipped.
         TField field = protocol.readFieldBegin();
         byte type = field.type;
         // Type code 0 is Thrift's stop marker, the one write emits through writeFieldStop. It is
         // the one way out of the loop other than an exception.
         if (type == 0) {
            protocol.readStructEnd();
            this.validate();
            return;
         }

         // fields with an unexpected type or an unknown id are skipped
         switch(field.id) {
         // Id 1 becomes key only when tagged 11, the string code. For example, a field with id 1
         // and type 8 falls through to skip, which consumes the integer body and leaves key
         // unchanged.
         case 1:
            if (type == 11) {
               this.key = protocol.readString();
               break;
            }
            // The unread body has to be skipped so the next readFieldBegin starts at the following
            // field header. Without it, every later field would be misread.
            TProtocolUtil.skip(protocol, type);
            break;
         // The 32-bit fields, such as version, need type code 8. On a match the flag is set as
         // well, which is how isSetVersion comes back true after a round trip through write.
         case 2:
            if (type == 8) {
               this.version = protocol.readI32();
               this.setVersionIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 3:
            if (type == 11) {
               this.author = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 4:
            if (type == 11) {
               this.summary = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         // The 64-bit fields need type code 10 and are read with readI64. The same pattern repeats
         // for ids 6, 11, 13, 14, 15 and 28.
         case 5:
            if (type == 10) {
               this.createdAt = protocol.readI64();
               this.setCreatedAtIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 6:
            if (type == 10) {
               this.updatedAt = protocol.readI64();
               this.setUpdatedAtIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 7:
            if (type == 11) {
               this.category = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 8:
            if (type == 11) {
               this.region = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 9:
            if (type == 11) {
               this.language = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 10:
            if (type == 11) {
               this.source = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         // Id 11 is size, a 64-bit field. Its slot 3 is set only on a type-10 match, so a size
         // sent as a 32-bit value is skipped and leaves size as it was.
         case 11:
            if (type == 10) {
               this.size = protocol.readI64();
               this.setSizeIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 12:
            if (type == 11) {
               this.checksum = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 13:
            if (type == 10) {
               this.offset = protocol.readI64();
               this.setOffsetIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 14:
            if (type == 10) {
               this.length = protocol.readI64();
               this.setLengthIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 15:
            if (type == 10) {
               this.timestamp = protocol.readI64();
               this.setTimestampIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 16:
            if (type == 11) {
               this.path = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 17:
            if (type == 11) {
               this.mimeType = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         // Id 18 is rank, the first 32-bit field after version. It is read with readI32 and sets
         // slot 7.
         case 18:
            if (type == 8) {
               this.rank = protocol.readI32();
               this.setRankIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 19:
            if (type == 11) {
               this.label = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 20:
            if (type == 11) {
               this.note = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 21:
            if (type == 8) {
               this.level = protocol.readI32();
               this.setLevelIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 22:
            if (type == 11) {
               this.owner = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 23:
            if (type == 8) {
               this.count = protocol.readI32();
               this.setCountIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 24:
            if (type == 11) {
               this.host = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 25:
            if (type == 11) {
               this.url = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 26:
            if (type == 8) {
               this.priority = protocol.readI32();
               this.setPriorityIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 27:
            if (type == 11) {
               this.code = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 28:
            if (type == 10) {
               this.expiresAt = protocol.readI64();
               this.setExpiresAtIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 29:
            if (type == 11) {
               this.token = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         // Id 30 is status. As with every int field here, a match both stores the value and turns
         // on its flag, slot 12.
         case 30:
            if (type == 8) {
               this.status = protocol.readI32();
               this.setStatusIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 31:
            if (type == 11) {
               this.reason = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 32:
            if (type == 8) {
               this.retries = protocol.readI32();
               this.setRetriesIsSet(true);
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 33:
            if (type == 11) {
               this.title = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         case 34:
            if (type == 11) {
               this.description = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         // Id 35, comment, is the last known id. Anything beyond it reaches the default branch.
         case 35:
            if (type == 11) {
               this.comment = protocol.readString();
               break;
            }
            TProtocolUtil.skip(protocol, type);
            break;
         // Ids outside 1 to 35 are skipped whatever their type, so extra fields in the input don't
         // stop decoding.
         default:
            TProtocolUtil.skip(protocol, type);
            break;
         }

         // readFieldEnd runs after every field, whether read or skipped, to close the header that
         // readFieldBegin opened.
         protocol.readFieldEnd();
      }
   }

   /**
    * Writes the struct with its fields in id order, 1 to 35. Every numeric field is written
    * regardless of its flag, while a string field is written only when non-null. For example, an
    * instance with only key set writes 15 fields, the key plus fourteen numbers all 0. Reading
    * that back marks all fourteen numbers set.
    */
   @Override
   public void write(TProtocol protocol) throws TException {
      // This runs before any output, so if validate throws, no part of this struct has been
      // written.
      this.validate();
      protocol.writeStructBegin(STRUCT_DESC);
      // Leaving out a null key means a reader of this output keeps key null, which matches the
      // null-means-unset rule.
      if (this.key != null) {
         protocol.writeFieldBegin(KEY_FIELD);
         protocol.writeString(this.key);
         protocol.writeFieldEnd();
      }

      // Numbers get no presence check: version goes out even when isSetVersion is false, carrying
      // whatever value is stored, which is 0 after clear.
      protocol.writeFieldBegin(VERSION_FIELD);
      protocol.writeI32(this.version);
      protocol.writeFieldEnd();
      if (this.author != null) {
         protocol.writeFieldBegin(AUTHOR_FIELD);
         protocol.writeString(this.author);
         protocol.writeFieldEnd();
      }

      if (this.summary != null) {
         protocol.writeFieldBegin(SUMMARY_FIELD);
         protocol.writeString(this.summary);
         protocol.writeFieldEnd();
      }

      // createdAt and updatedAt are written back to back as ids 5 and 6, both with the 64-bit
      // call.
      protocol.writeFieldBegin(CREATED_AT_FIELD);
      protocol.writeI64(this.createdAt);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(UPDATED_AT_FIELD);
      protocol.writeI64(this.updatedAt);
      protocol.writeFieldEnd();
      if (this.category != null) {
         protocol.writeFieldBegin(CATEGORY_FIELD);
         protocol.writeString(this.category);
         protocol.writeFieldEnd();
      }

      if (this.region != null) {
         protocol.writeFieldBegin(REGION_FIELD);
         protocol.writeString(this.region);
         protocol.writeFieldEnd();
      }

      if (this.language != null) {
         protocol.writeFieldBegin(LANGUAGE_FIELD);
         protocol.writeString(this.language);
         protocol.writeFieldEnd();
      }

      if (this.source != null) {
         protocol.writeFieldBegin(SOURCE_FIELD);
         protocol.writeString(this.source);
         protocol.writeFieldEnd();
      }

      protocol.writeFieldBegin(SIZE_FIELD);
      protocol.writeI64(this.size);
      protocol.writeFieldEnd();
      if (this.checksum != null) {
         protocol.writeFieldBegin(CHECKSUM_FIELD);
         protocol.writeString(this.checksum);
         protocol.writeFieldEnd();
      }

      // offset, length and timestamp follow as ids 13, 14 and 15, each written unconditionally.
      protocol.writeFieldBegin(OFFSET_FIELD);
      protocol.writeI64(this.offset);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(LENGTH_FIELD);
      protocol.writeI64(this.length);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(TIMESTAMP_FIELD);
      protocol.writeI64(this.timestamp);
      protocol.writeFieldEnd();
      if (this.path != null) {
         protocol.writeFieldBegin(PATH_FIELD);
         protocol.writeString(this.path);
         protocol.writeFieldEnd();
      }

      if (this.mimeType != null) {
         protocol.writeFieldBegin(MIME_TYPE_FIELD);
         protocol.writeString(this.mimeType);
         protocol.writeFieldEnd();
      }

      // rank goes out as a 32-bit value under id 18, with the same type code 8 that
      // read(TProtocol) checks for before storing it.
      protocol.writeFieldBegin(RANK_FIELD);
      protocol.writeI32(this.rank);
      protocol.writeFieldEnd();
      if (this.label != null) {
         protocol.writeFieldBegin(LABEL_FIELD);
         protocol.writeString(this.label);
         protocol.writeFieldEnd();
      }

      if (this.note != null) {
         protocol.writeFieldBegin(NOTE_FIELD);
         protocol.writeString(this.note);
         protocol.writeFieldEnd();
      }

      protocol.writeFieldBegin(LEVEL_FIELD);
      protocol.writeI32(this.level);
      protocol.writeFieldEnd();
      if (this.owner != null) {
         protocol.writeFieldBegin(OWNER_FIELD);
         protocol.writeString(this.owner);
         protocol.writeFieldEnd();
      }

      protocol.writeFieldBegin(COUNT_FIELD);
      protocol.writeI32(this.count);
      protocol.writeFieldEnd();
      if (this.host != null) {
         protocol.writeFieldBegin(HOST_FIELD);
         protocol.writeString(this.host);
         protocol.writeFieldEnd();
      }

      if (this.url != null) {
         protocol.writeFieldBegin(URL_FIELD);
         protocol.writeString(this.url);
         protocol.writeFieldEnd();
      }

      // priority, id 26, is written even when unset, so a reader of this output always finds it
      // present.
      protocol.writeFieldBegin(PRIORITY_FIELD);
      protocol.writeI32(this.priority);
      protocol.writeFieldEnd();
      if (this.code != null) {
         protocol.writeFieldBegin(CODE_FIELD);
         protocol.writeString(this.code);
         protocol.writeFieldEnd();
      }

      // expiresAt is the last 64-bit field written, id 28, and writeI64 carries the full long
      // range.
      protocol.writeFieldBegin(EXPIRES_AT_FIELD);
      protocol.writeI64(this.expiresAt);
      protocol.writeFieldEnd();
      if (this.token != null) {
         protocol.writeFieldBegin(TOKEN_FIELD);
         protocol.writeString(this.token);
         protocol.writeFieldEnd();
      }

      protocol.writeFieldBegin(STATUS_FIELD);
      protocol.writeI32(this.status);
      protocol.writeFieldEnd();
      if (this.reason != null) {
         protocol.writeFieldBegin(REASON_FIELD);
         protocol.writeString(this.reason);
         protocol.writeFieldEnd();
      }

      // retries, id 32, is the last numeric field written. Only strings follow it.
      protocol.writeFieldBegin(RETRIES_FIELD);
      protocol.writeI32(this.retries);
      protocol.writeFieldEnd();
      if (this.title != null) {
         protocol.writeFieldBegin(TITLE_FIELD);
         protocol.writeString(this.title);
         protocol.writeFieldEnd();
      }

      if (this.description != null) {
         protocol.writeFieldBegin(DESCRIPTION_FIELD);
         protocol.writeString(this.description);
         protocol.writeFieldEnd();
      }

      // comment, id 35, is the last field written before the stop marker.
      if (this.comment != null) {
         protocol.writeFieldBegin(COMMENT_FIELD);
         protocol.writeString(this.comment);
         protocol.writeFieldEnd();
      }

      // The stop marker ends the field list, and read(TProtocol) depends on it to leave its loop.
      // writeStructEnd then closes the struct opened above.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
   }

   /**
    * Copies values from a JSON object keyed by each descriptor's name(). Only keys present in the
    * object are touched, so like the protocol read it merges into the current state. Strings come
    * from optString and numbers from optInt or optLong, which convert text such as "42" to 42. A
    * numeric field is marked set whenever its key exists, and exceptions inside the block are
    * rethrown as a TException wrapping the original.
    */
   @Override
   public void read(JSONObject object) throws TException {
      // validate runs outside the try block and before any key is read, so it sees the state this
      // instance had before the merge, and a TException it throws is not wrapped.
      this.validate();

      try {
         // has guards each key, so an absent key leaves the field as it was. optString then
         // returns the value as text; for example, a JSON number 7 under this key becomes "7".
         if (object.has(KEY_FIELD.name())) {
            this.key = object.optString(KEY_FIELD.name());
         }

         // optInt yields 0 when the value can't be read as a number, but the flag is still set. So
         // a key holding "abc" leaves version at 0 and marked present.
         if (object.has(VERSION_FIELD.name())) {
            this.version = object.optInt(VERSION_FIELD.name());
            this.setVersionIsSet(true);
         }

         if (object.has(AUTHOR_FIELD.name())) {
            this.author = object.optString(AUTHOR_FIELD.name());
         }

         if (object.has(SUMMARY_FIELD.name())) {
            this.summary = object.optString(SUMMARY_FIELD.name());
         }

         if (object.has(CREATED_AT_FIELD.name())) {
            // optLong covers the 64-bit fields. A numeric value such as 1.9 comes back as 1,
            // because the number is narrowed to long.
            this.createdAt = object.optLong(CREATED_AT_FIELD.name());
            this.setCreatedAtIsSet(true);
         }

         if (object.has(UPDATED_AT_FIELD.name())) {
            this.updatedAt = object.optLong(UPDATED_AT_FIELD.name());
            this.setUpdatedAtIsSet(true);
         }

         if (object.has(CATEGORY_FIELD.name())) {
            this.category = object.optString(CATEGORY_FIELD.name());
         }

         if (object.has(REGION_FIELD.name())) {
            this.region = object.optString(REGION_FIELD.name());
         }

         if (object.has(LANGUAGE_FIELD.name())) {
            this.language = object.optString(LANGUAGE_FIELD.name());
         }

         if (object.has(SOURCE_FIELD.name())) {
            this.source = object.optString(SOURCE_FIELD.name());
         }

         if (object.has(SIZE_FIELD.name())) {
            this.size = object.optLong(SIZE_FIELD.name());
            this.setSizeIsSet(true);
         }

         if (object.has(CHECKSUM_FIELD.name())) {
            this.checksum = object.optString(CHECKSUM_FIELD.name());
         }

         if (object.has(OFFSET_FIELD.name())) {
            this.offset = object.optLong(OFFSET_FIELD.name());
            this.setOffsetIsSet(true);
         }

         if (object.has(LENGTH_FIELD.name())) {
            this.length = object.optLong(LENGTH_FIELD.name());
            this.setLengthIsSet(true);
         }

         // timestamp follows the same has-then-optLong pattern and turns on slot 6 whenever its
         // key exists.
         if (object.has(TIMESTAMP_FIELD.name())) {
            this.timestamp = object.optLong(TIMESTAMP_FIELD.name());
            this.setTimestampIsSet(true);
         }

         if (object.has(PATH_FIELD.name())) {
            this.path = object.optString(PATH_FIELD.name());
         }

         if (object.has(MIME_TYPE_FIELD.name())) {
            this.mimeType = object.optString(MIME_TYPE_FIELD.name());
         }

         if (object.has(RANK_FIELD.name())) {
            this.rank = object.optInt(RANK_FIELD.name());
            this.setRankIsSet(true);
         }

         if (object.has(LABEL_FIELD.name())) {
            this.label = object.optString(LABEL_FIELD.name());
         }

         if (object.has(NOTE_FIELD.name())) {
            this.note = object.optString(NOTE_FIELD.name());
         }

         if (object.has(LEVEL_FIELD.name())) {
            this.level = object.optInt(LEVEL_FIELD.name());
            this.setLevelIsSet(true);
         }

         if (object.has(OWNER_FIELD.name())) {
            this.owner = object.optString(OWNER_FIELD.name());
         }

         if (object.has(COUNT_FIELD.name())) {
            this.count = object.optInt(COUNT_FIELD.name());
            this.setCountIsSet(true);
         }

         if (object.has(HOST_FIELD.name())) {
            this.host = object.optString(HOST_FIELD.name());
         }

         if (object.has(URL_FIELD.name())) {
            this.url = object.optString(URL_FIELD.name());
         }

         if (object.has(PRIORITY_FIELD.name())) {
            this.priority = object.optInt(PRIORITY_FIELD.name());
            this.setPriorityIsSet(true);
         }

         if (object.has(CODE_FIELD.name())) {
            this.code = object.optString(CODE_FIELD.name());
         }

         if (object.has(EXPIRES_AT_FIELD.name())) {
            this.expiresAt = object.optLong(EXPIRES_AT_FIELD.name());
            this.setExpiresAtIsSet(true);
         }

         if (object.has(TOKEN_FIELD.name())) {
            this.token = object.optString(TOKEN_FIELD.name());
         }

         if (object.has(STATUS_FIELD.name())) {
            this.status = object.optInt(STATUS_FIELD.name());
            this.setStatusIsSet(true);
         }

         if (object.has(REASON_FIELD.name())) {
            this.reason = object.optString(REASON_FIELD.name());
         }

         // retries is the last numeric field taken from the object. Its flag, slot 13, depends
         // only on the key being present.
         if (object.has(RETRIES_FIELD.name())) {
            this.retries = object.optInt(RETRIES_FIELD.name());
            this.setRetriesIsSet(true);
         }

         if (object.has(TITLE_FIELD.name())) {
            this.title = object.optString(TITLE_FIELD.name());
         }

         if (object.has(DESCRIPTION_FIELD.name())) {
            this.description = object.optString(DESCRIPTION_FIELD.name());
         }

         // comment is the last key checked. After this step every field whose key was absent still
         // holds its earlier value.
         if (object.has(COMMENT_FIELD.name())) {
            this.comment = object.optString(COMMENT_FIELD.name());
         }
      } catch (Exception e) {
         // Any exception inside the block, such as one from the JSON object, is wrapped so callers
         // only have to handle TException, with the original kept as the cause.
         throw new TException(e);
      }
   }

   /**
    * Puts each field into the given object under its name(). Numbers go in unconditionally and
    * strings only when non-null, the same rule as write(TProtocol). Existing keys with those names
    * are overwritten and other keys are left alone. For example, after clear and setKey("k"), the
    * object gains the key plus fourteen numeric entries, all 0.
    */
   @Override
   public void write(JSONObject object) throws TException {
      this.validate();

      try {
         if (this.key != null) {
            object.put(KEY_FIELD.name(), this.key);
         }

         // version is put as an int whether or not it is flagged, so a later read(JSONObject)
         // finds the key and marks it set.
         object.put(VERSION_FIELD.name(), this.version);
         if (this.author != null) {
            object.put(AUTHOR_FIELD.name(), this.author);
         }

         if (this.summary != null) {
            object.put(SUMMARY_FIELD.name(), this.summary);
         }

         // The long values are stored as Java longs, so a later optLong on this object returns
         // them unchanged.
         object.put(CREATED_AT_FIELD.name(), this.createdAt);
         object.put(UPDATED_AT_FIELD.name(), this.updatedAt);
         if (this.category != null) {
            object.put(CATEGORY_FIELD.name(), this.category);
         }

         if (this.region != null) {
            object.put(REGION_FIELD.name(), this.region);
         }

         if (this.language != null) {
            object.put(LANGUAGE_FIELD.name(), this.language);
         }

         if (this.source != null) {
            object.put(SOURCE_FIELD.name(), this.source);
         }

         object.put(SIZE_FIELD.name(), this.size);
         if (this.checksum != null) {
            object.put(CHECKSUM_FIELD.name(), this.checksum);
         }

         object.put(OFFSET_FIELD.name(), this.offset);
         object.put(LENGTH_FIELD.name(), this.length);
         object.put(TIMESTAMP_FIELD.name(), this.timestamp);
         if (this.path != null) {
            object.put(PATH_FIELD.name(), this.path);
         }

         if (this.mimeType != null) {
            object.put(MIME_TYPE_FIELD.name(), this.mimeType);
         }

         // rank is put as an int under its name, and it round-trips through optInt in
         // read(JSONObject).
         object.put(RANK_FIELD.name(), this.rank);
         if (this.label != null) {
            object.put(LABEL_FIELD.name(), this.label);
         }

         if (this.note != null) {
            object.put(NOTE_FIELD.name(), this.note);
         }

         object.put(LEVEL_FIELD.name(), this.level);
         if (this.owner != null) {
            object.put(OWNER_FIELD.name(), this.owner);
         }

         object.put(COUNT_FIELD.name(), this.count);
         if (this.host != null) {
            object.put(HOST_FIELD.name(), this.host);
         }

         if (this.url != null) {
            object.put(URL_FIELD.name(), this.url);
         }

         object.put(PRIORITY_FIELD.name(), this.priority);
         if (this.code != null) {
            object.put(CODE_FIELD.name(), this.code);
         }

         object.put(EXPIRES_AT_FIELD.name(), this.expiresAt);
         if (this.token != null) {
            object.put(TOKEN_FIELD.name(), this.token);
         }

         object.put(STATUS_FIELD.name(), this.status);
         if (this.reason != null) {
            object.put(REASON_FIELD.name(), this.reason);
         }

         // retries is the last number put; after it, only the three string fields remain.
         object.put(RETRIES_FIELD.name(), this.retries);
         if (this.title != null) {
            object.put(TITLE_FIELD.name(), this.title);
         }

         if (this.description != null) {
            object.put(DESCRIPTION_FIELD.name(), this.description);
         }

         if (this.comment != null) {
            object.put(COMMENT_FIELD.name(), this.comment);
         }
      } catch (Exception e) {
         // Same wrapping as in read(JSONObject): the original exception becomes the cause of the
         // TException.
         throw new TException(e);
      }
   }

   /**
    * Has no checks, so it returns normally for any state. read(TProtocol), write(TProtocol) and
    * both JSON methods call it.
    */
   public void validate() throws TException {
   }

   /**
    * Returns 0 for every instance, which meets the rule that records equal under equals share a
    * hash code.
    */
   @Override
   public int hashCode() {
      return 0;
   }

   /**
    * Null, and any object that isn't a RecordInfo, give false. Otherwise isEqualTo decides field
    * by field.
    */
   @Override
   public boolean equals(Object obj) {
      return obj == null ? false : (obj instanceof RecordInfo ? this.isEqualTo((RecordInfo)obj) : false);
   }

   /**
    * Compares the 35 fields in id order and returns false at the first difference. A string field
    * matches when both sides are null, or both are non-null and equal under String.equals. A
    * numeric field matches on value alone, without looking at its flag, so version 0 unset on one
    * side equals version 0 set on the other. A null argument gives false.
    */
   public boolean isEqualTo(RecordInfo other) {
      if (other == null) {
         return false;
      } else {
         // thisSet and otherSet are reused for each string field in turn. They hold nullness
         // rather than flags, because the string isSet methods test for null.
         boolean thisSet = this.isSetKey();
         boolean otherSet = other.isSetKey();
         // Read the condition as: both unset, or both set with equal text. The set checks come
         // first, so key.equals never runs on a null key.
         if (!thisSet && !otherSet || thisSet && otherSet && this.key.equals(other.key)) {
            // This is the first numeric comparison; every int and long field below uses a plain !=
            // the same way.
            if (this.version != other.version) {
               return false;
            } else {
               thisSet = this.isSetAuthor();
               otherSet = other.isSetAuthor();
               if (!thisSet && !otherSet || thisSet && otherSet && this.author.equals(other.author)) {
                  thisSet = this.isSetSummary();
                  otherSet = other.isSetSummary();
                  if (!thisSet && !otherSet || thisSet && otherSet && this.summary.equals(other.summary)) {
                     // createdAt and then updatedAt must both match before category is examined.
                     if (this.createdAt != other.createdAt) {
                        return false;
                     } else if (this.updatedAt != other.updatedAt) {
                        return false;
                     } else {
                        thisSet = this.isSetCategory();
                        otherSet = other.isSetCategory();
                        if (!thisSet && !otherSet || thisSet && otherSet && this.category.equals(other.category)) {
                           thisSet = this.isSetRegion();
                           otherSet = other.isSetRegion();
                           if (!thisSet && !otherSet || thisSet && otherSet && this.region.equals(other.region)) {
                              thisSet = this.isSetLanguage();
                              otherSet = other.isSetLanguage();
                              if (!thisSet && !otherSet || thisSet && otherSet && this.language.equals(other.language)) {
                                 thisSet = this.isSetSource();
                                 otherSet = other.isSetSource();
                                 if (!thisSet && !otherSet || thisSet && otherSet && this.source.equals(other.source)) {
                                    // size is checked between the source string and the checksum
                                    // string, following id order 10, 11, 12.
                                    if (this.size != other.size) {
                                       return false;
                                    } else {
                                       thisSet = this.isSetChecksum();
                                       otherSet = other.isSetChecksum();
                                       if (!thisSet && !otherSet || thisSet && otherSet && this.checksum.equals(other.checksum)) {
                                          // offset, length and timestamp are chained as three
                                          // consecutive value checks, any one of which can end the
                                          // comparison.
                                          if (this.offset != other.offset) {
                                             return false;
                                          } else if (this.length != other.length) {
                                             return false;
                                          } else if (this.timestamp != other.timestamp) {
                                             return false;
                                          } else {
                                             thisSet = this.isSetPath();
                                             otherSet = other.isSetPath();
                                             if (!thisSet && !otherSet || thisSet && otherSet && this.path.equals(other.path)) {
                                                thisSet = this.isSetMimeType();
                                                otherSet = other.isSetMimeType();
                                                if (!thisSet && !otherSet || thisSet && otherSet && this.mimeType.equals(other.mimeType)) {
                                                   if (this.rank != other.rank) {
                                                      return false;
                                                   } else {
                                                      thisSet = this.isSetLabel();
                                                      otherSet = other.isSetLabel();
                                                      if (!thisSet && !otherSet || thisSet && otherSet && this.label.equals(other.label)) {
                                                         thisSet = this.isSetNote();
                                                         otherSet = other.isSetNote();
                                                         if (!thisSet && !otherSet || thisSet && otherSet && this.note.equals(other.note)) {
                                                            if (this.level != other.level) {
                                                               return false;
                                                            } else {
                                                               thisSet = this.isSetOwner();
                                                               otherSet = other.isSetOwner();
                                                               if (!thisSet && !otherSet || thisSet && otherSet && this.owner.equals(other.owner)) {
                                                                  if (this.count != other.count) {
                                                                     return false;
                                                                  } else {
                                                                     thisSet = this.isSetHost();
                                                                     otherSet = other.isSetHost();
                                                                     if (!thisSet && !otherSet || thisSet && otherSet && this.host.equals(other.host)) {
                                                                        thisSet = this.isSetUrl();
                                                                        otherSet = other.isSetUrl();
                                                                        if (!thisSet && !otherSet || thisSet && otherSet && this.url.equals(other.url)) {
                                                                           if (this.priority != other.priority) {
                                                                              return false;
                                                                           } else {
                                                                              thisSet = this.isSetCode();
                                                                              otherSet = other.isSetCode();
                                                                              if (!thisSet && !otherSet || thisSet && otherSet && this.code.equals(other.code)) {
                                                                                 if (this.expiresAt != other.expiresAt) {
                                                                                    return false;
                                                                                 } else {
                                                                                    thisSet = this.isSetToken();
                                                                                    otherSet = other.isSetToken();
                                                                                    if (!thisSet && !otherSet || thisSet && otherSet && this.token.equals(other.token)) {
                                                                                       if (this.status != other.status) {
                                                                                          return false;
                                                                                       } else {
                                                                                          thisSet = this.isSetReason();
                                                                                          otherSet = other.isSetReason();
                                                                                          if (!thisSet && !otherSet || thisSet && otherSet && this.reason.equals(other.reason)) {
                                                                                             // retries is the last numeric field compared; only
                                                                                             // title, description and comment remain after it.
                                                                                             if (this.retries != other.retries) {
                                                                                                return false;
                                                                                             } else {
                                                                                                thisSet = this.isSetTitle();
                                                                                                otherSet = other.isSetTitle();
                                                                                                if (!thisSet && !otherSet || thisSet && otherSet && this.title.equals(other.title)) {
                                                                                                   thisSet = this.isSetDescription();
                                                                                                   otherSet = other.isSetDescription();
                                                                                                   if (!thisSet && !otherSet || thisSet && otherSet && this.description.equals(other.description)) {
                                                                                                      thisSet = this.isSetComment();
                                                                                                      otherSet = other.isSetComment();
                                                                                                      // Reaching this line means all 34 earlier fields
                                                                                                      // matched, so the comment comparison alone decides
                                                                                                      // the result.
                                                                                                      return !thisSet && !otherSet || thisSet && otherSet && this.comment.equals(other.comment);
                                                                                                   } else {
                                                                                                      return false;
                                                                                                   }
                                                                                                } else {
                                                                                                   return false;
                                                                                                }
                                                                                             }
                                                                                          } else {
                                                                                             return false;
                                                                                          }
                                                                                       }
                                                                                    } else {
                                                                                       return false;
                                                                                    }
                                                                                 }
                                                                              } else {
                                                                                 return false;
                                                                              }
                                                                           }
                                                                        } else {
                                                                           return false;
                                                                        }
                                                                     } else {
                                                                        return false;
                                                                     }
                                                                  }
                                                               } else {
                                                                  return false;
                                                               }
                                                            }
                                                         } else {
                                                            return false;
                                                         }
                                                      } else {
                                                         return false;
                                                      }
                                                   }
                                                } else {
                                                   return false;
                                                }
                                             } else {
                                                return false;
                                             }
                                          }
                                       } else {
                                          return false;
                                       }
                                    }
                                 } else {
                                    return false;
                                 }
                              } else {
                                 return false;
                              }
                           } else {
                              return false;
                           }
                        } else {
                           return false;
                        }
                     }
                  } else {
                     return false;
                  }
               } else {
                  return false;
               }
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Orders records by class name when their classes differ, and otherwise field by field in id
    * order. For each field it compares presence first, then the values when both are present, and
    * returns the first nonzero result. Numeric presence here comes from the flags, so a set
    * version sorts apart from an unset one even when both hold 0. It returns 0 when all 35 fields
    * tie.
    */
   @Override
   public int compareTo(Object obj) {
      // obj.getClass() throws NullPointerException for a null obj. When the classes differ, the
      // result is String.compareTo on the two class names.
      if (!this.getClass().equals(obj.getClass())) {
         return this.getClass().getName().compareTo(obj.getClass().getName());
      } else {
         RecordInfo other = (RecordInfo)obj;
         boolean thisSet = this.isSetKey();
         boolean otherSet = other.isSetKey();
         // TBaseHelper.compareTo on two booleans puts false before true, so a record without a key
         // sorts before one that has a key.
         int result = TBaseHelper.compareTo(thisSet, otherSet);
         if (result != 0) {
            return result;
         } else {
            // Presence is equal at this point, so testing this side alone shows whether both sides
            // hold a key. When both are null, the value check is skipped and the next field
            // decides.
            if (this.isSetKey()) {
               // String values order by String.compareTo; for example, "apple" comes before
               // "banana".
               result = TBaseHelper.compareTo(this.key, other.key);
               if (result != 0) {
                  return result;
               }
            }

            thisSet = this.isSetVersion();
            otherSet = other.isSetVersion();
            result = TBaseHelper.compareTo(thisSet, otherSet);
            if (result != 0) {
               return result;
            } else {
               if (this.isSetVersion()) {
                  // Int values order numerically, so version 2 comes before 10, unlike the text
                  // order in which "10" comes before "2".
                  result = TBaseHelper.compareTo(this.version, other.version);
                  if (result != 0) {
                     return result;
                  }
               }

               thisSet = this.isSetAuthor();
               otherSet = other.isSetAuthor();
               result = TBaseHelper.compareTo(thisSet, otherSet);
               if (result != 0) {
                  return result;
               } else {
                  if (this.isSetAuthor()) {
                     result = TBaseHelper.compareTo(this.author, other.author);
                     if (result != 0) {
                        return result;
                     }
                  }

                  thisSet = this.isSetSummary();
                  otherSet = other.isSetSummary();
                  result = TBaseHelper.compareTo(thisSet, otherSet);
                  if (result != 0) {
                     return result;
                  } else {
                     if (this.isSetSummary()) {
                        result = TBaseHelper.compareTo(this.summary, other.summary);
                        if (result != 0) {
                           return result;
                        }
                     }

                     // createdAt uses its flag in slot 1, so unset versus set decides here before
                     // the values are looked at.
                     thisSet = this.isSetCreatedAt();
                     otherSet = other.isSetCreatedAt();
                     result = TBaseHelper.compareTo(thisSet, otherSet);
                     if (result != 0) {
                        return result;
                     } else {
                        if (this.isSetCreatedAt()) {
                           // Longs compare numerically, negatives included, so -1 sorts before 0.
                           result = TBaseHelper.compareTo(this.createdAt, other.createdAt);
                           if (result != 0) {
                              return result;
                           }
                        }

                        thisSet = this.isSetUpdatedAt();
                        otherSet = other.isSetUpdatedAt();
                        result = TBaseHelper.compareTo(thisSet, otherSet);
                        if (result != 0) {
                           return result;
                        } else {
                           if (this.isSetUpdatedAt()) {
                              result = TBaseHelper.compareTo(this.updatedAt, other.updatedAt);
                              if (result != 0) {
                                 return result;
                              }
                           }

                           thisSet = this.isSetCategory();
                           otherSet = other.isSetCategory();
                           result = TBaseHelper.compareTo(thisSet, otherSet);
                           if (result != 0) {
                              return result;
                           } else {
                              if (this.isSetCategory()) {
                                 result = TBaseHelper.compareTo(this.category, other.category);
                                 if (result != 0) {
                                    return result;
                                 }
                              }

                              thisSet = this.isSetRegion();
                              otherSet = other.isSetRegion();
                              result = TBaseHelper.compareTo(thisSet, otherSet);
                              if (result != 0) {
                                 return result;
                              } else {
                                 if (this.isSetRegion()) {
                                    result = TBaseHelper.compareTo(this.region, other.region);
                                    if (result != 0) {
                                       return result;
                                    }
                                 }

                                 thisSet = this.isSetLanguage();
                                 otherSet = other.isSetLanguage();
                                 result = TBaseHelper.compareTo(thisSet, otherSet);
                                 if (result != 0) {
                                    return result;
                                 } else {
                                    if (this.isSetLanguage()) {
                                       result = TBaseHelper.compareTo(this.language, other.language);
                                       if (result != 0) {
                                          return result;
                                       }
                                    }

                                    thisSet = this.isSetSource();
                                    otherSet = other.isSetSource();
                                    result = TBaseHelper.compareTo(thisSet, otherSet);
                                    if (result != 0) {
                                       return result;
                                    } else {
                                       if (this.isSetSource()) {
                                          result = TBaseHelper.compareTo(this.source, other.source);
                                          if (result != 0) {
                                             return result;
                                          }
                                       }

                                       // size is ordered by its flag and then its value, the same
                                       // two steps as every numeric field.
                                       thisSet = this.isSetSize();
                                       otherSet = other.isSetSize();
                                       result = TBaseHelper.compareTo(thisSet, otherSet);
                                       if (result != 0) {
                                          return result;
                                       } else {
                                          if (this.isSetSize()) {
                                             result = TBaseHelper.compareTo(this.size, other.size);
                                             if (result != 0) {
                                                return result;
                                             }
                                          }

                                          thisSet = this.isSetChecksum();
                                          otherSet = other.isSetChecksum();
                                          result = TBaseHelper.compareTo(thisSet, otherSet);
                                          if (result != 0) {
                                             return result;
                                          } else {
                                             if (this.isSetChecksum()) {
                                                result = TBaseHelper.compareTo(this.checksum, other.checksum);
                                                if (result != 0) {
                                                   return result;
                                                }
                                             }

                                             thisSet = this.isSetOffset();
                                             otherSet = other.isSetOffset();
                                             result = TBaseHelper.compareTo(thisSet, otherSet);
                                             if (result != 0) {
                                                return result;
                                             } else {
                                                if (this.isSetOffset()) {
                                                   result = TBaseHelper.compareTo(this.offset, other.offset);
                                                   if (result != 0) {
                                                      return result;
                                                   }
                                                }

                                                thisSet = this.isSetLength();
                                                otherSet = other.isSetLength();
                                                result = TBaseHelper.compareTo(thisSet, otherSet);
                                                if (result != 0) {
                                                   return result;
                                                } else {
                                                   if (this.isSetLength()) {
                                                      result = TBaseHelper.compareTo(this.length, other.length);
                                                      if (result != 0) {
                                                         return result;
                                                      }
                                                   }

                                                   thisSet = this.isSetTimestamp();
                                                   otherSet = other.isSetTimestamp();
                                                   result = TBaseHelper.compareTo(thisSet, otherSet);
                                                   if (result != 0) {
                                                      return result;
                                                   } else {
                                                      if (this.isSetTimestamp()) {
                                                         result = TBaseHelper.compareTo(this.timestamp, other.timestamp);
                                                         if (result != 0) {
                                                            return result;
                                                         }
                                                      }

                                                      thisSet = this.isSetPath();
                                                      otherSet = other.isSetPath();
                                                      result = TBaseHelper.compareTo(thisSet, otherSet);
                                                      if (result != 0) {
                                                         return result;
                                                      } else {
                                                         if (this.isSetPath()) {
                                                            result = TBaseHelper.compareTo(this.path, other.path);
                                                            if (result != 0) {
                                                               return result;
                                                            }
                                                         }

                                                         thisSet = this.isSetMimeType();
                                                         otherSet = other.isSetMimeType();
                                                         result = TBaseHelper.compareTo(thisSet, otherSet);
                                                         if (result != 0) {
                                                            return result;
                                                         } else {
                                                            if (this.isSetMimeType()) {
                                                               result = TBaseHelper.compareTo(this.mimeType, other.mimeType);
                                                               if (result != 0) {
                                                                  return result;
                                                               }
                                                            }

                                                            // rank is compared only when both flags in slot 7
                                                            // are set; two unset ranks tie here whatever numbers
                                                            // they hold.
                                                            thisSet = this.isSetRank();
                                                            otherSet = other.isSetRank();
                                                            result = TBaseHelper.compareTo(thisSet, otherSet);
                                                            if (result != 0) {
                                                               return result;
                                                            } else {
                                                               if (this.isSetRank()) {
                                                                  result = TBaseHelper.compareTo(this.rank, other.rank);
                                                                  if (result != 0) {
                                                                     return result;
                                                                  }
                                                               }

                                                               thisSet = this.isSetLabel();
                                                               otherSet = other.isSetLabel();
                                                               result = TBaseHelper.compareTo(thisSet, otherSet);
                                                               if (result != 0) {
                                                                  return result;
                                                               } else {
                                                                  if (this.isSetLabel()) {
                                                                     result = TBaseHelper.compareTo(this.label, other.label);
                                                                     if (result != 0) {
                                                                        return result;
                                                                     }
                                                                  }

                                                                  thisSet = this.isSetNote();
                                                                  otherSet = other.isSetNote();
                                                                  result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                  if (result != 0) {
                                                                     return result;
                                                                  } else {
                                                                     if (this.isSetNote()) {
                                                                        result = TBaseHelper.compareTo(this.note, other.note);
                                                                        if (result != 0) {
                                                                           return result;
                                                                        }
                                                                     }

                                                                     thisSet = this.isSetLevel();
                                                                     otherSet = other.isSetLevel();
                                                                     result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                     if (result != 0) {
                                                                        return result;
                                                                     } else {
                                                                        if (this.isSetLevel()) {
                                                                           result = TBaseHelper.compareTo(this.level, other.level);
                                                                           if (result != 0) {
                                                                              return result;
                                                                           }
                                                                        }

                                                                        thisSet = this.isSetOwner();
                                                                        otherSet = other.isSetOwner();
                                                                        result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                        if (result != 0) {
                                                                           return result;
                                                                        } else {
                                                                           if (this.isSetOwner()) {
                                                                              result = TBaseHelper.compareTo(this.owner, other.owner);
                                                                              if (result != 0) {
                                                                                 return result;
                                                                              }
                                                                           }

                                                                           thisSet = this.isSetCount();
                                                                           otherSet = other.isSetCount();
                                                                           result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                           if (result != 0) {
                                                                              return result;
                                                                           } else {
                                                                              if (this.isSetCount()) {
                                                                                 result = TBaseHelper.compareTo(this.count, other.count);
                                                                                 if (result != 0) {
                                                                                    return result;
                                                                                 }
                                                                              }

                                                                              thisSet = this.isSetHost();
                                                                              otherSet = other.isSetHost();
                                                                              result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                              if (result != 0) {
                                                                                 return result;
                                                                              } else {
                                                                                 if (this.isSetHost()) {
                                                                                    result = TBaseHelper.compareTo(this.host, other.host);
                                                                                    if (result != 0) {
                                                                                       return result;
                                                                                    }
                                                                                 }

                                                                                 thisSet = this.isSetUrl();
                                                                                 otherSet = other.isSetUrl();
                                                                                 result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                 if (result != 0) {
                                                                                    return result;
                                                                                 } else {
                                                                                    if (this.isSetUrl()) {
                                                                                       result = TBaseHelper.compareTo(this.url, other.url);
                                                                                       if (result != 0) {
                                                                                          return result;
                                                                                       }
                                                                                    }

                                                                                    // priority uses slot 10. With both flags set, the
                                                                                    // larger priority sorts later.
                                                                                    thisSet = this.isSetPriority();
                                                                                    otherSet = other.isSetPriority();
                                                                                    result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                    if (result != 0) {
                                                                                       return result;
                                                                                    } else {
                                                                                       if (this.isSetPriority()) {
                                                                                          result = TBaseHelper.compareTo(this.priority, other.priority);
                                                                                          if (result != 0) {
                                                                                             return result;
                                                                                          }
                                                                                       }

                                                                                       thisSet = this.isSetCode();
                                                                                       otherSet = other.isSetCode();
                                                                                       result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                       if (result != 0) {
                                                                                          return result;
                                                                                       } else {
                                                                                          if (this.isSetCode()) {
                                                                                             result = TBaseHelper.compareTo(this.code, other.code);
                                                                                             if (result != 0) {
                                                                                                return result;
                                                                                             }
                                                                                          }

                                                                                          thisSet = this.isSetExpiresAt();
                                                                                          otherSet = other.isSetExpiresAt();
                                                                                          result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                          if (result != 0) {
                                                                                             return result;
                                                                                          } else {
                                                                                             if (this.isSetExpiresAt()) {
                                                                                                result = TBaseHelper.compareTo(this.expiresAt, other.expiresAt);
                                                                                                if (result != 0) {
                                                                                                   return result;
                                                                                                }
                                                                                             }

                                                                                             thisSet = this.isSetToken();
                                                                                             otherSet = other.isSetToken();
                                                                                             result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                             if (result != 0) {
                                                                                                return result;
                                                                                             } else {
                                                                                                if (this.isSetToken()) {
                                                                                                   result = TBaseHelper.compareTo(this.token, other.token);
                                                                                                   if (result != 0) {
                                                                                                      return result;
                                                                                                   }
                                                                                                }

                                                                                                thisSet = this.isSetStatus();
                                                                                                otherSet = other.isSetStatus();
                                                                                                result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                                if (result != 0) {
                                                                                                   return result;
                                                                                                } else {
                                                                                                   if (this.isSetStatus()) {
                                                                                                      result = TBaseHelper.compareTo(this.status, other.status);
                                                                                                      if (result != 0) {
                                                                                                         return result;
                                                                                                      }
                                                                                                   }

                                                                                                   thisSet = this.isSetReason();
                                                                                                   otherSet = other.isSetReason();
                                                                                                   result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                                   if (result != 0) {
                                                                                                      return result;
                                                                                                   } else {
                                                                                                      if (this.isSetReason()) {
                                                                                                         result = TBaseHelper.compareTo(this.reason, other.reason);
                                                                                                         if (result != 0) {
                                                                                                            return result;
                                                                                                         }
                                                                                                      }

                                                                                                      // retries is the last numeric tie-breaker, reached
                                                                                                      // only when every earlier field, strings included,
                                                                                                      // has tied.
                                                                                                      thisSet = this.isSetRetries();
                                                                                                      otherSet = other.isSetRetries();
                                                                                                      result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                                      if (result != 0) {
                                                                                                         return result;
                                                                                                      } else {
                                                                                                         if (this.isSetRetries()) {
                                                                                                            result = TBaseHelper.compareTo(this.retries, other.retries);
                                                                                                            if (result != 0) {
                                                                                                               return result;
                                                                                                            }
                                                                                                         }

                                                                                                         thisSet = this.isSetTitle();
                                                                                                         otherSet = other.isSetTitle();
                                                                                                         result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                                         if (result != 0) {
                                                                                                            return result;
                                                                                                         } else {
                                                                                                            if (this.isSetTitle()) {
                                                                                                               result = TBaseHelper.compareTo(this.title, other.title);
                                                                                                               if (result != 0) {
                                                                                                                  return result;
                                                                                                               }
                                                                                                            }

                                                                                                            thisSet = this.isSetDescription();
                                                                                                            otherSet = other.isSetDescription();
                                                                                                            result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                                            if (result != 0) {
                                                                                                               return result;
                                                                                                            } else {
                                                                                                               if (this.isSetDescription()) {
                                                                                                                  result = TBaseHelper.compareTo(this.description, other.description);
                                                                                                                  if (result != 0) {
                                                                                                                     return result;
                                                                                                                  }
                                                                                                               }

                                                                                                               // comment is the final tie-breaker. When both sides
                                                                                                               // are unset, the method falls through to return 0.
                                                                                                               thisSet = this.isSetComment();
                                                                                                               otherSet = other.isSetComment();
                                                                                                               result = TBaseHelper.compareTo(thisSet, otherSet);
                                                                                                               if (result != 0) {
                                                                                                                  return result;
                                                                                                               } else {
                                                                                                                  if (this.isSetComment()) {
                                                                                                                     result = TBaseHelper.compareTo(this.comment, other.comment);
                                                                                                                     if (result != 0) {
                                                                                                                        return result;
                                                                                                                     }
                                                                                                                  }

                                                                                                                  // Zero means every field tied on presence and, where
                                                                                                                  // present, on value.
                                                                                                                  return 0;
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
