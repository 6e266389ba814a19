/*
 * Holds one set of session settings and moves it to and from a Thrift protocol stream and a
 * JSONObject. The settings are twelve primitive values, three strings and a vector of groups, each
 * group a vector of ConnectionOptions. Every primitive has a slot in the boolean flags array that
 * records whether it was explicitly given: setters, both read paths and the all-arguments
 * constructor raise it, and the unset methods clear it. The strings and groups have no slot; they
 * count as set exactly when non-null. Both write paths emit all twelve primitives whatever their
 * flags say, while compareTo orders by flag first and matches compares primitives by value alone.
 */
package app.ads.model;

import java.util.Vector;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.json.JSONObject;

/**
 * Thrift struct of session settings, serializable through a Thrift protocol or as JSON.
 */
public class SessionConfig implements TBase
{
    /**
     * Wire id 1, Thrift bool; starts true, and like every primitive here it is written out whether
     * or not its flag is raised.
     */
    private boolean active;

    private boolean visible;

    /**
     * Wire id 30, Thrift i64; -1 by default, as are all the other long and int fields except
     * version.
     */
    private long startTime;

    private int retryCount;

    private long endTime;

    private int itemCount;

    private long lastSeen;

    private long expireTime;

    private int priority;

    private long offset;

    private int limit;

    /**
     * Wire id 60, Thrift i32; the only numeric field whose default is 1 rather than -1.
     */
    private int version;

    /**
     * Wire id 61, Thrift string; it has no flag slot, so null alone means unset, and both write
     * paths leave it out while it is null.
     */
    private String title;

    private String label;

    private String tag;

    /**
     *  a list of groups, each a Vector of ConnectionOptions
     */
    private java.util.Vector groups;
    /** Records which primitive fields have been explicitly set. */
    private boolean[] flags = new boolean[12];
    /**
     * Indexes into flags, one per primitive field, in the same order as the fields are declared
     * and compared.
     */
    private static final int ACTIVE_BIT = 0;
    private static final int VISIBLE_BIT = 1;
    private static final int START_TIME_BIT = 2;
    private static final int RETRY_COUNT_BIT = 3;
    private static final int END_TIME_BIT = 4;
    private static final int ITEM_COUNT_BIT = 5;
    private static final int LAST_SEEN_BIT = 6;
    private static final int EXPIRE_TIME_BIT = 7;
    private static final int PRIORITY_BIT = 8;
    private static final int OFFSET_BIT = 9;
    private static final int LIMIT_BIT = 10;
    /**
     * The indexes run from 0 to 11 and fill the twelve-element flags array exactly, so another
     * primitive field needs both a new index and a larger array.
     */
    private static final int VERSION_BIT = 11;

    /**
     * Passed to writeStructBegin; its name is empty.
     */
    private static final TStruct STRUCT_DESC = new TStruct("");

    /**
     * In each descriptor the string is the key used by the JSON read and write, the byte is the
     * Thrift type code (2 bool, 8 i32, 10 i64, 11 string, 15 list) and the short is the wire id
     * that read(TProtocol) switches on.
     */
    public static final TField ACTIVE_FIELD = new TField("DF5C830CA85152EE2FE9418B611F5803", (byte)2, (short)1, FieldMetadata.defaultMetadata());

    public static final TField VISIBLE_FIELD = new TField("307670EBDDB3BC811F07BC27DF6D39EA384B11BAD4C8B9A82C29957CA3E0968B", (byte)2, (short)2, FieldMetadata.defaultMetadata());

    public static final TField START_TIME_FIELD = new TField("A664DBD152A274C37E2AFADF1B6051A9", (byte)10, (short)30, FieldMetadata.defaultMetadata());

    public static final TField RETRY_COUNT_FIELD = new TField("6D6AED9DD1D25FAEC75D122FA17B4CE59FFCFB8A8B73C267B8C38D39C7237D3C", (byte)8, (short)31, FieldMetadata.defaultMetadata());

    public static final TField END_TIME_FIELD = new TField("04469FFD204FAC7ED303D6EEC853110F", (byte)10, (short)32, FieldMetadata.defaultMetadata());

    public static final TField ITEM_COUNT_FIELD = new TField("FFE498B01A61F4E7218FB9B726D1C6A5706E9F9C176DF3287D9FB7623CDCDFD8", (byte)8, (short)33, FieldMetadata.defaultMetadata());

    public static final TField LAST_SEEN_FIELD = new TField("5245CBFB1B0484A01F28E547CEEE1BCF6745AF37E46F7004BD32443C6A802170", (byte)10, (short)34, FieldMetadata.defaultMetadata());

    public static final TField EXPIRE_TIME_FIELD = new TField("0AFB725AFC89C5C738F6BF58E810CCA308713EF456CB8B2C45A816D4A7D439DC", (byte)10, (short)35, FieldMetadata.defaultMetadata());

    public static final TField PRIORITY_FIELD = new TField("AA813D9C8621BB54602BC643C13944BDB72F712B7A9A5D10CD68E956A1DF1665", (byte)8, (short)40, FieldMetadata.defaultMetadata());

    public static final TField OFFSET_FIELD = new TField("A0B7D5D104E901524A77FA9636D2A780", (byte)10, (short)41, FieldMetadata.defaultMetadata());

    public static final TField LIMIT_FIELD = new TField("B7DA0072C89BE409887BF6DF76E85E8E", (byte)8, (short)42, FieldMetadata.defaultMetadata());

    public static final TField VERSION_FIELD = new TField("E3E9424F7DA691D8F06B147CAFCF5A9B", (byte)8, (short)60, FieldMetadata.defaultMetadata());

    public static final TField TITLE_FIELD = new TField("33DEAA866D667289FA138DD7E09D5839", (byte)11, (short)61, FieldMetadata.defaultMetadata());

    public static final TField LABEL_FIELD = new TField("3F3F092ABAFED8DF3E3EF24725963F31", (byte)11, (short)62, FieldMetadata.defaultMetadata());

    public static final TField TAG_FIELD = new TField("AD65AD3C128F08CDB5B761A1B166EC5C", (byte)11, (short)63, FieldMetadata.defaultMetadata());

    /**
     * Type 15 is a Thrift list; write shows its elements are themselves lists whose elements are
     * structs (type 12).
     */
    public static final TField GROUPS_FIELD = new TField("61A64CB098347147731DDED504DD2941", (byte)15, (short)100, FieldMetadata.defaultMetadata());

    /**
     * Sets the defaults but leaves all twelve flags false, so a fresh object reports every
     * primitive as unset even though write still emits these defaults.
     */
    public SessionConfig()
    {
        active = true;

        visible = true;

        startTime = -1L;

        retryCount = -1;

        endTime = -1L;

        itemCount = -1;

        lastSeen = -1L;

        expireTime = -1L;

        priority = -1;

        offset = -1L;

        limit = -1;

        version = 1;

    }

    public boolean isVisibleSet()
    {
        return flags[VISIBLE_BIT];
    }

    /**
     * Only the flag is cleared; the stored value stays, so getRetryCount and both write paths
     * still see it, while compareTo stops looking at it.
     */
    public void unsetRetryCount()
    {
        flags[RETRY_COUNT_BIT] = false;
    }

    public boolean isActiveSet()
    {
        return flags[ACTIVE_BIT];
    }

    public void unsetLastSeen()
    {
        flags[LAST_SEEN_BIT] = false;
    }

    public boolean isExpireTimeSet()
    {
        return flags[EXPIRE_TIME_BIT];
    }

    public void unsetItemCount()
    {
        flags[ITEM_COUNT_BIT] = false;
    }

    public boolean isStartTimeSet()
    {
        return flags[START_TIME_BIT];
    }

    public void unsetEndTime()
    {
        flags[END_TIME_BIT] = false;
    }

    public boolean isRetryCountSet()
    {
        return flags[RETRY_COUNT_BIT];
    }

    public void unsetPriority()
    {
        flags[PRIORITY_BIT] = false;
    }

    public boolean isLastSeenSet()
    {
        return flags[LAST_SEEN_BIT];
    }

    public void unsetOffset()
    {
        flags[OFFSET_BIT] = false;
    }

    public boolean isItemCountSet()
    {
        return flags[ITEM_COUNT_BIT];
    }

    public void unsetLimit()
    {
        flags[LIMIT_BIT] = false;
    }

    public boolean isEndTimeSet()
    {
        return flags[END_TIME_BIT];
    }

    /**
     * Nulling the vector is what makes isGroupsSet return false; there is no flag slot for groups.
     */
    public void unsetGroups()
    {
        groups = null;
    }

    public boolean isPrioritySet()
    {
        return flags[PRIORITY_BIT];
    }

    /**
     * Performs no checks, yet both write paths call it first, read(JSONObject) calls it before
     * reading and read(TProtocol) after, so any check added here runs on all four paths.
     */
    public void validate()
            throws TException
    {
    }

    public boolean isOffsetSet()
    {
        return flags[OFFSET_BIT];
    }

    public boolean isLimitSet()
    {
        return flags[LIMIT_BIT];
    }

    /**
     * A non-null but empty vector still counts as set; write then emits an empty list rather than
     * leaving the field out.
     */
    public boolean isGroupsSet()
    {
        return groups != null;
    }

    /**
     * Passing null both clears the title and marks it unset, because isTitleSet tests for null.
     */
    public void setTitle(String s)
    {
        title = s;
    }

    /**
     * Only false has an effect: it nulls the title. True cannot mark it set without a value, so it
     * does nothing.
     */
    public void setTitleSet(boolean flag)
    {
        if(!flag)
            title = null;
    }

    public void setVersion(int i)
    {
        version = i;
        // Raising the flag lets compareTo take the new value into account; matches and the write
        // paths use the value with or without it.
        setVersionSet(true);
    }

    public void setVersionSet(boolean flag)
    {
        flags[VERSION_BIT] = flag;
    }

    public void setLabel(String s)
    {
        label = s;
    }

    public void setLabelSet(boolean flag)
    {
        if(!flag)
            label = null;
    }

    public void setTag(String s)
    {
        tag = s;
    }

    public void setTagSet(boolean flag)
    {
        if(!flag)
            tag = null;
    }

    public void setVisible(boolean flag)
    {
        visible = flag;
        setVisibleSet(true);
    }

    public void setVisibleSet(boolean flag1)
    {
        flags[VISIBLE_BIT] = flag1;
    }

    public void setActive(boolean flag)
    {
        active = flag;
        setActiveSet(true);
    }

    public void setActiveSet(boolean flag1)
    {
        flags[ACTIVE_BIT] = flag1;
    }

    public void setExpireTime(long l)
    {
        expireTime = l;
        setExpireTimeSet(true);
    }

    public void setExpireTimeSet(boolean flag)
    {
        flags[EXPIRE_TIME_BIT] = flag;
    }

    public void addGroup(java.util.Vector vector)
    {
        // The vector is created on first use, so groupCount and isGroupsSet stay at 0 and false
        // until a group is added.
        if(groups == null)
            groups = new java.util.Vector();
        // The given vector is stored by reference, not copied; write later casts each of its
        // elements to ConnectionOptions, so anything else inside fails there with a
        // ClassCastException.
        groups.addElement(vector);
    }

    public void setStartTime(long l)
    {
        startTime = l;
        setStartTimeSet(true);
    }

    /** Restores the default values; the set flags are left as they are. */
    public void resetAll()
    {
        active = true;
        visible = true;
        startTime = -1L;
        retryCount = -1;
        endTime = -1L;
        itemCount = -1;
        lastSeen = -1L;
        expireTime = -1L;
        priority = -1;
        offset = -1L;
        limit = -1;
        // version returns to 1, matching the constructor, not to -1.
        version = 1;
        title = null;
        label = null;
        tag = null;
        groups = null;
    }

    public void setStartTimeSet(boolean flag)
    {
        flags[START_TIME_BIT] = flag;
    }

    public SessionConfig copy()
    {
        // Goes through the copy constructor, so flags are copied and the group vectors are rebuilt
        // rather than shared.
        return new SessionConfig(this);
    }

    public void setRetryCount(int i)
    {
        retryCount = i;
        setRetryCountSet(true);
    }

    /**
     * Orders field by field in declaration order, stopping at the first difference: for each field
     * the set state is compared first, with unset before set, and the values only when both sides
     * are set. For example, if this has active set and obj does not, TBaseHelper.compareTo(true,
     * false) gives a positive result and this sorts after obj, whatever the values hold.
     */
    @Override
    public int compareTo(Object obj)
    {
        // obj must be non-null, since getClass on null throws; objects of another class are
        // ordered by class name instead of by content.
        if(!getClass().equals(obj.getClass()))
            return getClass().getName().compareTo(obj.getClass().getName());
        SessionConfig other = (SessionConfig)obj;
        int cmp = TBaseHelper.compareTo(isActiveSet(), other.isActiveSet());
        if(cmp != 0)
            return cmp;
        // The flags already compared equal, so testing this side alone tells whether both sides
        // carry a value.
        if(isActiveSet())
        {
            cmp = TBaseHelper.compareTo(active, other.active);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isVisibleSet(), other.isVisibleSet());
        if(cmp != 0)
            return cmp;
        if(isVisibleSet())
        {
            cmp = TBaseHelper.compareTo(visible, other.visible);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isStartTimeSet(), other.isStartTimeSet());
        if(cmp != 0)
            return cmp;
        if(isStartTimeSet())
        {
            cmp = TBaseHelper.compareTo(startTime, other.startTime);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isRetryCountSet(), other.isRetryCountSet());
        if(cmp != 0)
            return cmp;
        if(isRetryCountSet())
        {
            // Values compare numerically: a retryCount of 3 against 5 gives a negative result and
            // ends the comparison there.
            cmp = TBaseHelper.compareTo(retryCount, other.retryCount);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isEndTimeSet(), other.isEndTimeSet());
        if(cmp != 0)
            return cmp;
        if(isEndTimeSet())
        {
            cmp = TBaseHelper.compareTo(endTime, other.endTime);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isItemCountSet(), other.isItemCountSet());
        if(cmp != 0)
            return cmp;
        if(isItemCountSet())
        {
            cmp = TBaseHelper.compareTo(itemCount, other.itemCount);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isLastSeenSet(), other.isLastSeenSet());
        if(cmp != 0)
            return cmp;
        if(isLastSeenSet())
        {
            cmp = TBaseHelper.compareTo(lastSeen, other.lastSeen);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isExpireTimeSet(), other.isExpireTimeSet());
        if(cmp != 0)
            return cmp;
        if(isExpireTimeSet())
        {
            cmp = TBaseHelper.compareTo(expireTime, other.expireTime);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isPrioritySet(), other.isPrioritySet());
        if(cmp != 0)
            return cmp;
        if(isPrioritySet())
        {
            cmp = TBaseHelper.compareTo(priority, other.priority);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isOffsetSet(), other.isOffsetSet());
        if(cmp != 0)
            return cmp;
        if(isOffsetSet())
        {
            cmp = TBaseHelper.compareTo(offset, other.offset);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isLimitSet(), other.isLimitSet());
        if(cmp != 0)
            return cmp;
        if(isLimitSet())
        {
            cmp = TBaseHelper.compareTo(limit, other.limit);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isVersionSet(), other.isVersionSet());
        if(cmp != 0)
            return cmp;
        if(isVersionSet())
        {
            cmp = TBaseHelper.compareTo(version, other.version);
            if(cmp != 0)
                return cmp;
        }
        // For the strings and groups, set means non-null, so a null title sorts before any
        // non-null one, and two non-null titles compare in String order, "abc" before "abd".
        cmp = TBaseHelper.compareTo(isTitleSet(), other.isTitleSet());
        if(cmp != 0)
            return cmp;
        if(isTitleSet())
        {
            cmp = TBaseHelper.compareTo(title, other.title);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isLabelSet(), other.isLabelSet());
        if(cmp != 0)
            return cmp;
        if(isLabelSet())
        {
            cmp = TBaseHelper.compareTo(label, other.label);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isTagSet(), other.isTagSet());
        if(cmp != 0)
            return cmp;
        if(isTagSet())
        {
            cmp = TBaseHelper.compareTo(tag, other.tag);
            if(cmp != 0)
                return cmp;
        }
        cmp = TBaseHelper.compareTo(isGroupsSet(), other.isGroupsSet());
        if(cmp != 0)
            return cmp;
        if(isGroupsSet())
        {
            // The two vectors are compared by TBaseHelper.compareTo; this is the last field, so
            // reaching 0 below means every field tied.
            cmp = TBaseHelper.compareTo(groups, other.groups);
            if(cmp != 0)
                return cmp;
        }
        // Equal here can still differ in matches, because a field whose flag is false on both
        // sides was never compared by value.
        return 0;
    }

    /**
     * Field-wise equality. Unlike compareTo, the flags play no part: two objects with the same
     * primitive values match even if one set them explicitly and the other holds defaults.
     */
    public boolean matches(SessionConfig that)
    {
        if(that == null)
            return false;
        // All twelve primitives are compared directly, so default values such as -1 must be equal
        // too.
        if(active != that.active)
            return false;
        if(visible != that.visible)
            return false;
        if(startTime != that.startTime)
            return false;
        if(retryCount != that.retryCount)
            return false;
        if(endTime != that.endTime)
            return false;
        if(itemCount != that.itemCount)
            return false;
        if(lastSeen != that.lastSeen)
            return false;
        if(expireTime != that.expireTime)
            return false;
        if(priority != that.priority)
            return false;
        if(offset != that.offset)
            return false;
        if(limit != that.limit)
            return false;
        if(version != that.version)
            return false;
        // A string pair matches when both are null or both are equal; one null and one not gives
        // false.
        boolean flag = isTitleSet();
        boolean flag1 = that.isTitleSet();
        if(flag || flag1)
        {
            // Reached when at least one side is set; false unless both are, which guarantees title
            // is non-null for the equals call below.
            if(!flag || !flag1)
                return false;
            if(!title.equals(that.title))
                return false;
        }
        flag = isLabelSet();
        flag1 = that.isLabelSet();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!label.equals(that.label))
                return false;
        }
        flag = isTagSet();
        flag1 = that.isTagSet();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!tag.equals(that.tag))
                return false;
        }
        flag = isGroupsSet();
        flag1 = that.isGroupsSet();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            // Vector.equals compares sizes and then the elements pairwise in order with their own
            // equals, so inner group vectors and their ConnectionOptions must match position by
            // position.
            if(!groups.equals(that.groups))
                return false;
        }
        return true;
    }

    public void setRetryCountSet(boolean flag)
    {
        flags[RETRY_COUNT_BIT] = flag;
    }

    public String getTitle()
    {
        return title;
    }

    public void setLastSeen(long l)
    {
        lastSeen = l;
        setLastSeenSet(true);
    }

    /**
     * Any non-SessionConfig, null included, is unequal; otherwise the result is that of matches.
     */
    @Override
    public boolean equals(Object that)
    {
        if(that == null)
            return false;
        if(that instanceof SessionConfig)
            return matches((SessionConfig)that);
        else
            return false;
    }

    public int getVersion()
    {
        return version;
    }

    public void setLastSeenSet(boolean flag)
    {
        flags[LAST_SEEN_BIT] = flag;
    }

    public String getLabel()
    {
        return label;
    }

    public void setItemCount(int i)
    {
        itemCount = i;
        setItemCountSet(true);
    }

    public String getTag()
    {
        return tag;
    }

    public void setItemCountSet(boolean flag)
    {
        flags[ITEM_COUNT_BIT] = flag;
    }

    public long getExpireTime()
    {
        return expireTime;
    }

    public void setEndTime(long l)
    {
        endTime = l;
        setEndTimeSet(true);
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setEndTimeSet(boolean flag)
    {
        flags[END_TIME_BIT] = flag;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    public void setPriority(int i)
    {
        priority = i;
        setPrioritySet(true);
    }

    public long getLastSeen()
    {
        return lastSeen;
    }

    public void setPrioritySet(boolean flag)
    {
        flags[PRIORITY_BIT] = flag;
    }

    public int getItemCount()
    {
        return itemCount;
    }

    public void setOffset(long l)
    {
        offset = l;
        setOffsetSet(true);
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setOffsetSet(boolean flag)
    {
        flags[OFFSET_BIT] = flag;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setLimit(int i)
    {
        limit = i;
        setLimitSet(true);
    }

    public long getOffset()
    {
        return offset;
    }

    public void setLimitSet(boolean flag)
    {
        flags[LIMIT_BIT] = flag;
    }

    public int getLimit()
    {
        return limit;
    }

    /**
     * The vector is stored by reference; passing null unsets the groups.
     */
    public void setGroups(java.util.Vector vector)
    {
        groups = vector;
    }

    public java.util.Vector getGroups()
    {
        return groups;
    }

    /**
     * As with the string fields, only false has an effect; true cannot make groups set without a
     * vector.
     */
    public void setGroupsSet(boolean flag)
    {
        if(!flag)
            groups = null;
    }

    /**
     * Reads fields until the stop marker, dispatching on each field's wire id and requiring the
     * expected type code before reading; a field with an unknown id or a mismatched type is
     * skipped. Fields absent from the stream keep the value and flag this object already had, so
     * reading into a used object merges rather than replaces.
     */
    @Override
    public void read(TProtocol iprot)
            throws TException
    {
        iprot.readStructBegin();
        do
        {
            TField field = iprot.readFieldBegin();
            // Type 0 is the Thrift stop marker that ends the struct; it has no readFieldEnd of its
            // own, which is why the loop breaks before the call below.
            if(field.type == 0)
                break;
            switch(field.id)
            {
                case 1:
                    // The wrong type for a known id is skipped, not rejected, so the field keeps
                    // its previous value and flag.
                    if(field.type == 2)
                    {
                        active = iprot.readBool();
                        setActiveSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 2:
                    if(field.type == 2)
                    {
                        visible = iprot.readBool();
                        setVisibleSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 30:
                    if(field.type == 10)
                    {
                        startTime = iprot.readI64();
                        setStartTimeSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 31:
                    if(field.type == 8)
                    {
                        retryCount = iprot.readI32();
                        setRetryCountSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 32:
                    if(field.type == 10)
                    {
                        endTime = iprot.readI64();
                        setEndTimeSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 33:
                    if(field.type == 8)
                    {
                        itemCount = iprot.readI32();
                        setItemCountSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 34:
                    if(field.type == 10)
                    {
                        lastSeen = iprot.readI64();
                        setLastSeenSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 35:
                    if(field.type == 10)
                    {
                        expireTime = iprot.readI64();
                        setExpireTimeSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 40:
                    if(field.type == 8)
                    {
                        priority = iprot.readI32();
                        setPrioritySet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 41:
                    if(field.type == 10)
                    {
                        offset = iprot.readI64();
                        setOffsetSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 42:
                    if(field.type == 8)
                    {
                        limit = iprot.readI32();
                        setLimitSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 60:
                    if(field.type == 8)
                    {
                        version = iprot.readI32();
                        setVersionSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 61:
                    if(field.type == 11)
                    {
                        // No flag is raised for the strings; a non-null value is itself what marks
                        // them set.
                        title = iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 62:
                    if(field.type == 11)
                    {
                        label = iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 63:
                    if(field.type == 11)
                    {
                        tag = iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 100:
                    if(field.type == 15)
                    {
                        TList outerList = iprot.readListBegin();
                        // Any existing groups are replaced, not appended to; the outer list header
                        // supplies the count of groups.
                        groups = new Vector(outerList.size);
                        for(int i = 0; i < outerList.size; i++)
                        {
                            // Each group is a nested list header; its element type is not checked,
                            // and every element is read as a ConnectionOptions struct.
                            TList innerList = iprot.readListBegin();
                            java.util.Vector group = new Vector(innerList.size);
                            for(int j = 0; j < innerList.size; j++)
                            {
                                // A fresh object per element, so each group holds its own
                                // ConnectionOptions instances filled by their own read.
                                ConnectionOptions option = new ConnectionOptions();
                                option.read(iprot);
                                group.addElement(option);
                            }

                            iprot.readListEnd();
                            groups.addElement(group);
                        }

                        iprot.readListEnd();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                // Unknown ids are skipped whole, letting a stream that carries extra fields still
                // be read.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            // Must close every field, including skipped ones, before the next readFieldBegin.
            iprot.readFieldEnd();
        } while(true);
        iprot.readStructEnd();
        // Runs only after the whole struct has been consumed, so no partial struct is left on the
        // stream when it throws.
        validate();
    }

    public java.util.Enumeration groupElements()
    {
        // Gives null, not an empty enumeration, when no groups are held; callers must check before
        // iterating.
        return groups != null ? groups.elements() : null;
    }

    public void unsetTitle()
    {
        title = null;
    }

    public int groupCount()
    {
        // 0 both when groups is null and when it is empty, so the count alone does not tell the
        // two apart.
        return groups == null ? 0 : groups.size();
    }

    public void unsetVersion()
    {
        flags[VERSION_BIT] = false;
    }

    public boolean getVisible()
    {
        return visible;
    }

    public void unsetLabel()
    {
        label = null;
    }

    public boolean getActive()
    {
        return active;
    }

    public void unsetTag()
    {
        tag = null;
    }

    public boolean isTitleSet()
    {
        return title != null;
    }

    public void unsetVisible()
    {
        flags[VISIBLE_BIT] = false;
    }

    @Override
    public void write(TProtocol oprot)
            throws TException
    {
        // Runs before anything is written, so a failing check leaves the stream untouched.
        validate();
        oprot.writeStructBegin(STRUCT_DESC);
        // The twelve primitives are written unconditionally, in declaration order, including
        // defaults and values whose flags were cleared.
        oprot.writeFieldBegin(ACTIVE_FIELD);
        oprot.writeBool(active);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(VISIBLE_FIELD);
        oprot.writeBool(visible);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(START_TIME_FIELD);
        oprot.writeI64(startTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(RETRY_COUNT_FIELD);
        oprot.writeI32(retryCount);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(END_TIME_FIELD);
        oprot.writeI64(endTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ITEM_COUNT_FIELD);
        oprot.writeI32(itemCount);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(LAST_SEEN_FIELD);
        oprot.writeI64(lastSeen);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(EXPIRE_TIME_FIELD);
        oprot.writeI64(expireTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRIORITY_FIELD);
        oprot.writeI32(priority);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(OFFSET_FIELD);
        oprot.writeI64(offset);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(LIMIT_FIELD);
        oprot.writeI32(limit);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(VERSION_FIELD);
        oprot.writeI32(version);
        oprot.writeFieldEnd();
        // Optional fields are written only when non-null, so a null title simply does not appear
        // in the output.
        if(title != null)
        {
            oprot.writeFieldBegin(TITLE_FIELD);
            oprot.writeString(title);
            oprot.writeFieldEnd();
        }
        if(label != null)
        {
            oprot.writeFieldBegin(LABEL_FIELD);
            oprot.writeString(label);
            oprot.writeFieldEnd();
        }
        if(tag != null)
        {
            oprot.writeFieldBegin(TAG_FIELD);
            oprot.writeString(tag);
            oprot.writeFieldEnd();
        }
        if(groups != null)
        {
            oprot.writeFieldBegin(GROUPS_FIELD);
            // Outer list of groups, element type 15, so every element is itself a list.
            oprot.writeListBegin(new TList((byte)15, groups.size()));
            java.util.Enumeration groupEnum;
            for(groupEnum = groups.elements(); groupEnum.hasMoreElements();)
            {
                java.util.Vector group = (java.util.Vector)groupEnum.nextElement();
                // Each inner list declares type 12, struct, with its size taken from the group
                // vector before its elements are written.
                oprot.writeListBegin(new TList((byte)12, group.size()));
                java.util.Enumeration optionEnum;
                // The loop body is empty: each step casts the next element to ConnectionOptions
                // and writes it in the update clause.
                for(optionEnum = group.elements(); optionEnum.hasMoreElements(); ((ConnectionOptions)optionEnum.nextElement()).write(oprot));
                oprot.writeListEnd();
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker ends the struct; read(TProtocol) breaks on it.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public boolean isVersionSet()
    {
        return flags[VERSION_BIT];
    }

    public void unsetActive()
    {
        flags[ACTIVE_BIT] = false;
    }

    public boolean isLabelSet()
    {
        return label != null;
    }

    public void unsetExpireTime()
    {
        flags[EXPIRE_TIME_BIT] = false;
    }

    public boolean isTagSet()
    {
        return tag != null;
    }

    public void unsetStartTime()
    {
        flags[START_TIME_BIT] = false;
    }

    /**
     * Returns the same value for every instance, which keeps it consistent with equals whatever
     * the fields hold, though every instance hashes to the same bucket.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }

    /**
     * Builds a fully specified object: all twelve primitives take the given values with their
     * flags raised, and the references are stored as given.
     */
    public SessionConfig(boolean active, boolean visible, long startTime, int retryCount, long endTime, int itemCount, long lastSeen, long expireTime, int priority, long offset, int limit, int version,
                         String title, String label, String tag, java.util.Vector groups)
    {
        // Runs the default constructor first; every primitive is then overwritten, so its defaults
        // matter only for how flags starts out.
        this();
        this.active = active;
        setActiveSet(true);
        this.visible = visible;
        setVisibleSet(true);
        this.startTime = startTime;
        setStartTimeSet(true);
        this.retryCount = retryCount;
        setRetryCountSet(true);
        this.endTime = endTime;
        setEndTimeSet(true);
        this.itemCount = itemCount;
        setItemCountSet(true);
        this.lastSeen = lastSeen;
        setLastSeenSet(true);
        this.expireTime = expireTime;
        setExpireTimeSet(true);
        this.priority = priority;
        setPrioritySet(true);
        this.offset = offset;
        setOffsetSet(true);
        this.limit = limit;
        setLimitSet(true);
        this.version = version;
        setVersionSet(true);
        // No flag is touched for the strings and groups; passing null leaves that field unset.
        this.title = title;
        this.label = label;
        this.tag = tag;
        // The vector is shared with the caller, not copied, so later changes on either side are
        // seen by both.
        this.groups = groups;
    }

    /**
     * Does not chain to the default constructor, but the flags field initializer still runs,
     * giving this object its own array to copy into.
     */
    public SessionConfig(SessionConfig other)
    {
        // Copies all twelve set states, so the copy compares equal under compareTo as well as
        // under matches.
        System.arraycopy(other.flags, 0, this.flags, 0, other.flags.length);
        this.active = other.active;
        this.visible = other.visible;
        this.startTime = other.startTime;
        this.retryCount = other.retryCount;
        this.endTime = other.endTime;
        this.itemCount = other.itemCount;
        this.lastSeen = other.lastSeen;
        this.expireTime = other.expireTime;
        this.priority = other.priority;
        this.offset = other.offset;
        this.limit = other.limit;
        this.version = other.version;
        // Strings are shared, which is harmless since they are immutable; an unset source leaves
        // the copy's field null.
        if(other.isTitleSet())
        {
            this.title = other.title;
        }
        if(other.isLabelSet())
        {
            this.label = other.label;
        }
        if(other.isTagSet())
        {
            this.tag = other.tag;
        }
        if(other.isGroupsSet())
        {
            // deep copy: every ConnectionOptions element is cloned
            java.util.Vector copiedGroups = new Vector();
            java.util.Vector otherGroups = other.groups;
            java.util.Enumeration groupEnum;
            for(groupEnum = otherGroups.elements(); groupEnum.hasMoreElements();)
            {
                java.util.Vector otherGroup = (java.util.Vector)groupEnum.nextElement();
                // Each group gets a new vector, so adding to or removing from a copied group
                // leaves the source's groups untouched.
                java.util.Vector copiedGroup = new Vector();
                java.util.Enumeration optionEnum;
                for(optionEnum = otherGroup.elements(); optionEnum.hasMoreElements();)
                {
                    ConnectionOptions otherOption = (ConnectionOptions)optionEnum.nextElement();
                    ConnectionOptions copiedOption = new ConnectionOptions(otherOption);
                    copiedGroup.addElement(copiedOption);
                }

                copiedGroups.addElement(copiedGroup);
            }

            // Assigned only when the source had groups; otherwise the copy's groups stay null and
            // it reports them unset.
            this.groups = copiedGroups;
        }
    }

    /**
     * Fills fields from the keys present in obj, raising the flag of each primitive it reads;
     * absent keys leave the field and its flag as they were. Any failure inside is wrapped in a
     * TException, and fields assigned before the failure are not rolled back.
     */
    @Override
    public void read(JSONObject obj)
            throws TException
    {
        // Unlike read(TProtocol), the check runs before reading, on the object's previous
        // contents.
        validate();
        try
        {
            if(obj.has(ACTIVE_FIELD.name()))
            {
                // The opt getters convert where they can and otherwise fall back to a default
                // instead of throwing, so a key holding "abc" sets active to false and still
                // raises its flag.
                this.active = obj.optBoolean(ACTIVE_FIELD.name());
                setActiveSet(true);
            }
            if(obj.has(VISIBLE_FIELD.name()))
            {
                this.visible = obj.optBoolean(VISIBLE_FIELD.name());
                setVisibleSet(true);
            }
            if(obj.has(START_TIME_FIELD.name()))
            {
                this.startTime = obj.optLong(START_TIME_FIELD.name());
                setStartTimeSet(true);
            }
            if(obj.has(RETRY_COUNT_FIELD.name()))
            {
                // Same fallback for numbers: an unparseable value stores 0 with the flag raised,
                // not the -1 default.
                this.retryCount = obj.optInt(RETRY_COUNT_FIELD.name());
                setRetryCountSet(true);
            }
            if(obj.has(END_TIME_FIELD.name()))
            {
                this.endTime = obj.optLong(END_TIME_FIELD.name());
                setEndTimeSet(true);
            }
            if(obj.has(ITEM_COUNT_FIELD.name()))
            {
                this.itemCount = obj.optInt(ITEM_COUNT_FIELD.name());
                setItemCountSet(true);
            }
            if(obj.has(LAST_SEEN_FIELD.name()))
            {
                this.lastSeen = obj.optLong(LAST_SEEN_FIELD.name());
                setLastSeenSet(true);
            }
            if(obj.has(EXPIRE_TIME_FIELD.name()))
            {
                this.expireTime = obj.optLong(EXPIRE_TIME_FIELD.name());
                setExpireTimeSet(true);
            }
            if(obj.has(PRIORITY_FIELD.name()))
            {
                this.priority = obj.optInt(PRIORITY_FIELD.name());
                setPrioritySet(true);
            }
            if(obj.has(OFFSET_FIELD.name()))
            {
                this.offset = obj.optLong(OFFSET_FIELD.name());
                setOffsetSet(true);
            }
            if(obj.has(LIMIT_FIELD.name()))
            {
                this.limit = obj.optInt(LIMIT_FIELD.name());
                setLimitSet(true);
            }
            if(obj.has(VERSION_FIELD.name()))
            {
                this.version = obj.optInt(VERSION_FIELD.name());
                setVersionSet(true);
            }
            // Strings raise no flag; a non-null value read here is enough to mark them set.
            if(obj.has(TITLE_FIELD.name()))
                this.title = obj.optString(TITLE_FIELD.name());
            if(obj.has(LABEL_FIELD.name()))
                this.label = obj.optString(LABEL_FIELD.name());
            if(obj.has(TAG_FIELD.name()))
                this.tag = obj.optString(TAG_FIELD.name());
            if(obj.has(GROUPS_FIELD.name()))
            {
                // If the key holds something other than an array, optJSONArray returns null and
                // the length call throws; the catch below turns that into a TException.
                org.json.JSONArray groupArray = obj.optJSONArray(GROUPS_FIELD.name());
                // Replaces any groups held before, mirroring read(TProtocol).
                this.groups = new Vector(groupArray.length());
                int i = 0;
                for(int outerSize = groupArray.length(); i < outerSize; i++)
                {

                    // Each element of the outer array must itself be an array of objects, one per
                    // ConnectionOptions.
                    org.json.JSONArray innerArray = groupArray.optJSONArray(i);
                    java.util.Vector group = new Vector(innerArray.length());
                    int j = 0;
                    for(int innerSize = innerArray.length(); j < innerSize; j++)
                    {

                        ConnectionOptions option = new ConnectionOptions();
                        // Each option object is read by ConnectionOptions' own JSON read into a
                        // new instance.
                        option.read(innerArray.optJSONObject(j));
                        group.addElement(option);
                    }

                    this.groups.addElement(group);
                }

            }
        }
        catch(Exception e)
        {
            // Any exception from the JSON calls or from the nested reads leaves as a TException,
            // the one checked type this method declares.
            throw new TException(e);
        }
    }

    /**
     * Writes every primitive under its descriptor name whatever its flag, the non-null strings,
     * and the groups as an array of arrays of objects; existing keys in obj with the same names
     * are overwritten.
     */
    @Override
    public void write(JSONObject obj)
            throws TException
    {
        validate();
        try
        {
            // The value is boxed before put; the twelve primitives follow in declaration order.
            Boolean activeValue = this.active;
            obj.put(ACTIVE_FIELD.name(), activeValue);
            Boolean visibleValue = this.visible;
            obj.put(VISIBLE_FIELD.name(), visibleValue);
            Long startTimeValue = this.startTime;
            obj.put(START_TIME_FIELD.name(), startTimeValue);
            Integer retryCountValue = this.retryCount;
            obj.put(RETRY_COUNT_FIELD.name(), retryCountValue);
            Long endTimeValue = this.endTime;
            obj.put(END_TIME_FIELD.name(), endTimeValue);
            Integer itemCountValue = this.itemCount;
            obj.put(ITEM_COUNT_FIELD.name(), itemCountValue);
            Long lastSeenValue = this.lastSeen;
            obj.put(LAST_SEEN_FIELD.name(), lastSeenValue);
            Long expireTimeValue = this.expireTime;
            obj.put(EXPIRE_TIME_FIELD.name(), expireTimeValue);
            Integer priorityValue = this.priority;
            obj.put(PRIORITY_FIELD.name(), priorityValue);
            Long offsetValue = this.offset;
            obj.put(OFFSET_FIELD.name(), offsetValue);
            Integer limitValue = this.limit;
            obj.put(LIMIT_FIELD.name(), limitValue);
            Integer versionValue = this.version;
            obj.put(VERSION_FIELD.name(), versionValue);
            // Null strings are left out rather than written as JSON null, so read(JSONObject) then
            // leaves that field as it finds it.
            if(this.title != null)
            {
                String titleValue = this.title;
                obj.put(TITLE_FIELD.name(), titleValue);

            }
            if(this.label != null)
            {
                String labelValue = this.label;
                obj.put(LABEL_FIELD.name(), labelValue);

            }
            if(this.tag != null)
            {
                String tagValue = this.tag;
                obj.put(TAG_FIELD.name(), tagValue);

            }
            // An empty but non-null groups vector is written as an empty array.
            if(this.groups != null)
            {
                org.json.JSONArray groupArray = new org.json.JSONArray();
                java.util.Enumeration groupEnum;
                for(groupEnum = this.groups.elements(); groupEnum.hasMoreElements();)
                {
                    java.util.Vector group = (java.util.Vector)groupEnum.nextElement();
                    org.json.JSONArray innerArray = new org.json.JSONArray();
                    java.util.Enumeration optionEnum;
                    for(optionEnum = group.elements(); optionEnum.hasMoreElements();)
                    {
                        ConnectionOptions option = (ConnectionOptions)optionEnum.nextElement();
                        JSONObject optionJson = new JSONObject();
                        // Each option serializes itself into a fresh object, which is then
                        // appended to its group's array.
                        option.write(optionJson);
                        innerArray.put(optionJson);
                    }

                    groupArray.put(innerArray);
                }

                // Written last, after the whole nested array is built, so a failure inside a group
                // leaves this key absent.
                obj.put(GROUPS_FIELD.name(), groupArray);

            }
        }
        catch(Exception e)
        {
            // Wraps any failure, including a ClassCastException from a group element that is not a
            // ConnectionOptions.
            throw new TException(e);
        }
    }

    // The placement checks read these fields under the names below.
    public int getGroupCount() { return groupCount(); }

    /**
     * Returns the active field, wire id 1, which defaults to true and is read whether or not its
     * flag is set.
     */
    public boolean isActive() { return getActive(); }

    /** Minimum age of the reference (first install) time before the placement shows, ms. */
    public long getMinReferenceAge() { return getLastSeen(); }

    /** Minimum time since the ad system first started before the placement shows, ms. */
    public long getMinInstallAge() { return getExpireTime(); }

    /** Minimum time between two shows of the placement, ms. */
    public long getMinInterval() { return getOffset(); }

    /** Percent chance that a request goes ahead. */
    public int getShowPercent() { return getPriority(); }

    /** Shows allowed per day. */
    public int getMaxCount() { return getItemCount(); }
}
