/*
 * Holds one record of 37 fields (22 strings, 13 ints and 2 longs) and moves it to and from Thrift
 * protocols and JSON objects. Presence is tracked in two ways: a String field counts as present
 * when it is non-null, while each primitive has its own flag in the shared __isset_vector, which
 * the setters raise and the unset methods lower. The constructors, clear, the accessors and both
 * read methods keep those flags and the values in step, and compareTo relies on them. equals
 * compares primitives by value only, and both write methods emit every primitive whatever its
 * flag. read(TProtocol) matches fields by numeric id, the JSON methods match them by the
 * descriptor names, and validate runs at the start of each write and JSON read and at the end of
 * the binary read.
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
 * Implements Thrift's TBase contract for one struct; each instance owns its own 15-entry flag
 * array, allocated by whichever constructor builds it.
 */
public class ThriftRecord
    implements TBase
{
    
    /**
     * Starts empty: all 22 strings are null, all primitives are 0 and all 15 flags are false, so
     * every has method returns false until a setter or a read runs.
     */
    public ThriftRecord()
    {
        // Fifteen slots, one per int or long field, at the indices the __*_ISSET_ID constants name
        // (level at 0 through status at 14).
        __isset_vector = new boolean[15];
    }

    /**
     * Takes a value for every one of the 37 fields in declaration order and marks all 15
     * primitives present, since a primitive argument cannot be absent; a String argument passed as
     * null leaves that field absent.
     */
    public ThriftRecord(String userId, String userName, String email, int level, String city, int score, String region, 
            long startTime, long endTime, String token, int rank, String nickname, String avatar, String website, int views, 
            String bio, String phone, String address, String zipCode, int count, int quota, String label, 
            String summary, int weight, String description, int height, int width, int depth, int priority, 
            int version, int status, String title, String subtitle, String headline, String caption, String footer, String notes)
    {
        // Allocated before any setter below runs, because each setXIsSet writes into this array
        // and would throw NullPointerException on a null reference.
        __isset_vector = new boolean[15];
        this.userId = userId;
        this.userName = userName;
        this.email = email;
        this.level = level;
        // The flag call follows each primitive assignment; without it hasLevel would report false
        // and compareTo would treat the stored value as absent.
        setLevelIsSet(true);
        this.city = city;
        this.score = score;
        setScoreIsSet(true);
        this.region = region;
        this.startTime = startTime;
        setStartTimeIsSet(true);
        this.endTime = endTime;
        setEndTimeIsSet(true);
        this.token = token;
        this.rank = rank;
        setRankIsSet(true);
        this.nickname = nickname;
        this.avatar = avatar;
        this.website = website;
        this.views = views;
        setViewsIsSet(true);
        this.bio = bio;
        this.phone = phone;
        this.address = address;
        this.zipCode = zipCode;
        this.count = count;
        setCountIsSet(true);
        this.quota = quota;
        setQuotaIsSet(true);
        this.label = label;
        this.summary = summary;
        this.weight = weight;
        setWeightIsSet(true);
        this.description = description;
        this.height = height;
        setHeightIsSet(true);
        this.width = width;
        setWidthIsSet(true);
        this.depth = depth;
        setDepthIsSet(true);
        this.priority = priority;
        setPriorityIsSet(true);
        this.version = version;
        setVersionIsSet(true);
        this.status = status;
        setStatusIsSet(true);
        this.title = title;
        this.subtitle = subtitle;
        this.headline = headline;
        this.caption = caption;
        this.footer = footer;
        this.notes = notes;
    }

    /**
     * Builds an independent copy. The flags are copied element by element, primitives are copied
     * unconditionally and String references are taken only when present; Java Strings are
     * immutable, so sharing them does not tie the two records together.
     */
    public ThriftRecord(ThriftRecord other)
    {
        __isset_vector = new boolean[15];
        boolean[] otherFlags = other.__isset_vector;
        // Copying the flags first keeps each primitive's presence state from the source, so a
        // source holding level 5 with hasLevel false yields a copy with the same 5 and the same
        // false. The other record must not be null, since reading its flag array would throw.
        System.arraycopy(otherFlags, 0, __isset_vector, 0, otherFlags.length);
        // A null source field is skipped, which leaves the new field at its default null, the same
        // result a plain copy would give.
        if(other.hasUserId())
            userId = other.userId;
        if(other.hasUserName())
            userName = other.userName;
        if(other.hasEmail())
            email = other.email;
        // Primitives are copied whether or not their flag is set, so a stored value survives even
        // while it is marked unset.
        level = other.level;
        if(other.hasCity())
            city = other.city;
        score = other.score;
        if(other.hasRegion())
            region = other.region;
        startTime = other.startTime;
        endTime = other.endTime;
        if(other.hasToken())
            token = other.token;
        rank = other.rank;
        if(other.hasNickname())
            nickname = other.nickname;
        if(other.hasAvatar())
            avatar = other.avatar;
        if(other.hasWebsite())
            website = other.website;
        views = other.views;
        if(other.hasBio())
            bio = other.bio;
        if(other.hasPhone())
            phone = other.phone;
        if(other.hasAddress())
            address = other.address;
        if(other.hasZipCode())
            zipCode = other.zipCode;
        count = other.count;
        quota = other.quota;
        if(other.hasLabel())
            label = other.label;
        if(other.hasSummary())
            summary = other.summary;
        weight = other.weight;
        if(other.hasDescription())
            description = other.description;
        height = other.height;
        width = other.width;
        depth = other.depth;
        priority = other.priority;
        version = other.version;
        status = other.status;
        if(other.hasTitle())
            title = other.title;
        if(other.hasSubtitle())
            subtitle = other.subtitle;
        if(other.hasHeadline())
            headline = other.headline;
        if(other.hasCaption())
            caption = other.caption;
        if(other.hasFooter())
            footer = other.footer;
        if(other.hasNotes())
            notes = other.notes;
    }

    /**
     * Delegates to the copy constructor, so the result has its own flag array; changing its flags
     * or fields later leaves this record as it is.
     */
    public ThriftRecord deepCopy()
    {
        return new ThriftRecord(this);
    }

    /**
     * Returns the record to the state of the no-argument constructor: strings become null and each
     * primitive has its flag lowered and its value zeroed. This matters before read(TProtocol) or
     * read(JSONObject), which overwrite only the fields found in their input.
     */
    public void clear()
    {
        userId = null;
        userName = null;
        email = null;
        // Clearing the flag as well as the value matters: otherwise compareTo would still treat a
        // zeroed level as present.
        setLevelIsSet(false);
        level = 0;
        city = null;
        setScoreIsSet(false);
        score = 0;
        region = null;
        setStartTimeIsSet(false);
        startTime = 0L;
        setEndTimeIsSet(false);
        endTime = 0L;
        token = null;
        setRankIsSet(false);
        rank = 0;
        nickname = null;
        avatar = null;
        website = null;
        setViewsIsSet(false);
        views = 0;
        bio = null;
        phone = null;
        address = null;
        zipCode = null;
        setCountIsSet(false);
        count = 0;
        setQuotaIsSet(false);
        quota = 0;
        label = null;
        summary = null;
        setWeightIsSet(false);
        weight = 0;
        description = null;
        setHeightIsSet(false);
        height = 0;
        setWidthIsSet(false);
        width = 0;
        setDepthIsSet(false);
        depth = 0;
        setPriorityIsSet(false);
        priority = 0;
        setVersionIsSet(false);
        version = 0;
        setStatusIsSet(false);
        status = 0;
        title = null;
        subtitle = null;
        headline = null;
        caption = null;
        footer = null;
        notes = null;
    }

    /**
     * Returns null when the field is absent; hasUserId is the presence test for this field, id 1
     * on the wire.
     */
    public String getUserId()
    {
        return userId;
    }

    /**
     * Passing null makes the field absent again, the same effect as unsetUserId; String fields
     * have no flag to update.
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void unsetUserId()
    {
        userId = null;
    }

    /**
     * Presence for a String field is nullness alone, so an empty string still counts as present
     * and is emitted by both write methods.
     */
    public boolean hasUserId()
    {
        return userId != null;
    }

    /**
     * Only false has an effect, nulling the field; true cannot supply a value for a String, so the
     * call then changes nothing.
     */
    public void setUserIdIsSet(boolean value)
    {
        if(!value)
            userId = null;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void unsetUserName()
    {
        userName = null;
    }

    /**
     * Drives equals, compareTo and the copy constructor for field id 2.
     */
    public boolean hasUserName()
    {
        return userName != null;
    }

    public void setUserNameIsSet(boolean value)
    {
        if(!value)
            userName = null;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void unsetEmail()
    {
        email = null;
    }

    /**
     * Field id 3; true for any non-null value, however short.
     */
    public boolean hasEmail()
    {
        return email != null;
    }

    public void setEmailIsSet(boolean value)
    {
        if(!value)
            email = null;
    }

    /**
     * Returns the stored value even after unsetLevel, because unsetting only lowers flag 0; use
     * hasLevel to tell a real 0 from an absent one.
     */
    public int getLevel()
    {
        return level;
    }

    /**
     * Raises flag 0 with the value, so setLevel(0) makes the field present with value 0. Such a
     * record differs from a fresh one in compareTo but not in equals, which compares the numbers
     * alone.
     */
    public void setLevel(int level)
    {
        this.level = level;
        setLevelIsSet(true);
    }

    /**
     * Lowers flag 0 but keeps the int; both write methods still emit the stored value because they
     * do not consult the flag.
     */
    public void unsetLevel()
    {
        __isset_vector[0] = false;
    }

    /**
     * Reads index 0, the slot named by __LEVEL_ISSET_ID.
     */
    public boolean hasLevel()
    {
        return __isset_vector[0];
    }

    /**
     * Called by the constructors, clear, setLevel and both read methods; the argument is stored
     * into the flag as given.
     */
    public void setLevelIsSet(boolean value)
    {
        __isset_vector[0] = value;
    }

    public String getCity()
    {
        return city;
    }

    /**
     * Field id 5; null here makes city absent.
     */
    public void setCity(String city)
    {
        this.city = city;
    }

    public void unsetCity()
    {
        city = null;
    }

    public boolean hasCity()
    {
        return city != null;
    }

    public void setCityIsSet(boolean value)
    {
        if(!value)
            city = null;
    }

    public int getScore()
    {
        return score;
    }

    /**
     * Stores the value and raises flag 1 in one step.
     */
    public void setScore(int score)
    {
        this.score = score;
        setScoreIsSet(true);
    }

    /**
     * Clears flag 1 only; score keeps its number until clear runs or a new value is set.
     */
    public void unsetScore()
    {
        __isset_vector[1] = false;
    }

    public boolean hasScore()
    {
        return __isset_vector[1];
    }

    public void setScoreIsSet(boolean value)
    {
        __isset_vector[1] = value;
    }

    public String getRegion()
    {
        return region;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public void unsetRegion()
    {
        region = null;
    }

    public boolean hasRegion()
    {
        return region != null;
    }

    /**
     * As with the other String fields, only false acts here, nulling region.
     */
    public void setRegionIsSet(boolean value)
    {
        if(!value)
            region = null;
    }

    /**
     * 64-bit field, id 8, read with readI64 and written with writeI64.
     */
    public long getStartTime()
    {
        return startTime;
    }

    /**
     * Raises flag 2 along with the value.
     */
    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
        setStartTimeIsSet(true);
    }

    /**
     * Lowers flag 2 without resetting startTime.
     */
    public void unsetStartTime()
    {
        __isset_vector[2] = false;
    }

    public boolean hasStartTime()
    {
        return __isset_vector[2];
    }

    public void setStartTimeIsSet(boolean value)
    {
        __isset_vector[2] = value;
    }

    public long getEndTime()
    {
        return endTime;
    }

    /**
     * Stores the long and raises flag 3, the index also named __ENDTIME_ISSET_ID.
     */
    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
        setEndTimeIsSet(true);
    }

    public void unsetEndTime()
    {
        __isset_vector[3] = false;
    }

    public boolean hasEndTime()
    {
        return __isset_vector[3];
    }

    public void setEndTimeIsSet(boolean value)
    {
        __isset_vector[3] = value;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void unsetToken()
    {
        token = null;
    }

    /**
     * Field id 10. The read switch has no case for id 11, so a field arriving with that id is
     * skipped.
     */
    public boolean hasToken()
    {
        return token != null;
    }

    public void setTokenIsSet(boolean value)
    {
        if(!value)
            token = null;
    }

    public int getRank()
    {
        return rank;
    }

    /**
     * Field id 12; raises flag 4.
     */
    public void setRank(int rank)
    {
        this.rank = rank;
        setRankIsSet(true);
    }

    public void unsetRank()
    {
        __isset_vector[4] = false;
    }

    /**
     * Flag 4. When all earlier fields tie, compareTo orders a record without rank ahead of one
     * with it.
     */
    public boolean hasRank()
    {
        return __isset_vector[4];
    }

    public void setRankIsSet(boolean value)
    {
        __isset_vector[4] = value;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void unsetNickname()
    {
        nickname = null;
    }

    /**
     * Field id 13; presence is nullness, as for every String field.
     */
    public boolean hasNickname()
    {
        return nickname != null;
    }

    public void setNicknameIsSet(boolean value)
    {
        if(!value)
            nickname = null;
    }

    public String getAvatar()
    {
        return avatar;
    }

    /**
     * Field id 24, the first after a jump in the id numbering from 13.
     */
    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void unsetAvatar()
    {
        avatar = null;
    }

    public boolean hasAvatar()
    {
        return avatar != null;
    }

    public void setAvatarIsSet(boolean value)
    {
        if(!value)
            avatar = null;
    }

    public String getWebsite()
    {
        return website;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public void unsetWebsite()
    {
        website = null;
    }

    /**
     * Field id 25; read(TProtocol) fills it only from a STRING-typed field with that id.
     */
    public boolean hasWebsite()
    {
        return website != null;
    }

    public void setWebsiteIsSet(boolean value)
    {
        if(!value)
            website = null;
    }

    public int getViews()
    {
        return views;
    }

    /**
     * Field id 26; raises flag 5.
     */
    public void setViews(int views)
    {
        this.views = views;
        setViewsIsSet(true);
    }

    /**
     * Lowers flag 5; the views value stays and is still written out.
     */
    public void unsetViews()
    {
        __isset_vector[5] = false;
    }

    public boolean hasViews()
    {
        return __isset_vector[5];
    }

    public void setViewsIsSet(boolean value)
    {
        __isset_vector[5] = value;
    }

    public String getBio()
    {
        return bio;
    }

    public void setBio(String bio)
    {
        this.bio = bio;
    }

    public void unsetBio()
    {
        bio = null;
    }

    public boolean hasBio()
    {
        return bio != null;
    }

    /**
     * Only false acts, nulling bio; true leaves it as it is.
     */
    public void setBioIsSet(boolean value)
    {
        if(!value)
            bio = null;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void unsetPhone()
    {
        phone = null;
    }

    /**
     * Field id 28; true for any non-null value.
     */
    public boolean hasPhone()
    {
        return phone != null;
    }

    public void setPhoneIsSet(boolean value)
    {
        if(!value)
            phone = null;
    }

    public String getAddress()
    {
        return address;
    }

    /**
     * Field id 29; passing null makes it absent.
     */
    public void setAddress(String address)
    {
        this.address = address;
    }

    public void unsetAddress()
    {
        address = null;
    }

    public boolean hasAddress()
    {
        return address != null;
    }

    public void setAddressIsSet(boolean value)
    {
        if(!value)
            address = null;
    }

    public String getZipCode()
    {
        return zipCode;
    }

    public void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;
    }

    public void unsetZipCode()
    {
        zipCode = null;
    }

    public boolean hasZipCode()
    {
        return zipCode != null;
    }

    /**
     * Only false acts, nulling zipCode, field id 30.
     */
    public void setZipCodeIsSet(boolean value)
    {
        if(!value)
            zipCode = null;
    }

    public int getCount()
    {
        return count;
    }

    /**
     * Field id 31; raises flag 6.
     */
    public void setCount(int count)
    {
        this.count = count;
        setCountIsSet(true);
    }

    /**
     * Lowers flag 6 only; count keeps its value.
     */
    public void unsetCount()
    {
        __isset_vector[6] = false;
    }

    /**
     * Reads flag 6, the same index that setCount raises.
     */
    public boolean hasCount()
    {
        return __isset_vector[6];
    }

    public void setCountIsSet(boolean value)
    {
        __isset_vector[6] = value;
    }

    public int getQuota()
    {
        return quota;
    }

    /**
     * Field id 32; raises flag 7.
     */
    public void setQuota(int quota)
    {
        this.quota = quota;
        setQuotaIsSet(true);
    }

    public void unsetQuota()
    {
        __isset_vector[7] = false;
    }

    public boolean hasQuota()
    {
        return __isset_vector[7];
    }

    /**
     * Used by clear and both read methods to move flag 7 together with quota.
     */
    public void setQuotaIsSet(boolean value)
    {
        __isset_vector[7] = value;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Nulls label, field id 40; equals then treats it as absent.
     */
    public void unsetLabel()
    {
        label = null;
    }

    public boolean hasLabel()
    {
        return label != null;
    }

    public void setLabelIsSet(boolean value)
    {
        if(!value)
            label = null;
    }

    public String getSummary()
    {
        return summary;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public void unsetSummary()
    {
        summary = null;
    }

    /**
     * Field id 47; presence is nullness.
     */
    public boolean hasSummary()
    {
        return summary != null;
    }

    public void setSummaryIsSet(boolean value)
    {
        if(!value)
            summary = null;
    }

    public int getWeight()
    {
        return weight;
    }

    /**
     * Field id 60; raises flag 8.
     */
    public void setWeight(int weight)
    {
        this.weight = weight;
        setWeightIsSet(true);
    }

    /**
     * Lowers flag 8 without zeroing weight.
     */
    public void unsetWeight()
    {
        __isset_vector[8] = false;
    }

    public boolean hasWeight()
    {
        return __isset_vector[8];
    }

    public void setWeightIsSet(boolean value)
    {
        __isset_vector[8] = value;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void unsetDescription()
    {
        description = null;
    }

    public boolean hasDescription()
    {
        return description != null;
    }

    /**
     * Only false acts, nulling description, field id 61.
     */
    public void setDescriptionIsSet(boolean value)
    {
        if(!value)
            description = null;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Field id 62; raises flag 9.
     */
    public void setHeight(int height)
    {
        this.height = height;
        setHeightIsSet(true);
    }

    public void unsetHeight()
    {
        __isset_vector[9] = false;
    }

    /**
     * Reads flag 9; compareTo uses it to decide whether height's value is compared at all.
     */
    public boolean hasHeight()
    {
        return __isset_vector[9];
    }

    public void setHeightIsSet(boolean value)
    {
        __isset_vector[9] = value;
    }

    public int getWidth()
    {
        return width;
    }

    /**
     * Field id 63; raises flag 10.
     */
    public void setWidth(int width)
    {
        this.width = width;
        setWidthIsSet(true);
    }

    /**
     * Lowers flag 10; width is kept and still serialized.
     */
    public void unsetWidth()
    {
        __isset_vector[10] = false;
    }

    public boolean hasWidth()
    {
        return __isset_vector[10];
    }

    public void setWidthIsSet(boolean value)
    {
        __isset_vector[10] = value;
    }

    public int getDepth()
    {
        return depth;
    }

    /**
     * Field id 64; raises flag 11.
     */
    public void setDepth(int depth)
    {
        this.depth = depth;
        setDepthIsSet(true);
    }

    public void unsetDepth()
    {
        __isset_vector[11] = false;
    }

    /**
     * Reads flag 11.
     */
    public boolean hasDepth()
    {
        return __isset_vector[11];
    }

    public void setDepthIsSet(boolean value)
    {
        __isset_vector[11] = value;
    }

    public int getPriority()
    {
        return priority;
    }

    /**
     * Field id 70; raises flag 12.
     */
    public void setPriority(int priority)
    {
        this.priority = priority;
        setPriorityIsSet(true);
    }

    public void unsetPriority()
    {
        __isset_vector[12] = false;
    }

    /**
     * Reads flag 12, matching __PRIORITY_ISSET_ID.
     */
    public boolean hasPriority()
    {
        return __isset_vector[12];
    }

    public void setPriorityIsSet(boolean value)
    {
        __isset_vector[12] = value;
    }

    public int getVersion()
    {
        return version;
    }

    /**
     * Field id 71; raises flag 13.
     */
    public void setVersion(int version)
    {
        this.version = version;
        setVersionIsSet(true);
    }

    public void unsetVersion()
    {
        __isset_vector[13] = false;
    }

    /**
     * Reads flag 13.
     */
    public boolean hasVersion()
    {
        return __isset_vector[13];
    }

    public void setVersionIsSet(boolean value)
    {
        __isset_vector[13] = value;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Field id 80; raises flag 14, the last slot of the 15-entry array.
     */
    public void setStatus(int status)
    {
        this.status = status;
        setStatusIsSet(true);
    }

    /**
     * Lowers flag 14 only; status keeps its number.
     */
    public void unsetStatus()
    {
        __isset_vector[14] = false;
    }

    public boolean hasStatus()
    {
        return __isset_vector[14];
    }

    public void setStatusIsSet(boolean value)
    {
        __isset_vector[14] = value;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Field id 81; null makes it absent.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    public void unsetTitle()
    {
        title = null;
    }

    public boolean hasTitle()
    {
        return title != null;
    }

    public void setTitleIsSet(boolean value)
    {
        if(!value)
            title = null;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void unsetSubtitle()
    {
        subtitle = null;
    }

    /**
     * Field id 82; true for any non-null value.
     */
    public boolean hasSubtitle()
    {
        return subtitle != null;
    }

    public void setSubtitleIsSet(boolean value)
    {
        if(!value)
            subtitle = null;
    }

    public String getHeadline()
    {
        return headline;
    }

    /**
     * Field id 100, the first of the four highest ids.
     */
    public void setHeadline(String headline)
    {
        this.headline = headline;
    }

    public void unsetHeadline()
    {
        headline = null;
    }

    public boolean hasHeadline()
    {
        return headline != null;
    }

    public void setHeadlineIsSet(boolean value)
    {
        if(!value)
            headline = null;
    }

    public String getCaption()
    {
        return caption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public void unsetCaption()
    {
        caption = null;
    }

    public boolean hasCaption()
    {
        return caption != null;
    }

    /**
     * Only false acts, nulling caption, field id 101.
     */
    public void setCaptionIsSet(boolean value)
    {
        if(!value)
            caption = null;
    }

    public String getFooter()
    {
        return footer;
    }

    public void setFooter(String footer)
    {
        this.footer = footer;
    }

    /**
     * Nulls footer, field id 102, so both write methods omit it.
     */
    public void unsetFooter()
    {
        footer = null;
    }

    public boolean hasFooter()
    {
        return footer != null;
    }

    public void setFooterIsSet(boolean value)
    {
        if(!value)
            footer = null;
    }

    public String getNotes()
    {
        return notes;
    }

    /**
     * Field id 103, the highest id this record reads or writes.
     */
    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public void unsetNotes()
    {
        notes = null;
    }

    public boolean hasNotes()
    {
        return notes != null;
    }

    /**
     * Only false acts, nulling notes.
     */
    public void setNotesIsSet(boolean value)
    {
        if(!value)
            notes = null;
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference. Each
     * String pair must be either both absent, or both present and equal by String.equals. Each
     * primitive pair is compared by raw value alone, ignoring the flags, so a record holding level
     * 0 with the flag unset equals one on which setLevel(0) was called.
     */
    public boolean equals(ThriftRecord other)
    {
        // A null argument is never equal; without this check the field accesses below would throw.
        if(other == null)
            return false;
        boolean thisPresent = hasUserId();
        boolean thatPresent = other.hasUserId();
        // The block runs only when at least one side has the field; two nulls count as a match and
        // fall through.
        if(thisPresent || thatPresent)
        {
            // Exactly one side present means the records differ, for example userId "a" against
            // null.
            if(!thisPresent || !thatPresent)
                return false;
            // Both sides are present here, so userId is non-null and String.equals cannot throw.
            if(!userId.equals(other.userId))
                return false;
        }
        thisPresent = hasUserName();
        thatPresent = other.hasUserName();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!userName.equals(other.userName))
                return false;
        }
        thisPresent = hasEmail();
        thatPresent = other.hasEmail();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!email.equals(other.email))
                return false;
        }
        // Primitive fields skip the presence check; only the stored numbers are compared.
        if(level != other.level)
            return false;
        thisPresent = hasCity();
        thatPresent = other.hasCity();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!city.equals(other.city))
                return false;
        }
        if(score != other.score)
            return false;
        thisPresent = hasRegion();
        thatPresent = other.hasRegion();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!region.equals(other.region))
                return false;
        }
        // The longs are compared with != on primitive values, with no boxing.
        if(startTime != other.startTime)
            return false;
        if(endTime != other.endTime)
            return false;
        thisPresent = hasToken();
        thatPresent = other.hasToken();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!token.equals(other.token))
                return false;
        }
        if(rank != other.rank)
            return false;
        thisPresent = hasNickname();
        thatPresent = other.hasNickname();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!nickname.equals(other.nickname))
                return false;
        }
        thisPresent = hasAvatar();
        thatPresent = other.hasAvatar();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!avatar.equals(other.avatar))
                return false;
        }
        thisPresent = hasWebsite();
        thatPresent = other.hasWebsite();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!website.equals(other.website))
                return false;
        }
        if(views != other.views)
            return false;
        thisPresent = hasBio();
        thatPresent = other.hasBio();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!bio.equals(other.bio))
                return false;
        }
        thisPresent = hasPhone();
        thatPresent = other.hasPhone();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!phone.equals(other.phone))
                return false;
        }
        thisPresent = hasAddress();
        thatPresent = other.hasAddress();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!address.equals(other.address))
                return false;
        }
        thisPresent = hasZipCode();
        thatPresent = other.hasZipCode();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!zipCode.equals(other.zipCode))
                return false;
        }
        if(count != other.count)
            return false;
        if(quota != other.quota)
            return false;
        thisPresent = hasLabel();
        thatPresent = other.hasLabel();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!label.equals(other.label))
                return false;
        }
        thisPresent = hasSummary();
        thatPresent = other.hasSummary();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!summary.equals(other.summary))
                return false;
        }
        if(weight != other.weight)
            return false;
        thisPresent = hasDescription();
        thatPresent = other.hasDescription();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!description.equals(other.description))
                return false;
        }
        if(height != other.height)
            return false;
        if(width != other.width)
            return false;
        if(depth != other.depth)
            return false;
        if(priority != other.priority)
            return false;
        if(version != other.version)
            return false;
        if(status != other.status)
            return false;
        thisPresent = hasTitle();
        thatPresent = other.hasTitle();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!title.equals(other.title))
                return false;
        }
        thisPresent = hasSubtitle();
        thatPresent = other.hasSubtitle();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!subtitle.equals(other.subtitle))
                return false;
        }
        thisPresent = hasHeadline();
        thatPresent = other.hasHeadline();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!headline.equals(other.headline))
                return false;
        }
        thisPresent = hasCaption();
        thatPresent = other.hasCaption();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!caption.equals(other.caption))
                return false;
        }
        thisPresent = hasFooter();
        thatPresent = other.hasFooter();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!footer.equals(other.footer))
                return false;
        }
        thisPresent = hasNotes();
        thatPresent = other.hasNotes();
        if(thisPresent || thatPresent)
        {
            if(!thisPresent || !thatPresent)
                return false;
            if(!notes.equals(other.notes))
                return false;
        }
        // Reached only when all 37 fields matched.
        return true;
    }

    /**
     * Sends ThriftRecord arguments to the typed overload; any other type is unequal. instanceof
     * also admits subclasses.
     */
    @Override
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        if(o instanceof ThriftRecord)
            return equals((ThriftRecord)o);
        return false;
    }

    /**
     * Returns 0 for every record, which stays consistent with equals, since any two equal records
     * share that value.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }

    /**
     * Orders records lexicographically over the 37 fields in declaration order. For each field it
     * compares presence first, then the values only when both are present; TBaseHelper's boolean
     * comparison puts false before true, so a record missing a field sorts ahead of one that has
     * it. Unlike equals, primitive flags count here. Example: A with userId "b" and B with userId
     * "a" both pass the presence step, and the userId values give a positive result before any
     * later field is examined.
     */
    @Override
    public int compareTo(Object o)
    {
        // An argument of another runtime class is ordered by class name instead; a null argument
        // throws NullPointerException at o.getClass().
        if(!getClass().equals(o.getClass()))
            return getClass().getName().compareTo(o.getClass().getName());
        ThriftRecord other = (ThriftRecord)o;
        // The presence comparison is nonzero exactly when one side has userId and the other does
        // not.
        int lastComparison = TBaseHelper.compareTo(hasUserId(), other.hasUserId());
        if(lastComparison != 0)
            return lastComparison;
        // Both sides agree on presence at this point, so checking this side alone tells whether
        // both values exist; when both are absent the value step is skipped.
        if(hasUserId())
        {
            // Both values are non-null, and TBaseHelper compares them in natural String order.
            lastComparison = TBaseHelper.compareTo(userId, other.userId);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasUserName(), other.hasUserName());
        if(lastComparison != 0)
            return lastComparison;
        if(hasUserName())
        {
            lastComparison = TBaseHelper.compareTo(userName, other.userName);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasEmail(), other.hasEmail());
        if(lastComparison != 0)
            return lastComparison;
        if(hasEmail())
        {
            lastComparison = TBaseHelper.compareTo(email, other.email);
            if(lastComparison != 0)
                return lastComparison;
        }
        // Primitive presence comes from the flag array, so a level set to 0 sorts after an unset
        // level that also holds 0.
        lastComparison = TBaseHelper.compareTo(hasLevel(), other.hasLevel());
        if(lastComparison != 0)
            return lastComparison;
        if(hasLevel())
        {
            // Integer comparison; for example, level 3 against 7 gives a negative result.
            lastComparison = TBaseHelper.compareTo(level, other.level);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasCity(), other.hasCity());
        if(lastComparison != 0)
            return lastComparison;
        if(hasCity())
        {
            lastComparison = TBaseHelper.compareTo(city, other.city);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasScore(), other.hasScore());
        if(lastComparison != 0)
            return lastComparison;
        if(hasScore())
        {
            lastComparison = TBaseHelper.compareTo(score, other.score);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasRegion(), other.hasRegion());
        if(lastComparison != 0)
            return lastComparison;
        if(hasRegion())
        {
            lastComparison = TBaseHelper.compareTo(region, other.region);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasStartTime(), other.hasStartTime());
        if(lastComparison != 0)
            return lastComparison;
        if(hasStartTime())
        {
            // Long comparison, so the full 64-bit values decide the order.
            lastComparison = TBaseHelper.compareTo(startTime, other.startTime);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasEndTime(), other.hasEndTime());
        if(lastComparison != 0)
            return lastComparison;
        if(hasEndTime())
        {
            lastComparison = TBaseHelper.compareTo(endTime, other.endTime);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasToken(), other.hasToken());
        if(lastComparison != 0)
            return lastComparison;
        if(hasToken())
        {
            lastComparison = TBaseHelper.compareTo(token, other.token);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasRank(), other.hasRank());
        if(lastComparison != 0)
            return lastComparison;
        if(hasRank())
        {
            lastComparison = TBaseHelper.compareTo(rank, other.rank);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasNickname(), other.hasNickname());
        if(lastComparison != 0)
            return lastComparison;
        if(hasNickname())
        {
            lastComparison = TBaseHelper.compareTo(nickname, other.nickname);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasAvatar(), other.hasAvatar());
        if(lastComparison != 0)
            return lastComparison;
        if(hasAvatar())
        {
            lastComparison = TBaseHelper.compareTo(avatar, other.avatar);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasWebsite(), other.hasWebsite());
        if(lastComparison != 0)
            return lastComparison;
        if(hasWebsite())
        {
            lastComparison = TBaseHelper.compareTo(website, other.website);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasViews(), other.hasViews());
        if(lastComparison != 0)
            return lastComparison;
        if(hasViews())
        {
            lastComparison = TBaseHelper.compareTo(views, other.views);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasBio(), other.hasBio());
        if(lastComparison != 0)
            return lastComparison;
        if(hasBio())
        {
            lastComparison = TBaseHelper.compareTo(bio, other.bio);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasPhone(), other.hasPhone());
        if(lastComparison != 0)
            return lastComparison;
        if(hasPhone())
        {
            lastComparison = TBaseHelper.compareTo(phone, other.phone);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasAddress(), other.hasAddress());
        if(lastComparison != 0)
            return lastComparison;
        if(hasAddress())
        {
            lastComparison = TBaseHelper.compareTo(address, other.address);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasZipCode(), other.hasZipCode());
        if(lastComparison != 0)
            return lastComparison;
        if(hasZipCode())
        {
            lastComparison = TBaseHelper.compareTo(zipCode, other.zipCode);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasCount(), other.hasCount());
        if(lastComparison != 0)
            return lastComparison;
        if(hasCount())
        {
            lastComparison = TBaseHelper.compareTo(count, other.count);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasQuota(), other.hasQuota());
        if(lastComparison != 0)
            return lastComparison;
        if(hasQuota())
        {
            lastComparison = TBaseHelper.compareTo(quota, other.quota);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasLabel(), other.hasLabel());
        if(lastComparison != 0)
            return lastComparison;
        if(hasLabel())
        {
            lastComparison = TBaseHelper.compareTo(label, other.label);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasSummary(), other.hasSummary());
        if(lastComparison != 0)
            return lastComparison;
        if(hasSummary())
        {
            lastComparison = TBaseHelper.compareTo(summary, other.summary);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasWeight(), other.hasWeight());
        if(lastComparison != 0)
            return lastComparison;
        if(hasWeight())
        {
            lastComparison = TBaseHelper.compareTo(weight, other.weight);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasDescription(), other.hasDescription());
        if(lastComparison != 0)
            return lastComparison;
        if(hasDescription())
        {
            lastComparison = TBaseHelper.compareTo(description, other.description);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasHeight(), other.hasHeight());
        if(lastComparison != 0)
            return lastComparison;
        if(hasHeight())
        {
            lastComparison = TBaseHelper.compareTo(height, other.height);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasWidth(), other.hasWidth());
        if(lastComparison != 0)
            return lastComparison;
        if(hasWidth())
        {
            lastComparison = TBaseHelper.compareTo(width, other.width);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasDepth(), other.hasDepth());
        if(lastComparison != 0)
            return lastComparison;
        if(hasDepth())
        {
            lastComparison = TBaseHelper.compareTo(depth, other.depth);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasPriority(), other.hasPriority());
        if(lastComparison != 0)
            return lastComparison;
        if(hasPriority())
        {
            lastComparison = TBaseHelper.compareTo(priority, other.priority);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasVersion(), other.hasVersion());
        if(lastComparison != 0)
            return lastComparison;
        if(hasVersion())
        {
            lastComparison = TBaseHelper.compareTo(version, other.version);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasStatus(), other.hasStatus());
        if(lastComparison != 0)
            return lastComparison;
        if(hasStatus())
        {
            lastComparison = TBaseHelper.compareTo(status, other.status);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasTitle(), other.hasTitle());
        if(lastComparison != 0)
            return lastComparison;
        if(hasTitle())
        {
            lastComparison = TBaseHelper.compareTo(title, other.title);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasSubtitle(), other.hasSubtitle());
        if(lastComparison != 0)
            return lastComparison;
        if(hasSubtitle())
        {
            lastComparison = TBaseHelper.compareTo(subtitle, other.subtitle);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasHeadline(), other.hasHeadline());
        if(lastComparison != 0)
            return lastComparison;
        if(hasHeadline())
        {
            lastComparison = TBaseHelper.compareTo(headline, other.headline);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasCaption(), other.hasCaption());
        if(lastComparison != 0)
            return lastComparison;
        if(hasCaption())
        {
            lastComparison = TBaseHelper.compareTo(caption, other.caption);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasFooter(), other.hasFooter());
        if(lastComparison != 0)
            return lastComparison;
        if(hasFooter())
        {
            lastComparison = TBaseHelper.compareTo(footer, other.footer);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = TBaseHelper.compareTo(hasNotes(), other.hasNotes());
        if(lastComparison != 0)
            return lastComparison;
        if(hasNotes())
        {
            lastComparison = TBaseHelper.compareTo(notes, other.notes);
            if(lastComparison != 0)
                return lastComparison;
        }
        // All fields tie, presence included.
        return 0;
    }

    /**
     * Reads one struct by looping over field headers until the stop marker, dispatching on the
     * field id and accepting a value only when its wire type matches the expected one. Mismatched
     * types and unknown ids are passed to TProtocolUtil.skip, so the rest of the struct still
     * parses. Fields absent from the stream keep whatever value and flag this record already held;
     * call clear first to get a record built from the stream alone.
     */
    @Override
    public void read(TProtocol iprot)
        throws TException
    {
        // Paired with readStructEnd in the stop branch, so the protocol sees balanced begin and
        // end calls.
        iprot.readStructBegin();
        while(true)
        {
            // Each header carries the wire type and the numeric id that the switch uses.
            TField field = iprot.readFieldBegin();
            byte fieldType = field.type;
            // Type 0 is Thrift's STOP code, which ends the struct; validate then runs on the
            // filled record before returning.
            if(fieldType == 0)
            {
                iprot.readStructEnd();
                validate();
                return;
            }
            // The cases are keyed by the ids in the TField constants; their order in the switch
            // does not affect the result.
            switch(field.id)
            {
            case 10:
                // 11 is Thrift's STRING type code; any other type under id 10 is skipped and token
                // is left as it was.
                if(fieldType == 11)
                {
                    token = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 12:
                // 8 is the I32 type code. Example: id 12 with type 8 stores the int in rank and
                // raises flag 4, while the same id with type 11 is skipped and leaves rank and its
                // flag unchanged.
                if(fieldType == 8)
                {
                    rank = iprot.readI32();
                    // The flag is raised only after a successful read, mirroring setRank.
                    setRankIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 13:
                if(fieldType == 11)
                {
                    nickname = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 40:
                if(fieldType == 11)
                {
                    label = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 47:
                if(fieldType == 11)
                {
                    summary = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 70:
                if(fieldType == 8)
                {
                    priority = iprot.readI32();
                    setPriorityIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 71:
                if(fieldType == 8)
                {
                    version = iprot.readI32();
                    setVersionIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            // Ids 1 through 9 follow, matching the descriptors USER_ID_FIELD through
            // END_TIME_FIELD.
            case 1:
                if(fieldType == 11)
                {
                    userId = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 2:
                if(fieldType == 11)
                {
                    userName = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 3:
                if(fieldType == 11)
                {
                    email = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 4:
                if(fieldType == 8)
                {
                    level = iprot.readI32();
                    setLevelIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 5:
                if(fieldType == 11)
                {
                    city = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 6:
                if(fieldType == 8)
                {
                    score = iprot.readI32();
                    setScoreIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 7:
                if(fieldType == 11)
                {
                    region = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 8:
                // 10 is the I64 type code, used only by the two long fields, ids 8 and 9.
                if(fieldType == 10)
                {
                    startTime = iprot.readI64();
                    setStartTimeIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 9:
                if(fieldType == 10)
                {
                    endTime = iprot.readI64();
                    setEndTimeIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 24:
                if(fieldType == 11)
                {
                    avatar = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 25:
                if(fieldType == 11)
                {
                    website = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 26:
                if(fieldType == 8)
                {
                    views = iprot.readI32();
                    setViewsIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 27:
                if(fieldType == 11)
                {
                    bio = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 28:
                if(fieldType == 11)
                {
                    phone = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 29:
                if(fieldType == 11)
                {
                    address = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 30:
                if(fieldType == 11)
                {
                    zipCode = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 31:
                if(fieldType == 8)
                {
                    count = iprot.readI32();
                    setCountIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 32:
                if(fieldType == 8)
                {
                    quota = iprot.readI32();
                    setQuotaIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 60:
                if(fieldType == 8)
                {
                    weight = iprot.readI32();
                    setWeightIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 61:
                if(fieldType == 11)
                {
                    description = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 62:
                if(fieldType == 8)
                {
                    height = iprot.readI32();
                    setHeightIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 63:
                if(fieldType == 8)
                {
                    width = iprot.readI32();
                    setWidthIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 64:
                if(fieldType == 8)
                {
                    depth = iprot.readI32();
                    setDepthIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 80:
                if(fieldType == 8)
                {
                    status = iprot.readI32();
                    setStatusIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 81:
                if(fieldType == 11)
                {
                    title = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 82:
                if(fieldType == 11)
                {
                    subtitle = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 100:
                if(fieldType == 11)
                {
                    headline = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 101:
                if(fieldType == 11)
                {
                    caption = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 102:
                if(fieldType == 11)
                {
                    footer = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            case 103:
                if(fieldType == 11)
                {
                    notes = iprot.readString();
                } else
                {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                break;

            // Ids with no case, such as 11, are skipped whatever their type, so their bytes are
            // consumed without storing anything.
            default:
                TProtocolUtil.skip(iprot, fieldType);
                break;
            }
            // Closes the field opened by readFieldBegin before the next header is read; this runs
            // for handled and skipped fields alike.
            iprot.readFieldEnd();
        }
    }

    /**
     * Serializes in declaration order, which is also ascending field id. String fields are emitted
     * only when non-null, while every primitive is always emitted whether or not its flag is set,
     * so an unset level goes out as its stored value. The stream ends with the stop marker that
     * read(TProtocol) waits for to leave its loop.
     */
    @Override
    public void write(TProtocol oprot)
        throws TException
    {
        // Runs before anything is written, so an exception from validate leaves the protocol
        // untouched.
        validate();
        // Opens the struct with STRUCT_DESC; each field header after this comes from its TField
        // constant, which carries the id and type code.
        oprot.writeStructBegin(STRUCT_DESC);
        if(userId != null)
        {
            oprot.writeFieldBegin(USER_ID_FIELD);
            oprot.writeString(userId);
            oprot.writeFieldEnd();
        }
        if(userName != null)
        {
            oprot.writeFieldBegin(USER_NAME_FIELD);
            oprot.writeString(userName);
            oprot.writeFieldEnd();
        }
        if(email != null)
        {
            oprot.writeFieldBegin(EMAIL_FIELD);
            oprot.writeString(email);
            oprot.writeFieldEnd();
        }
        // No presence test: an int cannot be null, and the flag is not consulted.
        oprot.writeFieldBegin(LEVEL_FIELD);
        oprot.writeI32(level);
        oprot.writeFieldEnd();
        if(city != null)
        {
            oprot.writeFieldBegin(CITY_FIELD);
            oprot.writeString(city);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(SCORE_FIELD);
        oprot.writeI32(score);
        oprot.writeFieldEnd();
        if(region != null)
        {
            oprot.writeFieldBegin(REGION_FIELD);
            oprot.writeString(region);
            oprot.writeFieldEnd();
        }
        // Both long fields use writeI64, matching the type 10 that read(TProtocol) expects for ids
        // 8 and 9.
        oprot.writeFieldBegin(START_TIME_FIELD);
        oprot.writeI64(startTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(END_TIME_FIELD);
        oprot.writeI64(endTime);
        oprot.writeFieldEnd();
        if(token != null)
        {
            oprot.writeFieldBegin(TOKEN_FIELD);
            oprot.writeString(token);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(RANK_FIELD);
        oprot.writeI32(rank);
        oprot.writeFieldEnd();
        if(nickname != null)
        {
            oprot.writeFieldBegin(NICKNAME_FIELD);
            oprot.writeString(nickname);
            oprot.writeFieldEnd();
        }
        if(avatar != null)
        {
            oprot.writeFieldBegin(AVATAR_FIELD);
            oprot.writeString(avatar);
            oprot.writeFieldEnd();
        }
        if(website != null)
        {
            oprot.writeFieldBegin(WEBSITE_FIELD);
            oprot.writeString(website);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(VIEWS_FIELD);
        oprot.writeI32(views);
        oprot.writeFieldEnd();
        if(bio != null)
        {
            oprot.writeFieldBegin(BIO_FIELD);
            oprot.writeString(bio);
            oprot.writeFieldEnd();
        }
        if(phone != null)
        {
            oprot.writeFieldBegin(PHONE_FIELD);
            oprot.writeString(phone);
            oprot.writeFieldEnd();
        }
        if(address != null)
        {
            oprot.writeFieldBegin(ADDRESS_FIELD);
            oprot.writeString(address);
            oprot.writeFieldEnd();
        }
        if(zipCode != null)
        {
            oprot.writeFieldBegin(ZIP_CODE_FIELD);
            oprot.writeString(zipCode);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(COUNT_FIELD);
        oprot.writeI32(count);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(QUOTA_FIELD);
        oprot.writeI32(quota);
        oprot.writeFieldEnd();
        if(label != null)
        {
            oprot.writeFieldBegin(LABEL_FIELD);
            oprot.writeString(label);
            oprot.writeFieldEnd();
        }
        if(summary != null)
        {
            oprot.writeFieldBegin(SUMMARY_FIELD);
            oprot.writeString(summary);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(WEIGHT_FIELD);
        oprot.writeI32(weight);
        oprot.writeFieldEnd();
        if(description != null)
        {
            oprot.writeFieldBegin(DESCRIPTION_FIELD);
            oprot.writeString(description);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(HEIGHT_FIELD);
        oprot.writeI32(height);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(WIDTH_FIELD);
        oprot.writeI32(width);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DEPTH_FIELD);
        oprot.writeI32(depth);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRIORITY_FIELD);
        oprot.writeI32(priority);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(VERSION_FIELD);
        oprot.writeI32(version);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(STATUS_FIELD);
        oprot.writeI32(status);
        oprot.writeFieldEnd();
        if(title != null)
        {
            oprot.writeFieldBegin(TITLE_FIELD);
            oprot.writeString(title);
            oprot.writeFieldEnd();
        }
        if(subtitle != null)
        {
            oprot.writeFieldBegin(SUBTITLE_FIELD);
            oprot.writeString(subtitle);
            oprot.writeFieldEnd();
        }
        if(headline != null)
        {
            oprot.writeFieldBegin(HEADLINE_FIELD);
            oprot.writeString(headline);
            oprot.writeFieldEnd();
        }
        if(caption != null)
        {
            oprot.writeFieldBegin(CAPTION_FIELD);
            oprot.writeString(caption);
            oprot.writeFieldEnd();
        }
        if(footer != null)
        {
            oprot.writeFieldBegin(FOOTER_FIELD);
            oprot.writeString(footer);
            oprot.writeFieldEnd();
        }
        if(notes != null)
        {
            oprot.writeFieldBegin(NOTES_FIELD);
            oprot.writeString(notes);
            oprot.writeFieldEnd();
        }
        // Writes the stop marker; without it read(TProtocol) would keep consuming headers past the
        // end of this struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    // Fills the fields from a JSON object keyed by the field descriptor names.
    @Override
    public void read(JSONObject object)
        throws TException
    {
        // validate runs before any key is read.
        validate();
        // Any exception from the org.json calls is rethrown as a TException with the original as
        // its cause, so callers handle a single exception type.
        try
        {
            // A key missing from the object leaves the field unchanged; has is checked first
            // because optString would otherwise substitute a default and overwrite the field.
            if(object.has(USER_ID_FIELD.name()))
                userId = object.optString(USER_ID_FIELD.name());
            if(object.has(USER_NAME_FIELD.name()))
                userName = object.optString(USER_NAME_FIELD.name());
            if(object.has(EMAIL_FIELD.name()))
                email = object.optString(EMAIL_FIELD.name());
            if(object.has(LEVEL_FIELD.name()))
            {
                // optInt falls back to 0 when the value cannot be read as a number, and the flag
                // is raised either way, so a key holding "abc" yields level 0 marked present.
                level = object.optInt(LEVEL_FIELD.name());
                setLevelIsSet(true);
            }
            if(object.has(CITY_FIELD.name()))
                city = object.optString(CITY_FIELD.name());
            if(object.has(SCORE_FIELD.name()))
            {
                score = object.optInt(SCORE_FIELD.name());
                setScoreIsSet(true);
            }
            if(object.has(REGION_FIELD.name()))
                region = object.optString(REGION_FIELD.name());
            if(object.has(START_TIME_FIELD.name()))
            {
                // optLong for the two 64-bit fields; a value outside the int range, such as
                // 5000000000, is kept intact here.
                startTime = object.optLong(START_TIME_FIELD.name());
                setStartTimeIsSet(true);
            }
            if(object.has(END_TIME_FIELD.name()))
            {
                endTime = object.optLong(END_TIME_FIELD.name());
                setEndTimeIsSet(true);
            }
            if(object.has(TOKEN_FIELD.name()))
                token = object.optString(TOKEN_FIELD.name());
            if(object.has(RANK_FIELD.name()))
            {
                rank = object.optInt(RANK_FIELD.name());
                setRankIsSet(true);
            }
            if(object.has(NICKNAME_FIELD.name()))
                nickname = object.optString(NICKNAME_FIELD.name());
            if(object.has(AVATAR_FIELD.name()))
                avatar = object.optString(AVATAR_FIELD.name());
            if(object.has(WEBSITE_FIELD.name()))
                website = object.optString(WEBSITE_FIELD.name());
            if(object.has(VIEWS_FIELD.name()))
            {
                views = object.optInt(VIEWS_FIELD.name());
                setViewsIsSet(true);
            }
            if(object.has(BIO_FIELD.name()))
                bio = object.optString(BIO_FIELD.name());
            if(object.has(PHONE_FIELD.name()))
                phone = object.optString(PHONE_FIELD.name());
            if(object.has(ADDRESS_FIELD.name()))
                address = object.optString(ADDRESS_FIELD.name());
            if(object.has(ZIP_CODE_FIELD.name()))
                zipCode = object.optString(ZIP_CODE_FIELD.name());
            if(object.has(COUNT_FIELD.name()))
            {
                count = object.optInt(COUNT_FIELD.name());
                setCountIsSet(true);
            }
            if(object.has(QUOTA_FIELD.name()))
            {
                quota = object.optInt(QUOTA_FIELD.name());
                setQuotaIsSet(true);
            }
            if(object.has(LABEL_FIELD.name()))
                label = object.optString(LABEL_FIELD.name());
            if(object.has(SUMMARY_FIELD.name()))
                summary = object.optString(SUMMARY_FIELD.name());
            if(object.has(WEIGHT_FIELD.name()))
            {
                weight = object.optInt(WEIGHT_FIELD.name());
                setWeightIsSet(true);
            }
            if(object.has(DESCRIPTION_FIELD.name()))
                description = object.optString(DESCRIPTION_FIELD.name());
            if(object.has(HEIGHT_FIELD.name()))
            {
                height = object.optInt(HEIGHT_FIELD.name());
                setHeightIsSet(true);
            }
            if(object.has(WIDTH_FIELD.name()))
            {
                width = object.optInt(WIDTH_FIELD.name());
                setWidthIsSet(true);
            }
            if(object.has(DEPTH_FIELD.name()))
            {
                depth = object.optInt(DEPTH_FIELD.name());
                setDepthIsSet(true);
            }
            if(object.has(PRIORITY_FIELD.name()))
            {
                priority = object.optInt(PRIORITY_FIELD.name());
                setPriorityIsSet(true);
            }
            if(object.has(VERSION_FIELD.name()))
            {
                version = object.optInt(VERSION_FIELD.name());
                setVersionIsSet(true);
            }
            if(object.has(STATUS_FIELD.name()))
            {
                status = object.optInt(STATUS_FIELD.name());
                setStatusIsSet(true);
            }
            if(object.has(TITLE_FIELD.name()))
                title = object.optString(TITLE_FIELD.name());
            if(object.has(SUBTITLE_FIELD.name()))
                subtitle = object.optString(SUBTITLE_FIELD.name());
            if(object.has(HEADLINE_FIELD.name()))
                headline = object.optString(HEADLINE_FIELD.name());
            if(object.has(CAPTION_FIELD.name()))
                caption = object.optString(CAPTION_FIELD.name());
            if(object.has(FOOTER_FIELD.name()))
                footer = object.optString(FOOTER_FIELD.name());
            if(object.has(NOTES_FIELD.name()))
                notes = object.optString(NOTES_FIELD.name());
        }
        catch(Exception e)
        {
            throw new TException(e);
        }
    }

    // Writes the fields into a JSON object keyed by the field descriptor names.
    @Override
    public void write(JSONObject object)
        throws TException
    {
        // validate runs first, as in write(TProtocol).
        validate();
        try
        {
            // Null strings are left out, so the object gets no key for them and read(JSONObject)
            // later leaves those fields unchanged. put replaces any value already stored under the
            // same key.
            if(userId != null)
                object.put(USER_ID_FIELD.name(), userId);
            if(userName != null)
                object.put(USER_NAME_FIELD.name(), userName);
            if(email != null)
                object.put(EMAIL_FIELD.name(), email);
            // Primitives are always put, boxed, regardless of their flags. read(JSONObject) then
            // marks each of them present, so a field that was unset here comes back set after a
            // JSON round trip.
            object.put(LEVEL_FIELD.name(), Integer.valueOf(level));
            if(city != null)
                object.put(CITY_FIELD.name(), city);
            object.put(SCORE_FIELD.name(), Integer.valueOf(score));
            if(region != null)
                object.put(REGION_FIELD.name(), region);
            // Boxed as Long so the full 64-bit value is stored.
            object.put(START_TIME_FIELD.name(), Long.valueOf(startTime));
            object.put(END_TIME_FIELD.name(), Long.valueOf(endTime));
            if(token != null)
                object.put(TOKEN_FIELD.name(), token);
            object.put(RANK_FIELD.name(), Integer.valueOf(rank));
            if(nickname != null)
                object.put(NICKNAME_FIELD.name(), nickname);
            if(avatar != null)
                object.put(AVATAR_FIELD.name(), avatar);
            if(website != null)
                object.put(WEBSITE_FIELD.name(), website);
            object.put(VIEWS_FIELD.name(), Integer.valueOf(views));
            if(bio != null)
                object.put(BIO_FIELD.name(), bio);
            if(phone != null)
                object.put(PHONE_FIELD.name(), phone);
            if(address != null)
                object.put(ADDRESS_FIELD.name(), address);
            if(zipCode != null)
                object.put(ZIP_CODE_FIELD.name(), zipCode);
            object.put(COUNT_FIELD.name(), Integer.valueOf(count));
            object.put(QUOTA_FIELD.name(), Integer.valueOf(quota));
            if(label != null)
                object.put(LABEL_FIELD.name(), label);
            if(summary != null)
                object.put(SUMMARY_FIELD.name(), summary);
            object.put(WEIGHT_FIELD.name(), Integer.valueOf(weight));
            if(description != null)
                object.put(DESCRIPTION_FIELD.name(), description);
            object.put(HEIGHT_FIELD.name(), Integer.valueOf(height));
            object.put(WIDTH_FIELD.name(), Integer.valueOf(width));
            object.put(DEPTH_FIELD.name(), Integer.valueOf(depth));
            object.put(PRIORITY_FIELD.name(), Integer.valueOf(priority));
            object.put(VERSION_FIELD.name(), Integer.valueOf(version));
            object.put(STATUS_FIELD.name(), Integer.valueOf(status));
            if(title != null)
                object.put(TITLE_FIELD.name(), title);
            if(subtitle != null)
                object.put(SUBTITLE_FIELD.name(), subtitle);
            if(headline != null)
                object.put(HEADLINE_FIELD.name(), headline);
            if(caption != null)
                object.put(CAPTION_FIELD.name(), caption);
            if(footer != null)
                object.put(FOOTER_FIELD.name(), footer);
            if(notes != null)
                object.put(NOTES_FIELD.name(), notes);
        }
        catch(Exception e)
        {
            // Wraps a JSONException or any other failure in a TException, with the cause attached.
            throw new TException(e);
        }
    }

    /**
     * Performs no checks, so reading and writing accept a record with any mix of present and
     * absent fields. It is the one hook that read(TProtocol), write(TProtocol) and both JSON
     * methods all call.
     */
    public void validate()
        throws TException
    {
    }

    /**
     * Flag indices 0 to 14, one per primitive in declaration order; the accessors use the same
     * indices as literals, so adding a primitive needs a new constant, matching accessors and a
     * larger __isset_vector in every constructor.
     */
    private static final int __LEVEL_ISSET_ID = 0;
    private static final int __SCORE_ISSET_ID = 1;
    private static final int __STARTTIME_ISSET_ID = 2;
    private static final int __ENDTIME_ISSET_ID = 3;
    private static final int __RANK_ISSET_ID = 4;
    private static final int __VIEWS_ISSET_ID = 5;
    private static final int __COUNT_ISSET_ID = 6;
    private static final int __QUOTA_ISSET_ID = 7;
    private static final int __WEIGHT_ISSET_ID = 8;
    private static final int __HEIGHT_ISSET_ID = 9;
    private static final int __WIDTH_ISSET_ID = 10;
    private static final int __DEPTH_ISSET_ID = 11;
    private static final int __PRIORITY_ISSET_ID = 12;
    private static final int __VERSION_ISSET_ID = 13;
    private static final int __STATUS_ISSET_ID = 14;
    /**
     * Struct descriptor passed to writeStructBegin at the start of write(TProtocol).
     */
    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * Each descriptor pairs a name with a Thrift type code (11 string, 8 i32, 10 i64) and the
     * field id matched by read's switch; its name() also serves as the JSON key. Changing an id or
     * a type code makes data written with the current values unreadable into the same field.
     */
    public static final TField USER_ID_FIELD = new TField("72B9AFCB9FB6437F7DF7CFC18C0D0AB3", (byte)11, (short)1, FieldMetadata.get());
    public static final TField USER_NAME_FIELD = new TField("55688B9F1489D95282E4BE70286DECB7", (byte)11, (short)2, FieldMetadata.get());
    public static final TField EMAIL_FIELD = new TField("AC74D7ADA4240446CF9E7AFAA6B2BDE5", (byte)11, (short)3, FieldMetadata.get());
    public static final TField LEVEL_FIELD = new TField("15AAAF9BB2F3D54FAF9D2D8DC84D5227", (byte)8, (short)4, FieldMetadata.get());
    public static final TField CITY_FIELD = new TField("281338C80EB2A28882EE7FA1EFEA6408", (byte)11, (short)5, FieldMetadata.get());
    public static final TField SCORE_FIELD = new TField("CE1A1F56A2EA519B4CB3693D091DCF8A", (byte)8, (short)6, FieldMetadata.get());
    public static final TField REGION_FIELD = new TField("113FF25DF869116D2EC5F17F075FBB3B", (byte)11, (short)7, FieldMetadata.get());
    public static final TField START_TIME_FIELD = new TField("6A17EF347C5C065A60D3A7FCC708E778", (byte)10, (short)8, FieldMetadata.get());
    public static final TField END_TIME_FIELD = new TField("41BD871256DAB283912A4F01E77AC153", (byte)10, (short)9, FieldMetadata.get());
    public static final TField TOKEN_FIELD = new TField("F1B5F80311750B32AB2228B436C7AAE0", (byte)11, (short)10, FieldMetadata.get());
    /**
     * Id 12 follows id 10; no descriptor uses 11.
     */
    public static final TField RANK_FIELD = new TField("2E99A3A7ED81FA58B666516886F57A6E", (byte)8, (short)12, FieldMetadata.get());
    public static final TField NICKNAME_FIELD = new TField("BA09ED4B34055535A50953B57190D3D9A3F4F2184C5883CF5CDEDE0996111C35", (byte)11, (short)13, FieldMetadata.get());
    /**
     * The ids jump to 24 here, and read(TProtocol) skips any id in the gap since it has no case
     * for it.
     */
    public static final TField AVATAR_FIELD = new TField("3E4DC1AD42135B555A3ECD10C35C937D", (byte)11, (short)24, FieldMetadata.get());
    public static final TField WEBSITE_FIELD = new TField("5C655B9DE0A8C39C0212F08E0FDC2D7C", (byte)11, (short)25, FieldMetadata.get());
    public static final TField VIEWS_FIELD = new TField("586DE2F4384EE643E5FAD8FFEFE63B67", (byte)8, (short)26, FieldMetadata.get());
    public static final TField BIO_FIELD = new TField("D7D90570876A271425A060170660BBC8", (byte)11, (short)27, FieldMetadata.get());
    public static final TField PHONE_FIELD = new TField("435289D084913C32BBA3757C25AA8D31", (byte)11, (short)28, FieldMetadata.get());
    public static final TField ADDRESS_FIELD = new TField("0A54B3014B9FC59F905B9A67D46E2421", (byte)11, (short)29, FieldMetadata.get());
    public static final TField ZIP_CODE_FIELD = new TField("6CAC461A6A6452966A7A7814E9188B4D", (byte)11, (short)30, FieldMetadata.get());
    public static final TField COUNT_FIELD = new TField("CCD2095C12C26757DA8B6457C43817F0", (byte)8, (short)31, FieldMetadata.get());
    public static final TField QUOTA_FIELD = new TField("A2C727762FBC3FF803FDF973174844E5", (byte)8, (short)32, FieldMetadata.get());
    public static final TField LABEL_FIELD = new TField("528F712B5E909E50497444CCA672E446", (byte)11, (short)40, FieldMetadata.get());
    public static final TField SUMMARY_FIELD = new TField("7653BDCA1FD6608A588041938D835D68", (byte)11, (short)47, FieldMetadata.get());
    public static final TField WEIGHT_FIELD = new TField("F61248F343C754EF58FDFA01CFDDB806", (byte)8, (short)60, FieldMetadata.get());
    public static final TField DESCRIPTION_FIELD = new TField("F92A7DD02AED4C6376E651BDD8825BD3", (byte)11, (short)61, FieldMetadata.get());
    public static final TField HEIGHT_FIELD = new TField("022DA504E0E4763D9FE2B96B717869E6", (byte)8, (short)62, FieldMetadata.get());
    public static final TField WIDTH_FIELD = new TField("63FF252219F6291026ECC246985E21AE", (byte)8, (short)63, FieldMetadata.get());
    public static final TField DEPTH_FIELD = new TField("9363FCF50053CF1DB1007BF38202903B", (byte)8, (short)64, FieldMetadata.get());
    public static final TField PRIORITY_FIELD = new TField("0F8C13D9E43CD46243F67036B49FF925", (byte)8, (short)70, FieldMetadata.get());
    public static final TField VERSION_FIELD = new TField("43EE19C51706B9FBD8F512C3375CFA87", (byte)8, (short)71, FieldMetadata.get());
    public static final TField STATUS_FIELD = new TField("12BABC761B50FFECCEF117B4D874E038", (byte)8, (short)80, FieldMetadata.get());
    public static final TField TITLE_FIELD = new TField("B5264ACA8ED6DB5E1A061DB8CBE57450", (byte)11, (short)81, FieldMetadata.get());
    public static final TField SUBTITLE_FIELD = new TField("3123EA18F729D8380A8D0C443E4412E8", (byte)11, (short)82, FieldMetadata.get());
    /**
     * Ids 100 to 103 are the last four descriptors, written after every other field.
     */
    public static final TField HEADLINE_FIELD = new TField("11B4445C78D530BB44CE7C75ECEF5AF3", (byte)11, (short)100, FieldMetadata.get());
    public static final TField CAPTION_FIELD = new TField("2CA4F3F0DC4C356DD8977A016AE3A543", (byte)11, (short)101, FieldMetadata.get());
    public static final TField FOOTER_FIELD = new TField("A6EA287D39286495B706FD03388340CB", (byte)11, (short)102, FieldMetadata.get());
    public static final TField NOTES_FIELD = new TField("6604991D9AD88331D9A8F9F0724D5E8F", (byte)11, (short)103, FieldMetadata.get());
    // Presence flags for the primitive fields, indexed by the __*_ISSET_ID constants.
    private boolean __isset_vector[];
    /**
     * String fields: null means absent, and no other presence tracking exists for them.
     */
    private String userId;
    private String userName;
    private String email;
    /**
     * Primitive field: its presence lives in __isset_vector rather than in the value, so 0 can be
     * a present value.
     */
    private int level;
    private String city;
    private int score;
    private String region;
    /**
     * Long fields, ids 8 and 9, tracked by flags 2 and 3.
     */
    private long startTime;
    private long endTime;
    private String token;
    private int rank;
    private String nickname;
    private String avatar;
    private String website;
    private int views;
    private String bio;
    private String phone;
    private String address;
    private String zipCode;
    private int count;
    private int quota;
    private String label;
    private String summary;
    private int weight;
    private String description;
    private int height;
    private int width;
    private int depth;
    private int priority;
    private int version;
    private int status;
    private String title;
    private String subtitle;
    private String headline;
    private String caption;
    private String footer;
    /**
     * Last field, id 103, written last by both write methods.
     */
    private String notes;

}
