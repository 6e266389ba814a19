/*
 * Holds one record of string, int and long fields and moves it between memory, a Thrift protocol
 * stream and a JSON object. A string field counts as present when it is non-null. An int or long
 * field keeps a separate presence flag in a shared boolean array, indexed by the ISSET constants;
 * the primitive setters, clear, both readers and the constructors keep those flags in step. The
 * binary reader dispatches on each incoming field id, and the binary writer emits fields in
 * ascending id order. deepEquals, compareTo, the copy constructor and clear each walk the fields
 * one by one.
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

/**
 * Implements TBase with hand-written binary and JSON serialization over a fixed set of fields.
 * Fields come with get, set, isSet, setIsSet and unset methods: string fields do all of this
 * through null, numeric fields through presenceFlags. No method is synchronized, so a record
 * shared between threads needs outside locking around its setters and read calls.
 */
public class AccountRecord implements TBase {
    // isset id assignments
    private static final int __VERSION_ISSET_ID = 0;
    /**
     * Slot numbers into presenceFlags, one per int or long field. They run from 0, which is
     * version's slot above, to 23 without gaps. Two fields given the same slot would share one
     * presence bit, so a new numeric field needs the next free number and one more array element.
     */
    private static final int __PRIORITY_ISSET_ID = 1;
    private static final int __CREATEDAT_ISSET_ID = 2;
    private static final int __UPDATEDAT_ISSET_ID = 3;
    private static final int __COUNT_ISSET_ID = 4;
    private static final int __STARTTIME_ISSET_ID = 5;
    private static final int __ENDTIME_ISSET_ID = 6;
    private static final int __RANK_ISSET_ID = 7;
    private static final int __WIDTH_ISSET_ID = 8;
    private static final int __HEIGHT_ISSET_ID = 9;
    /**
     * Slot 10 is the only presence flag that either writer or deepEquals consults. The other slots
     * affect isSet results, compareTo and the copy constructor, but not serialized output or
     * equality.
     */
    private static final int __FLAGS_ISSET_ID = 10;
    private static final int __STATUS_ISSET_ID = 11;
    private static final int __RETRIES_ISSET_ID = 12;
    private static final int __LIMIT_ISSET_ID = 13;
    private static final int __OFFSET_ISSET_ID = 14;
    private static final int __PAGE_ISSET_ID = 15;
    private static final int __PAGESIZE_ISSET_ID = 16;
    private static final int __DEPTH_ISSET_ID = 17;
    private static final int __SCORE_ISSET_ID = 18;
    private static final int __LEVEL_ISSET_ID = 19;
    private static final int __MODE_ISSET_ID = 20;
    private static final int __TYPE_ISSET_ID = 21;
    private static final int __ERRORCODE_ISSET_ID = 22;
    /**
     * The last slot. presenceFlags has 24 entries, so 23 is the highest index that stays in
     * bounds.
     */
    private static final int __REVISION_ISSET_ID = 23;
    /**
     * Descriptor handed to writeStructBegin by the binary writer. read discards what
     * readStructBegin returns, so this constant matters for output only.
     */
    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * Read's switch matches id 16 and the binary writer emits it; the name string becomes the key
     * in both JSON methods. The constant is declared first, yet write emits it after endTime,
     * whose id is 15, because output follows id order.
     */
    public static final TField USER_ID_FIELD = new TField("B89606FD892A7316A0470FEF899F274C", TType.STRING, (short) 16, FieldOptions.defaults());
    /**
     * Each TField pairs a wire id with the TType that read checks before accepting a value. Ids 1
     * to 3 are the first fields on the wire.
     */
    public static final TField NAME_FIELD = new TField("A1785CB6E6BF7F25CDCC18F03D01FA41", TType.STRING, (short) 1, FieldOptions.defaults());
    public static final TField EMAIL_FIELD = new TField("B8B0ED755C001E79D5364ECDC83721A6", TType.STRING, (short) 2, FieldOptions.defaults());
    public static final TField PHONE_FIELD = new TField("693FFCDC2908101453EC3B02D1CCF01A", TType.STRING, (short) 3, FieldOptions.defaults());
    /**
     * The I32 type here must agree with the readI32 branch for case 4 in read. A sender that uses
     * any other type for id 4 has the value skipped, and version is left as it was.
     */
    public static final TField VERSION_FIELD = new TField("6DFDE60FD789C08663A98CC23527208A", TType.I32, (short) 4, FieldOptions.defaults());
    public static final TField REGION_FIELD = new TField("5E423A6C12205826F66D4532ADB0D036", TType.STRING, (short) 5, FieldOptions.defaults());
    public static final TField PRIORITY_FIELD = new TField("385DAEC483F9D60E34F2E5BF27458100", TType.I32, (short) 6, FieldOptions.defaults());
    public static final TField HOST_FIELD = new TField("9D12F6FE1214A8444044ADBF4E68E5A9", TType.STRING, (short) 7, FieldOptions.defaults());
    /**
     * I64 pairs with readI64 and writeI64. createdAt, updatedAt, startTime and endTime are the
     * record's long fields, and each needs I64 on both sides.
     */
    public static final TField CREATED_AT_FIELD = new TField("4AFCD6472F0E2E270A7F3C6AB06588BD", TType.I64, (short) 8, FieldOptions.defaults());
    public static final TField UPDATED_AT_FIELD = new TField("B630B2A9A21C03DAB557D9E7237EF4C9", TType.I64, (short) 9, FieldOptions.defaults());
    public static final TField TITLE_FIELD = new TField("6142956395CCB9965686954B6B013E2D", TType.STRING, (short) 10, FieldOptions.defaults());
    /**
     * Count takes id 12, directly after title's 10. No constant uses 11, so an incoming field 11
     * falls to read's default branch and is skipped.
     */
    public static final TField COUNT_FIELD = new TField("0BA1676F2E9E27FB7D22EF8104740DED", TType.I32, (short) 12, FieldOptions.defaults());
    public static final TField SUMMARY_FIELD = new TField("391A35388304ADC05A7096F9240BA5FA474FDB3FC9B747F5BED62907994D28D2", TType.STRING, (short) 13, FieldOptions.defaults());
    public static final TField START_TIME_FIELD = new TField("CE1DE220FDB80EB1E3D05A00281F0DDA", TType.I64, (short) 14, FieldOptions.defaults());
    public static final TField END_TIME_FIELD = new TField("3F49A3329E9520F3C6761686B4C94376", TType.I64, (short) 15, FieldOptions.defaults());
    public static final TField NOTE_FIELD = new TField("A9DE87C07FF91FE3EABB5DE01B2F0EBA", TType.STRING, (short) 20, FieldOptions.defaults());
    public static final TField LOCALE_FIELD = new TField("985FD62BFEF7259A0E187763020F02DA", TType.STRING, (short) 21, FieldOptions.defaults());
    public static final TField ZONE_FIELD = new TField("2EF70DA054511541B26B64397960D29C", TType.STRING, (short) 22, FieldOptions.defaults());
    public static final TField CATEGORY_FIELD = new TField("EF9ECD8F820B64CB5A50A84B13A588B4", TType.STRING, (short) 23, FieldOptions.defaults());
    public static final TField LABEL_FIELD = new TField("DAF0411BB25B451FBF1A1EB4295FD661", TType.STRING, (short) 24, FieldOptions.defaults());
    public static final TField LINK_FIELD = new TField("ABE031155C85121545E59D9B1B4981C1", TType.STRING, (short) 25, FieldOptions.defaults());
    public static final TField RANK_FIELD = new TField("708C6E419AB21A279C9EACE96E8D67A5", TType.I32, (short) 26, FieldOptions.defaults());
    public static final TField ICON_FIELD = new TField("D21B3EDDAA40BE6D55EBC3D102F30BFF", TType.STRING, (short) 27, FieldOptions.defaults());
    public static final TField BADGE_FIELD = new TField("E6631797DB1E84A607D14C4DECE929DD", TType.STRING, (short) 28, FieldOptions.defaults());
    public static final TField COLOR_FIELD = new TField("7F0F5DE17AA9F75FE3BA4BC26CC4F895", TType.STRING, (short) 29, FieldOptions.defaults());
    /**
     * Theme has id 50 even though it is declared between color and description. Both writers
     * therefore place it after avatar (47) and before status (60).
     */
    public static final TField THEME_FIELD = new TField("65F6697D55C40991B6E7119947EBE9EB", TType.STRING, (short) 50, FieldOptions.defaults());
    public static final TField DESCRIPTION_FIELD = new TField("CD939184798D61313913C25977791F1A", TType.STRING, (short) 30, FieldOptions.defaults());
    public static final TField WIDTH_FIELD = new TField("5699753049FD350A1A2ADA67195CCDCF", TType.I32, (short) 31, FieldOptions.defaults());
    public static final TField HEIGHT_FIELD = new TField("7720DB23DAAD4CB95E22FB641585FFEA", TType.I32, (short) 32, FieldOptions.defaults());
    public static final TField PATH_FIELD = new TField("1B0C67B6EE1BC5162313A6392D0FE6A9", TType.STRING, (short) 33, FieldOptions.defaults());
    public static final TField MIME_TYPE_FIELD = new TField("1770C346297174A89DD2F523A4235832", TType.STRING, (short) 35, FieldOptions.defaults());
    public static final TField HASH_FIELD = new TField("2417998E6E5D5B5E0C491A7006FA2890", TType.STRING, (short) 36, FieldOptions.defaults());
    public static final TField AUTHOR_FIELD = new TField("D169D25ADB1E26252DC2A3AA8CFE580A", TType.STRING, (short) 37, FieldOptions.defaults());
    public static final TField SOURCE_FIELD = new TField("690D0835CA11C46C5105D7639701AE64", TType.STRING, (short) 38, FieldOptions.defaults());
    public static final TField ORIGIN_FIELD = new TField("40D19C1151474CCE1405DAFD0F574673", TType.STRING, (short) 39, FieldOptions.defaults());
    /**
     * Group has id 90 and opens the run from 90 to 99, which both writers place after traceId
     * (82).
     */
    public static final TField GROUP_FIELD = new TField("DDB4A919E7E0B7BAD0F54307CDB78E20", TType.STRING, (short) 90, FieldOptions.defaults());
    public static final TField FLAGS_FIELD = new TField("728A9D46969265722505D850AF597CDC", TType.I32, (short) 91, FieldOptions.defaults());
    public static final TField KEY_FIELD = new TField("E02992DBF70C7234A4ACE14D4081430B", TType.STRING, (short) 92, FieldOptions.defaults());
    public static final TField SECRET_FIELD = new TField("9D96941F7271C63CEDE6ED9B55C83862", TType.STRING, (short) 93, FieldOptions.defaults());
    public static final TField TOKEN_FIELD = new TField("8BC1C822C510EFEEEA8D2426C7991EF5", TType.STRING, (short) 94, FieldOptions.defaults());
    public static final TField SESSION_FIELD = new TField("B2934429A0198DE39C39A49F4C95D601", TType.STRING, (short) 95, FieldOptions.defaults());
    public static final TField TAG_FIELD = new TField("D3E2791DE84EB8C93C2506A3BAD20679", TType.STRING, (short) 96, FieldOptions.defaults());
    public static final TField ALIAS_FIELD = new TField("D74B3A79D996D2B26B318714BD521CAE", TType.STRING, (short) 97, FieldOptions.defaults());
    public static final TField EXTRA_FIELD = new TField("652C067CD9286C66B0BE665D3E592C0E", TType.STRING, (short) 98, FieldOptions.defaults());
    public static final TField FORMAT_FIELD = new TField("5DA9FC7705493B3823CDF8BE38168170", TType.STRING, (short) 99, FieldOptions.defaults());
    /**
     * Url is id 101. Revision's id 100 falls between format (99) and url, which is why the writers
     * put revision just before url.
     */
    public static final TField URL_FIELD = new TField("3BCF4A33AEE7EFAF89CD288781A5282D", TType.STRING, (short) 101, FieldOptions.defaults());
    public static final TField URI_FIELD = new TField("5FD8A45CBCDF84A64360BF1E3711967C", TType.STRING, (short) 102, FieldOptions.defaults());
    /**
     * Brand through avatar use ids 40 to 47, with 45 and 46 unused, although they are declared
     * after uri. The writers place them right after origin (39).
     */
    public static final TField BRAND_FIELD = new TField("D8CA7D00FB5915E6FB8FC4A721ED0687", TType.STRING, (short) 40, FieldOptions.defaults());
    public static final TField MODEL_FIELD = new TField("8E413D6EE465D58930560652C0545497", TType.STRING, (short) 41, FieldOptions.defaults());
    public static final TField EDITION_FIELD = new TField("0E1552590AAD2271AE2DA6EE24B82F06", TType.STRING, (short) 42, FieldOptions.defaults());
    public static final TField BUILD_FIELD = new TField("03549D82DBF0412A39DC1679646BFB64", TType.STRING, (short) 43, FieldOptions.defaults());
    public static final TField OWNER_FIELD = new TField("B013FBD8403EAE92E813E72BCED07CF4", TType.STRING, (short) 44, FieldOptions.defaults());
    public static final TField AVATAR_FIELD = new TField("31B701D15D6F2C6D2B7A728C5715A2A2", TType.STRING, (short) 47, FieldOptions.defaults());
    /**
     * Ids 48, 49 and 51 to 59 have no constant. Status at 60 starts a run of consecutive ids that
     * continues to sessionSecret at 75.
     */
    public static final TField STATUS_FIELD = new TField("EBB5A77B378DD294D94938822316EF9F", TType.I32, (short) 60, FieldOptions.defaults());
    public static final TField REASON_FIELD = new TField("AF5A85ED29939A8472F36F25A98617C4", TType.STRING, (short) 61, FieldOptions.defaults());
    public static final TField RETRIES_FIELD = new TField("7C96032411A4935DEB04C680B547E51E", TType.I32, (short) 62, FieldOptions.defaults());
    public static final TField LIMIT_FIELD = new TField("B9A60D1A3C6D85B63860D10C78D77451", TType.I32, (short) 63, FieldOptions.defaults());
    public static final TField OFFSET_FIELD = new TField("4E73FD6212E81E5B90A8DB78E986A069", TType.I32, (short) 64, FieldOptions.defaults());
    public static final TField PAGE_FIELD = new TField("7638792903483EE215375A70E54E37DE", TType.I32, (short) 65, FieldOptions.defaults());
    public static final TField PAGE_SIZE_FIELD = new TField("B2210925107C017D18C38A9881972B93", TType.I32, (short) 66, FieldOptions.defaults());
    public static final TField DEPTH_FIELD = new TField("1F04BFB678A8F8EB10313D52861EA555", TType.I32, (short) 67, FieldOptions.defaults());
    public static final TField SCORE_FIELD = new TField("E32694B782D58F235D8B3EBEF5825224", TType.I32, (short) 68, FieldOptions.defaults());
    public static final TField LEVEL_FIELD = new TField("127EAA68A16662BA01BE03F070E6D4DE", TType.I32, (short) 69, FieldOptions.defaults());
    public static final TField MODE_FIELD = new TField("112DD710695C45B5F66E491A2991ECAA", TType.I32, (short) 70, FieldOptions.defaults());
    public static final TField TYPE_FIELD = new TField("47D9A4E5DFC9FB8A5FBCD84D6722F0B7", TType.I32, (short) 71, FieldOptions.defaults());
    public static final TField GEO_TAG_FIELD = new TField("3C88FEB7F2E800CD8647867F03FE9E1E", TType.STRING, (short) 72, FieldOptions.defaults());
    public static final TField DEVICE_ID_FIELD = new TField("3C0D3D86AD0BAA614CC1DB603E43E88C", TType.STRING, (short) 73, FieldOptions.defaults());
    public static final TField SESSION_KEY_FIELD = new TField("30019DE47FAF87FC7755CF1FD4202096", TType.STRING, (short) 74, FieldOptions.defaults());
    public static final TField SESSION_SECRET_FIELD = new TField("C2AC16E804888E6C45677564E6A03E9B", TType.STRING, (short) 75, FieldOptions.defaults());
    /**
     * Ids 76 to 79 have no constant, so incoming fields with those ids are skipped by read's
     * default branch.
     */
    public static final TField ERROR_CODE_FIELD = new TField("E2CB25010D7190CD0B966B6A8F2C5111", TType.I32, (short) 80, FieldOptions.defaults());
    public static final TField ERROR_MESSAGE_FIELD = new TField("2D8CD3D5521342CD71934992288E9A5F", TType.STRING, (short) 81, FieldOptions.defaults());
    public static final TField TRACE_ID_FIELD = new TField("270BFD086E539A404760B8BE01B5863C", TType.STRING, (short) 82, FieldOptions.defaults());
    /**
     * Id 100 is the highest id among the numeric fields. Its presence slot is 23.
     */
    public static final TField REVISION_FIELD = new TField("8CC167C7058AFAB37B0428B85B7B181E", TType.I32, (short) 100, FieldOptions.defaults());
    /**
     * Presence bits for the numeric fields only, indexed by the __X_ISSET_ID constants; string
     * fields rely on null instead. Every constructor starts from this all-false array. The copy
     * constructor then overwrites it with the source record's bits.
     */
    private boolean[] presenceFlags = {false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false};
    /**
     * As with every String field in this class, null means absent. isSetUserId, both writers and
     * deepEquals all test for null rather than for a flag.
     */
    private String userId;
    private String name;
    private String email;
    private String phone;
    /**
     * An int whose presence lives in slot 0. A value of 0 alone does not show whether the field
     * was ever set; isSetVersion does.
     */
    private int version;
    private String region;
    private int priority;
    private String host;
    /**
     * Stored as a Java long and carried as I64 on the wire.
     */
    private long createdAt;
    private long updatedAt;
    private String title;
    private int count;
    private String summary;
    private long startTime;
    private long endTime;
    private String note;
    private String locale;
    private String zone;
    private String category;
    private String label;
    private String link;
    private int rank;
    private String icon;
    private String badge;
    private String color;
    private String theme;
    private String description;
    private int width;
    private int height;
    private String path;
    private String mimeType;
    private String hash;
    private String author;
    private String source;
    private String origin;
    private String group;
    /**
     * flags is the one numeric field that both writers emit only when its presence bit is set. Its
     * bit, not only its value, also decides deepEquals.
     */
    private int flags;
    private String key;
    private String secret;
    private String token;
    private String session;
    private String tag;
    private String alias;
    private String extra;
    private String format;
    private String url;
    private String uri;
    private String brand;
    private String model;
    private String edition;
    private String build;
    private String owner;
    private String avatar;
    private int status;
    private String reason;
    private int retries;
    private int limit;
    private int offset;
    private int page;
    private int pageSize;
    private int depth;
    private int score;
    private int level;
    private int mode;
    private int type;
    private String geoTag;
    private String deviceId;
    private String sessionKey;
    private String sessionSecret;
    private int errorCode;
    private String errorMessage;
    private String traceId;
    /**
     * The last numeric field in declaration order, so compareTo looks at it last.
     */
    private int revision;

    /**
     * Leaves all strings null, all numbers 0 and all presence bits false; the array itself comes
     * from the field initializer. Even so, write on such a record still sends every numeric field
     * except flags, as zeros.
     */
    public AccountRecord() {
    }

    /**
     * Returns the stored int even after unsetLimit, which clears only the flag. Use isSetLimit to
     * tell an explicit 0 from an absent value.
     */
    public int getLimit() {
        return this.limit;
    }

    /**
     * Presence for note is simply non-null, so setNote(null), unsetNote and setNoteIsSet(false)
     * all leave this returning false.
     */
    public boolean isSetNote() {
        return this.note != null;
    }

    /**
     * Reads slot 1. setPriority, both readers and the all-field constructor set that slot to true;
     * clear and unsetPriority set it to false.
     */
    public boolean isSetPriority() {
        return this.presenceFlags[__PRIORITY_ISSET_ID];
    }

    /**
     * Changes only slot 10 and leaves the flags value alone. Both writers test this slot, so
     * passing false drops id 91 from binary and JSON output while the int stays stored.
     */
    public void setFlagsIsSet(boolean value) {
        this.presenceFlags[__FLAGS_ISSET_ID] = value;
    }

    /**
     * Only false has an effect, clearing traceId. True cannot create a value, because presence for
     * strings is just non-null.
     */
    public void setTraceIdIsSet(boolean value) {
        if (!value) {
            this.traceId = null;
        }
    }

    /**
     * Passing false clears sessionSecret. Passing true leaves the field as it is, whether null or
     * not.
     */
    public void setSessionSecretIsSet(boolean value) {
        if (!value) {
            this.sessionSecret = null;
        }
    }

    /**
     * Same effect as setTag(null) or setTagIsSet(false). Afterwards both writers omit id 96.
     */
    public void unsetTag() {
        this.tag = null;
    }

    /**
     * Returns null when mimeType is absent; no separate flag exists to consult.
     */
    public String getMimeType() {
        return this.mimeType;
    }

    /**
     * Reads slot 16. Note that both writers emit pageSize regardless of what this returns.
     */
    public boolean isSetPageSize() {
        return this.presenceFlags[__PAGESIZE_ISSET_ID];
    }

    /**
     * True only for a non-null host. An empty string still counts as present and is written.
     */
    public boolean isSetHost() {
        return this.host != null;
    }

    /**
     * Stores the reference as given. Passing null makes label absent, so no flag needs updating
     * alongside it.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * A null argument unsets tag. Any other value, including an empty string, is written under id
     * 96.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Null clears deviceId. The field has no presence slot of its own.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Clears slot 7 but keeps rank's value. Both writers still emit rank and deepEquals still
     * compares it; only isSetRank, compareTo and copies see the change.
     */
    public void unsetRank() {
        this.presenceFlags[__RANK_ISSET_ID] = false;
    }

    /**
     * Returns the raw int. After clear it is 0, and isSetRetries is false.
     */
    public int getRetries() {
        return this.retries;
    }

    /**
     * Reads slot 23, the highest index in presenceFlags.
     */
    public boolean isSetRevision() {
        return this.presenceFlags[__REVISION_ISSET_ID];
    }

    /**
     * Non-null test only; there is no length or format check on link.
     */
    public boolean isSetLink() {
        return this.link != null;
    }

    /**
     * False nulls label. True has no effect because there is no flag to raise.
     */
    public void setLabelIsSet(boolean value) {
        if (!value) {
            this.label = null;
        }
    }

    /**
     * Mirrors unsetTag when given false; otherwise does nothing.
     */
    public void setTagIsSet(boolean value) {
        if (!value) {
            this.tag = null;
        }
    }

    /**
     * False nulls deviceId, so both writers then skip id 73.
     */
    public void setDeviceIdIsSet(boolean value) {
        if (!value) {
            this.deviceId = null;
        }
    }

    public void unsetIcon() {
        this.icon = null;
    }

    /**
     * Returns the stored string or null; JSON read may have filled it through optString.
     */
    public String getExtra() {
        return this.extra;
    }

    /**
     * Presence of badge is its non-null state.
     */
    public boolean isSetBadge() {
        return this.badge != null;
    }

    /**
     * Reads slot 9. setHeight, the readers and the all-field constructor raise it.
     */
    public boolean isSetHeight() {
        return this.presenceFlags[__HEIGHT_ISSET_ID];
    }

    /**
     * Null unsets key, and both writers then omit id 92.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Assigns the value first, then raises slot 7 through setRankIsSet, so the two stay in step.
     * Example: setRank(5) leaves rank 5 and isSetRank true, and compareTo then sees rank as
     * present.
     */
    public void setRank(int rank) {
        this.rank = rank;
        setRankIsSet(true);
    }

    /**
     * Null clears sessionKey; any other string is written under id 74.
     */
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Clears slot 19 only. level keeps its value and is still written.
     */
    public void unsetLevel() {
        this.presenceFlags[__LEVEL_ISSET_ID] = false;
    }

    /**
     * Returns null when locale is absent.
     */
    public String getLocale() {
        return this.locale;
    }

    /**
     * True when theme is non-null. Theme is written under id 50.
     */
    public boolean isSetTheme() {
        return this.theme != null;
    }

    /**
     * Reads slot 8.
     */
    public boolean isSetWidth() {
        return this.presenceFlags[__WIDTH_ISSET_ID];
    }

    /**
     * False nulls key; true is a no-op.
     */
    public void setKeyIsSet(boolean value) {
        if (!value) {
            this.key = null;
        }
    }

    /**
     * Toggles slot 7 without touching rank. Example: setRankIsSet(true) on a fresh record marks
     * the default 0 as a real value for isSetRank and compareTo.
     */
    public void setRankIsSet(boolean value) {
        this.presenceFlags[__RANK_ISSET_ID] = value;
    }

    /**
     * False nulls sessionKey; true changes nothing.
     */
    public void setSessionKeyIsSet(boolean value) {
        if (!value) {
            this.sessionKey = null;
        }
    }

    /**
     * Makes phone absent, so id 3 is left out of binary and JSON output.
     */
    public void unsetPhone() {
        this.phone = null;
    }

    /**
     * Returns null when alias is absent.
     */
    public String getAlias() {
        return this.alias;
    }

    /**
     * Non-null test; email has no presence slot.
     */
    public boolean isSetEmail() {
        return this.email != null;
    }

    /**
     * Reads slot 4. Both writers ignore this and always emit count.
     */
    public boolean isSetCount() {
        return this.presenceFlags[__COUNT_ISSET_ID];
    }

    /**
     * Null unsets hash, and id 36 is then omitted.
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Null unsets icon; the reference is stored as given.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Null unsets geoTag, and id 72 is then omitted.
     */
    public void setGeoTag(String geoTag) {
        this.geoTag = geoTag;
    }

    /**
     * Makes build absent for isSetBuild, deepEquals, compareTo and both writers.
     */
    public void unsetBuild() {
        this.build = null;
    }

    /**
     * Returns null when zone is absent.
     */
    public String getZone() {
        return this.zone;
    }

    /**
     * True only for a non-null owner.
     */
    public boolean isSetOwner() {
        return this.owner != null;
    }

    /**
     * True only for a non-null avatar. Avatar is written under id 47.
     */
    public boolean isSetAvatar() {
        return this.avatar != null;
    }

    /**
     * False nulls hash; true leaves it alone.
     */
    public void setHashIsSet(boolean value) {
        if (!value) {
            this.hash = null;
        }
    }

    /**
     * False nulls icon; true leaves it alone.
     */
    public void setIconIsSet(boolean value) {
        if (!value) {
            this.icon = null;
        }
    }

    /**
     * False nulls geoTag; true leaves it alone.
     */
    public void setGeoTagIsSet(boolean value) {
        if (!value) {
            this.geoTag = null;
        }
    }

    /**
     * Clears slot 20 only. mode keeps its value and is still written.
     */
    public void unsetMode() {
        this.presenceFlags[__MODE_ISSET_ID] = false;
    }

    /**
     * A long value. A fresh record returns 0 here with isSetEndTime false.
     */
    public long getEndTime() {
        return this.endTime;
    }

    /**
     * Non-null test for model.
     */
    public boolean isSetModel() {
        return this.model != null;
    }

    /**
     * userId is the first field compareTo examines, so this check is the first thing two records
     * of this class are ordered by.
     */
    public boolean isSetUserId() {
        return this.userId != null;
    }

    /**
     * Null unsets source.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores level, then raises slot 19.
     */
    public void setLevel(int level) {
        this.level = level;
        setLevelIsSet(true);
    }

    /**
     * Stores type, then raises slot 21. Any int is accepted, with no range check.
     */
    public void setType(int type) {
        this.type = type;
        setTypeIsSet(true);
    }

    /**
     * Makes name absent; binary output then starts with the next present field instead of id 1.
     */
    public void unsetName() {
        this.name = null;
    }

    /**
     * Returns null when summary is absent.
     */
    public String getSummary() {
        return this.summary;
    }

    /**
     * Non-null test for edition.
     */
    public boolean isSetEdition() {
        return this.edition != null;
    }

    /**
     * Reads slot 15.
     */
    public boolean isSetPage() {
        return this.presenceFlags[__PAGE_ISSET_ID];
    }

    /**
     * False nulls source; true does nothing.
     */
    public void setSourceIsSet(boolean value) {
        if (!value) {
            this.source = null;
        }
    }

    /**
     * Writes slot 19 without touching level.
     */
    public void setLevelIsSet(boolean value) {
        this.presenceFlags[__LEVEL_ISSET_ID] = value;
    }

    /**
     * Writes slot 21 without touching type.
     */
    public void setTypeIsSet(boolean value) {
        this.presenceFlags[__TYPE_ISSET_ID] = value;
    }

    /**
     * Makes title absent, so id 10 is omitted.
     */
    public void unsetTitle() {
        this.title = null;
    }

    /**
     * Returns null when reason is absent.
     */
    public String getReason() {
        return this.reason;
    }

    /**
     * Non-null test for description.
     */
    public boolean isSetDescription() {
        return this.description != null;
    }

    /**
     * Non-null test for url.
     */
    public boolean isSetUrl() {
        return this.url != null;
    }

    /**
     * Null unsets author.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Null unsets phone.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Makes token absent, so id 94 is omitted.
     */
    public void unsetToken() {
        this.token = null;
    }

    /**
     * Clears slot 5 but keeps startTime's value, which both writers still emit and deepEquals
     * still compares.
     */
    public void unsetStartTime() {
        this.presenceFlags[__STARTTIME_ISSET_ID] = false;
    }

    /**
     * Returns null when brand is absent.
     */
    public String getBrand() {
        return this.brand;
    }

    /**
     * Non-null test; group is written under id 90 when this returns true.
     */
    public boolean isSetGroup() {
        return this.group != null;
    }

    /**
     * Non-null test for format.
     */
    public boolean isSetFormat() {
        return this.format != null;
    }

    /**
     * False nulls author; true does nothing.
     */
    public void setAuthorIsSet(boolean value) {
        if (!value) {
            this.author = null;
        }
    }

    /**
     * False nulls phone; true does nothing.
     */
    public void setPhoneIsSet(boolean value) {
        if (!value) {
            this.phone = null;
        }
    }

    /**
     * Clears slot 17; depth's value remains and is still written.
     */
    public void unsetDepth() {
        this.presenceFlags[__DEPTH_ISSET_ID] = false;
    }

    /**
     * Clears slot 11; status's value remains and is still written.
     */
    public void unsetStatus() {
        this.presenceFlags[__STATUS_ISSET_ID] = false;
    }

    /**
     * A long value that is 0 until set or read.
     */
    public long getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Non-null test for origin.
     */
    public boolean isSetOrigin() {
        return this.origin != null;
    }

    /**
     * Non-null test for session.
     */
    public boolean isSetSession() {
        return this.session != null;
    }

    /**
     * Null unsets path.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Null unsets build.
     */
    public void setBuild(String build) {
        this.build = build;
    }

    /**
     * Makes note absent, so id 20 is omitted.
     */
    public void unsetNote() {
        this.note = null;
    }

    /**
     * Clears slot 1 and keeps priority's value, which is still written and still compared by
     * deepEquals.
     */
    public void unsetPriority() {
        this.presenceFlags[__PRIORITY_ISSET_ID] = false;
    }

    /**
     * Returns null when category is absent.
     */
    public String getCategory() {
        return this.category;
    }

    /**
     * Reads slot 14.
     */
    public boolean isSetOffset() {
        return this.presenceFlags[__OFFSET_ISSET_ID];
    }

    /**
     * Reads slot 0. deepEquals ignores this, while compareTo uses it.
     */
    public boolean isSetVersion() {
        return this.presenceFlags[__VERSION_ISSET_ID];
    }

    /**
     * False nulls path; true does nothing.
     */
    public void setPathIsSet(boolean value) {
        if (!value) {
            this.path = null;
        }
    }

    /**
     * False nulls build; true does nothing.
     */
    public void setBuildIsSet(boolean value) {
        if (!value) {
            this.build = null;
        }
    }

    /**
     * Clears slot 16 only.
     */
    public void unsetPageSize() {
        this.presenceFlags[__PAGESIZE_ISSET_ID] = false;
    }

    /**
     * Makes host absent, so id 7 is omitted.
     */
    public void unsetHost() {
        this.host = null;
    }

    /**
     * Returns null when uri is absent.
     */
    public String getUri() {
        return this.uri;
    }

    /**
     * Reads slot 2.
     */
    public boolean isSetCreatedAt() {
        return this.presenceFlags[__CREATEDAT_ISSET_ID];
    }

    /**
     * Non-null test for region.
     */
    public boolean isSetRegion() {
        return this.region != null;
    }

    /**
     * Stores limit, then raises slot 13.
     */
    public void setLimit(int limit) {
        this.limit = limit;
        setLimitIsSet(true);
    }

    /**
     * Stores mode, then raises slot 20.
     */
    public void setMode(int mode) {
        this.mode = mode;
        setModeIsSet(true);
    }

    /**
     * Clears slot 23; revision is still written under id 100.
     */
    public void unsetRevision() {
        this.presenceFlags[__REVISION_ISSET_ID] = false;
    }

    /**
     * Makes link absent, so id 25 is omitted.
     */
    public void unsetLink() {
        this.link = null;
    }

    /**
     * Returns null when color is absent.
     */
    public String getColor() {
        return this.color;
    }

    /**
     * Reads slot 10. Both writers and deepEquals call this, so unlike the other numeric presence
     * checks it changes output and equality.
     */
    public boolean isSetFlags() {
        return this.presenceFlags[__FLAGS_ISSET_ID];
    }

    /**
     * Non-null test for sessionSecret.
     */
    public boolean isSetSessionSecret() {
        return this.sessionSecret != null;
    }

    /**
     * Writes slot 13 without touching limit.
     */
    public void setLimitIsSet(boolean value) {
        this.presenceFlags[__LIMIT_ISSET_ID] = value;
    }

    /**
     * Writes slot 20 without touching mode.
     */
    public void setModeIsSet(boolean value) {
        this.presenceFlags[__MODE_ISSET_ID] = value;
    }

    /**
     * Makes badge absent.
     */
    public void unsetBadge() {
        this.badge = null;
    }

    /**
     * Clears slot 9; height is still written.
     */
    public void unsetHeight() {
        this.presenceFlags[__HEIGHT_ISSET_ID] = false;
    }

    /**
     * Returns the raw int; check isSetErrorCode to know whether it was supplied.
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Non-null test for label.
     */
    public boolean isSetLabel() {
        return this.label != null;
    }

    /**
     * Non-null test for deviceId.
     */
    public boolean isSetDeviceId() {
        return this.deviceId != null;
    }

    /**
     * Null unsets mimeType.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Null unsets name.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Makes theme absent, so id 50 is omitted.
     */
    public void unsetTheme() {
        this.theme = null;
    }

    /**
     * Clears slot 8; width is still written.
     */
    public void unsetWidth() {
        this.presenceFlags[__WIDTH_ISSET_ID] = false;
    }

    /**
     * Returns the raw int; 0 both before setting and after clear.
     */
    public int getScore() {
        return this.score;
    }

    /**
     * Non-null test for key.
     */
    public boolean isSetKey() {
        return this.key != null;
    }

    /**
     * Non-null test for sessionKey.
     */
    public boolean isSetSessionKey() {
        return this.sessionKey != null;
    }

    /**
     * False nulls mimeType; true does nothing.
     */
    public void setMimeTypeIsSet(boolean value) {
        if (!value) {
            this.mimeType = null;
        }
    }

    /**
     * False nulls name; true does nothing.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    /**
     * Makes email absent.
     */
    public void unsetEmail() {
        this.email = null;
    }

    /**
     * Clears slot 4; count is still written.
     */
    public void unsetCount() {
        this.presenceFlags[__COUNT_ISSET_ID] = false;
    }

    /**
     * Returns null when secret is absent.
     */
    public String getSecret() {
        return this.secret;
    }

    /**
     * Non-null test for hash.
     */
    public boolean isSetHash() {
        return this.hash != null;
    }

    /**
     * Non-null test for geoTag.
     */
    public boolean isSetGeoTag() {
        return this.geoTag != null;
    }

    /**
     * Stores retries, then raises slot 12.
     */
    public void setRetries(int retries) {
        this.retries = retries;
        setRetriesIsSet(true);
    }

    /**
     * Null unsets title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Makes owner absent.
     */
    public void unsetOwner() {
        this.owner = null;
    }

    /**
     * Makes avatar absent.
     */
    public void unsetAvatar() {
        this.avatar = null;
    }

    /**
     * Returns null when errorMessage is absent.
     */
    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Non-null test for source.
     */
    public boolean isSetSource() {
        return this.source != null;
    }

    /**
     * Reads slot 21.
     */
    public boolean isSetType() {
        return this.presenceFlags[__TYPE_ISSET_ID];
    }

    /**
     * Writes slot 12 without touching retries.
     */
    public void setRetriesIsSet(boolean value) {
        this.presenceFlags[__RETRIES_ISSET_ID] = value;
    }

    /**
     * False nulls title; true does nothing.
     */
    public void setTitleIsSet(boolean value) {
        if (!value) {
            this.title = null;
        }
    }

    /**
     * Makes model absent.
     */
    public void unsetModel() {
        this.model = null;
    }

    /**
     * Makes userId absent. Under compareTo the record then sorts before any record that has one.
     */
    public void unsetUserId() {
        this.userId = null;
    }

    /**
     * Returns null when traceId is absent.
     */
    public String getTraceId() {
        return this.traceId;
    }

    /**
     * Non-null test for author.
     */
    public boolean isSetAuthor() {
        return this.author != null;
    }

    /**
     * Null unsets token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Null unsets extra.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Stores startTime, then raises slot 5.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        setStartTimeIsSet(true);
    }

    /**
     * Makes edition absent.
     */
    public void unsetEdition() {
        this.edition = null;
    }

    /**
     * Clears slot 15; page is still written.
     */
    public void unsetPage() {
        this.presenceFlags[__PAGE_ISSET_ID] = false;
    }

    /**
     * Returns null when tag is absent.
     */
    public String getTag() {
        return this.tag;
    }

    /**
     * Non-null test for path.
     */
    public boolean isSetPath() {
        return this.path != null;
    }

    /**
     * False nulls token; true does nothing.
     */
    public void setTokenIsSet(boolean value) {
        if (!value) {
            this.token = null;
        }
    }

    /**
     * False nulls extra; true does nothing.
     */
    public void setExtraIsSet(boolean value) {
        if (!value) {
            this.extra = null;
        }
    }

    /**
     * Writes slot 5 without touching startTime.
     */
    public void setStartTimeIsSet(boolean value) {
        this.presenceFlags[__STARTTIME_ISSET_ID] = value;
    }

    /**
     * Makes description absent.
     */
    public void unsetDescription() {
        this.description = null;
    }

    /**
     * Makes url absent, so id 101 is omitted.
     */
    public void unsetUrl() {
        this.url = null;
    }

    /**
     * Returns the raw int, which unsetRank leaves in place.
     */
    public int getRank() {
        return this.rank;
    }

    /**
     * Reads slot 13.
     */
    public boolean isSetLimit() {
        return this.presenceFlags[__LIMIT_ISSET_ID];
    }

    /**
     * Stores depth, then raises slot 17.
     */
    public void setDepth(int depth) {
        this.depth = depth;
        setDepthIsSet(true);
    }

    /**
     * Null unsets locale.
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Stores status, then raises slot 11.
     */
    public void setStatus(int status) {
        this.status = status;
        setStatusIsSet(true);
    }

    /**
     * Makes group absent, so id 90 is omitted.
     */
    public void unsetGroup() {
        this.group = null;
    }

    /**
     * Makes format absent.
     */
    public void unsetFormat() {
        this.format = null;
    }

    /**
     * Returns null when icon is absent.
     */
    public String getIcon() {
        return this.icon;
    }

    /**
     * Non-null test for mimeType.
     */
    public boolean isSetMimeType() {
        return this.mimeType != null;
    }

    /**
     * Writes slot 17 without touching depth.
     */
    public void setDepthIsSet(boolean value) {
        this.presenceFlags[__DEPTH_ISSET_ID] = value;
    }

    /**
     * Null unsets alias.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Writes slot 11 without touching status.
     */
    public void setStatusIsSet(boolean value) {
        this.presenceFlags[__STATUS_ISSET_ID] = value;
    }

    /**
     * Makes origin absent.
     */
    public void unsetOrigin() {
        this.origin = null;
    }

    /**
     * Makes session absent.
     */
    public void unsetSession() {
        this.session = null;
    }

    /**
     * Returns the raw int.
     */
    public int getLevel() {
        return this.level;
    }

    /**
     * Reads slot 12.
     */
    public boolean isSetRetries() {
        return this.presenceFlags[__RETRIES_ISSET_ID];
    }

    /**
     * Null unsets note.
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * False nulls alias; true does nothing.
     */
    public void setAliasIsSet(boolean value) {
        if (!value) {
            this.alias = null;
        }
    }

    /**
     * Stores priority, then raises slot 1.
     */
    public void setPriority(int priority) {
        this.priority = priority;
        setPriorityIsSet(true);
    }

    /**
     * Clears slot 14; offset is still written.
     */
    public void unsetOffset() {
        this.presenceFlags[__OFFSET_ISSET_ID] = false;
    }

    /**
     * Clears slot 0; version is still written and still compared by deepEquals.
     */
    public void unsetVersion() {
        this.presenceFlags[__VERSION_ISSET_ID] = false;
    }

    /**
     * Returns null when phone is absent.
     */
    public String getPhone() {
        return this.phone;
    }

    /**
     * Non-null test for extra.
     */
    public boolean isSetExtra() {
        return this.extra != null;
    }

    /**
     * False nulls note; true does nothing.
     */
    public void setNoteIsSet(boolean value) {
        if (!value) {
            this.note = null;
        }
    }

    /**
     * False nulls locale; true does nothing.
     */
    public void setLocaleIsSet(boolean value) {
        if (!value) {
            this.locale = null;
        }
    }

    /**
     * Writes slot 1 without touching priority.
     */
    public void setPriorityIsSet(boolean value) {
        this.presenceFlags[__PRIORITY_ISSET_ID] = value;
    }

    /**
     * Clears slot 2; createdAt is still written.
     */
    public void unsetCreatedAt() {
        this.presenceFlags[__CREATEDAT_ISSET_ID] = false;
    }

    /**
     * Makes region absent.
     */
    public void unsetRegion() {
        this.region = null;
    }

    /**
     * Returns null when build is absent.
     */
    public String getBuild() {
        return this.build;
    }

    /**
     * Non-null test for locale.
     */
    public boolean isSetLocale() {
        return this.locale != null;
    }

    /**
     * Stores pageSize, then raises slot 16.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        setPageSizeIsSet(true);
    }

    /**
     * Null unsets zone.
     */
    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * Null unsets host.
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Clearing slot 10 alone is enough to drop flags from both writers and from deepEquals. The
     * int value stays as it was and reappears if the slot is raised again.
     */
    public void unsetFlags() {
        this.presenceFlags[__FLAGS_ISSET_ID] = false;
    }

    /**
     * Makes sessionSecret absent.
     */
    public void unsetSessionSecret() {
        this.sessionSecret = null;
    }

    /**
     * Returns the record to the no-arg state: every string null, every numeric value 0 with its
     * slot false. After clear, write still emits every numeric field except flags, as zeros.
     */
    public void clear() {
        this.userId = null;
        this.name = null;
        this.email = null;
        this.phone = null;
        // Slot and value are reset as a pair for each numeric field. The order within a pair does
        // not matter, because setVersionIsSet never reads version.
        setVersionIsSet(false);
        this.version = 0;
        this.region = null;
        setPriorityIsSet(false);
        this.priority = 0;
        this.host = null;
        setCreatedAtIsSet(false);
        this.createdAt = 0;
        setUpdatedAtIsSet(false);
        this.updatedAt = 0;
        this.title = null;
        setCountIsSet(false);
        this.count = 0;
        this.summary = null;
        setStartTimeIsSet(false);
        this.startTime = 0;
        setEndTimeIsSet(false);
        this.endTime = 0;
        this.note = null;
        this.locale = null;
        this.zone = null;
        this.category = null;
        this.label = null;
        this.link = null;
        setRankIsSet(false);
        this.rank = 0;
        this.icon = null;
        this.badge = null;
        this.color = null;
        this.theme = null;
        this.description = null;
        setWidthIsSet(false);
        this.width = 0;
        setHeightIsSet(false);
        this.height = 0;
        this.path = null;
        this.mimeType = null;
        this.hash = null;
        this.author = null;
        this.source = null;
        this.origin = null;
        this.group = null;
        // Resetting slot 10 here is what removes flags from output; zeroing the value alone would
        // not.
        setFlagsIsSet(false);
        this.flags = 0;
        this.key = null;
        this.secret = null;
        this.token = null;
        this.session = null;
        this.tag = null;
        this.alias = null;
        this.extra = null;
        this.format = null;
        this.url = null;
        this.uri = null;
        this.brand = null;
        this.model = null;
        this.edition = null;
        this.build = null;
        this.owner = null;
        this.avatar = null;
        setStatusIsSet(false);
        this.status = 0;
        this.reason = null;
        setRetriesIsSet(false);
        this.retries = 0;
        setLimitIsSet(false);
        this.limit = 0;
        setOffsetIsSet(false);
        this.offset = 0;
        setPageIsSet(false);
        this.page = 0;
        setPageSizeIsSet(false);
        this.pageSize = 0;
        setDepthIsSet(false);
        this.depth = 0;
        setScoreIsSet(false);
        this.score = 0;
        setLevelIsSet(false);
        this.level = 0;
        setModeIsSet(false);
        this.mode = 0;
        setTypeIsSet(false);
        this.type = 0;
        this.geoTag = null;
        this.deviceId = null;
        this.sessionKey = null;
        this.sessionSecret = null;
        setErrorCodeIsSet(false);
        this.errorCode = 0;
        this.errorMessage = null;
        this.traceId = null;
        setRevisionIsSet(false);
        this.revision = 0;
    }

    /**
     * Returns the raw int.
     */
    public int getMode() {
        return this.mode;
    }

    public boolean isSetAlias() {
        return this.alias != null;
    }

    /**
     * Writes slot 16 without touching pageSize.
     */
    public void setPageSizeIsSet(boolean value) {
        this.presenceFlags[__PAGESIZE_ISSET_ID] = value;
    }

    /**
     * False nulls zone; true does nothing.
     */
    public void setZoneIsSet(boolean value) {
        if (!value) {
            this.zone = null;
        }
    }

    /**
     * False nulls host; true does nothing.
     */
    public void setHostIsSet(boolean value) {
        if (!value) {
            this.host = null;
        }
    }

    /**
     * Makes label absent.
     */
    public void unsetLabel() {
        this.label = null;
    }

    /**
     * Makes deviceId absent.
     */
    public void unsetDeviceId() {
        this.deviceId = null;
    }

    /**
     * Goes through the copy constructor, so the result owns its own presenceFlags array. String
     * references are shared, and since String is immutable, setting a field on either record never
     * changes the other.
     */
    public AccountRecord copy() {
        return new AccountRecord(this);
    }

    /**
     * Returns null when name is absent.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Non-null test for zone.
     */
    public boolean isSetZone() {
        return this.zone != null;
    }

    /**
     * Stores revision, then raises slot 23.
     */
    public void setRevision(int revision) {
        this.revision = revision;
        setRevisionIsSet(true);
    }

    /**
     * Stores endTime, then raises slot 6.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        setEndTimeIsSet(true);
    }

    /**
     * Null unsets link.
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Makes key absent.
     */
    public void unsetKey() {
        this.key = null;
    }

    /**
     * Makes sessionKey absent.
     */
    public void unsetSessionKey() {
        this.sessionKey = null;
    }

    /**
     * Walks every field in declaration order and returns false at the first difference. String
     * fields are matched by presence (non-null) and then by equals. Every int and long except
     * flags is compared by value alone, ignoring its slot. flags is compared through its slot.
     */
    public boolean deepEquals(AccountRecord that) {

        // A null argument yields false instead of a NullPointerException.
        if (that == null) {
            return false;
        }

        // For strings, presence is non-null. If neither side has userId the block passes; if only
        // one side has it the records differ; only when both have it are the values compared.
        boolean this_present_userId = true && this.isSetUserId();
        boolean that_present_userId = true && that.isSetUserId();
        if (this_present_userId || that_present_userId) {
            if (!(this_present_userId && that_present_userId)) {
                return false;
            }
            // Both sides are non-null here, so equals cannot throw. The comparison is exact and
            // case-sensitive: "ab" and "AB" differ.
            if (!this.userId.equals(that.userId)) {
                return false;
            }
        }

        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) {
                return false;
            }
            if (!this.name.equals(that.name)) {
                return false;
            }
        }

        boolean this_present_email = true && this.isSetEmail();
        boolean that_present_email = true && that.isSetEmail();
        if (this_present_email || that_present_email) {
            if (!(this_present_email && that_present_email)) {
                return false;
            }
            if (!this.email.equals(that.email)) {
                return false;
            }
        }

        boolean this_present_phone = true && this.isSetPhone();
        boolean that_present_phone = true && that.isSetPhone();
        if (this_present_phone || that_present_phone) {
            if (!(this_present_phone && that_present_phone)) {
                return false;
            }
            if (!this.phone.equals(that.phone)) {
                return false;
            }
        }

        // Presence is fixed to true on both sides, so the slots are ignored and the version values
        // decide alone. Example: a record that never set version (0, slot false) and one that
        // called setVersion(0) pass this block as equal.
        boolean this_present_version = true;
        boolean that_present_version = true;
        if (this_present_version || that_present_version) {
            if (!(this_present_version && that_present_version)) {
                return false;
            }
            if (this.version != that.version) {
                return false;
            }
        }

        boolean this_present_region = true && this.isSetRegion();
        boolean that_present_region = true && that.isSetRegion();
        if (this_present_region || that_present_region) {
            if (!(this_present_region && that_present_region)) {
                return false;
            }
            if (!this.region.equals(that.region)) {
                return false;
            }
        }

        // Same fixed-presence rule as version: priority values are compared even when neither side
        // has slot 1 set.
        boolean this_present_priority = true;
        boolean that_present_priority = true;
        if (this_present_priority || that_present_priority) {
            if (!(this_present_priority && that_present_priority)) {
                return false;
            }
            if (this.priority != that.priority) {
                return false;
            }
        }

        boolean this_present_host = true && this.isSetHost();
        boolean that_present_host = true && that.isSetHost();
        if (this_present_host || that_present_host) {
            if (!(this_present_host && that_present_host)) {
                return false;
            }
            if (!this.host.equals(that.host)) {
                return false;
            }
        }

        // Longs compare with != and must match exactly; no tolerance is applied.
        boolean this_present_createdAt = true;
        boolean that_present_createdAt = true;
        if (this_present_createdAt || that_present_createdAt) {
            if (!(this_present_createdAt && that_present_createdAt)) {
                return false;
            }
            if (this.createdAt != that.createdAt) {
                return false;
            }
        }

        boolean this_present_updatedAt = true;
        boolean that_present_updatedAt = true;
        if (this_present_updatedAt || that_present_updatedAt) {
            if (!(this_present_updatedAt && that_present_updatedAt)) {
                return false;
            }
            if (this.updatedAt != that.updatedAt) {
                return false;
            }
        }

        boolean this_present_title = true && this.isSetTitle();
        boolean that_present_title = true && that.isSetTitle();
        if (this_present_title || that_present_title) {
            if (!(this_present_title && that_present_title)) {
                return false;
            }
            if (!this.title.equals(that.title)) {
                return false;
            }
        }

        // count compares by value only, so unsetCount on one side does not make the records
        // unequal.
        boolean this_present_count = true;
        boolean that_present_count = true;
        if (this_present_count || that_present_count) {
            if (!(this_present_count && that_present_count)) {
                return false;
            }
            if (this.count != that.count) {
                return false;
            }
        }

        // summary follows the null-based rule used by every string field.
        boolean this_present_summary = true && this.isSetSummary();
        boolean that_present_summary = true && that.isSetSummary();
        if (this_present_summary || that_present_summary) {
            if (!(this_present_summary && that_present_summary)) {
                return false;
            }
            if (!this.summary.equals(that.summary)) {
                return false;
            }
        }

        boolean this_present_startTime = true;
        boolean that_present_startTime = true;
        if (this_present_startTime || that_present_startTime) {
            if (!(this_present_startTime && that_present_startTime)) {
                return false;
            }
            if (this.startTime != that.startTime) {
                return false;
            }
        }

        boolean this_present_endTime = true;
        boolean that_present_endTime = true;
        if (this_present_endTime || that_present_endTime) {
            if (!(this_present_endTime && that_present_endTime)) {
                return false;
            }
            if (this.endTime != that.endTime) {
                return false;
            }
        }

        boolean this_present_note = true && this.isSetNote();
        boolean that_present_note = true && that.isSetNote();
        if (this_present_note || that_present_note) {
            if (!(this_present_note && that_present_note)) {
                return false;
            }
            if (!this.note.equals(that.note)) {
                return false;
            }
        }

        boolean this_present_locale = true && this.isSetLocale();
        boolean that_present_locale = true && that.isSetLocale();
        if (this_present_locale || that_present_locale) {
            if (!(this_present_locale && that_present_locale)) {
                return false;
            }
            if (!this.locale.equals(that.locale)) {
                return false;
            }
        }

        boolean this_present_zone = true && this.isSetZone();
        boolean that_present_zone = true && that.isSetZone();
        if (this_present_zone || that_present_zone) {
            if (!(this_present_zone && that_present_zone)) {
                return false;
            }
            if (!this.zone.equals(that.zone)) {
                return false;
            }
        }

        boolean this_present_category = true && this.isSetCategory();
        boolean that_present_category = true && that.isSetCategory();
        if (this_present_category || that_present_category) {
            if (!(this_present_category && that_present_category)) {
                return false;
            }
            if (!this.category.equals(that.category)) {
                return false;
            }
        }

        boolean this_present_label = true && this.isSetLabel();
        boolean that_present_label = true && that.isSetLabel();
        if (this_present_label || that_present_label) {
            if (!(this_present_label && that_present_label)) {
                return false;
            }
            if (!this.label.equals(that.label)) {
                return false;
            }
        }

        boolean this_present_link = true && this.isSetLink();
        boolean that_present_link = true && that.isSetLink();
        if (this_present_link || that_present_link) {
            if (!(this_present_link && that_present_link)) {
                return false;
            }
            if (!this.link.equals(that.link)) {
                return false;
            }
        }

        boolean this_present_rank = true;
        boolean that_present_rank = true;
        if (this_present_rank || that_present_rank) {
            if (!(this_present_rank && that_present_rank)) {
                return false;
            }
            if (this.rank != that.rank) {
                return false;
            }
        }

        boolean this_present_icon = true && this.isSetIcon();
        boolean that_present_icon = true && that.isSetIcon();
        if (this_present_icon || that_present_icon) {
            if (!(this_present_icon && that_present_icon)) {
                return false;
            }
            if (!this.icon.equals(that.icon)) {
                return false;
            }
        }

        boolean this_present_badge = true && this.isSetBadge();
        boolean that_present_badge = true && that.isSetBadge();
        if (this_present_badge || that_present_badge) {
            if (!(this_present_badge && that_present_badge)) {
                return false;
            }
            if (!this.badge.equals(that.badge)) {
                return false;
            }
        }

        boolean this_present_color = true && this.isSetColor();
        boolean that_present_color = true && that.isSetColor();
        if (this_present_color || that_present_color) {
            if (!(this_present_color && that_present_color)) {
                return false;
            }
            if (!this.color.equals(that.color)) {
                return false;
            }
        }

        boolean this_present_theme = true && this.isSetTheme();
        boolean that_present_theme = true && that.isSetTheme();
        if (this_present_theme || that_present_theme) {
            if (!(this_present_theme && that_present_theme)) {
                return false;
            }
            if (!this.theme.equals(that.theme)) {
                return false;
            }
        }

        boolean this_present_description = true && this.isSetDescription();
        boolean that_present_description = true && that.isSetDescription();
        if (this_present_description || that_present_description) {
            if (!(this_present_description && that_present_description)) {
                return false;
            }
            if (!this.description.equals(that.description)) {
                return false;
            }
        }

        // width and height both compare by value alone, like the other numeric fields apart from
        // flags.
        boolean this_present_width = true;
        boolean that_present_width = true;
        if (this_present_width || that_present_width) {
            if (!(this_present_width && that_present_width)) {
                return false;
            }
            if (this.width != that.width) {
                return false;
            }
        }

        boolean this_present_height = true;
        boolean that_present_height = true;
        if (this_present_height || that_present_height) {
            if (!(this_present_height && that_present_height)) {
                return false;
            }
            if (this.height != that.height) {
                return false;
            }
        }

        boolean this_present_path = true && this.isSetPath();
        boolean that_present_path = true && that.isSetPath();
        if (this_present_path || that_present_path) {
            if (!(this_present_path && that_present_path)) {
                return false;
            }
            if (!this.path.equals(that.path)) {
                return false;
            }
        }

        boolean this_present_mimeType = true && this.isSetMimeType();
        boolean that_present_mimeType = true && that.isSetMimeType();
        if (this_present_mimeType || that_present_mimeType) {
            if (!(this_present_mimeType && that_present_mimeType)) {
                return false;
            }
            if (!this.mimeType.equals(that.mimeType)) {
                return false;
            }
        }

        boolean this_present_hash = true && this.isSetHash();
        boolean that_present_hash = true && that.isSetHash();
        if (this_present_hash || that_present_hash) {
            if (!(this_present_hash && that_present_hash)) {
                return false;
            }
            if (!this.hash.equals(that.hash)) {
                return false;
            }
        }

        boolean this_present_author = true && this.isSetAuthor();
        boolean that_present_author = true && that.isSetAuthor();
        if (this_present_author || that_present_author) {
            if (!(this_present_author && that_present_author)) {
                return false;
            }
            if (!this.author.equals(that.author)) {
                return false;
            }
        }

        boolean this_present_source = true && this.isSetSource();
        boolean that_present_source = true && that.isSetSource();
        if (this_present_source || that_present_source) {
            if (!(this_present_source && that_present_source)) {
                return false;
            }
            if (!this.source.equals(that.source)) {
                return false;
            }
        }

        boolean this_present_origin = true && this.isSetOrigin();
        boolean that_present_origin = true && that.isSetOrigin();
        if (this_present_origin || that_present_origin) {
            if (!(this_present_origin && that_present_origin)) {
                return false;
            }
            if (!this.origin.equals(that.origin)) {
                return false;
            }
        }

        boolean this_present_group = true && this.isSetGroup();
        boolean that_present_group = true && that.isSetGroup();
        if (this_present_group || that_present_group) {
            if (!(this_present_group && that_present_group)) {
                return false;
            }
            if (!this.group.equals(that.group)) {
                return false;
            }
        }

        // Unlike the other numbers, flags consults isSetFlags. Both unset: the block passes even
        // if the stored ints differ, say 3 and 9. One set: false. Both set: the values must match.
        boolean this_present_flags = true && this.isSetFlags();
        boolean that_present_flags = true && that.isSetFlags();
        if (this_present_flags || that_present_flags) {
            if (!(this_present_flags && that_present_flags)) {
                return false;
            }
            if (this.flags != that.flags) {
                return false;
            }
        }

        boolean this_present_key = true && this.isSetKey();
        boolean that_present_key = true && that.isSetKey();
        if (this_present_key || that_present_key) {
            if (!(this_present_key && that_present_key)) {
                return false;
            }
            if (!this.key.equals(that.key)) {
                return false;
            }
        }

        // secret is compared with String.equals like the other strings; no constant-time
        // comparison is used.
        boolean this_present_secret = true && this.isSetSecret();
        boolean that_present_secret = true && that.isSetSecret();
        if (this_present_secret || that_present_secret) {
            if (!(this_present_secret && that_present_secret)) {
                return false;
            }
            if (!this.secret.equals(that.secret)) {
                return false;
            }
        }

        boolean this_present_token = true && this.isSetToken();
        boolean that_present_token = true && that.isSetToken();
        if (this_present_token || that_present_token) {
            if (!(this_present_token && that_present_token)) {
                return false;
            }
            if (!this.token.equals(that.token)) {
                return false;
            }
        }

        boolean this_present_session = true && this.isSetSession();
        boolean that_present_session = true && that.isSetSession();
        if (this_present_session || that_present_session) {
            if (!(this_present_session && that_present_session)) {
                return false;
            }
            if (!this.session.equals(that.session)) {
                return false;
            }
        }

        boolean this_present_tag = true && this.isSetTag();
        boolean that_present_tag = true && that.isSetTag();
        if (this_present_tag || that_present_tag) {
            if (!(this_present_tag && that_present_tag)) {
                return false;
            }
            if (!this.tag.equals(that.tag)) {
                return false;
            }
        }

        boolean this_present_alias = true && this.isSetAlias();
        boolean that_present_alias = true && that.isSetAlias();
        if (this_present_alias || that_present_alias) {
            if (!(this_present_alias && that_present_alias)) {
                return false;
            }
            if (!this.alias.equals(that.alias)) {
                return false;
            }
        }

        boolean this_present_extra = true && this.isSetExtra();
        boolean that_present_extra = true && that.isSetExtra();
        if (this_present_extra || that_present_extra) {
            if (!(this_present_extra && that_present_extra)) {
                return false;
            }
            if (!this.extra.equals(that.extra)) {
                return false;
            }
        }

        boolean this_present_format = true && this.isSetFormat();
        boolean that_present_format = true && that.isSetFormat();
        if (this_present_format || that_present_format) {
            if (!(this_present_format && that_present_format)) {
                return false;
            }
            if (!this.format.equals(that.format)) {
                return false;
            }
        }

        boolean this_present_url = true && this.isSetUrl();
        boolean that_present_url = true && that.isSetUrl();
        if (this_present_url || that_present_url) {
            if (!(this_present_url && that_present_url)) {
                return false;
            }
            if (!this.url.equals(that.url)) {
                return false;
            }
        }

        boolean this_present_uri = true && this.isSetUri();
        boolean that_present_uri = true && that.isSetUri();
        if (this_present_uri || that_present_uri) {
            if (!(this_present_uri && that_present_uri)) {
                return false;
            }
            if (!this.uri.equals(that.uri)) {
                return false;
            }
        }

        boolean this_present_brand = true && this.isSetBrand();
        boolean that_present_brand = true && that.isSetBrand();
        if (this_present_brand || that_present_brand) {
            if (!(this_present_brand && that_present_brand)) {
                return false;
            }
            if (!this.brand.equals(that.brand)) {
                return false;
            }
        }

        boolean this_present_model = true && this.isSetModel();
        boolean that_present_model = true && that.isSetModel();
        if (this_present_model || that_present_model) {
            if (!(this_present_model && that_present_model)) {
                return false;
            }
            if (!this.model.equals(that.model)) {
                return false;
            }
        }

        boolean this_present_edition = true && this.isSetEdition();
        boolean that_present_edition = true && that.isSetEdition();
        if (this_present_edition || that_present_edition) {
            if (!(this_present_edition && that_present_edition)) {
                return false;
            }
            if (!this.edition.equals(that.edition)) {
                return false;
            }
        }

        boolean this_present_build = true && this.isSetBuild();
        boolean that_present_build = true && that.isSetBuild();
        if (this_present_build || that_present_build) {
            if (!(this_present_build && that_present_build)) {
                return false;
            }
            if (!this.build.equals(that.build)) {
                return false;
            }
        }

        boolean this_present_owner = true && this.isSetOwner();
        boolean that_present_owner = true && that.isSetOwner();
        if (this_present_owner || that_present_owner) {
            if (!(this_present_owner && that_present_owner)) {
                return false;
            }
            if (!this.owner.equals(that.owner)) {
                return false;
            }
        }

        boolean this_present_avatar = true && this.isSetAvatar();
        boolean that_present_avatar = true && that.isSetAvatar();
        if (this_present_avatar || that_present_avatar) {
            if (!(this_present_avatar && that_present_avatar)) {
                return false;
            }
            if (!this.avatar.equals(that.avatar)) {
                return false;
            }
        }

        // status uses fixed presence, so its slot 11 plays no part in equality.
        boolean this_present_status = true;
        boolean that_present_status = true;
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status)) {
                return false;
            }
            if (this.status != that.status) {
                return false;
            }
        }

        boolean this_present_reason = true && this.isSetReason();
        boolean that_present_reason = true && that.isSetReason();
        if (this_present_reason || that_present_reason) {
            if (!(this_present_reason && that_present_reason)) {
                return false;
            }
            if (!this.reason.equals(that.reason)) {
                return false;
            }
        }

        boolean this_present_retries = true;
        boolean that_present_retries = true;
        if (this_present_retries || that_present_retries) {
            if (!(this_present_retries && that_present_retries)) {
                return false;
            }
            if (this.retries != that.retries) {
                return false;
            }
        }

        boolean this_present_limit = true;
        boolean that_present_limit = true;
        if (this_present_limit || that_present_limit) {
            if (!(this_present_limit && that_present_limit)) {
                return false;
            }
            if (this.limit != that.limit) {
                return false;
            }
        }

        boolean this_present_offset = true;
        boolean that_present_offset = true;
        if (this_present_offset || that_present_offset) {
            if (!(this_present_offset && that_present_offset)) {
                return false;
            }
            if (this.offset != that.offset) {
                return false;
            }
        }

        boolean this_present_page = true;
        boolean that_present_page = true;
        if (this_present_page || that_present_page) {
            if (!(this_present_page && that_present_page)) {
                return false;
            }
            if (this.page != that.page) {
                return false;
            }
        }

        boolean this_present_pageSize = true;
        boolean that_present_pageSize = true;
        if (this_present_pageSize || that_present_pageSize) {
            if (!(this_present_pageSize && that_present_pageSize)) {
                return false;
            }
            if (this.pageSize != that.pageSize) {
                return false;
            }
        }

        boolean this_present_depth = true;
        boolean that_present_depth = true;
        if (this_present_depth || that_present_depth) {
            if (!(this_present_depth && that_present_depth)) {
                return false;
            }
            if (this.depth != that.depth) {
                return false;
            }
        }

        boolean this_present_score = true;
        boolean that_present_score = true;
        if (this_present_score || that_present_score) {
            if (!(this_present_score && that_present_score)) {
                return false;
            }
            if (this.score != that.score) {
                return false;
            }
        }

        boolean this_present_level = true;
        boolean that_present_level = true;
        if (this_present_level || that_present_level) {
            if (!(this_present_level && that_present_level)) {
                return false;
            }
            if (this.level != that.level) {
                return false;
            }
        }

        boolean this_present_mode = true;
        boolean that_present_mode = true;
        if (this_present_mode || that_present_mode) {
            if (!(this_present_mode && that_present_mode)) {
                return false;
            }
            if (this.mode != that.mode) {
                return false;
            }
        }

        boolean this_present_type = true;
        boolean that_present_type = true;
        if (this_present_type || that_present_type) {
            if (!(this_present_type && that_present_type)) {
                return false;
            }
            if (this.type != that.type) {
                return false;
            }
        }

        boolean this_present_geoTag = true && this.isSetGeoTag();
        boolean that_present_geoTag = true && that.isSetGeoTag();
        if (this_present_geoTag || that_present_geoTag) {
            if (!(this_present_geoTag && that_present_geoTag)) {
                return false;
            }
            if (!this.geoTag.equals(that.geoTag)) {
                return false;
            }
        }

        boolean this_present_deviceId = true && this.isSetDeviceId();
        boolean that_present_deviceId = true && that.isSetDeviceId();
        if (this_present_deviceId || that_present_deviceId) {
            if (!(this_present_deviceId && that_present_deviceId)) {
                return false;
            }
            if (!this.deviceId.equals(that.deviceId)) {
                return false;
            }
        }

        boolean this_present_sessionKey = true && this.isSetSessionKey();
        boolean that_present_sessionKey = true && that.isSetSessionKey();
        if (this_present_sessionKey || that_present_sessionKey) {
            if (!(this_present_sessionKey && that_present_sessionKey)) {
                return false;
            }
            if (!this.sessionKey.equals(that.sessionKey)) {
                return false;
            }
        }

        boolean this_present_sessionSecret = true && this.isSetSessionSecret();
        boolean that_present_sessionSecret = true && that.isSetSessionSecret();
        if (this_present_sessionSecret || that_present_sessionSecret) {
            if (!(this_present_sessionSecret && that_present_sessionSecret)) {
                return false;
            }
            if (!this.sessionSecret.equals(that.sessionSecret)) {
                return false;
            }
        }

        boolean this_present_errorCode = true;
        boolean that_present_errorCode = true;
        if (this_present_errorCode || that_present_errorCode) {
            if (!(this_present_errorCode && that_present_errorCode)) {
                return false;
            }
            if (this.errorCode != that.errorCode) {
                return false;
            }
        }

        boolean this_present_errorMessage = true && this.isSetErrorMessage();
        boolean that_present_errorMessage = true && that.isSetErrorMessage();
        if (this_present_errorMessage || that_present_errorMessage) {
            if (!(this_present_errorMessage && that_present_errorMessage)) {
                return false;
            }
            if (!this.errorMessage.equals(that.errorMessage)) {
                return false;
            }
        }

        boolean this_present_traceId = true && this.isSetTraceId();
        boolean that_present_traceId = true && that.isSetTraceId();
        if (this_present_traceId || that_present_traceId) {
            if (!(this_present_traceId && that_present_traceId)) {
                return false;
            }
            if (!this.traceId.equals(that.traceId)) {
                return false;
            }
        }

        // revision is the last field checked. Like the other numbers except flags, it compares by
        // value only.
        boolean this_present_revision = true;
        boolean that_present_revision = true;
        if (this_present_revision || that_present_revision) {
            if (!(this_present_revision && that_present_revision)) {
                return false;
            }
            if (this.revision != that.revision) {
                return false;
            }
        }

        // Reached only when every field matched.
        return true;
    }

    /**
     * Returns null when title is absent.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Reads slot 6.
     */
    public boolean isSetEndTime() {
        return this.presenceFlags[__ENDTIME_ISSET_ID];
    }

    /**
     * Writes slot 23 without touching revision.
     */
    public void setRevisionIsSet(boolean value) {
        this.presenceFlags[__REVISION_ISSET_ID] = value;
    }

    /**
     * Writes slot 6 without touching endTime.
     */
    public void setEndTimeIsSet(boolean value) {
        this.presenceFlags[__ENDTIME_ISSET_ID] = value;
    }

    /**
     * False nulls link; true does nothing.
     */
    public void setLinkIsSet(boolean value) {
        if (!value) {
            this.link = null;
        }
    }

    /**
     * Makes hash absent.
     */
    public void unsetHash() {
        this.hash = null;
    }

    /**
     * Makes geoTag absent.
     */
    public void unsetGeoTag() {
        this.geoTag = null;
    }

    /**
     * Orders records field by field in declaration order, userId first and revision last. For each
     * field it compares presence first, and the values only when both sides are present. Unlike
     * deepEquals, numeric fields here use their slots, so two records that deepEquals calls equal
     * can still compare nonzero.
     */
    @Override
    public int compareTo(Object otherObject) {
        // Objects of different classes are ordered by class name. A null argument throws
        // NullPointerException at getClass.
        if (!getClass().equals(otherObject.getClass())) {
            return getClass().getName().compareTo(otherObject.getClass().getName());
        }

        // After the class check the cast cannot fail.
        AccountRecord other = (AccountRecord) otherObject;
        int lastComparison = 0;

        // TBaseHelper.compareTo on booleans ranks false before true, so a record without userId
        // sorts ahead of one that has it.
        lastComparison = TBaseHelper.compareTo(isSetUserId(), other.isSetUserId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Presence is equal on both sides by now, so testing this side alone shows whether both
        // values exist. Strings then compare with String.compareTo, in lexicographic order.
        if (isSetUserId()) {
            lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetName(), other.isSetName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetEmail(), other.isSetEmail());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEmail()) {
            lastComparison = TBaseHelper.compareTo(this.email, other.email);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetPhone(), other.isSetPhone());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPhone()) {
            lastComparison = TBaseHelper.compareTo(this.phone, other.phone);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // version uses isSetVersion here. Example: this has version 3 with slot 0 set and other
        // has no slot set. The boolean comparison returns a positive value, so this sorts after
        // other before either value is read.
        lastComparison = TBaseHelper.compareTo(isSetVersion(), other.isSetVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersion()) {
            lastComparison = TBaseHelper.compareTo(this.version, other.version);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetRegion(), other.isSetRegion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRegion()) {
            lastComparison = TBaseHelper.compareTo(this.region, other.region);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetPriority(), other.isSetPriority());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPriority()) {
            lastComparison = TBaseHelper.compareTo(this.priority, other.priority);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetHost(), other.isSetHost());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHost()) {
            lastComparison = TBaseHelper.compareTo(this.host, other.host);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Longs compare numerically once both slots are set.
        lastComparison = TBaseHelper.compareTo(isSetCreatedAt(), other.isSetCreatedAt());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreatedAt()) {
            lastComparison = TBaseHelper.compareTo(this.createdAt, other.createdAt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetUpdatedAt(), other.isSetUpdatedAt());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUpdatedAt()) {
            lastComparison = TBaseHelper.compareTo(this.updatedAt, other.updatedAt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetTitle(), other.isSetTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTitle()) {
            lastComparison = TBaseHelper.compareTo(this.title, other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetCount(), other.isSetCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCount()) {
            lastComparison = TBaseHelper.compareTo(this.count, other.count);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetSummary(), other.isSetSummary());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSummary()) {
            lastComparison = TBaseHelper.compareTo(this.summary, other.summary);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetStartTime(), other.isSetStartTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStartTime()) {
            lastComparison = TBaseHelper.compareTo(this.startTime, other.startTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetEndTime(), other.isSetEndTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEndTime()) {
            lastComparison = TBaseHelper.compareTo(this.endTime, other.endTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetNote(), other.isSetNote());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNote()) {
            lastComparison = TBaseHelper.compareTo(this.note, other.note);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetLocale(), other.isSetLocale());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocale()) {
            lastComparison = TBaseHelper.compareTo(this.locale, other.locale);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetZone(), other.isSetZone());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetZone()) {
            lastComparison = TBaseHelper.compareTo(this.zone, other.zone);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetCategory(), other.isSetCategory());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCategory()) {
            lastComparison = TBaseHelper.compareTo(this.category, other.category);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetLabel(), other.isSetLabel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLabel()) {
            lastComparison = TBaseHelper.compareTo(this.label, other.label);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetLink(), other.isSetLink());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLink()) {
            lastComparison = TBaseHelper.compareTo(this.link, other.link);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Example with both slots set: rank 2 against rank 7 gives a negative result, and the
        // later fields are never reached.
        lastComparison = TBaseHelper.compareTo(isSetRank(), other.isSetRank());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRank()) {
            lastComparison = TBaseHelper.compareTo(this.rank, other.rank);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetIcon(), other.isSetIcon());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIcon()) {
            lastComparison = TBaseHelper.compareTo(this.icon, other.icon);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetBadge(), other.isSetBadge());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBadge()) {
            lastComparison = TBaseHelper.compareTo(this.badge, other.badge);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetColor(), other.isSetColor());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetColor()) {
            lastComparison = TBaseHelper.compareTo(this.color, other.color);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetTheme(), other.isSetTheme());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTheme()) {
            lastComparison = TBaseHelper.compareTo(this.theme, other.theme);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetDescription(), other.isSetDescription());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDescription()) {
            lastComparison = TBaseHelper.compareTo(this.description, other.description);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetWidth(), other.isSetWidth());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWidth()) {
            lastComparison = TBaseHelper.compareTo(this.width, other.width);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetHeight(), other.isSetHeight());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHeight()) {
            lastComparison = TBaseHelper.compareTo(this.height, other.height);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetPath(), other.isSetPath());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPath()) {
            lastComparison = TBaseHelper.compareTo(this.path, other.path);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetMimeType(), other.isSetMimeType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMimeType()) {
            lastComparison = TBaseHelper.compareTo(this.mimeType, other.mimeType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetHash(), other.isSetHash());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHash()) {
            lastComparison = TBaseHelper.compareTo(this.hash, other.hash);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetAuthor(), other.isSetAuthor());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAuthor()) {
            lastComparison = TBaseHelper.compareTo(this.author, other.author);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetSource(), other.isSetSource());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSource()) {
            lastComparison = TBaseHelper.compareTo(this.source, other.source);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetOrigin(), other.isSetOrigin());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrigin()) {
            lastComparison = TBaseHelper.compareTo(this.origin, other.origin);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetGroup(), other.isSetGroup());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGroup()) {
            lastComparison = TBaseHelper.compareTo(this.group, other.group);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Here flags behaves like every other numeric field, gated by slot 10.
        lastComparison = TBaseHelper.compareTo(isSetFlags(), other.isSetFlags());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFlags()) {
            lastComparison = TBaseHelper.compareTo(this.flags, other.flags);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetKey(), other.isSetKey());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetKey()) {
            lastComparison = TBaseHelper.compareTo(this.key, other.key);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetSecret(), other.isSetSecret());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSecret()) {
            lastComparison = TBaseHelper.compareTo(this.secret, other.secret);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetToken(), other.isSetToken());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetToken()) {
            lastComparison = TBaseHelper.compareTo(this.token, other.token);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetSession(), other.isSetSession());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSession()) {
            lastComparison = TBaseHelper.compareTo(this.session, other.session);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetTag(), other.isSetTag());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTag()) {
            lastComparison = TBaseHelper.compareTo(this.tag, other.tag);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetAlias(), other.isSetAlias());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAlias()) {
            lastComparison = TBaseHelper.compareTo(this.alias, other.alias);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetExtra(), other.isSetExtra());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExtra()) {
            lastComparison = TBaseHelper.compareTo(this.extra, other.extra);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetFormat(), other.isSetFormat());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFormat()) {
            lastComparison = TBaseHelper.compareTo(this.format, other.format);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetUrl(), other.isSetUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUrl()) {
            lastComparison = TBaseHelper.compareTo(this.url, other.url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetUri(), other.isSetUri());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUri()) {
            lastComparison = TBaseHelper.compareTo(this.uri, other.uri);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetBrand(), other.isSetBrand());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBrand()) {
            lastComparison = TBaseHelper.compareTo(this.brand, other.brand);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetModel(), other.isSetModel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetModel()) {
            lastComparison = TBaseHelper.compareTo(this.model, other.model);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetEdition(), other.isSetEdition());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEdition()) {
            lastComparison = TBaseHelper.compareTo(this.edition, other.edition);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetBuild(), other.isSetBuild());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBuild()) {
            lastComparison = TBaseHelper.compareTo(this.build, other.build);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetOwner(), other.isSetOwner());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOwner()) {
            lastComparison = TBaseHelper.compareTo(this.owner, other.owner);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetAvatar(), other.isSetAvatar());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAvatar()) {
            lastComparison = TBaseHelper.compareTo(this.avatar, other.avatar);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetStatus(), other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatus()) {
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetReason(), other.isSetReason());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReason()) {
            lastComparison = TBaseHelper.compareTo(this.reason, other.reason);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetRetries(), other.isSetRetries());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRetries()) {
            lastComparison = TBaseHelper.compareTo(this.retries, other.retries);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetLimit(), other.isSetLimit());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLimit()) {
            lastComparison = TBaseHelper.compareTo(this.limit, other.limit);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetOffset(), other.isSetOffset());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOffset()) {
            lastComparison = TBaseHelper.compareTo(this.offset, other.offset);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetPage(), other.isSetPage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPage()) {
            lastComparison = TBaseHelper.compareTo(this.page, other.page);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetPageSize(), other.isSetPageSize());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPageSize()) {
            lastComparison = TBaseHelper.compareTo(this.pageSize, other.pageSize);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetDepth(), other.isSetDepth());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDepth()) {
            lastComparison = TBaseHelper.compareTo(this.depth, other.depth);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetScore(), other.isSetScore());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetScore()) {
            lastComparison = TBaseHelper.compareTo(this.score, other.score);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetLevel(), other.isSetLevel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLevel()) {
            lastComparison = TBaseHelper.compareTo(this.level, other.level);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetMode(), other.isSetMode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMode()) {
            lastComparison = TBaseHelper.compareTo(this.mode, other.mode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetType(), other.isSetType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetType()) {
            lastComparison = TBaseHelper.compareTo(this.type, other.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetGeoTag(), other.isSetGeoTag());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGeoTag()) {
            lastComparison = TBaseHelper.compareTo(this.geoTag, other.geoTag);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetDeviceId(), other.isSetDeviceId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceId()) {
            lastComparison = TBaseHelper.compareTo(this.deviceId, other.deviceId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetSessionKey(), other.isSetSessionKey());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSessionKey()) {
            lastComparison = TBaseHelper.compareTo(this.sessionKey, other.sessionKey);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetSessionSecret(), other.isSetSessionSecret());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSessionSecret()) {
            lastComparison = TBaseHelper.compareTo(this.sessionSecret, other.sessionSecret);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetErrorCode(), other.isSetErrorCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErrorCode()) {
            lastComparison = TBaseHelper.compareTo(this.errorCode, other.errorCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetErrorMessage(), other.isSetErrorMessage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErrorMessage()) {
            lastComparison = TBaseHelper.compareTo(this.errorMessage, other.errorMessage);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetTraceId(), other.isSetTraceId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTraceId()) {
            lastComparison = TBaseHelper.compareTo(this.traceId, other.traceId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // revision is the least significant key. It decides only when all earlier fields tie.
        lastComparison = TBaseHelper.compareTo(isSetRevision(), other.isSetRevision());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRevision()) {
            lastComparison = TBaseHelper.compareTo(this.revision, other.revision);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero means every field had equal presence and, where present, equal values.
        return 0;
    }

    /**
     * Returns null when token is absent.
     */
    public String getToken() {
        return this.token;
    }

    /**
     * A long value that is 0 until set or read.
     */
    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Non-null test for summary.
     */
    public boolean isSetSummary() {
        return this.summary != null;
    }

    /**
     * Null unsets badge.
     */
    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Null unsets summary.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Stores height, then raises slot 9.
     */
    public void setHeight(int height) {
        this.height = height;
        setHeightIsSet(true);
    }

    /**
     * Makes source absent.
     */
    public void unsetSource() {
        this.source = null;
    }

    /**
     * Clears slot 21; type is still written.
     */
    public void unsetType() {
        this.presenceFlags[__TYPE_ISSET_ID] = false;
    }

    /**
     * Returns the raw int.
     */
    public int getDepth() {
        return this.depth;
    }

    /**
     * Returns the raw int, which unsetStatus leaves in place.
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * Non-null test for reason.
     */
    public boolean isSetReason() {
        return this.reason != null;
    }

    /**
     * False nulls badge; true does nothing.
     */
    public void setBadgeIsSet(boolean value) {
        if (!value) {
            this.badge = null;
        }
    }

    /**
     * False nulls summary; true does nothing.
     */
    public void setSummaryIsSet(boolean value) {
        if (!value) {
            this.summary = null;
        }
    }

    /**
     * Writes slot 9 without touching height.
     */
    public void setHeightIsSet(boolean value) {
        this.presenceFlags[__HEIGHT_ISSET_ID] = value;
    }

    /**
     * Makes author absent.
     */
    public void unsetAuthor() {
        this.author = null;
    }

    /**
     * Has an empty body, so it never throws. Both writers call it before any output, binary read
     * calls it after all input, and JSON read calls it before applying any key. A check added here
     * would run at all four points.
     */
    public void validate() throws TException {
    }

    /**
     * Any AccountRecord argument goes to deepEquals; other types and null give false. hashCode
     * returns a constant, so equal records always share a hash code.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // instanceof is false for null, so this branch never passes null to deepEquals.
        if (that instanceof AccountRecord)
            return this.deepEquals((AccountRecord) that);
        return false;
    }

    /**
     * Returns null when note is absent.
     */
    public String getNote() {
        return this.note;
    }

    /**
     * Returns the raw int.
     */
    public int getPriority() {
        return this.priority;
    }

    /**
     * Non-null test for brand.
     */
    public boolean isSetBrand() {
        return this.brand != null;
    }

    /**
     * False nulls theme; true does nothing.
     */
    public void setThemeIsSet(boolean value) {
        if (!value) {
            this.theme = null;
        }
    }

    /**
     * Null unsets theme.
     */
    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Null unsets reason.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Stores width, then raises slot 8.
     */
    public void setWidth(int width) {
        this.width = width;
        setWidthIsSet(true);
    }

    /**
     * Makes path absent.
     */
    public void unsetPath() {
        this.path = null;
    }

    /**
     * Returns the raw int.
     */
    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * Returns null when host is absent.
     */
    public String getHost() {
        return this.host;
    }

    /**
     * Reads slot 3.
     */
    public boolean isSetUpdatedAt() {
        return this.presenceFlags[__UPDATEDAT_ISSET_ID];
    }

    /**
     * False nulls reason; true does nothing.
     */
    public void setReasonIsSet(boolean value) {
        if (!value) {
            this.reason = null;
        }
    }

    /**
     * Writes slot 8 without touching width.
     */
    public void setWidthIsSet(boolean value) {
        this.presenceFlags[__WIDTH_ISSET_ID] = value;
    }

    /**
     * Clears slot 13; limit is still written.
     */
    public void unsetLimit() {
        this.presenceFlags[__LIMIT_ISSET_ID] = false;
    }

    /**
     * Returns the raw int.
     */
    public int getRevision() {
        return this.revision;
    }

    /**
     * Returns null when link is absent.
     */
    public String getLink() {
        return this.link;
    }

    /**
     * Non-null test for category.
     */
    public boolean isSetCategory() {
        return this.category != null;
    }

    /**
     * Null unsets email.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Null unsets brand.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Stores count, then raises slot 4.
     */
    public void setCount(int count) {
        this.count = count;
        setCountIsSet(true);
    }

    /**
     * Makes mimeType absent.
     */
    public void unsetMimeType() {
        this.mimeType = null;
    }

    /**
     * Returns null when badge is absent.
     */
    public String getBadge() {
        return this.badge;
    }

    /**
     * Returns the raw int.
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Non-null test for uri.
     */
    public boolean isSetUri() {
        return this.uri != null;
    }

    /**
     * False nulls email; true does nothing.
     */
    public void setEmailIsSet(boolean value) {
        if (!value) {
            this.email = null;
        }
    }

    /**
     * False nulls brand; true does nothing.
     */
    public void setBrandIsSet(boolean value) {
        if (!value) {
            this.brand = null;
        }
    }

    /**
     * Writes slot 4 without touching count.
     */
    public void setCountIsSet(boolean value) {
        this.presenceFlags[__COUNT_ISSET_ID] = value;
    }

    /**
     * Clears slot 12; retries is still written.
     */
    public void unsetRetries() {
        this.presenceFlags[__RETRIES_ISSET_ID] = false;
    }

    /**
     * Returns null when theme is absent.
     */
    public String getTheme() {
        return this.theme;
    }

    /**
     * Returns the raw int.
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Non-null test for color.
     */
    public boolean isSetColor() {
        return this.color != null;
    }

    /**
     * Null unsets owner.
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Stores updatedAt, then raises slot 3.
     */
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        setUpdatedAtIsSet(true);
    }

    /**
     * Null unsets avatar.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Makes extra absent.
     */
    public void unsetExtra() {
        this.extra = null;
    }

    /**
     * Returns null when email is absent.
     */
    public String getEmail() {
        return this.email;
    }

    /**
     * Returns the raw int.
     */
    public int getCount() {
        return this.count;
    }

    /**
     * Reads slot 22.
     */
    public boolean isSetErrorCode() {
        return this.presenceFlags[__ERRORCODE_ISSET_ID];
    }

    /**
     * False nulls owner; true does nothing.
     */
    public void setOwnerIsSet(boolean value) {
        if (!value) {
            this.owner = null;
        }
    }

    /**
     * Writes slot 3 without touching updatedAt.
     */
    public void setUpdatedAtIsSet(boolean value) {
        this.presenceFlags[__UPDATEDAT_ISSET_ID] = value;
    }

    /**
     * False nulls avatar; true does nothing.
     */
    public void setAvatarIsSet(boolean value) {
        if (!value) {
            this.avatar = null;
        }
    }

    /**
     * Makes locale absent.
     */
    public void unsetLocale() {
        this.locale = null;
    }

    /**
     * Returns null when owner is absent.
     */
    public String getOwner() {
        return this.owner;
    }

    /**
     * Returns null when avatar is absent.
     */
    public String getAvatar() {
        return this.avatar;
    }

    /**
     * Reads slot 18.
     */
    public boolean isSetScore() {
        return this.presenceFlags[__SCORE_ISSET_ID];
    }

    /**
     * Null unsets model.
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Null unsets category.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Null unsets userId. The value takes part in ordering as compareTo's first key.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Makes alias absent.
     */
    public void unsetAlias() {
        this.alias = null;
    }

    /**
     * Returns null when model is absent.
     */
    public String getModel() {
        return this.model;
    }

    /**
     * Returns null when userId is absent.
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * Non-null test for secret.
     */
    public boolean isSetSecret() {
        return this.secret != null;
    }

    /**
     * False nulls model; true does nothing.
     */
    public void setModelIsSet(boolean value) {
        if (!value) {
            this.model = null;
        }
    }

    /**
     * False nulls category; true does nothing.
     */
    public void setCategoryIsSet(boolean value) {
        if (!value) {
            this.category = null;
        }
    }

    /**
     * False nulls userId; true does nothing.
     */
    public void setUserIdIsSet(boolean value) {
        if (!value) {
            this.userId = null;
        }
    }

    /**
     * Makes zone absent.
     */
    public void unsetZone() {
        this.zone = null;
    }

    /**
     * Returns null when edition is absent.
     */
    public String getEdition() {
        return this.edition;
    }

    /**
     * Returns the raw int.
     */
    public int getPage() {
        return this.page;
    }

    /**
     * Non-null test for errorMessage.
     */
    public boolean isSetErrorMessage() {
        return this.errorMessage != null;
    }

    /**
     * Null unsets edition.
     */
    public void setEdition(String edition) {
        this.edition = edition;
    }

    /**
     * Null unsets uri.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Stores page, then raises slot 15.
     */
    public void setPage(int page) {
        this.page = page;
        setPageIsSet(true);
    }

    /**
     * Clears slot 6; endTime is still written.
     */
    public void unsetEndTime() {
        this.presenceFlags[__ENDTIME_ISSET_ID] = false;
    }

    /**
     * Returns null when description is absent.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Returns null when url is absent.
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * Non-null test for traceId.
     */
    public boolean isSetTraceId() {
        return this.traceId != null;
    }

    /**
     * False nulls edition; true does nothing.
     */
    public void setEditionIsSet(boolean value) {
        if (!value) {
            this.edition = null;
        }
    }

    /**
     * False nulls uri; true does nothing.
     */
    public void setUriIsSet(boolean value) {
        if (!value) {
            this.uri = null;
        }
    }

    /**
     * Writes slot 15 without touching page.
     */
    public void setPageIsSet(boolean value) {
        this.presenceFlags[__PAGE_ISSET_ID] = value;
    }

    /**
     * Makes summary absent.
     */
    public void unsetSummary() {
        this.summary = null;
    }

    /**
     * Returns null when group is absent.
     */
    public String getGroup() {
        return this.group;
    }

    /**
     * Returns null when format is absent.
     */
    public String getFormat() {
        return this.format;
    }

    /**
     * Non-null test for tag.
     */
    public boolean isSetTag() {
        return this.tag != null;
    }

    /**
     * Null unsets description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Null unsets color.
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Null unsets url.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Makes reason absent.
     */
    public void unsetReason() {
        this.reason = null;
    }

    /**
     * Returns null when origin is absent.
     */
    public String getOrigin() {
        return this.origin;
    }

    /**
     * Returns null when session is absent.
     */
    public String getSession() {
        return this.session;
    }

    /**
     * Reads slot 7.
     */
    public boolean isSetRank() {
        return this.presenceFlags[__RANK_ISSET_ID];
    }

    /**
     * False nulls description; true does nothing.
     */
    public void setDescriptionIsSet(boolean value) {
        if (!value) {
            this.description = null;
        }
    }

    /**
     * False nulls color; true does nothing.
     */
    public void setColorIsSet(boolean value) {
        if (!value) {
            this.color = null;
        }
    }

    /**
     * False nulls url; true does nothing.
     */
    public void setUrlIsSet(boolean value) {
        if (!value) {
            this.url = null;
        }
    }

    /**
     * Makes brand absent.
     */
    public void unsetBrand() {
        this.brand = null;
    }

    /**
     * Returns the raw int.
     */
    public int getOffset() {
        return this.offset;
    }

    /**
     * Returns the raw int, which is 0 on a fresh record even though version is always written.
     */
    public int getVersion() {
        return this.version;
    }

    /**
     * Non-null test for icon.
     */
    public boolean isSetIcon() {
        return this.icon != null;
    }

    /**
     * Null unsets group.
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Stores errorCode, then raises slot 22.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        setErrorCodeIsSet(true);
    }

    /**
     * Null unsets format.
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Clears slot 3; updatedAt is still written.
     */
    public void unsetUpdatedAt() {
        this.presenceFlags[__UPDATEDAT_ISSET_ID] = false;
    }

    /**
     * Reads fields until STOP, matching each one by id and type into this object. It does not
     * clear the record first, so fields missing from the stream keep their earlier values and
     * slots. When an id appears twice, the later value overwrites the earlier one.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        // Holds the header of the field being read. Only its id and type are used.
        TField __field;
        // The descriptor returned by readStructBegin is discarded.
        iprot.readStructBegin();
        // The loop ends only at a STOP header or when the protocol throws.
        while (true) {
            __field = iprot.readFieldBegin();
            // STOP marks the end of the struct and carries no value, so the loop leaves before any
            // dispatch.
            if (__field.type == TType.STOP) {
                break;
            }
            // Dispatch is by numeric id alone, so the order of the cases does not matter, and
            // field names from the stream are never consulted.
            switch (__field.id) {
                // Id 16 is userId. Its case sits first, although its id falls between 15 and 20.
                case 16:
                    // A field whose wire type differs from the expected STRING is skipped rather
                    // than rejected, and userId keeps its previous value.
                    if (__field.type == TType.STRING) {
                        this.userId = iprot.readString();
                    } else {
                        // TProtocolUtil.skip consumes the whole value of any type, so the stream
                        // stays aligned for the next header.
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 1:
                    if (__field.type == TType.STRING) {
                        this.name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 2:
                    if (__field.type == TType.STRING) {
                        this.email = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 3:
                    if (__field.type == TType.STRING) {
                        this.phone = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // Numeric cases raise the presence slot right after storing the value, so reading
                // id 4 marks version present. A wrong type leaves both the value and the slot
                // unchanged.
                case 4:
                    if (__field.type == TType.I32) {
                        this.version = iprot.readI32();
                        setVersionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 5:
                    if (__field.type == TType.STRING) {
                        this.region = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 6:
                    if (__field.type == TType.I32) {
                        this.priority = iprot.readI32();
                        setPriorityIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 7:
                    if (__field.type == TType.STRING) {
                        this.host = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // Long fields require I64 on the wire. An I32 sent for id 8 is skipped, not
                // widened.
                case 8:
                    if (__field.type == TType.I64) {
                        this.createdAt = iprot.readI64();
                        setCreatedAtIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 9:
                    if (__field.type == TType.I64) {
                        this.updatedAt = iprot.readI64();
                        setUpdatedAtIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 10:
                    if (__field.type == TType.STRING) {
                        this.title = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // Id 12 is count; no case exists for 11.
                case 12:
                    if (__field.type == TType.I32) {
                        this.count = iprot.readI32();
                        setCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 13:
                    if (__field.type == TType.STRING) {
                        this.summary = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 14:
                    if (__field.type == TType.I64) {
                        this.startTime = iprot.readI64();
                        setStartTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 15:
                    if (__field.type == TType.I64) {
                        this.endTime = iprot.readI64();
                        setEndTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // Ids 17 to 19 have no case and go to the default branch; id 20 is note.
                case 20:
                    if (__field.type == TType.STRING) {
                        this.note = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 21:
                    if (__field.type == TType.STRING) {
                        this.locale = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 22:
                    if (__field.type == TType.STRING) {
                        this.zone = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 23:
                    if (__field.type == TType.STRING) {
                        this.category = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 24:
                    if (__field.type == TType.STRING) {
                        this.label = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 25:
                    if (__field.type == TType.STRING) {
                        this.link = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 26:
                    if (__field.type == TType.I32) {
                        this.rank = iprot.readI32();
                        setRankIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 27:
                    if (__field.type == TType.STRING) {
                        this.icon = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 28:
                    if (__field.type == TType.STRING) {
                        this.badge = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 29:
                    if (__field.type == TType.STRING) {
                        this.color = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 30:
                    if (__field.type == TType.STRING) {
                        this.description = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 31:
                    if (__field.type == TType.I32) {
                        this.width = iprot.readI32();
                        setWidthIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 32:
                    if (__field.type == TType.I32) {
                        this.height = iprot.readI32();
                        setHeightIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 33:
                    if (__field.type == TType.STRING) {
                        this.path = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 35:
                    if (__field.type == TType.STRING) {
                        this.mimeType = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 36:
                    if (__field.type == TType.STRING) {
                        this.hash = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 37:
                    if (__field.type == TType.STRING) {
                        this.author = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 38:
                    if (__field.type == TType.STRING) {
                        this.source = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 39:
                    if (__field.type == TType.STRING) {
                        this.origin = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // The cases need not follow id order: 90 to 102 come here, and ids 40 to 50 follow
                // below.
                case 90:
                    if (__field.type == TType.STRING) {
                        this.group = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // Reading flags raises slot 10, which makes both writers emit id 91 again.
                case 91:
                    if (__field.type == TType.I32) {
                        this.flags = iprot.readI32();
                        setFlagsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 92:
                    if (__field.type == TType.STRING) {
                        this.key = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 93:
                    if (__field.type == TType.STRING) {
                        this.secret = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 94:
                    if (__field.type == TType.STRING) {
                        this.token = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 95:
                    if (__field.type == TType.STRING) {
                        this.session = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 96:
                    if (__field.type == TType.STRING) {
                        this.tag = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 97:
                    if (__field.type == TType.STRING) {
                        this.alias = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 98:
                    if (__field.type == TType.STRING) {
                        this.extra = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 99:
                    if (__field.type == TType.STRING) {
                        this.format = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 101:
                    if (__field.type == TType.STRING) {
                        this.url = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 102:
                    if (__field.type == TType.STRING) {
                        this.uri = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 40:
                    if (__field.type == TType.STRING) {
                        this.brand = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 41:
                    if (__field.type == TType.STRING) {
                        this.model = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 42:
                    if (__field.type == TType.STRING) {
                        this.edition = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 43:
                    if (__field.type == TType.STRING) {
                        this.build = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 44:
                    if (__field.type == TType.STRING) {
                        this.owner = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 47:
                    if (__field.type == TType.STRING) {
                        this.avatar = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // Theme's id 50 is matched after avatar's 47; the switch ignores the order of
                // cases.
                case 50:
                    if (__field.type == TType.STRING) {
                        this.theme = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 60:
                    if (__field.type == TType.I32) {
                        this.status = iprot.readI32();
                        setStatusIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 61:
                    if (__field.type == TType.STRING) {
                        this.reason = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 62:
                    if (__field.type == TType.I32) {
                        this.retries = iprot.readI32();
                        setRetriesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 63:
                    if (__field.type == TType.I32) {
                        this.limit = iprot.readI32();
                        setLimitIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 64:
                    if (__field.type == TType.I32) {
                        this.offset = iprot.readI32();
                        setOffsetIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 65:
                    if (__field.type == TType.I32) {
                        this.page = iprot.readI32();
                        setPageIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 66:
                    if (__field.type == TType.I32) {
                        this.pageSize = iprot.readI32();
                        setPageSizeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 67:
                    if (__field.type == TType.I32) {
                        this.depth = iprot.readI32();
                        setDepthIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 68:
                    if (__field.type == TType.I32) {
                        this.score = iprot.readI32();
                        setScoreIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 69:
                    if (__field.type == TType.I32) {
                        this.level = iprot.readI32();
                        setLevelIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 70:
                    if (__field.type == TType.I32) {
                        this.mode = iprot.readI32();
                        setModeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 71:
                    if (__field.type == TType.I32) {
                        this.type = iprot.readI32();
                        setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 72:
                    if (__field.type == TType.STRING) {
                        this.geoTag = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 73:
                    if (__field.type == TType.STRING) {
                        this.deviceId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 74:
                    if (__field.type == TType.STRING) {
                        this.sessionKey = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 75:
                    if (__field.type == TType.STRING) {
                        this.sessionSecret = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 80:
                    if (__field.type == TType.I32) {
                        this.errorCode = iprot.readI32();
                        setErrorCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 81:
                    if (__field.type == TType.STRING) {
                        this.errorMessage = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 82:
                    if (__field.type == TType.STRING) {
                        this.traceId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // Revision is the last numeric id the reader knows, and it raises slot 23.
                case 100:
                    if (__field.type == TType.I32) {
                        this.revision = iprot.readI32();
                        setRevisionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // Ids without a case, such as 11, 34, 45 or 76, are skipped whatever their type.
                default:
                    TProtocolUtil.skip(iprot, __field.type);
                    break;
            }
            // Called after every field, whether it was read or skipped, to keep the protocol's
            // nesting in step.
            iprot.readFieldEnd();
        }
        // Closes the struct once STOP is seen.
        iprot.readStructEnd();

        // Runs after all fields are in place, so a check added to validate would see the fully
        // read record.
        validate();
    }

    /**
     * A long value that is 0 until set or read.
     */
    public long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Returns null when region is absent.
     */
    public String getRegion() {
        return this.region;
    }

    /**
     * Reads slot 19.
     */
    public boolean isSetLevel() {
        return this.presenceFlags[__LEVEL_ISSET_ID];
    }

    /**
     * False nulls group; true does nothing.
     */
    public void setGroupIsSet(boolean value) {
        if (!value) {
            this.group = null;
        }
    }

    /**
     * Writes slot 22 without touching errorCode.
     */
    public void setErrorCodeIsSet(boolean value) {
        this.presenceFlags[__ERRORCODE_ISSET_ID] = value;
    }

    /**
     * False nulls format; true does nothing.
     */
    public void setFormatIsSet(boolean value) {
        if (!value) {
            this.format = null;
        }
    }

    /**
     * Makes category absent.
     */
    public void unsetCategory() {
        this.category = null;
    }

    /**
     * Returns the stored int even when slot 10 is false and the writers omit it.
     */
    public int getFlags() {
        return this.flags;
    }

    /**
     * Returns null when sessionSecret is absent.
     */
    public String getSessionSecret() {
        return this.sessionSecret;
    }

    /**
     * Non-null test for phone.
     */
    public boolean isSetPhone() {
        return this.phone != null;
    }

    /**
     * Null unsets origin.
     */
    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Stores score, then raises slot 18.
     */
    public void setScore(int score) {
        this.score = score;
        setScoreIsSet(true);
    }

    /**
     * Null unsets session.
     */
    public void setSession(String session) {
        this.session = session;
    }

    /**
     * Makes uri absent, so id 102 is omitted.
     */
    public void unsetUri() {
        this.uri = null;
    }

    /**
     * Returns null when label is absent.
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Returns null when deviceId is absent.
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Non-null test for build.
     */
    public boolean isSetBuild() {
        return this.build != null;
    }

    /**
     * False nulls origin; true does nothing.
     */
    public void setOriginIsSet(boolean value) {
        if (!value) {
            this.origin = null;
        }
    }

    /**
     * Writes slot 18 without touching score.
     */
    public void setScoreIsSet(boolean value) {
        this.presenceFlags[__SCORE_ISSET_ID] = value;
    }

    /**
     * False nulls session; true does nothing.
     */
    public void setSessionIsSet(boolean value) {
        if (!value) {
            this.session = null;
        }
    }

    /**
     * Makes color absent.
     */
    public void unsetColor() {
        this.color = null;
    }

    /**
     * Returns null when key is absent.
     */
    public String getKey() {
        return this.key;
    }

    /**
     * Returns null when sessionKey is absent.
     */
    public String getSessionKey() {
        return this.sessionKey;
    }

    /**
     * Reads slot 20.
     */
    public boolean isSetMode() {
        return this.presenceFlags[__MODE_ISSET_ID];
    }

    /**
     * Stores offset, then raises slot 14.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        setOffsetIsSet(true);
    }

    /**
     * Null unsets secret.
     */
    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Stores version, then raises slot 0.
     */
    public void setVersion(int version) {
        this.version = version;
        setVersionIsSet(true);
    }

    /**
     * Clears slot 22; errorCode is still written.
     */
    public void unsetErrorCode() {
        this.presenceFlags[__ERRORCODE_ISSET_ID] = false;
    }

    /**
     * Returns null when hash is absent.
     */
    public String getHash() {
        return this.hash;
    }

    /**
     * Returns null when geoTag is absent.
     */
    public String getGeoTag() {
        return this.geoTag;
    }

    /**
     * Non-null test for name.
     */
    public boolean isSetName() {
        return this.name != null;
    }

    /**
     * Writes slot 14 without touching offset.
     */
    public void setOffsetIsSet(boolean value) {
        this.presenceFlags[__OFFSET_ISSET_ID] = value;
    }

    /**
     * False nulls secret; true does nothing.
     */
    public void setSecretIsSet(boolean value) {
        if (!value) {
            this.secret = null;
        }
    }

    /**
     * Writes slot 0 without touching version.
     */
    public void setVersionIsSet(boolean value) {
        this.presenceFlags[__VERSION_ISSET_ID] = value;
    }

    /**
     * Clears slot 18; score is still written.
     */
    public void unsetScore() {
        this.presenceFlags[__SCORE_ISSET_ID] = false;
    }

    /**
     * Emits fields in ascending id order, from 1 to 102, followed by a STOP marker. String fields
     * appear only when non-null. Every int and long appears unconditionally except flags, which
     * appears only when isSetFlags is true. A round trip therefore marks every written number
     * present, since read raises the slot of each one it receives.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        // Runs before any bytes are written, so a check that throws leaves the output untouched.
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        // Strings are written only when non-null, so a record without name produces no bytes for
        // id 1.
        if (this.name != null) {
            oprot.writeFieldBegin(NAME_FIELD);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        if (this.email != null) {
            oprot.writeFieldBegin(EMAIL_FIELD);
            oprot.writeString(this.email);
            oprot.writeFieldEnd();
        }
        if (this.phone != null) {
            oprot.writeFieldBegin(PHONE_FIELD);
            oprot.writeString(this.phone);
            oprot.writeFieldEnd();
        }
        // Version is written every time, even when slot 0 is false. A record built by the no-arg
        // constructor therefore sends version 0.
        oprot.writeFieldBegin(VERSION_FIELD);
        oprot.writeI32(this.version);
        oprot.writeFieldEnd();
        if (this.region != null) {
            oprot.writeFieldBegin(REGION_FIELD);
            oprot.writeString(this.region);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(PRIORITY_FIELD);
        oprot.writeI32(this.priority);
        oprot.writeFieldEnd();
        if (this.host != null) {
            oprot.writeFieldBegin(HOST_FIELD);
            oprot.writeString(this.host);
            oprot.writeFieldEnd();
        }
        // createdAt and updatedAt go out as I64 without checking slots 2 and 3.
        oprot.writeFieldBegin(CREATED_AT_FIELD);
        oprot.writeI64(this.createdAt);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UPDATED_AT_FIELD);
        oprot.writeI64(this.updatedAt);
        oprot.writeFieldEnd();
        if (this.title != null) {
            oprot.writeFieldBegin(TITLE_FIELD);
            oprot.writeString(this.title);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(COUNT_FIELD);
        oprot.writeI32(this.count);
        oprot.writeFieldEnd();
        if (this.summary != null) {
            oprot.writeFieldBegin(SUMMARY_FIELD);
            oprot.writeString(this.summary);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(START_TIME_FIELD);
        oprot.writeI64(this.startTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(END_TIME_FIELD);
        oprot.writeI64(this.endTime);
        oprot.writeFieldEnd();
        // userId is written here because its id, 16, follows endTime's 15, even though the field
        // is declared first.
        if (this.userId != null) {
            oprot.writeFieldBegin(USER_ID_FIELD);
            oprot.writeString(this.userId);
            oprot.writeFieldEnd();
        }
        if (this.note != null) {
            oprot.writeFieldBegin(NOTE_FIELD);
            oprot.writeString(this.note);
            oprot.writeFieldEnd();
        }
        if (this.locale != null) {
            oprot.writeFieldBegin(LOCALE_FIELD);
            oprot.writeString(this.locale);
            oprot.writeFieldEnd();
        }
        if (this.zone != null) {
            oprot.writeFieldBegin(ZONE_FIELD);
            oprot.writeString(this.zone);
            oprot.writeFieldEnd();
        }
        if (this.category != null) {
            oprot.writeFieldBegin(CATEGORY_FIELD);
            oprot.writeString(this.category);
            oprot.writeFieldEnd();
        }
        if (this.label != null) {
            oprot.writeFieldBegin(LABEL_FIELD);
            oprot.writeString(this.label);
            oprot.writeFieldEnd();
        }
        if (this.link != null) {
            oprot.writeFieldBegin(LINK_FIELD);
            oprot.writeString(this.link);
            oprot.writeFieldEnd();
        }
        // rank is written even after unsetRank.
        oprot.writeFieldBegin(RANK_FIELD);
        oprot.writeI32(this.rank);
        oprot.writeFieldEnd();
        if (this.icon != null) {
            oprot.writeFieldBegin(ICON_FIELD);
            oprot.writeString(this.icon);
            oprot.writeFieldEnd();
        }
        if (this.badge != null) {
            oprot.writeFieldBegin(BADGE_FIELD);
            oprot.writeString(this.badge);
            oprot.writeFieldEnd();
        }
        if (this.color != null) {
            oprot.writeFieldBegin(COLOR_FIELD);
            oprot.writeString(this.color);
            oprot.writeFieldEnd();
        }
        if (this.description != null) {
            oprot.writeFieldBegin(DESCRIPTION_FIELD);
            oprot.writeString(this.description);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(WIDTH_FIELD);
        oprot.writeI32(this.width);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(HEIGHT_FIELD);
        oprot.writeI32(this.height);
        oprot.writeFieldEnd();
        if (this.path != null) {
            oprot.writeFieldBegin(PATH_FIELD);
            oprot.writeString(this.path);
            oprot.writeFieldEnd();
        }
        if (this.mimeType != null) {
            oprot.writeFieldBegin(MIME_TYPE_FIELD);
            oprot.writeString(this.mimeType);
            oprot.writeFieldEnd();
        }
        if (this.hash != null) {
            oprot.writeFieldBegin(HASH_FIELD);
            oprot.writeString(this.hash);
            oprot.writeFieldEnd();
        }
        if (this.author != null) {
            oprot.writeFieldBegin(AUTHOR_FIELD);
            oprot.writeString(this.author);
            oprot.writeFieldEnd();
        }
        if (this.source != null) {
            oprot.writeFieldBegin(SOURCE_FIELD);
            oprot.writeString(this.source);
            oprot.writeFieldEnd();
        }
        if (this.origin != null) {
            oprot.writeFieldBegin(ORIGIN_FIELD);
            oprot.writeString(this.origin);
            oprot.writeFieldEnd();
        }
        // Ids 40 to 47 follow origin's 39.
        if (this.brand != null) {
            oprot.writeFieldBegin(BRAND_FIELD);
            oprot.writeString(this.brand);
            oprot.writeFieldEnd();
        }
        if (this.model != null) {
            oprot.writeFieldBegin(MODEL_FIELD);
            oprot.writeString(this.model);
            oprot.writeFieldEnd();
        }
        if (this.edition != null) {
            oprot.writeFieldBegin(EDITION_FIELD);
            oprot.writeString(this.edition);
            oprot.writeFieldEnd();
        }
        if (this.build != null) {
            oprot.writeFieldBegin(BUILD_FIELD);
            oprot.writeString(this.build);
            oprot.writeFieldEnd();
        }
        if (this.owner != null) {
            oprot.writeFieldBegin(OWNER_FIELD);
            oprot.writeString(this.owner);
            oprot.writeFieldEnd();
        }
        if (this.avatar != null) {
            oprot.writeFieldBegin(AVATAR_FIELD);
            oprot.writeString(this.avatar);
            oprot.writeFieldEnd();
        }
        // Theme's id 50 places it after avatar (47) and before status (60).
        if (this.theme != null) {
            oprot.writeFieldBegin(THEME_FIELD);
            oprot.writeString(this.theme);
            oprot.writeFieldEnd();
        }
        // Ids 60 to 71 carry numbers; all except reason (61) are written unconditionally.
        oprot.writeFieldBegin(STATUS_FIELD);
        oprot.writeI32(this.status);
        oprot.writeFieldEnd();
        if (this.reason != null) {
            oprot.writeFieldBegin(REASON_FIELD);
            oprot.writeString(this.reason);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(RETRIES_FIELD);
        oprot.writeI32(this.retries);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(LIMIT_FIELD);
        oprot.writeI32(this.limit);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(OFFSET_FIELD);
        oprot.writeI32(this.offset);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PAGE_FIELD);
        oprot.writeI32(this.page);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PAGE_SIZE_FIELD);
        oprot.writeI32(this.pageSize);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DEPTH_FIELD);
        oprot.writeI32(this.depth);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SCORE_FIELD);
        oprot.writeI32(this.score);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(LEVEL_FIELD);
        oprot.writeI32(this.level);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MODE_FIELD);
        oprot.writeI32(this.mode);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(TYPE_FIELD);
        oprot.writeI32(this.type);
        oprot.writeFieldEnd();
        if (this.geoTag != null) {
            oprot.writeFieldBegin(GEO_TAG_FIELD);
            oprot.writeString(this.geoTag);
            oprot.writeFieldEnd();
        }
        if (this.deviceId != null) {
            oprot.writeFieldBegin(DEVICE_ID_FIELD);
            oprot.writeString(this.deviceId);
            oprot.writeFieldEnd();
        }
        if (this.sessionKey != null) {
            oprot.writeFieldBegin(SESSION_KEY_FIELD);
            oprot.writeString(this.sessionKey);
            oprot.writeFieldEnd();
        }
        if (this.sessionSecret != null) {
            oprot.writeFieldBegin(SESSION_SECRET_FIELD);
            oprot.writeString(this.sessionSecret);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(ERROR_CODE_FIELD);
        oprot.writeI32(this.errorCode);
        oprot.writeFieldEnd();
        if (this.errorMessage != null) {
            oprot.writeFieldBegin(ERROR_MESSAGE_FIELD);
            oprot.writeString(this.errorMessage);
            oprot.writeFieldEnd();
        }
        if (this.traceId != null) {
            oprot.writeFieldBegin(TRACE_ID_FIELD);
            oprot.writeString(this.traceId);
            oprot.writeFieldEnd();
        }
        // Group starts the 90s block after traceId (82).
        if (this.group != null) {
            oprot.writeFieldBegin(GROUP_FIELD);
            oprot.writeString(this.group);
            oprot.writeFieldEnd();
        }
        // The only numeric field gated by its slot. A record whose flags were never set or read
        // omits id 91.
        if (isSetFlags()) {
            oprot.writeFieldBegin(FLAGS_FIELD);
            oprot.writeI32(this.flags);
            oprot.writeFieldEnd();
        }
        if (this.key != null) {
            oprot.writeFieldBegin(KEY_FIELD);
            oprot.writeString(this.key);
            oprot.writeFieldEnd();
        }
        if (this.secret != null) {
            oprot.writeFieldBegin(SECRET_FIELD);
            oprot.writeString(this.secret);
            oprot.writeFieldEnd();
        }
        if (this.token != null) {
            oprot.writeFieldBegin(TOKEN_FIELD);
            oprot.writeString(this.token);
            oprot.writeFieldEnd();
        }
        if (this.session != null) {
            oprot.writeFieldBegin(SESSION_FIELD);
            oprot.writeString(this.session);
            oprot.writeFieldEnd();
        }
        if (this.tag != null) {
            oprot.writeFieldBegin(TAG_FIELD);
            oprot.writeString(this.tag);
            oprot.writeFieldEnd();
        }
        if (this.alias != null) {
            oprot.writeFieldBegin(ALIAS_FIELD);
            oprot.writeString(this.alias);
            oprot.writeFieldEnd();
        }
        if (this.extra != null) {
            oprot.writeFieldBegin(EXTRA_FIELD);
            oprot.writeString(this.extra);
            oprot.writeFieldEnd();
        }
        if (this.format != null) {
            oprot.writeFieldBegin(FORMAT_FIELD);
            oprot.writeString(this.format);
            oprot.writeFieldEnd();
        }
        // Revision's id 100 puts it between format (99) and url (101).
        oprot.writeFieldBegin(REVISION_FIELD);
        oprot.writeI32(this.revision);
        oprot.writeFieldEnd();
        if (this.url != null) {
            oprot.writeFieldBegin(URL_FIELD);
            oprot.writeString(this.url);
            oprot.writeFieldEnd();
        }
        if (this.uri != null) {
            oprot.writeFieldBegin(URI_FIELD);
            oprot.writeString(this.uri);
            oprot.writeFieldEnd();
        }
        // The STOP marker is what ends read's loop on the receiving side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Returns null when source is absent.
     */
    public String getSource() {
        return this.source;
    }

    /**
     * Returns the raw int.
     */
    public int getType() {
        return this.type;
    }

    /**
     * Non-null test for title.
     */
    public boolean isSetTitle() {
        return this.title != null;
    }

    /**
     * Stores createdAt, then raises slot 2.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        setCreatedAtIsSet(true);
    }

    /**
     * Null unsets errorMessage.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Null unsets region.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Makes secret absent.
     */
    public void unsetSecret() {
        this.secret = null;
    }

    /**
     * Returns null when author is absent.
     */
    public String getAuthor() {
        return this.author;
    }

    /**
     * Non-null test for token.
     */
    public boolean isSetToken() {
        return this.token != null;
    }

    /**
     * Reads slot 5.
     */
    public boolean isSetStartTime() {
        return this.presenceFlags[__STARTTIME_ISSET_ID];
    }

    /**
     * Writes slot 2 without touching createdAt.
     */
    public void setCreatedAtIsSet(boolean value) {
        this.presenceFlags[__CREATEDAT_ISSET_ID] = value;
    }

    /**
     * False nulls errorMessage; true does nothing.
     */
    public void setErrorMessageIsSet(boolean value) {
        if (!value) {
            this.errorMessage = null;
        }
    }

    /**
     * False nulls region; true does nothing.
     */
    public void setRegionIsSet(boolean value) {
        if (!value) {
            this.region = null;
        }
    }

    /**
     * Makes errorMessage absent.
     */
    public void unsetErrorMessage() {
        this.errorMessage = null;
    }

    /**
     * Returns null when path is absent.
     */
    public String getPath() {
        return this.path;
    }

    /**
     * Reads slot 17.
     */
    public boolean isSetDepth() {
        return this.presenceFlags[__DEPTH_ISSET_ID];
    }

    /**
     * Reads slot 11.
     */
    public boolean isSetStatus() {
        return this.presenceFlags[__STATUS_ISSET_ID];
    }

    /**
     * Any value, including 0, raises slot 10, so both writers start emitting id 91.
     */
    public void setFlags(int flags) {
        this.flags = flags;
        setFlagsIsSet(true);
    }

    /**
     * Null unsets traceId.
     */
    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Null unsets sessionSecret.
     */
    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }

    /**
     * Makes traceId absent.
     */
    public void unsetTraceId() {
        this.traceId = null;
    }

    /**
     * Takes every field except flags, in declaration order. Each numeric field is marked present,
     * while strings passed as null stay absent. Because flags has no parameter, it stays 0 with
     * slot 10 false, and neither writer emits it until setFlags is called.
     */
    public AccountRecord(String userId,
                         String name,
                         String email,
                         String phone,
                         int version,
                         String region,
                         int priority,
                         String host,
                         long createdAt,
                         long updatedAt,
                         String title,
                         int count,
                         String summary,
                         long startTime,
                         long endTime,
                         String note,
                         String locale,
                         String zone,
                         String category,
                         String label,
                         String link,
                         int rank,
                         String icon,
                         String badge,
                         String color,
                         String theme,
                         String description,
                         int width,
                         int height,
                         String path,
                         String mimeType,
                         String hash,
                         String author,
                         String source,
                         String origin,
                         String group,
                         String key,
                         String secret,
                         String token,
                         String session,
                         String tag,
                         String alias,
                         String extra,
                         String format,
                         String url,
                         String uri,
                         String brand,
                         String model,
                         String edition,
                         String build,
                         String owner,
                         String avatar,
                         int status,
                         String reason,
                         int retries,
                         int limit,
                         int offset,
                         int page,
                         int pageSize,
                         int depth,
                         int score,
                         int level,
                         int mode,
                         int type,
                         String geoTag,
                         String deviceId,
                         String sessionKey,
                         String sessionSecret,
                         int errorCode,
                         String errorMessage,
                         String traceId,
                         int revision) {
        // Chains to the no-arg constructor, whose body is empty. presenceFlags is already
        // allocated by the field initializer before any slot is raised below.
        this();
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.version = version;
        // Each numeric field is marked present right after its assignment, so even a 0 argument
        // counts as set and isSetVersion returns true.
        setVersionIsSet(true);
        this.region = region;
        this.priority = priority;
        setPriorityIsSet(true);
        this.host = host;
        this.createdAt = createdAt;
        setCreatedAtIsSet(true);
        this.updatedAt = updatedAt;
        setUpdatedAtIsSet(true);
        this.title = title;
        this.count = count;
        setCountIsSet(true);
        this.summary = summary;
        this.startTime = startTime;
        setStartTimeIsSet(true);
        this.endTime = endTime;
        setEndTimeIsSet(true);
        this.note = note;
        this.locale = locale;
        this.zone = zone;
        this.category = category;
        this.label = label;
        this.link = link;
        this.rank = rank;
        setRankIsSet(true);
        this.icon = icon;
        this.badge = badge;
        this.color = color;
        this.theme = theme;
        this.description = description;
        this.width = width;
        setWidthIsSet(true);
        this.height = height;
        setHeightIsSet(true);
        this.path = path;
        this.mimeType = mimeType;
        this.hash = hash;
        this.author = author;
        this.source = source;
        this.origin = origin;
        // No flags argument comes between group and key; slot 10 stays false here.
        this.group = group;
        this.key = key;
        this.secret = secret;
        this.token = token;
        this.session = session;
        this.tag = tag;
        this.alias = alias;
        this.extra = extra;
        this.format = format;
        this.url = url;
        this.uri = uri;
        this.brand = brand;
        this.model = model;
        this.edition = edition;
        this.build = build;
        this.owner = owner;
        this.avatar = avatar;
        this.status = status;
        setStatusIsSet(true);
        this.reason = reason;
        this.retries = retries;
        setRetriesIsSet(true);
        this.limit = limit;
        setLimitIsSet(true);
        this.offset = offset;
        setOffsetIsSet(true);
        this.page = page;
        setPageIsSet(true);
        this.pageSize = pageSize;
        setPageSizeIsSet(true);
        this.depth = depth;
        setDepthIsSet(true);
        this.score = score;
        setScoreIsSet(true);
        this.level = level;
        setLevelIsSet(true);
        this.mode = mode;
        setModeIsSet(true);
        this.type = type;
        setTypeIsSet(true);
        this.geoTag = geoTag;
        this.deviceId = deviceId;
        this.sessionKey = sessionKey;
        this.sessionSecret = sessionSecret;
        this.errorCode = errorCode;
        setErrorCodeIsSet(true);
        this.errorMessage = errorMessage;
        this.traceId = traceId;
        this.revision = revision;
        // After this line every slot except 10 is true.
        setRevisionIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public AccountRecord(AccountRecord other) {
        // Copies all 24 presence bits in one step, using the array this object's field initializer
        // allocated. A null other throws NullPointerException here, before any field is touched.
        System.arraycopy(other.presenceFlags, 0, presenceFlags, 0, other.presenceFlags.length);
        // The guard only skips copying a null, which is already this field's default, so the
        // result matches other either way.
        if (other.isSetUserId()) {
            this.userId = other.userId;
        }
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.isSetEmail()) {
            this.email = other.email;
        }
        if (other.isSetPhone()) {
            this.phone = other.phone;
        }
        // Numeric values are copied regardless of slot, and their slots already came from the
        // array copy above.
        this.version = other.version;
        if (other.isSetRegion()) {
            this.region = other.region;
        }
        this.priority = other.priority;
        if (other.isSetHost()) {
            this.host = other.host;
        }
        this.createdAt = other.createdAt;
        this.updatedAt = other.updatedAt;
        if (other.isSetTitle()) {
            this.title = other.title;
        }
        this.count = other.count;
        if (other.isSetSummary()) {
            this.summary = other.summary;
        }
        this.startTime = other.startTime;
        this.endTime = other.endTime;
        if (other.isSetNote()) {
            this.note = other.note;
        }
        if (other.isSetLocale()) {
            this.locale = other.locale;
        }
        if (other.isSetZone()) {
            this.zone = other.zone;
        }
        if (other.isSetCategory()) {
            this.category = other.category;
        }
        if (other.isSetLabel()) {
            this.label = other.label;
        }
        if (other.isSetLink()) {
            this.link = other.link;
        }
        this.rank = other.rank;
        if (other.isSetIcon()) {
            this.icon = other.icon;
        }
        if (other.isSetBadge()) {
            this.badge = other.badge;
        }
        if (other.isSetColor()) {
            this.color = other.color;
        }
        if (other.isSetTheme()) {
            this.theme = other.theme;
        }
        if (other.isSetDescription()) {
            this.description = other.description;
        }
        this.width = other.width;
        this.height = other.height;
        if (other.isSetPath()) {
            this.path = other.path;
        }
        if (other.isSetMimeType()) {
            this.mimeType = other.mimeType;
        }
        if (other.isSetHash()) {
            this.hash = other.hash;
        }
        if (other.isSetAuthor()) {
            this.author = other.author;
        }
        if (other.isSetSource()) {
            this.source = other.source;
        }
        if (other.isSetOrigin()) {
            this.origin = other.origin;
        }
        if (other.isSetGroup()) {
            this.group = other.group;
        }
        // flags is copied by value; whether it is written later depends on slot 10, which was
        // already copied.
        this.flags = other.flags;
        if (other.isSetKey()) {
            this.key = other.key;
        }
        if (other.isSetSecret()) {
            this.secret = other.secret;
        }
        if (other.isSetToken()) {
            this.token = other.token;
        }
        if (other.isSetSession()) {
            this.session = other.session;
        }
        if (other.isSetTag()) {
            this.tag = other.tag;
        }
        if (other.isSetAlias()) {
            this.alias = other.alias;
        }
        if (other.isSetExtra()) {
            this.extra = other.extra;
        }
        if (other.isSetFormat()) {
            this.format = other.format;
        }
        if (other.isSetUrl()) {
            this.url = other.url;
        }
        if (other.isSetUri()) {
            this.uri = other.uri;
        }
        if (other.isSetBrand()) {
            this.brand = other.brand;
        }
        if (other.isSetModel()) {
            this.model = other.model;
        }
        if (other.isSetEdition()) {
            this.edition = other.edition;
        }
        if (other.isSetBuild()) {
            this.build = other.build;
        }
        if (other.isSetOwner()) {
            this.owner = other.owner;
        }
        if (other.isSetAvatar()) {
            this.avatar = other.avatar;
        }
        this.status = other.status;
        if (other.isSetReason()) {
            this.reason = other.reason;
        }
        this.retries = other.retries;
        this.limit = other.limit;
        this.offset = other.offset;
        this.page = other.page;
        this.pageSize = other.pageSize;
        this.depth = other.depth;
        this.score = other.score;
        this.level = other.level;
        this.mode = other.mode;
        this.type = other.type;
        if (other.isSetGeoTag()) {
            this.geoTag = other.geoTag;
        }
        if (other.isSetDeviceId()) {
            this.deviceId = other.deviceId;
        }
        if (other.isSetSessionKey()) {
            this.sessionKey = other.sessionKey;
        }
        if (other.isSetSessionSecret()) {
            this.sessionSecret = other.sessionSecret;
        }
        this.errorCode = other.errorCode;
        if (other.isSetErrorMessage()) {
            this.errorMessage = other.errorMessage;
        }
        if (other.isSetTraceId()) {
            this.traceId = other.traceId;
        }
        // The copy ends here, with nothing shared with other except immutable strings.
        this.revision = other.revision;
    }

    /**
     * Applies only the keys found in the object, each keyed by a TField's name string. Missing
     * keys leave fields untouched, and keys not listed here are ignored. Like the binary reader,
     * it never clears the record first.
     */
    @Override
    public void read(JSONObject iprot) throws TException {
        // Runs before any key is applied, so validate sees the record's prior state rather than
        // the JSON input.
        validate();
        try {
            // has() gates every assignment, so an absent key never overwrites a field with
            // optString's default.
            if (iprot.has(NAME_FIELD.name())) {
                // optString turns a non-string JSON value into its text form rather than failing.
                this.name = iprot.optString(NAME_FIELD.name());
            }
            if (iprot.has(EMAIL_FIELD.name())) {
                this.email = iprot.optString(EMAIL_FIELD.name());
            }
            if (iprot.has(PHONE_FIELD.name())) {
                this.phone = iprot.optString(PHONE_FIELD.name());
            }
            // optInt returns 0 when the value can't be read as a number, and the slot is raised
            // anyway, so a malformed version becomes an explicit 0.
            if (iprot.has(VERSION_FIELD.name())) {
                this.version = iprot.optInt(VERSION_FIELD.name());
                setVersionIsSet(true);
            }
            if (iprot.has(REGION_FIELD.name())) {
                this.region = iprot.optString(REGION_FIELD.name());
            }
            if (iprot.has(PRIORITY_FIELD.name())) {
                this.priority = iprot.optInt(PRIORITY_FIELD.name());
                setPriorityIsSet(true);
            }
            if (iprot.has(HOST_FIELD.name())) {
                this.host = iprot.optString(HOST_FIELD.name());
            }
            // optLong follows the same rule for longs: an unreadable value becomes 0 with slot 2
            // raised.
            if (iprot.has(CREATED_AT_FIELD.name())) {
                this.createdAt = iprot.optLong(CREATED_AT_FIELD.name());
                setCreatedAtIsSet(true);
            }
            if (iprot.has(UPDATED_AT_FIELD.name())) {
                this.updatedAt = iprot.optLong(UPDATED_AT_FIELD.name());
                setUpdatedAtIsSet(true);
            }
            if (iprot.has(TITLE_FIELD.name())) {
                this.title = iprot.optString(TITLE_FIELD.name());
            }
            if (iprot.has(COUNT_FIELD.name())) {
                this.count = iprot.optInt(COUNT_FIELD.name());
                setCountIsSet(true);
            }
            if (iprot.has(SUMMARY_FIELD.name())) {
                this.summary = iprot.optString(SUMMARY_FIELD.name());
            }
            if (iprot.has(START_TIME_FIELD.name())) {
                this.startTime = iprot.optLong(START_TIME_FIELD.name());
                setStartTimeIsSet(true);
            }
            if (iprot.has(END_TIME_FIELD.name())) {
                this.endTime = iprot.optLong(END_TIME_FIELD.name());
                setEndTimeIsSet(true);
            }
            // userId is looked up in the same position the writers use, after endTime. Lookup
            // order itself has no effect on the result.
            if (iprot.has(USER_ID_FIELD.name())) {
                this.userId = iprot.optString(USER_ID_FIELD.name());
            }
            if (iprot.has(NOTE_FIELD.name())) {
                this.note = iprot.optString(NOTE_FIELD.name());
            }
            if (iprot.has(LOCALE_FIELD.name())) {
                this.locale = iprot.optString(LOCALE_FIELD.name());
            }
            if (iprot.has(ZONE_FIELD.name())) {
                this.zone = iprot.optString(ZONE_FIELD.name());
            }
            if (iprot.has(CATEGORY_FIELD.name())) {
                this.category = iprot.optString(CATEGORY_FIELD.name());
            }
            if (iprot.has(LABEL_FIELD.name())) {
                this.label = iprot.optString(LABEL_FIELD.name());
            }
            if (iprot.has(LINK_FIELD.name())) {
                this.link = iprot.optString(LINK_FIELD.name());
            }
            if (iprot.has(RANK_FIELD.name())) {
                this.rank = iprot.optInt(RANK_FIELD.name());
                setRankIsSet(true);
            }
            if (iprot.has(ICON_FIELD.name())) {
                this.icon = iprot.optString(ICON_FIELD.name());
            }
            if (iprot.has(BADGE_FIELD.name())) {
                this.badge = iprot.optString(BADGE_FIELD.name());
            }
            if (iprot.has(COLOR_FIELD.name())) {
                this.color = iprot.optString(COLOR_FIELD.name());
            }
            if (iprot.has(DESCRIPTION_FIELD.name())) {
                this.description = iprot.optString(DESCRIPTION_FIELD.name());
            }
            if (iprot.has(WIDTH_FIELD.name())) {
                this.width = iprot.optInt(WIDTH_FIELD.name());
                setWidthIsSet(true);
            }
            if (iprot.has(HEIGHT_FIELD.name())) {
                this.height = iprot.optInt(HEIGHT_FIELD.name());
                setHeightIsSet(true);
            }
            if (iprot.has(PATH_FIELD.name())) {
                this.path = iprot.optString(PATH_FIELD.name());
            }
            if (iprot.has(MIME_TYPE_FIELD.name())) {
                this.mimeType = iprot.optString(MIME_TYPE_FIELD.name());
            }
            if (iprot.has(HASH_FIELD.name())) {
                this.hash = iprot.optString(HASH_FIELD.name());
            }
            if (iprot.has(AUTHOR_FIELD.name())) {
                this.author = iprot.optString(AUTHOR_FIELD.name());
            }
            if (iprot.has(SOURCE_FIELD.name())) {
                this.source = iprot.optString(SOURCE_FIELD.name());
            }
            if (iprot.has(ORIGIN_FIELD.name())) {
                this.origin = iprot.optString(ORIGIN_FIELD.name());
            }
            if (iprot.has(BRAND_FIELD.name())) {
                this.brand = iprot.optString(BRAND_FIELD.name());
            }
            if (iprot.has(MODEL_FIELD.name())) {
                this.model = iprot.optString(MODEL_FIELD.name());
            }
            if (iprot.has(EDITION_FIELD.name())) {
                this.edition = iprot.optString(EDITION_FIELD.name());
            }
            if (iprot.has(BUILD_FIELD.name())) {
                this.build = iprot.optString(BUILD_FIELD.name());
            }
            if (iprot.has(OWNER_FIELD.name())) {
                this.owner = iprot.optString(OWNER_FIELD.name());
            }
            if (iprot.has(AVATAR_FIELD.name())) {
                this.avatar = iprot.optString(AVATAR_FIELD.name());
            }
            if (iprot.has(THEME_FIELD.name())) {
                this.theme = iprot.optString(THEME_FIELD.name());
            }
            if (iprot.has(STATUS_FIELD.name())) {
                this.status = iprot.optInt(STATUS_FIELD.name());
                setStatusIsSet(true);
            }
            if (iprot.has(REASON_FIELD.name())) {
                this.reason = iprot.optString(REASON_FIELD.name());
            }
            if (iprot.has(RETRIES_FIELD.name())) {
                this.retries = iprot.optInt(RETRIES_FIELD.name());
                setRetriesIsSet(true);
            }
            if (iprot.has(LIMIT_FIELD.name())) {
                this.limit = iprot.optInt(LIMIT_FIELD.name());
                setLimitIsSet(true);
            }
            if (iprot.has(OFFSET_FIELD.name())) {
                this.offset = iprot.optInt(OFFSET_FIELD.name());
                setOffsetIsSet(true);
            }
            if (iprot.has(PAGE_FIELD.name())) {
                this.page = iprot.optInt(PAGE_FIELD.name());
                setPageIsSet(true);
            }
            if (iprot.has(PAGE_SIZE_FIELD.name())) {
                this.pageSize = iprot.optInt(PAGE_SIZE_FIELD.name());
                setPageSizeIsSet(true);
            }
            if (iprot.has(DEPTH_FIELD.name())) {
                this.depth = iprot.optInt(DEPTH_FIELD.name());
                setDepthIsSet(true);
            }
            if (iprot.has(SCORE_FIELD.name())) {
                this.score = iprot.optInt(SCORE_FIELD.name());
                setScoreIsSet(true);
            }
            if (iprot.has(LEVEL_FIELD.name())) {
                this.level = iprot.optInt(LEVEL_FIELD.name());
                setLevelIsSet(true);
            }
            if (iprot.has(MODE_FIELD.name())) {
                this.mode = iprot.optInt(MODE_FIELD.name());
                setModeIsSet(true);
            }
            if (iprot.has(TYPE_FIELD.name())) {
                this.type = iprot.optInt(TYPE_FIELD.name());
                setTypeIsSet(true);
            }
            if (iprot.has(GEO_TAG_FIELD.name())) {
                this.geoTag = iprot.optString(GEO_TAG_FIELD.name());
            }
            if (iprot.has(DEVICE_ID_FIELD.name())) {
                this.deviceId = iprot.optString(DEVICE_ID_FIELD.name());
            }
            if (iprot.has(SESSION_KEY_FIELD.name())) {
                this.sessionKey = iprot.optString(SESSION_KEY_FIELD.name());
            }
            if (iprot.has(SESSION_SECRET_FIELD.name())) {
                this.sessionSecret = iprot.optString(SESSION_SECRET_FIELD.name());
            }
            if (iprot.has(ERROR_CODE_FIELD.name())) {
                this.errorCode = iprot.optInt(ERROR_CODE_FIELD.name());
                setErrorCodeIsSet(true);
            }
            if (iprot.has(ERROR_MESSAGE_FIELD.name())) {
                this.errorMessage = iprot.optString(ERROR_MESSAGE_FIELD.name());
            }
            if (iprot.has(TRACE_ID_FIELD.name())) {
                this.traceId = iprot.optString(TRACE_ID_FIELD.name());
            }
            if (iprot.has(GROUP_FIELD.name())) {
                this.group = iprot.optString(GROUP_FIELD.name());
            }
            // Finding the flags key raises slot 10, so a JSON write afterwards includes flags
            // again.
            if (iprot.has(FLAGS_FIELD.name())) {
                this.flags = iprot.optInt(FLAGS_FIELD.name());
                setFlagsIsSet(true);
            }
            if (iprot.has(KEY_FIELD.name())) {
                this.key = iprot.optString(KEY_FIELD.name());
            }
            if (iprot.has(SECRET_FIELD.name())) {
                this.secret = iprot.optString(SECRET_FIELD.name());
            }
            if (iprot.has(TOKEN_FIELD.name())) {
                this.token = iprot.optString(TOKEN_FIELD.name());
            }
            if (iprot.has(SESSION_FIELD.name())) {
                this.session = iprot.optString(SESSION_FIELD.name());
            }
            if (iprot.has(TAG_FIELD.name())) {
                this.tag = iprot.optString(TAG_FIELD.name());
            }
            if (iprot.has(ALIAS_FIELD.name())) {
                this.alias = iprot.optString(ALIAS_FIELD.name());
            }
            if (iprot.has(EXTRA_FIELD.name())) {
                this.extra = iprot.optString(EXTRA_FIELD.name());
            }
            if (iprot.has(FORMAT_FIELD.name())) {
                this.format = iprot.optString(FORMAT_FIELD.name());
            }
            // Revision raises slot 23 only when its key exists.
            if (iprot.has(REVISION_FIELD.name())) {
                this.revision = iprot.optInt(REVISION_FIELD.name());
                setRevisionIsSet(true);
            }
            if (iprot.has(URL_FIELD.name())) {
                this.url = iprot.optString(URL_FIELD.name());
            }
            if (iprot.has(URI_FIELD.name())) {
                this.uri = iprot.optString(URI_FIELD.name());
            }
        } catch (Exception e) {
            // Any failure inside the lookups is rethrown as a TException with the original as
            // cause, matching the exception type of the binary read.
            throw new TException(e);
        }
    }

    /**
     * Mirrors the binary writer: strings only when non-null, flags only when slot 10 is set, every
     * other number unconditionally, all under the TField name keys. Existing keys in oprot are
     * replaced by put.
     */
    @Override
    public void write(JSONObject oprot) throws TException {
        // Runs before any key is written, so a failing check leaves oprot unchanged.
        validate();
        try {
            // The null check keeps absent strings out of the object entirely, so a later JSON read
            // leaves those fields untouched.
            if (this.name != null) {
                oprot.put(NAME_FIELD.name(), this.name);
            }
            if (this.email != null) {
                oprot.put(EMAIL_FIELD.name(), this.email);
            }
            if (this.phone != null) {
                oprot.put(PHONE_FIELD.name(), this.phone);
            }
            // Version is always put, even with slot 0 false, so JSON read on the result raises
            // slot 0.
            oprot.put(VERSION_FIELD.name(), this.version);
            if (this.region != null) {
                oprot.put(REGION_FIELD.name(), this.region);
            }
            oprot.put(PRIORITY_FIELD.name(), this.priority);
            if (this.host != null) {
                oprot.put(HOST_FIELD.name(), this.host);
            }
            // Longs are put as long values without checking slots 2 and 3.
            oprot.put(CREATED_AT_FIELD.name(), this.createdAt);
            oprot.put(UPDATED_AT_FIELD.name(), this.updatedAt);
            if (this.title != null) {
                oprot.put(TITLE_FIELD.name(), this.title);
            }
            oprot.put(COUNT_FIELD.name(), this.count);
            if (this.summary != null) {
                oprot.put(SUMMARY_FIELD.name(), this.summary);
            }
            oprot.put(START_TIME_FIELD.name(), this.startTime);
            oprot.put(END_TIME_FIELD.name(), this.endTime);
            if (this.userId != null) {
                oprot.put(USER_ID_FIELD.name(), this.userId);
            }
            if (this.note != null) {
                oprot.put(NOTE_FIELD.name(), this.note);
            }
            if (this.locale != null) {
                oprot.put(LOCALE_FIELD.name(), this.locale);
            }
            if (this.zone != null) {
                oprot.put(ZONE_FIELD.name(), this.zone);
            }
            if (this.category != null) {
                oprot.put(CATEGORY_FIELD.name(), this.category);
            }
            if (this.label != null) {
                oprot.put(LABEL_FIELD.name(), this.label);
            }
            if (this.link != null) {
                oprot.put(LINK_FIELD.name(), this.link);
            }
            oprot.put(RANK_FIELD.name(), this.rank);
            if (this.icon != null) {
                oprot.put(ICON_FIELD.name(), this.icon);
            }
            if (this.badge != null) {
                oprot.put(BADGE_FIELD.name(), this.badge);
            }
            if (this.color != null) {
                oprot.put(COLOR_FIELD.name(), this.color);
            }
            if (this.description != null) {
                oprot.put(DESCRIPTION_FIELD.name(), this.description);
            }
            oprot.put(WIDTH_FIELD.name(), this.width);
            oprot.put(HEIGHT_FIELD.name(), this.height);
            if (this.path != null) {
                oprot.put(PATH_FIELD.name(), this.path);
            }
            if (this.mimeType != null) {
                oprot.put(MIME_TYPE_FIELD.name(), this.mimeType);
            }
            if (this.hash != null) {
                oprot.put(HASH_FIELD.name(), this.hash);
            }
            if (this.author != null) {
                oprot.put(AUTHOR_FIELD.name(), this.author);
            }
            if (this.source != null) {
                oprot.put(SOURCE_FIELD.name(), this.source);
            }
            if (this.origin != null) {
                oprot.put(ORIGIN_FIELD.name(), this.origin);
            }
            if (this.brand != null) {
                oprot.put(BRAND_FIELD.name(), this.brand);
            }
            if (this.model != null) {
                oprot.put(MODEL_FIELD.name(), this.model);
            }
            if (this.edition != null) {
                oprot.put(EDITION_FIELD.name(), this.edition);
            }
            if (this.build != null) {
                oprot.put(BUILD_FIELD.name(), this.build);
            }
            if (this.owner != null) {
                oprot.put(OWNER_FIELD.name(), this.owner);
            }
            if (this.avatar != null) {
                oprot.put(AVATAR_FIELD.name(), this.avatar);
            }
            if (this.theme != null) {
                oprot.put(THEME_FIELD.name(), this.theme);
            }
            oprot.put(STATUS_FIELD.name(), this.status);
            if (this.reason != null) {
                oprot.put(REASON_FIELD.name(), this.reason);
            }
            // Ids 62 to 71 are all written without checking their slots.
            oprot.put(RETRIES_FIELD.name(), this.retries);
            oprot.put(LIMIT_FIELD.name(), this.limit);
            oprot.put(OFFSET_FIELD.name(), this.offset);
            oprot.put(PAGE_FIELD.name(), this.page);
            oprot.put(PAGE_SIZE_FIELD.name(), this.pageSize);
            oprot.put(DEPTH_FIELD.name(), this.depth);
            oprot.put(SCORE_FIELD.name(), this.score);
            oprot.put(LEVEL_FIELD.name(), this.level);
            oprot.put(MODE_FIELD.name(), this.mode);
            oprot.put(TYPE_FIELD.name(), this.type);
            if (this.geoTag != null) {
                oprot.put(GEO_TAG_FIELD.name(), this.geoTag);
            }
            if (this.deviceId != null) {
                oprot.put(DEVICE_ID_FIELD.name(), this.deviceId);
            }
            if (this.sessionKey != null) {
                oprot.put(SESSION_KEY_FIELD.name(), this.sessionKey);
            }
            if (this.sessionSecret != null) {
                oprot.put(SESSION_SECRET_FIELD.name(), this.sessionSecret);
            }
            oprot.put(ERROR_CODE_FIELD.name(), this.errorCode);
            if (this.errorMessage != null) {
                oprot.put(ERROR_MESSAGE_FIELD.name(), this.errorMessage);
            }
            if (this.traceId != null) {
                oprot.put(TRACE_ID_FIELD.name(), this.traceId);
            }
            if (this.group != null) {
                oprot.put(GROUP_FIELD.name(), this.group);
            }
            // The same gate as the binary writer: flags appears only when isSetFlags is true.
            if (isSetFlags()) {
                oprot.put(FLAGS_FIELD.name(), this.flags);
            }
            if (this.key != null) {
                oprot.put(KEY_FIELD.name(), this.key);
            }
            if (this.secret != null) {
                oprot.put(SECRET_FIELD.name(), this.secret);
            }
            if (this.token != null) {
                oprot.put(TOKEN_FIELD.name(), this.token);
            }
            if (this.session != null) {
                oprot.put(SESSION_FIELD.name(), this.session);
            }
            if (this.tag != null) {
                oprot.put(TAG_FIELD.name(), this.tag);
            }
            if (this.alias != null) {
                oprot.put(ALIAS_FIELD.name(), this.alias);
            }
            if (this.extra != null) {
                oprot.put(EXTRA_FIELD.name(), this.extra);
            }
            if (this.format != null) {
                oprot.put(FORMAT_FIELD.name(), this.format);
            }
            oprot.put(REVISION_FIELD.name(), this.revision);
            if (this.url != null) {
                oprot.put(URL_FIELD.name(), this.url);
            }
            if (this.uri != null) {
                oprot.put(URI_FIELD.name(), this.uri);
            }
        } catch (Exception e) {
            // Any exception from put is rethrown as a TException with the original as cause.
            throw new TException(e);
        }
    }

    /**
     * Returns a constant, so equal records always share a hash code. HashMap and HashSet therefore
     * give every record the same hash and tell records apart only through equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }

}
