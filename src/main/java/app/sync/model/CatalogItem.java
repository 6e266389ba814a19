/*
 * Holds one catalog record and moves it between Java objects, org.json JSONObject values and a
 * Thrift TProtocol stream. Each string field counts as present when it is non-null, and each of
 * the nine int or long fields has a slot in issetBits that records its presence. The static TField
 * descriptors give every field a name, a type byte and a numeric id. The JSON methods use the name
 * as the key, the protocol methods use the id and type byte on the wire, and equals and compareTo
 * walk the fields through the isSet accessors. Reading merges into the current state rather than
 * starting from a cleared object.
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

/**
 * Implements TBase with two read and write pairs: one pair for JSONObject and one for TProtocol.
 * Each pair must handle the same set of descriptors, so a field added to one pair and not the
 * other appears in one format only.
 */
public class CatalogItem implements TBase
{
    /**
     * Leaves every string null and every issetBits slot false, so a new instance reports every
     * field as unset. The all-args constructor calls this first.
     */
    public CatalogItem()
    {
    }

    /**
     * Copies only the keys that are present into this object and leaves the other fields as they
     * were, so reading into a used instance mixes old and new values. A numeric field's isset slot
     * becomes true only when its key is present. Strings count as present because optString
     * returns a non-null value.
     */
    @Override
    public void read(JSONObject jsonobject)
        throws TException
    {
        validate();
        try
        {
            // The key is the descriptor's name, the same value the protocol writer puts in each
            // field header. Changing a descriptor name therefore changes the JSON key as well.
            if(jsonobject.has(TITLE_FIELD.name()))
                title = jsonobject.optString(TITLE_FIELD.name());
            if(jsonobject.has(SUBTITLE_FIELD.name()))
                subtitle = jsonobject.optString(SUBTITLE_FIELD.name());
            if(jsonobject.has(SUMMARY_FIELD.name()))
                summary = jsonobject.optString(SUMMARY_FIELD.name());
            if(jsonobject.has(RANK_FIELD.name()))
            {
                // org.json optInt falls back to 0 when the stored value cannot be converted to a
                // number. So a rank key holding non-numeric text still yields rank 0 with
                // isSetRank true.
                rank = jsonobject.optInt(RANK_FIELD.name());
                setRankIsSet(true);
            }
            if(jsonobject.has(LABEL_FIELD.name()))
                label = jsonobject.optString(LABEL_FIELD.name());
            if(jsonobject.has(COUNT_FIELD.name()))
            {
                count = jsonobject.optInt(COUNT_FIELD.name());
                setCountIsSet(true);
            }
            if(jsonobject.has(DESCRIPTION_FIELD.name()))
                description = jsonobject.optString(DESCRIPTION_FIELD.name());
            if(jsonobject.has(CREATED_AT_FIELD.name()))
            {
                // Read with optLong so values outside the int range survive. For example,
                // 5000000000 is kept whole here, while optInt would not hold it.
                createdAt = jsonobject.optLong(CREATED_AT_FIELD.name());
                setCreatedAtIsSet(true);
            }
            if(jsonobject.has(UPDATED_AT_FIELD.name()))
            {
                updatedAt = jsonobject.optLong(UPDATED_AT_FIELD.name());
                setUpdatedAtIsSet(true);
            }
            if(jsonobject.has(VERSION_FIELD.name()))
            {
                // version follows the same pattern as rank: the value is assigned first, then slot
                // 4 of issetBits is marked so later writes and compareTo treat it as present.
                version = jsonobject.optInt(VERSION_FIELD.name());
                setVersionIsSet(true);
            }
            if(jsonobject.has(CATEGORY_FIELD.name()))
                category = jsonobject.optString(CATEGORY_FIELD.name());
            if(jsonobject.has(SECTION_FIELD.name()))
                section = jsonobject.optString(SECTION_FIELD.name());
            // identifier is read in the middle of the key sequence, unlike its first position in
            // the all-args constructor. The order of these checks does not matter, because each
            // key is looked up independently.
            if(jsonobject.has(IDENTIFIER_FIELD.name()))
                identifier = jsonobject.optString(IDENTIFIER_FIELD.name());
            if(jsonobject.has(OWNER_FIELD.name()))
                owner = jsonobject.optString(OWNER_FIELD.name());
            if(jsonobject.has(GROUP_FIELD.name()))
                group = jsonobject.optString(GROUP_FIELD.name());
            if(jsonobject.has(REGION_FIELD.name()))
                region = jsonobject.optString(REGION_FIELD.name());
            if(jsonobject.has(SOURCE_FIELD.name()))
                source = jsonobject.optString(SOURCE_FIELD.name());
            if(jsonobject.has(ORIGIN_FIELD.name()))
                origin = jsonobject.optString(ORIGIN_FIELD.name());
            if(jsonobject.has(LANGUAGE_FIELD.name()))
                language = jsonobject.optString(LANGUAGE_FIELD.name());
            if(jsonobject.has(PRIORITY_FIELD.name()))
            {
                // priority shares the int path. A key holding a JSON number with a fraction goes
                // through org.json's conversion, so only the converted int is stored.
                priority = jsonobject.optInt(PRIORITY_FIELD.name());
                setPriorityIsSet(true);
            }
            if(jsonobject.has(TAG_FIELD.name()))
                tag = jsonobject.optString(TAG_FIELD.name());
            if(jsonobject.has(NOTE_FIELD.name()))
                note = jsonobject.optString(NOTE_FIELD.name());
            if(jsonobject.has(BADGE_FIELD.name()))
                badge = jsonobject.optString(BADGE_FIELD.name());
            if(jsonobject.has(STATUS_FIELD.name()))
                status = jsonobject.optString(STATUS_FIELD.name());
            if(jsonobject.has(LEVEL_FIELD.name()))
            {
                level = jsonobject.optInt(LEVEL_FIELD.name());
                setLevelIsSet(true);
            }
            if(jsonobject.has(KIND_FIELD.name()))
            {
                kind = jsonobject.optInt(KIND_FIELD.name());
                setKindIsSet(true);
            }
            if(jsonobject.has(HREF_FIELD.name()))
                href = jsonobject.optString(HREF_FIELD.name());
            if(jsonobject.has(THUMB_FIELD.name()))
                thumb = jsonobject.optString(THUMB_FIELD.name());
            if(jsonobject.has(PREVIEW_FIELD.name()))
                preview = jsonobject.optString(PREVIEW_FIELD.name());
            if(jsonobject.has(EXTRA_FIELD.name()))
                extra = jsonobject.optString(EXTRA_FIELD.name());
            if(jsonobject.has(PATH_FIELD.name()))
                path = jsonobject.optString(PATH_FIELD.name());
            if(jsonobject.has(LINK_FIELD.name()))
                link = jsonobject.optString(LINK_FIELD.name());
            if(jsonobject.has(CODE_FIELD.name()))
                code = jsonobject.optString(CODE_FIELD.name());
            if(jsonobject.has(TOKEN_FIELD.name()))
                token = jsonobject.optString(TOKEN_FIELD.name());
            if(jsonobject.has(HASH_FIELD.name()))
                hash = jsonobject.optString(HASH_FIELD.name());
            if(jsonobject.has(MIME_FIELD.name()))
                mime = jsonobject.optString(MIME_FIELD.name());
            if(jsonobject.has(FLAGS_FIELD.name()))
            {
                // flags is the last numeric key read. It marks slot 8, the final entry of the
                // nine-slot issetBits array.
                flags = jsonobject.optInt(FLAGS_FIELD.name());
                setFlagsIsSet(true);
            }
            if(jsonobject.has(IMAGE_FIELD.name()))
                image = jsonobject.optString(IMAGE_FIELD.name());
            if(jsonobject.has(ICON_FIELD.name()))
                icon = jsonobject.optString(ICON_FIELD.name());
            if(jsonobject.has(ALIAS_FIELD.name()))
                alias = jsonobject.optString(ALIAS_FIELD.name());
        }
        catch(Exception exception)
        {
            // Any exception raised inside the block is rethrown as a TException with the original
            // as its cause, so callers handle one exception type. For example, a null jsonobject
            // fails at the first has call and surfaces as a TException, not a bare
            // NullPointerException.
            throw new TException(exception);
        }
    }


    /**
     * Puts every non-null string under its descriptor name and always puts the nine numeric
     * fields, whatever their isset slots say. An item built with the no-arg constructor therefore
     * emits rank, count and the others as 0. Reading that JSON back marks all nine as set.
     * org.json put replaces an existing key, but a null string here leaves any old key in the
     * target untouched.
     */
    @Override
    public void write(JSONObject jsonobject)
        throws TException
    {
        validate();
        try
        {
            if(title != null)
                jsonobject.put(TITLE_FIELD.name(), title);
            if(subtitle != null)
                jsonobject.put(SUBTITLE_FIELD.name(), subtitle);
            if(summary != null)
                jsonobject.put(SUMMARY_FIELD.name(), summary);
            // Written unconditionally. After unsetRank, the old rank value is still emitted,
            // because unsetRank only clears the slot.
            jsonobject.put(RANK_FIELD.name(), rank);
            if(label != null)
                jsonobject.put(LABEL_FIELD.name(), label);
            jsonobject.put(COUNT_FIELD.name(), count);
            if(description != null)
                jsonobject.put(DESCRIPTION_FIELD.name(), description);
            // createdAt and updatedAt go in as longs, so a later optLong on the reader side
            // returns the same 64-bit value.
            jsonobject.put(CREATED_AT_FIELD.name(), createdAt);
            jsonobject.put(UPDATED_AT_FIELD.name(), updatedAt);
            jsonobject.put(VERSION_FIELD.name(), version);
            if(category != null)
                jsonobject.put(CATEGORY_FIELD.name(), category);
            if(section != null)
                jsonobject.put(SECTION_FIELD.name(), section);
            if(identifier != null)
                jsonobject.put(IDENTIFIER_FIELD.name(), identifier);
            if(owner != null)
                jsonobject.put(OWNER_FIELD.name(), owner);
            if(group != null)
                jsonobject.put(GROUP_FIELD.name(), group);
            if(region != null)
                jsonobject.put(REGION_FIELD.name(), region);
            if(source != null)
                jsonobject.put(SOURCE_FIELD.name(), source);
            if(origin != null)
                jsonobject.put(ORIGIN_FIELD.name(), origin);
            if(language != null)
                jsonobject.put(LANGUAGE_FIELD.name(), language);
            // priority is again unconditional. Only strings are filtered, because a primitive has
            // no null to test.
            jsonobject.put(PRIORITY_FIELD.name(), priority);
            if(tag != null)
                jsonobject.put(TAG_FIELD.name(), tag);
            if(note != null)
                jsonobject.put(NOTE_FIELD.name(), note);
            if(badge != null)
                jsonobject.put(BADGE_FIELD.name(), badge);
            if(status != null)
                jsonobject.put(STATUS_FIELD.name(), status);
            jsonobject.put(LEVEL_FIELD.name(), level);
            jsonobject.put(KIND_FIELD.name(), kind);
            if(href != null)
                jsonobject.put(HREF_FIELD.name(), href);
            if(thumb != null)
                jsonobject.put(THUMB_FIELD.name(), thumb);
            if(preview != null)
                jsonobject.put(PREVIEW_FIELD.name(), preview);
            if(extra != null)
                jsonobject.put(EXTRA_FIELD.name(), extra);
            if(path != null)
                jsonobject.put(PATH_FIELD.name(), path);
            if(link != null)
                jsonobject.put(LINK_FIELD.name(), link);
            if(code != null)
                jsonobject.put(CODE_FIELD.name(), code);
            if(token != null)
                jsonobject.put(TOKEN_FIELD.name(), token);
            if(hash != null)
                jsonobject.put(HASH_FIELD.name(), hash);
            if(mime != null)
                jsonobject.put(MIME_FIELD.name(), mime);
            // flags is placed between mime and image. JSON key order does not affect the reader,
            // which looks up each key by name.
            jsonobject.put(FLAGS_FIELD.name(), flags);
            if(image != null)
                jsonobject.put(IMAGE_FIELD.name(), image);
            if(icon != null)
                jsonobject.put(ICON_FIELD.name(), icon);
            if(alias != null)
                jsonobject.put(ALIAS_FIELD.name(), alias);
        }
        catch(Exception exception)
        {
            // Wraps failures the same way as the JSON reader, so a null target object becomes a
            // TException carrying the NullPointerException as its cause.
            throw new TException(exception);
        }
    }


    /**
     * Takes every field positionally in an order that differs from the id order and from the write
     * order: identifier comes first, extra precedes status, and href, thumb and preview sit near
     * the end. Swapping two adjacent String arguments compiles without error, so check positions
     * when editing calls. All nine isset slots end up true, while a null string argument simply
     * leaves that field unset.
     */
    public CatalogItem(String identifier, String title, String subtitle, String summary, int rank, String label, 
            int count, String description, long createdAt, long updatedAt, int version, String category, String section, String owner, 
            String group, String region, String source, String origin, String language, int priority, 
            String tag, String note, String badge, String extra, String status, int level, 
            int kind, String path, String link, String code, String token, String hash, 
            String mime, String image, String icon, String href, String thumb, String preview, String alias, int flags)
    {
        // Runs the no-arg constructor first. issetBits is already allocated by its field
        // initializer before the body runs, so the setters below can write into it.
        this();
        this.identifier = identifier;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.rank = rank;
        // Each primitive assignment is followed by its isset call. Dropping one would leave that
        // field looking unset to compareTo even though it holds the passed value.
        setRankIsSet(true);
        this.label = label;
        this.count = count;
        setCountIsSet(true);
        this.description = description;
        this.createdAt = createdAt;
        setCreatedAtIsSet(true);
        this.updatedAt = updatedAt;
        setUpdatedAtIsSet(true);
        this.version = version;
        setVersionIsSet(true);
        this.category = category;
        this.section = section;
        this.owner = owner;
        this.group = group;
        this.region = region;
        this.source = source;
        this.origin = origin;
        this.language = language;
        this.priority = priority;
        setPriorityIsSet(true);
        this.tag = tag;
        this.note = note;
        this.badge = badge;
        this.extra = extra;
        this.status = status;
        this.level = level;
        setLevelIsSet(true);
        this.kind = kind;
        setKindIsSet(true);
        this.path = path;
        this.link = link;
        this.code = code;
        this.token = token;
        this.hash = hash;
        this.mime = mime;
        this.image = image;
        this.icon = icon;
        this.href = href;
        this.thumb = thumb;
        this.preview = preview;
        this.alias = alias;
        // flags is assigned last and marks slot 8. A caller passing 0 still gets isSetFlags true,
        // because presence does not depend on the value.
        this.flags = flags;
        setFlagsIsSet(true);
    }

    /**
     * Builds an independent item from another one. The nine isset slots are copied first so
     * numeric presence matches the source exactly. Strings are shared by reference, which is
     * harmless because Java Strings are immutable. A null argument throws NullPointerException at
     * the first access.
     */
    public CatalogItem(CatalogItem catalogitem)
    {
        // Copies into the nine-slot array that the field initializer has already allocated. The
        // length comes from the source, which has the same fixed size.
        System.arraycopy(catalogitem.issetBits, 0, issetBits, 0, catalogitem.issetBits.length);
        if(catalogitem.isSetIdentifier())
            identifier = catalogitem.identifier;
        if(catalogitem.isSetTitle())
            title = catalogitem.title;
        if(catalogitem.isSetSubtitle())
            subtitle = catalogitem.subtitle;
        if(catalogitem.isSetSummary())
            summary = catalogitem.summary;
        // Primitives are copied whatever their slot says. An unset rank of 7 in the source arrives
        // here as an unset rank of 7.
        rank = catalogitem.rank;
        if(catalogitem.isSetLabel())
            label = catalogitem.label;
        count = catalogitem.count;
        if(catalogitem.isSetDescription())
            description = catalogitem.description;
        createdAt = catalogitem.createdAt;
        updatedAt = catalogitem.updatedAt;
        version = catalogitem.version;
        if(catalogitem.isSetCategory())
            category = catalogitem.category;
        if(catalogitem.isSetSection())
            section = catalogitem.section;
        if(catalogitem.isSetOwner())
            owner = catalogitem.owner;
        if(catalogitem.isSetGroup())
            group = catalogitem.group;
        if(catalogitem.isSetRegion())
            region = catalogitem.region;
        if(catalogitem.isSetSource())
            source = catalogitem.source;
        if(catalogitem.isSetOrigin())
            origin = catalogitem.origin;
        if(catalogitem.isSetLanguage())
            language = catalogitem.language;
        priority = catalogitem.priority;
        if(catalogitem.isSetTag())
            tag = catalogitem.tag;
        if(catalogitem.isSetNote())
            note = catalogitem.note;
        if(catalogitem.isSetBadge())
            badge = catalogitem.badge;
        if(catalogitem.isSetExtra())
            extra = catalogitem.extra;
        if(catalogitem.isSetStatus())
            status = catalogitem.status;
        level = catalogitem.level;
        kind = catalogitem.kind;
        if(catalogitem.isSetPath())
            path = catalogitem.path;
        if(catalogitem.isSetLink())
            link = catalogitem.link;
        if(catalogitem.isSetCode())
            code = catalogitem.code;
        if(catalogitem.isSetToken())
            token = catalogitem.token;
        if(catalogitem.isSetHash())
            hash = catalogitem.hash;
        if(catalogitem.isSetMime())
            mime = catalogitem.mime;
        if(catalogitem.isSetImage())
            image = catalogitem.image;
        if(catalogitem.isSetIcon())
            icon = catalogitem.icon;
        if(catalogitem.isSetHref())
            href = catalogitem.href;
        if(catalogitem.isSetThumb())
            thumb = catalogitem.thumb;
        if(catalogitem.isSetPreview())
            preview = catalogitem.preview;
        if(catalogitem.isSetAlias())
            alias = catalogitem.alias;
        flags = catalogitem.flags;
    }


    /**
     * Returns a separate instance through the copy constructor. Setters called on the copy do not
     * touch the original's fields or issetBits array.
     */
    public CatalogItem deepCopy()
    {
        return new CatalogItem(this);
    }


    // Resets every field to its default value and clears the isset flags.
    public void clear()
    {
        identifier = null;
        title = null;
        subtitle = null;
        summary = null;
        // After clear, isSetRank reports false, but both write methods still emit rank as 0,
        // because they ignore the isset slots. The same applies to the other eight numeric fields
        // cleared below.
        setRankIsSet(false);
        rank = 0;
        label = null;
        setCountIsSet(false);
        count = 0;
        description = null;
        setCreatedAtIsSet(false);
        createdAt = 0L;
        setUpdatedAtIsSet(false);
        updatedAt = 0L;
        setVersionIsSet(false);
        version = 0;
        category = null;
        section = null;
        owner = null;
        group = null;
        region = null;
        source = null;
        origin = null;
        language = null;
        setPriorityIsSet(false);
        priority = 0;
        tag = null;
        note = null;
        badge = null;
        extra = null;
        status = null;
        setLevelIsSet(false);
        level = 0;
        setKindIsSet(false);
        kind = 0;
        path = null;
        link = null;
        code = null;
        token = null;
        hash = null;
        mime = null;
        image = null;
        icon = null;
        href = null;
        thumb = null;
        preview = null;
        alias = null;
        setFlagsIsSet(false);
        flags = 0;
    }


    /**
     * Reads field headers until one has type 0, dispatching on the field id. A known id with the
     * expected type fills the matching field, while any other id or a mismatched type is skipped
     * so the stream stays aligned. Fields absent from the stream keep their current values, and
     * numeric presence is set only for the fields actually read.
     */
    @Override
    public void read(TProtocol tprotocol)
        throws TException
    {
        tprotocol.readStructBegin();
        do
        {
            TField tfield = tprotocol.readFieldBegin();
            // Type 0 is the end marker that the protocol writer emits through writeFieldStop.
            // Without this check the loop would read past the struct.
            if(tfield.type == 0)
                break;
            // The cases use the ids assigned in the static block, not positions. Ids with no case,
            // such as 10, 11 or 15, fall to the default branch.
            switch(tfield.id)
            {
            default:
                // Skipping consumes the unknown field's whole value, so the next readFieldBegin
                // starts at a real header. Leaving it unread would misalign every later field.
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 1:
                // Type 11 fields are read with readString. If field 1 arrives with another type,
                // for example 8, its value is skipped and title keeps its previous content.
                if(tfield.type == 11)
                    title = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 2:
                if(tfield.type == 11)
                    subtitle = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 3:
                if(tfield.type == 11)
                    summary = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 4:
                if(tfield.type == 8)
                {
                    // Type 8 fields are read with readI32. Marking slot 0 right after the value
                    // makes rank count as present for compareTo and isSetRank.
                    rank = tprotocol.readI32();
                    setRankIsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 5:
                if(tfield.type == 11)
                    label = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 6:
                if(tfield.type == 8)
                {
                    count = tprotocol.readI32();
                    setCountIsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 7:
                if(tfield.type == 11)
                    description = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 8:
                if(tfield.type == 10)
                {
                    // Type 10 fields are read with readI64, matching the long createdAt. An
                    // i32-typed header for id 8 is skipped instead of being widened.
                    createdAt = tprotocol.readI64();
                    setCreatedAtIsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 9:
                if(tfield.type == 10)
                {
                    updatedAt = tprotocol.readI64();
                    setUpdatedAtIsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            // Id 12 follows id 9 directly. Incoming ids 10 and 11 have no case and are discarded
            // through the default branch.
            case 12:
                if(tfield.type == 8)
                {
                    version = tprotocol.readI32();
                    setVersionIsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 13:
                if(tfield.type == 11)
                    category = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 14:
                if(tfield.type == 11)
                    section = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            // identifier uses id 16, so its position in the stream is independent of title's id 1.
            // The writer emits it after section, id 14.
            case 16:
                if(tfield.type == 11)
                    identifier = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 20:
                if(tfield.type == 11)
                    owner = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 21:
                if(tfield.type == 11)
                    group = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 22:
                if(tfield.type == 11)
                    region = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 23:
                if(tfield.type == 11)
                    source = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 24:
                if(tfield.type == 11)
                    origin = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 25:
                if(tfield.type == 11)
                    language = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 26:
                if(tfield.type == 8)
                {
                    priority = tprotocol.readI32();
                    setPriorityIsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 27:
                if(tfield.type == 11)
                    tag = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 28:
                if(tfield.type == 11)
                    note = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 29:
                if(tfield.type == 11)
                    badge = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 30:
                if(tfield.type == 11)
                    status = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 31:
                if(tfield.type == 8)
                {
                    level = tprotocol.readI32();
                    setLevelIsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 32:
                if(tfield.type == 8)
                {
                    kind = tprotocol.readI32();
                    setKindIsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            // Ids jump from 32 to 40 here. href, thumb and preview use 40, 41 and 47, and extra
            // uses 50.
            case 40:
                if(tfield.type == 11)
                    href = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 41:
                if(tfield.type == 11)
                    thumb = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 47:
                if(tfield.type == 11)
                    preview = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 50:
                if(tfield.type == 11)
                    extra = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            // path, link, code, token and hash take the consecutive ids 93 to 97. Id 98 has no
            // case, so it is skipped.
            case 93:
                if(tfield.type == 11)
                    path = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 94:
                if(tfield.type == 11)
                    link = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 95:
                if(tfield.type == 11)
                    code = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 96:
                if(tfield.type == 11)
                    token = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 97:
                if(tfield.type == 11)
                    hash = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 99:
                if(tfield.type == 11)
                    mime = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            // flags uses id 100 and is the only numeric field in the high id range. It marks slot
            // 8 as present.
            case 100:
                if(tfield.type == 8)
                {
                    flags = tprotocol.readI32();
                    setFlagsIsSet(true);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 101:
                if(tfield.type == 11)
                    image = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 102:
                if(tfield.type == 11)
                    icon = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 103:
                if(tfield.type == 11)
                    alias = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;
            }
            // readFieldEnd runs after every field, including skipped ones, so the protocol's
            // per-field bookkeeping stays balanced.
            tprotocol.readFieldEnd();
        } while(true);
        // The struct is closed only after the type-0 marker has been seen, which ends the loop.
        tprotocol.readStructEnd();
        validate();
    }


    /**
     * Emits fields in this method's order, not in id order. For example, identifier, id 16, is
     * written after section, id 14, and extra, id 50, after preview, id 47. The reader dispatches
     * by id, so the order does not affect decoding. Null strings are left out, while the nine
     * numeric fields are always written, and a stop marker closes the field list.
     */
    @Override
    public void write(TProtocol tprotocol)
        throws TException
    {
        validate();
        // STRUCT_DESC carries an empty name. Only the field headers below identify the content.
        tprotocol.writeStructBegin(STRUCT_DESC);
        if(title != null)
        {
            tprotocol.writeFieldBegin(TITLE_FIELD);
            tprotocol.writeString(title);
            tprotocol.writeFieldEnd();
        }
        if(subtitle != null)
        {
            tprotocol.writeFieldBegin(SUBTITLE_FIELD);
            tprotocol.writeString(subtitle);
            tprotocol.writeFieldEnd();
        }
        if(summary != null)
        {
            tprotocol.writeFieldBegin(SUMMARY_FIELD);
            tprotocol.writeString(summary);
            tprotocol.writeFieldEnd();
        }
        // rank is written whether or not slot 0 is set. A reader always receives it and then marks
        // it present.
        tprotocol.writeFieldBegin(RANK_FIELD);
        tprotocol.writeI32(rank);
        tprotocol.writeFieldEnd();
        if(label != null)
        {
            tprotocol.writeFieldBegin(LABEL_FIELD);
            tprotocol.writeString(label);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldBegin(COUNT_FIELD);
        tprotocol.writeI32(count);
        tprotocol.writeFieldEnd();
        if(description != null)
        {
            tprotocol.writeFieldBegin(DESCRIPTION_FIELD);
            tprotocol.writeString(description);
            tprotocol.writeFieldEnd();
        }
        // createdAt and updatedAt go out as i64 values under their type-10 descriptors, matching
        // the readI64 path in the protocol reader.
        tprotocol.writeFieldBegin(CREATED_AT_FIELD);
        tprotocol.writeI64(createdAt);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(UPDATED_AT_FIELD);
        tprotocol.writeI64(updatedAt);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(VERSION_FIELD);
        tprotocol.writeI32(version);
        tprotocol.writeFieldEnd();
        if(category != null)
        {
            tprotocol.writeFieldBegin(CATEGORY_FIELD);
            tprotocol.writeString(category);
            tprotocol.writeFieldEnd();
        }
        if(section != null)
        {
            tprotocol.writeFieldBegin(SECTION_FIELD);
            tprotocol.writeString(section);
            tprotocol.writeFieldEnd();
        }
        // The identifier header uses id 16 from IDENTIFIER_FIELD. Its position after section has
        // no effect on decoding.
        if(identifier != null)
        {
            tprotocol.writeFieldBegin(IDENTIFIER_FIELD);
            tprotocol.writeString(identifier);
            tprotocol.writeFieldEnd();
        }
        if(owner != null)
        {
            tprotocol.writeFieldBegin(OWNER_FIELD);
            tprotocol.writeString(owner);
            tprotocol.writeFieldEnd();
        }
        if(group != null)
        {
            tprotocol.writeFieldBegin(GROUP_FIELD);
            tprotocol.writeString(group);
            tprotocol.writeFieldEnd();
        }
        if(region != null)
        {
            tprotocol.writeFieldBegin(REGION_FIELD);
            tprotocol.writeString(region);
            tprotocol.writeFieldEnd();
        }
        if(source != null)
        {
            tprotocol.writeFieldBegin(SOURCE_FIELD);
            tprotocol.writeString(source);
            tprotocol.writeFieldEnd();
        }
        if(origin != null)
        {
            tprotocol.writeFieldBegin(ORIGIN_FIELD);
            tprotocol.writeString(origin);
            tprotocol.writeFieldEnd();
        }
        if(language != null)
        {
            tprotocol.writeFieldBegin(LANGUAGE_FIELD);
            tprotocol.writeString(language);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldBegin(PRIORITY_FIELD);
        tprotocol.writeI32(priority);
        tprotocol.writeFieldEnd();
        if(tag != null)
        {
            tprotocol.writeFieldBegin(TAG_FIELD);
            tprotocol.writeString(tag);
            tprotocol.writeFieldEnd();
        }
        if(note != null)
        {
            tprotocol.writeFieldBegin(NOTE_FIELD);
            tprotocol.writeString(note);
            tprotocol.writeFieldEnd();
        }
        if(badge != null)
        {
            tprotocol.writeFieldBegin(BADGE_FIELD);
            tprotocol.writeString(badge);
            tprotocol.writeFieldEnd();
        }
        if(status != null)
        {
            tprotocol.writeFieldBegin(STATUS_FIELD);
            tprotocol.writeString(status);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldBegin(LEVEL_FIELD);
        tprotocol.writeI32(level);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(KIND_FIELD);
        tprotocol.writeI32(kind);
        tprotocol.writeFieldEnd();
        if(href != null)
        {
            tprotocol.writeFieldBegin(HREF_FIELD);
            tprotocol.writeString(href);
            tprotocol.writeFieldEnd();
        }
        if(thumb != null)
        {
            tprotocol.writeFieldBegin(THUMB_FIELD);
            tprotocol.writeString(thumb);
            tprotocol.writeFieldEnd();
        }
        if(preview != null)
        {
            tprotocol.writeFieldBegin(PREVIEW_FIELD);
            tprotocol.writeString(preview);
            tprotocol.writeFieldEnd();
        }
        // extra, id 50, is written after preview, id 47, and before path, id 93. Keep the
        // descriptor's id and type byte in step with the case in the protocol reader.
        if(extra != null)
        {
            tprotocol.writeFieldBegin(EXTRA_FIELD);
            tprotocol.writeString(extra);
            tprotocol.writeFieldEnd();
        }
        if(path != null)
        {
            tprotocol.writeFieldBegin(PATH_FIELD);
            tprotocol.writeString(path);
            tprotocol.writeFieldEnd();
        }
        if(link != null)
        {
            tprotocol.writeFieldBegin(LINK_FIELD);
            tprotocol.writeString(link);
            tprotocol.writeFieldEnd();
        }
        if(code != null)
        {
            tprotocol.writeFieldBegin(CODE_FIELD);
            tprotocol.writeString(code);
            tprotocol.writeFieldEnd();
        }
        if(token != null)
        {
            tprotocol.writeFieldBegin(TOKEN_FIELD);
            tprotocol.writeString(token);
            tprotocol.writeFieldEnd();
        }
        if(hash != null)
        {
            tprotocol.writeFieldBegin(HASH_FIELD);
            tprotocol.writeString(hash);
            tprotocol.writeFieldEnd();
        }
        if(mime != null)
        {
            tprotocol.writeFieldBegin(MIME_FIELD);
            tprotocol.writeString(mime);
            tprotocol.writeFieldEnd();
        }
        // flags, id 100, is written between mime, id 99, and image, id 101, always as an i32.
        tprotocol.writeFieldBegin(FLAGS_FIELD);
        tprotocol.writeI32(flags);
        tprotocol.writeFieldEnd();
        if(image != null)
        {
            tprotocol.writeFieldBegin(IMAGE_FIELD);
            tprotocol.writeString(image);
            tprotocol.writeFieldEnd();
        }
        if(icon != null)
        {
            tprotocol.writeFieldBegin(ICON_FIELD);
            tprotocol.writeString(icon);
            tprotocol.writeFieldEnd();
        }
        if(alias != null)
        {
            tprotocol.writeFieldBegin(ALIAS_FIELD);
            tprotocol.writeString(alias);
            tprotocol.writeFieldEnd();
        }
        // The stop marker is what ends the reader's loop. Leaving it out would make the reader
        // consume whatever bytes follow as another header.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }


    public String getIdentifier()
    {
        return identifier;
    }


    public void setIdentifier(String s)
    {
        identifier = s;
    }


    public void unsetIdentifier()
    {
        identifier = null;
    }


    /**
     * For string fields, presence is nothing more than a non-null value. There is no separate flag
     * for these fields.
     */
    public boolean isSetIdentifier()
    {
        return identifier != null;
    }


    /**
     * Only false has an effect here, clearing the field to null. For example,
     * setIdentifierIsSet(true) on a null identifier leaves it null and isSetIdentifier still
     * false.
     */
    public void setIdentifierIsSet(boolean flag)
    {
        if(!flag)
            identifier = null;
    }


    public String getTitle()
    {
        return title;
    }


    public void setTitle(String s)
    {
        // setTitle(null) has the same effect as unsetTitle, because presence is read from the
        // reference itself.
        title = s;
    }


    public void unsetTitle()
    {
        title = null;
    }


    public boolean isSetTitle()
    {
        return title != null;
    }


    public void setTitleIsSet(boolean flag)
    {
        if(!flag)
            title = null;
    }


    public String getSubtitle()
    {
        return subtitle;
    }


    public void setSubtitle(String s)
    {
        subtitle = s;
    }


    public void unsetSubtitle()
    {
        subtitle = null;
    }


    public boolean isSetSubtitle()
    {
        return subtitle != null;
    }


    public void setSubtitleIsSet(boolean flag)
    {
        if(!flag)
            subtitle = null;
    }


    public String getSummary()
    {
        return summary;
    }


    public void setSummary(String s)
    {
        summary = s;
    }


    public void unsetSummary()
    {
        summary = null;
    }


    public boolean isSetSummary()
    {
        return summary != null;
    }


    public void setSummaryIsSet(boolean flag)
    {
        if(!flag)
            summary = null;
    }


    public int getRank()
    {
        return rank;
    }


    /**
     * Assigning the value also marks slot 0, so any setRank call, including setRank(0), makes rank
     * count as present.
     */
    public void setRank(int i)
    {
        rank = i;
        setRankIsSet(true);
    }


    /**
     * Clears slot 0 only. The stored value stays, so after setRank(7) and then unsetRank, getRank
     * still returns 7 and both write methods still emit 7.
     */
    public void unsetRank()
    {
        issetBits[0] = false;
    }


    public boolean isSetRank()
    {
        return issetBits[0];
    }


    /**
     * setRankIsSet(true) marks rank present without touching the value. After clear, this makes a
     * rank of 0 count as set.
     */
    public void setRankIsSet(boolean flag)
    {
        issetBits[0] = flag;
    }


    public String getLabel()
    {
        return label;
    }


    public void setLabel(String s)
    {
        label = s;
    }


    public void unsetLabel()
    {
        label = null;
    }


    public boolean isSetLabel()
    {
        return label != null;
    }


    public void setLabelIsSet(boolean flag)
    {
        if(!flag)
            label = null;
    }


    public int getCount()
    {
        return count;
    }


    public void setCount(int i)
    {
        // count uses slot 1, the same index as the __COUNT_ISSET_ID constant. The accessors use
        // the literal index, so the constant and these numbers must change together.
        count = i;
        setCountIsSet(true);
    }


    public void unsetCount()
    {
        issetBits[1] = false;
    }


    public boolean isSetCount()
    {
        return issetBits[1];
    }


    public void setCountIsSet(boolean flag)
    {
        issetBits[1] = flag;
    }


    public String getDescription()
    {
        return description;
    }


    public void setDescription(String s)
    {
        description = s;
    }


    public void unsetDescription()
    {
        description = null;
    }


    public boolean isSetDescription()
    {
        return description != null;
    }


    public void setDescriptionIsSet(boolean flag)
    {
        if(!flag)
            description = null;
    }


    public long getCreatedAt()
    {
        return createdAt;
    }


    public void setCreatedAt(long l)
    {
        createdAt = l;
        setCreatedAtIsSet(true);
    }


    public void unsetCreatedAt()
    {
        // createdAt uses slot 2. Unsetting keeps the long value, which the write methods still
        // emit.
        issetBits[2] = false;
    }


    public boolean isSetCreatedAt()
    {
        return issetBits[2];
    }


    public void setCreatedAtIsSet(boolean flag)
    {
        issetBits[2] = flag;
    }


    public long getUpdatedAt()
    {
        return updatedAt;
    }


    public void setUpdatedAt(long l)
    {
        updatedAt = l;
        setUpdatedAtIsSet(true);
    }


    public void unsetUpdatedAt()
    {
        // updatedAt uses slot 3. The pattern is the same as createdAt: the value and the presence
        // are stored separately.
        issetBits[3] = false;
    }


    public boolean isSetUpdatedAt()
    {
        return issetBits[3];
    }


    public void setUpdatedAtIsSet(boolean flag)
    {
        issetBits[3] = flag;
    }


    public int getVersion()
    {
        return version;
    }


    public void setVersion(int i)
    {
        version = i;
        setVersionIsSet(true);
    }


    public void unsetVersion()
    {
        // version uses slot 4. isSetVersion reads only this slot and never looks at the stored
        // number.
        issetBits[4] = false;
    }


    public boolean isSetVersion()
    {
        return issetBits[4];
    }


    public void setVersionIsSet(boolean flag)
    {
        issetBits[4] = flag;
    }


    public String getCategory()
    {
        return category;
    }


    public void setCategory(String s)
    {
        category = s;
    }


    public void unsetCategory()
    {
        category = null;
    }


    public boolean isSetCategory()
    {
        return category != null;
    }


    public void setCategoryIsSet(boolean flag)
    {
        // As with every string field, passing true is a no-op and passing false nulls category.
        if(!flag)
            category = null;
    }


    public String getSection()
    {
        return section;
    }


    public void setSection(String s)
    {
        section = s;
    }


    public void unsetSection()
    {
        section = null;
    }


    public boolean isSetSection()
    {
        return section != null;
    }


    public void setSectionIsSet(boolean flag)
    {
        if(!flag)
            section = null;
    }


    public String getOwner()
    {
        return owner;
    }


    public void setOwner(String s)
    {
        owner = s;
    }


    public void unsetOwner()
    {
        owner = null;
    }


    public boolean isSetOwner()
    {
        return owner != null;
    }


    public void setOwnerIsSet(boolean flag)
    {
        if(!flag)
            owner = null;
    }


    public String getGroup()
    {
        return group;
    }


    public void setGroup(String s)
    {
        group = s;
    }


    public void unsetGroup()
    {
        group = null;
    }


    public boolean isSetGroup()
    {
        return group != null;
    }


    public void setGroupIsSet(boolean flag)
    {
        if(!flag)
            group = null;
    }


    public String getRegion()
    {
        return region;
    }


    public void setRegion(String s)
    {
        region = s;
    }


    public void unsetRegion()
    {
        region = null;
    }


    public boolean isSetRegion()
    {
        return region != null;
    }


    public void setRegionIsSet(boolean flag)
    {
        if(!flag)
            region = null;
    }


    public String getSource()
    {
        return source;
    }


    public void setSource(String s)
    {
        source = s;
    }


    public void unsetSource()
    {
        source = null;
    }


    public boolean isSetSource()
    {
        return source != null;
    }


    public void setSourceIsSet(boolean flag)
    {
        if(!flag)
            source = null;
    }


    public String getOrigin()
    {
        return origin;
    }


    public void setOrigin(String s)
    {
        origin = s;
    }


    public void unsetOrigin()
    {
        origin = null;
    }


    public boolean isSetOrigin()
    {
        return origin != null;
    }


    public void setOriginIsSet(boolean flag)
    {
        if(!flag)
            origin = null;
    }


    public String getLanguage()
    {
        return language;
    }


    public void setLanguage(String s)
    {
        language = s;
    }


    public void unsetLanguage()
    {
        language = null;
    }


    public boolean isSetLanguage()
    {
        return language != null;
    }


    public void setLanguageIsSet(boolean flag)
    {
        if(!flag)
            language = null;
    }


    public int getPriority()
    {
        return priority;
    }


    public void setPriority(int i)
    {
        priority = i;
        setPriorityIsSet(true);
    }


    public void unsetPriority()
    {
        // priority uses slot 5.
        issetBits[5] = false;
    }


    public boolean isSetPriority()
    {
        return issetBits[5];
    }


    public void setPriorityIsSet(boolean flag)
    {
        issetBits[5] = flag;
    }


    public String getTag()
    {
        return tag;
    }


    public void setTag(String s)
    {
        tag = s;
    }


    public void unsetTag()
    {
        tag = null;
    }


    public boolean isSetTag()
    {
        return tag != null;
    }


    public void setTagIsSet(boolean flag)
    {
        if(!flag)
            tag = null;
    }


    public String getNote()
    {
        return note;
    }


    public void setNote(String s)
    {
        note = s;
    }


    public void unsetNote()
    {
        note = null;
    }


    public boolean isSetNote()
    {
        return note != null;
    }


    public void setNoteIsSet(boolean flag)
    {
        if(!flag)
            note = null;
    }


    public String getBadge()
    {
        return badge;
    }


    public void setBadge(String s)
    {
        badge = s;
    }


    public void unsetBadge()
    {
        badge = null;
    }


    public boolean isSetBadge()
    {
        return badge != null;
    }


    public void setBadgeIsSet(boolean flag)
    {
        if(!flag)
            badge = null;
    }


    public String getExtra()
    {
        return extra;
    }


    public void setExtra(String s)
    {
        extra = s;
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
        if(!flag)
            extra = null;
    }


    public String getStatus()
    {
        return status;
    }


    public void setStatus(String s)
    {
        status = s;
    }


    public void unsetStatus()
    {
        status = null;
    }


    public boolean isSetStatus()
    {
        return status != null;
    }


    public void setStatusIsSet(boolean flag)
    {
        if(!flag)
            status = null;
    }


    public int getLevel()
    {
        return level;
    }


    public void setLevel(int i)
    {
        level = i;
        setLevelIsSet(true);
    }


    public void unsetLevel()
    {
        // level uses slot 6, and kind below uses slot 7.
        issetBits[6] = false;
    }


    public boolean isSetLevel()
    {
        return issetBits[6];
    }


    public void setLevelIsSet(boolean flag)
    {
        issetBits[6] = flag;
    }


    public int getKind()
    {
        return kind;
    }


    public void setKind(int i)
    {
        kind = i;
        setKindIsSet(true);
    }


    public void unsetKind()
    {
        issetBits[7] = false;
    }


    public boolean isSetKind()
    {
        return issetBits[7];
    }


    public void setKindIsSet(boolean flag)
    {
        issetBits[7] = flag;
    }


    public String getHref()
    {
        return href;
    }


    public void setHref(String s)
    {
        href = s;
    }


    public void unsetHref()
    {
        href = null;
    }


    public boolean isSetHref()
    {
        return href != null;
    }


    public void setHrefIsSet(boolean flag)
    {
        if(!flag)
            href = null;
    }


    public String getThumb()
    {
        return thumb;
    }


    public void setThumb(String s)
    {
        thumb = s;
    }


    public void unsetThumb()
    {
        thumb = null;
    }


    public boolean isSetThumb()
    {
        return thumb != null;
    }


    public void setThumbIsSet(boolean flag)
    {
        if(!flag)
            thumb = null;
    }


    public String getPreview()
    {
        return preview;
    }


    public void setPreview(String s)
    {
        preview = s;
    }


    public void unsetPreview()
    {
        preview = null;
    }


    public boolean isSetPreview()
    {
        return preview != null;
    }


    public void setPreviewIsSet(boolean flag)
    {
        if(!flag)
            preview = null;
    }


    public String getPath()
    {
        return path;
    }


    public void setPath(String s)
    {
        path = s;
    }


    public void unsetPath()
    {
        path = null;
    }


    public boolean isSetPath()
    {
        return path != null;
    }


    public void setPathIsSet(boolean flag)
    {
        if(!flag)
            path = null;
    }


    public String getLink()
    {
        return link;
    }


    public void setLink(String s)
    {
        link = s;
    }


    public void unsetLink()
    {
        link = null;
    }


    public boolean isSetLink()
    {
        return link != null;
    }


    public void setLinkIsSet(boolean flag)
    {
        if(!flag)
            link = null;
    }


    public String getCode()
    {
        return code;
    }


    public void setCode(String s)
    {
        code = s;
    }


    public void unsetCode()
    {
        code = null;
    }


    public boolean isSetCode()
    {
        return code != null;
    }


    public void setCodeIsSet(boolean flag)
    {
        if(!flag)
            code = null;
    }


    public String getToken()
    {
        return token;
    }


    public void setToken(String s)
    {
        token = s;
    }


    public void unsetToken()
    {
        token = null;
    }


    public boolean isSetToken()
    {
        return token != null;
    }


    public void setTokenIsSet(boolean flag)
    {
        if(!flag)
            token = null;
    }


    public String getHash()
    {
        return hash;
    }


    public void setHash(String s)
    {
        hash = s;
    }


    public void unsetHash()
    {
        hash = null;
    }


    public boolean isSetHash()
    {
        return hash != null;
    }


    public void setHashIsSet(boolean flag)
    {
        if(!flag)
            hash = null;
    }


    public String getMime()
    {
        return mime;
    }


    public void setMime(String s)
    {
        mime = s;
    }


    public void unsetMime()
    {
        mime = null;
    }


    public boolean isSetMime()
    {
        return mime != null;
    }


    public void setMimeIsSet(boolean flag)
    {
        if(!flag)
            mime = null;
    }


    public int getFlags()
    {
        return flags;
    }


    public void setFlags(int i)
    {
        flags = i;
        setFlagsIsSet(true);
    }


    public void unsetFlags()
    {
        // flags uses slot 8, the last of the nine slots, so the array length of 9 covers exactly
        // slots 0 to 8.
        issetBits[8] = false;
    }


    public boolean isSetFlags()
    {
        return issetBits[8];
    }


    public void setFlagsIsSet(boolean flag)
    {
        issetBits[8] = flag;
    }


    public String getImage()
    {
        return image;
    }


    public void setImage(String s)
    {
        image = s;
    }


    public void unsetImage()
    {
        image = null;
    }


    public boolean isSetImage()
    {
        return image != null;
    }


    public void setImageIsSet(boolean flag)
    {
        if(!flag)
            image = null;
    }


    public String getIcon()
    {
        return icon;
    }


    public void setIcon(String s)
    {
        icon = s;
    }


    public void unsetIcon()
    {
        icon = null;
    }


    public boolean isSetIcon()
    {
        return icon != null;
    }


    public void setIconIsSet(boolean flag)
    {
        if(!flag)
            icon = null;
    }


    public String getAlias()
    {
        return alias;
    }


    public void setAlias(String s)
    {
        alias = s;
    }


    public void unsetAlias()
    {
        alias = null;
    }


    public boolean isSetAlias()
    {
        return alias != null;
    }


    public void setAliasIsSet(boolean flag)
    {
        if(!flag)
            alias = null;
    }


    /**
     * Walks the fields in a fixed order and returns false at the first difference. Strings must
     * agree on presence and then on content, while numeric fields are compared by value alone,
     * ignoring their isset slots. For example, an item with rank unset at 0 and one where
     * setRank(0) was called compare equal. flags is checked last.
     */
    public boolean equals(CatalogItem catalogitem)
    {
        // A null argument returns false rather than throwing.
        if(catalogitem == null)
            return false;
        boolean flag = isSetIdentifier();
        boolean flag1 = catalogitem.isSetIdentifier();
        if(flag || flag1)
        {
            // This returns when exactly one side is null. For example, title "x" on this item
            // against a null title on the other gives false.
            if(!flag || !flag1)
                return false;
            // Both identifiers are non-null at this point, so the call to equals cannot hit a null
            // reference.
            if(!identifier.equals(catalogitem.identifier))
                return false;
        }
        flag = isSetTitle();
        flag1 = catalogitem.isSetTitle();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!title.equals(catalogitem.title))
                return false;
        }
        flag = isSetSubtitle();
        flag1 = catalogitem.isSetSubtitle();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!subtitle.equals(catalogitem.subtitle))
                return false;
        }
        flag = isSetSummary();
        flag1 = catalogitem.isSetSummary();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!summary.equals(catalogitem.summary))
                return false;
        }
        // rank is compared directly, with no presence check, unlike the string fields around it.
        if(rank != catalogitem.rank)
            return false;
        flag = isSetLabel();
        flag1 = catalogitem.isSetLabel();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!label.equals(catalogitem.label))
                return false;
        }
        if(count != catalogitem.count)
            return false;
        flag = isSetDescription();
        flag1 = catalogitem.isSetDescription();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!description.equals(catalogitem.description))
                return false;
        }
        // The long fields are compared with !=, so a difference in any bit of createdAt or
        // updatedAt makes the items unequal.
        if(createdAt != catalogitem.createdAt)
            return false;
        if(updatedAt != catalogitem.updatedAt)
            return false;
        if(version != catalogitem.version)
            return false;
        flag = isSetCategory();
        flag1 = catalogitem.isSetCategory();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!category.equals(catalogitem.category))
                return false;
        }
        flag = isSetSection();
        flag1 = catalogitem.isSetSection();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!section.equals(catalogitem.section))
                return false;
        }
        flag = isSetOwner();
        flag1 = catalogitem.isSetOwner();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!owner.equals(catalogitem.owner))
                return false;
        }
        flag = isSetGroup();
        flag1 = catalogitem.isSetGroup();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!group.equals(catalogitem.group))
                return false;
        }
        flag = isSetRegion();
        flag1 = catalogitem.isSetRegion();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!region.equals(catalogitem.region))
                return false;
        }
        flag = isSetSource();
        flag1 = catalogitem.isSetSource();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!source.equals(catalogitem.source))
                return false;
        }
        flag = isSetOrigin();
        flag1 = catalogitem.isSetOrigin();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!origin.equals(catalogitem.origin))
                return false;
        }
        flag = isSetLanguage();
        flag1 = catalogitem.isSetLanguage();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!language.equals(catalogitem.language))
                return false;
        }
        if(priority != catalogitem.priority)
            return false;
        flag = isSetTag();
        flag1 = catalogitem.isSetTag();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!tag.equals(catalogitem.tag))
                return false;
        }
        flag = isSetNote();
        flag1 = catalogitem.isSetNote();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!note.equals(catalogitem.note))
                return false;
        }
        flag = isSetBadge();
        flag1 = catalogitem.isSetBadge();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!badge.equals(catalogitem.badge))
                return false;
        }
        flag = isSetExtra();
        flag1 = catalogitem.isSetExtra();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!extra.equals(catalogitem.extra))
                return false;
        }
        flag = isSetStatus();
        flag1 = catalogitem.isSetStatus();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!status.equals(catalogitem.status))
                return false;
        }
        if(level != catalogitem.level)
            return false;
        if(kind != catalogitem.kind)
            return false;
        flag = isSetPath();
        flag1 = catalogitem.isSetPath();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!path.equals(catalogitem.path))
                return false;
        }
        flag = isSetLink();
        flag1 = catalogitem.isSetLink();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!link.equals(catalogitem.link))
                return false;
        }
        flag = isSetCode();
        flag1 = catalogitem.isSetCode();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!code.equals(catalogitem.code))
                return false;
        }
        flag = isSetToken();
        flag1 = catalogitem.isSetToken();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!token.equals(catalogitem.token))
                return false;
        }
        flag = isSetHash();
        flag1 = catalogitem.isSetHash();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!hash.equals(catalogitem.hash))
                return false;
        }
        flag = isSetMime();
        flag1 = catalogitem.isSetMime();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!mime.equals(catalogitem.mime))
                return false;
        }
        flag = isSetImage();
        flag1 = catalogitem.isSetImage();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!image.equals(catalogitem.image))
                return false;
        }
        flag = isSetIcon();
        flag1 = catalogitem.isSetIcon();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!icon.equals(catalogitem.icon))
                return false;
        }
        flag = isSetHref();
        flag1 = catalogitem.isSetHref();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!href.equals(catalogitem.href))
                return false;
        }
        flag = isSetThumb();
        flag1 = catalogitem.isSetThumb();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!thumb.equals(catalogitem.thumb))
                return false;
        }
        flag = isSetPreview();
        flag1 = catalogitem.isSetPreview();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!preview.equals(catalogitem.preview))
                return false;
        }
        flag = isSetAlias();
        flag1 = catalogitem.isSetAlias();
        if(flag || flag1)
        {
            if(!flag || !flag1)
                return false;
            if(!alias.equals(catalogitem.alias))
                return false;
        }
        // The flags comparison is the final decision: when it matches, every earlier field has
        // already matched.
        return flags == catalogitem.flags;
    }


    /**
     * Anything that is not a CatalogItem, or is null, is unequal. A CatalogItem argument is routed
     * to the typed overload above.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        if(obj instanceof CatalogItem)
            return equals((CatalogItem)obj);
        else
            return false;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

    /**
     * Orders items of another class by class name. Otherwise it compares field by field, starting
     * with identifier and ending with flags, checking presence first and value second. Numeric
     * fields here use their isset slots, unlike equals. A null argument throws
     * NullPointerException at obj.getClass().
     */
    @Override
    public int compareTo(Object obj)
    {
        if(!getClass().equals(obj.getClass()))
            return getClass().getName().compareTo(obj.getClass().getName());
        // obj keeps its declared type Object, so each later access casts again. Reassigning obj
        // does not change its static type.
        obj = (CatalogItem)obj;
        int i = TBaseHelper.compareTo(isSetIdentifier(), ((CatalogItem) (obj)).isSetIdentifier());
        if(i != 0)
            return i;
        // The value is compared only when this side is set. Because the presence comparison
        // returned 0, the other side is set too.
        if(isSetIdentifier())
        {
            i = TBaseHelper.compareTo(identifier, ((CatalogItem) (obj)).identifier);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetTitle(), ((CatalogItem) (obj)).isSetTitle());
        if(i != 0)
            return i;
        if(isSetTitle())
        {
            i = TBaseHelper.compareTo(title, ((CatalogItem) (obj)).title);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetSubtitle(), ((CatalogItem) (obj)).isSetSubtitle());
        if(i != 0)
            return i;
        if(isSetSubtitle())
        {
            i = TBaseHelper.compareTo(subtitle, ((CatalogItem) (obj)).subtitle);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetSummary(), ((CatalogItem) (obj)).isSetSummary());
        if(i != 0)
            return i;
        if(isSetSummary())
        {
            i = TBaseHelper.compareTo(summary, ((CatalogItem) (obj)).summary);
            if(i != 0)
                return i;
        }
        // rank's order depends first on slot 0. Two items with equal rank values but different
        // presence compare unequal here.
        i = TBaseHelper.compareTo(isSetRank(), ((CatalogItem) (obj)).isSetRank());
        if(i != 0)
            return i;
        if(isSetRank())
        {
            i = TBaseHelper.compareTo(rank, ((CatalogItem) (obj)).rank);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetLabel(), ((CatalogItem) (obj)).isSetLabel());
        if(i != 0)
            return i;
        if(isSetLabel())
        {
            i = TBaseHelper.compareTo(label, ((CatalogItem) (obj)).label);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetCount(), ((CatalogItem) (obj)).isSetCount());
        if(i != 0)
            return i;
        if(isSetCount())
        {
            i = TBaseHelper.compareTo(count, ((CatalogItem) (obj)).count);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetDescription(), ((CatalogItem) (obj)).isSetDescription());
        if(i != 0)
            return i;
        if(isSetDescription())
        {
            i = TBaseHelper.compareTo(description, ((CatalogItem) (obj)).description);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetCreatedAt(), ((CatalogItem) (obj)).isSetCreatedAt());
        if(i != 0)
            return i;
        if(isSetCreatedAt())
        {
            // createdAt is passed as a long, so the comparison is between 64-bit values.
            i = TBaseHelper.compareTo(createdAt, ((CatalogItem) (obj)).createdAt);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetUpdatedAt(), ((CatalogItem) (obj)).isSetUpdatedAt());
        if(i != 0)
            return i;
        if(isSetUpdatedAt())
        {
            i = TBaseHelper.compareTo(updatedAt, ((CatalogItem) (obj)).updatedAt);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetVersion(), ((CatalogItem) (obj)).isSetVersion());
        if(i != 0)
            return i;
        if(isSetVersion())
        {
            i = TBaseHelper.compareTo(version, ((CatalogItem) (obj)).version);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetCategory(), ((CatalogItem) (obj)).isSetCategory());
        if(i != 0)
            return i;
        if(isSetCategory())
        {
            i = TBaseHelper.compareTo(category, ((CatalogItem) (obj)).category);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetSection(), ((CatalogItem) (obj)).isSetSection());
        if(i != 0)
            return i;
        if(isSetSection())
        {
            i = TBaseHelper.compareTo(section, ((CatalogItem) (obj)).section);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetOwner(), ((CatalogItem) (obj)).isSetOwner());
        if(i != 0)
            return i;
        if(isSetOwner())
        {
            i = TBaseHelper.compareTo(owner, ((CatalogItem) (obj)).owner);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetGroup(), ((CatalogItem) (obj)).isSetGroup());
        if(i != 0)
            return i;
        if(isSetGroup())
        {
            i = TBaseHelper.compareTo(group, ((CatalogItem) (obj)).group);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetRegion(), ((CatalogItem) (obj)).isSetRegion());
        if(i != 0)
            return i;
        if(isSetRegion())
        {
            i = TBaseHelper.compareTo(region, ((CatalogItem) (obj)).region);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetSource(), ((CatalogItem) (obj)).isSetSource());
        if(i != 0)
            return i;
        if(isSetSource())
        {
            i = TBaseHelper.compareTo(source, ((CatalogItem) (obj)).source);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetOrigin(), ((CatalogItem) (obj)).isSetOrigin());
        if(i != 0)
            return i;
        if(isSetOrigin())
        {
            i = TBaseHelper.compareTo(origin, ((CatalogItem) (obj)).origin);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetLanguage(), ((CatalogItem) (obj)).isSetLanguage());
        if(i != 0)
            return i;
        if(isSetLanguage())
        {
            i = TBaseHelper.compareTo(language, ((CatalogItem) (obj)).language);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetPriority(), ((CatalogItem) (obj)).isSetPriority());
        if(i != 0)
            return i;
        if(isSetPriority())
        {
            i = TBaseHelper.compareTo(priority, ((CatalogItem) (obj)).priority);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetTag(), ((CatalogItem) (obj)).isSetTag());
        if(i != 0)
            return i;
        if(isSetTag())
        {
            i = TBaseHelper.compareTo(tag, ((CatalogItem) (obj)).tag);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetNote(), ((CatalogItem) (obj)).isSetNote());
        if(i != 0)
            return i;
        if(isSetNote())
        {
            i = TBaseHelper.compareTo(note, ((CatalogItem) (obj)).note);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetBadge(), ((CatalogItem) (obj)).isSetBadge());
        if(i != 0)
            return i;
        if(isSetBadge())
        {
            i = TBaseHelper.compareTo(badge, ((CatalogItem) (obj)).badge);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetExtra(), ((CatalogItem) (obj)).isSetExtra());
        if(i != 0)
            return i;
        if(isSetExtra())
        {
            i = TBaseHelper.compareTo(extra, ((CatalogItem) (obj)).extra);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetStatus(), ((CatalogItem) (obj)).isSetStatus());
        if(i != 0)
            return i;
        if(isSetStatus())
        {
            i = TBaseHelper.compareTo(status, ((CatalogItem) (obj)).status);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetLevel(), ((CatalogItem) (obj)).isSetLevel());
        if(i != 0)
            return i;
        if(isSetLevel())
        {
            i = TBaseHelper.compareTo(level, ((CatalogItem) (obj)).level);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetKind(), ((CatalogItem) (obj)).isSetKind());
        if(i != 0)
            return i;
        if(isSetKind())
        {
            i = TBaseHelper.compareTo(kind, ((CatalogItem) (obj)).kind);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetPath(), ((CatalogItem) (obj)).isSetPath());
        if(i != 0)
            return i;
        if(isSetPath())
        {
            i = TBaseHelper.compareTo(path, ((CatalogItem) (obj)).path);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetLink(), ((CatalogItem) (obj)).isSetLink());
        if(i != 0)
            return i;
        if(isSetLink())
        {
            i = TBaseHelper.compareTo(link, ((CatalogItem) (obj)).link);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetCode(), ((CatalogItem) (obj)).isSetCode());
        if(i != 0)
            return i;
        if(isSetCode())
        {
            i = TBaseHelper.compareTo(code, ((CatalogItem) (obj)).code);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetToken(), ((CatalogItem) (obj)).isSetToken());
        if(i != 0)
            return i;
        if(isSetToken())
        {
            i = TBaseHelper.compareTo(token, ((CatalogItem) (obj)).token);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetHash(), ((CatalogItem) (obj)).isSetHash());
        if(i != 0)
            return i;
        if(isSetHash())
        {
            i = TBaseHelper.compareTo(hash, ((CatalogItem) (obj)).hash);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetMime(), ((CatalogItem) (obj)).isSetMime());
        if(i != 0)
            return i;
        if(isSetMime())
        {
            i = TBaseHelper.compareTo(mime, ((CatalogItem) (obj)).mime);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetImage(), ((CatalogItem) (obj)).isSetImage());
        if(i != 0)
            return i;
        if(isSetImage())
        {
            i = TBaseHelper.compareTo(image, ((CatalogItem) (obj)).image);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetIcon(), ((CatalogItem) (obj)).isSetIcon());
        if(i != 0)
            return i;
        if(isSetIcon())
        {
            i = TBaseHelper.compareTo(icon, ((CatalogItem) (obj)).icon);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetHref(), ((CatalogItem) (obj)).isSetHref());
        if(i != 0)
            return i;
        if(isSetHref())
        {
            i = TBaseHelper.compareTo(href, ((CatalogItem) (obj)).href);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetThumb(), ((CatalogItem) (obj)).isSetThumb());
        if(i != 0)
            return i;
        if(isSetThumb())
        {
            i = TBaseHelper.compareTo(thumb, ((CatalogItem) (obj)).thumb);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetPreview(), ((CatalogItem) (obj)).isSetPreview());
        if(i != 0)
            return i;
        if(isSetPreview())
        {
            i = TBaseHelper.compareTo(preview, ((CatalogItem) (obj)).preview);
            if(i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(isSetAlias(), ((CatalogItem) (obj)).isSetAlias());
        if(i != 0)
            return i;
        if(isSetAlias())
        {
            i = TBaseHelper.compareTo(alias, ((CatalogItem) (obj)).alias);
            if(i != 0)
                return i;
        }
        // flags is the last tie-breaker. When all fields match in presence and value, the method
        // reaches the final return of 0.
        i = TBaseHelper.compareTo(isSetFlags(), ((CatalogItem) (obj)).isSetFlags());
        if(i != 0)
            return i;
        if(isSetFlags())
        {
            i = TBaseHelper.compareTo(flags, ((CatalogItem) (obj)).flags);
            if(i != 0)
                return i;
        }
        // Zero means every field matched in presence and, where set, in value.
        return 0;
    }


    public void validate()
        throws TException
    {
    }

    /**
     * An empty struct name is passed to writeStructBegin. Field headers carry all the identifying
     * information.
     */
    private static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * Each descriptor's name serves as both the JSON key and the protocol field name, and its id
     * and type byte drive the protocol reader's switch. The static block below fills them in.
     */
    public static final TField TITLE_FIELD;
    public static final TField SUBTITLE_FIELD;
    public static final TField SUMMARY_FIELD;
    public static final TField RANK_FIELD;
    public static final TField LABEL_FIELD;
    public static final TField COUNT_FIELD;
    public static final TField DESCRIPTION_FIELD;
    public static final TField CREATED_AT_FIELD;
    public static final TField UPDATED_AT_FIELD;
    public static final TField VERSION_FIELD;
    public static final TField CATEGORY_FIELD;
    public static final TField SECTION_FIELD;
    public static final TField OWNER_FIELD;
    public static final TField GROUP_FIELD;
    public static final TField REGION_FIELD;
    public static final TField SOURCE_FIELD;
    public static final TField ORIGIN_FIELD;
    public static final TField LANGUAGE_FIELD;
    public static final TField PRIORITY_FIELD;
    public static final TField TAG_FIELD;
    public static final TField NOTE_FIELD;
    public static final TField BADGE_FIELD;
    public static final TField EXTRA_FIELD;
    public static final TField STATUS_FIELD;
    public static final TField LEVEL_FIELD;
    public static final TField KIND_FIELD;
    public static final TField PATH_FIELD;
    public static final TField LINK_FIELD;
    public static final TField CODE_FIELD;
    public static final TField TOKEN_FIELD;
    public static final TField HASH_FIELD;
    public static final TField MIME_FIELD;
    public static final TField IMAGE_FIELD;
    public static final TField ICON_FIELD;
    public static final TField HREF_FIELD;
    public static final TField THUMB_FIELD;
    public static final TField PREVIEW_FIELD;
    public static final TField ALIAS_FIELD;
    public static final TField FLAGS_FIELD;
    public static final TField IDENTIFIER_FIELD;
    /**
     * These constants give names to the issetBits slots, but the accessors index the array with
     * matching literals 0 to 8.
     */
    private static final int __RANK_ISSET_ID = 0;
    private static final int __COUNT_ISSET_ID = 1;
    private static final int __CREATEDAT_ISSET_ID = 2;
    private static final int __UPDATEDAT_ISSET_ID = 3;
    private static final int __VERSION_ISSET_ID = 4;
    private static final int __PRIORITY_ISSET_ID = 5;
    private static final int __LEVEL_ISSET_ID = 6;
    private static final int __KIND_ISSET_ID = 7;
    private static final int __FLAGS_ISSET_ID = 8;
    /**
     * One slot for each numeric field, all false at construction. Its length must cover the
     * highest index used by the accessors, which is 8.
     */
    private boolean issetBits[] = new boolean[9];
    /**
     * Null means unset. No issetBits slot tracks this or any other string field.
     */
    private String identifier;
    private String title;
    private String subtitle;
    private String summary;
    /**
     * Presence lives in issetBits[0], not in the value. A rank of 0 can be either set or unset.
     */
    private int rank;
    private String label;
    private int count;
    private String description;
    /**
     * createdAt and updatedAt are the only long fields, tracked in slots 2 and 3.
     */
    private long createdAt;
    private long updatedAt;
    private int version;
    private String category;
    private String section;
    private String owner;
    private String group;
    private String region;
    private String source;
    private String origin;
    private String language;
    private int priority;
    private String tag;
    private String note;
    private String badge;
    private String extra;
    private String status;
    private int level;
    private int kind;
    private String href;
    private String thumb;
    private String preview;
    private String path;
    private String link;
    private String code;
    private String token;
    private String hash;
    private String mime;
    /**
     * flags is an int tracked in slot 8, even though its protocol id is 100.
     */
    private int flags;
    private String image;
    private String icon;
    private String alias;

    /**
     * Builds every descriptor once, when the class loads. The type byte of each must match the
     * type the protocol reader checks for that id: 11 for strings, 8 for ints, 10 for longs.
     * Otherwise incoming values for that field are skipped. The assignment order here differs from
     * the declaration order, which has no effect.
     */
    static 
    {
        // identifier is assigned first here but carries id 16. The protocol reader's case 16
        // depends on this id.
        IDENTIFIER_FIELD = new TField("B89606FD892A7316A0470FEF899F274C", (byte)11, (short)16, FieldOptions.defaultOptions());
        TITLE_FIELD = new TField("A1785CB6E6BF7F25CDCC18F03D01FA41", (byte)11, (short)1, FieldOptions.defaultOptions());
        SUBTITLE_FIELD = new TField("B8B0ED755C001E79D5364ECDC83721A6", (byte)11, (short)2, FieldOptions.defaultOptions());
        SUMMARY_FIELD = new TField("693FFCDC2908101453EC3B02D1CCF01A", (byte)11, (short)3, FieldOptions.defaultOptions());
        RANK_FIELD = new TField("6DFDE60FD789C08663A98CC23527208A", (byte)8, (short)4, FieldOptions.defaultOptions());
        LABEL_FIELD = new TField("5E423A6C12205826F66D4532ADB0D036", (byte)11, (short)5, FieldOptions.defaultOptions());
        COUNT_FIELD = new TField("385DAEC483F9D60E34F2E5BF27458100", (byte)8, (short)6, FieldOptions.defaultOptions());
        DESCRIPTION_FIELD = new TField("9D12F6FE1214A8444044ADBF4E68E5A9", (byte)11, (short)7, FieldOptions.defaultOptions());
        // Type 10 matches the readI64 path used for createdAt, and id 8 matches its case.
        CREATED_AT_FIELD = new TField("4AFCD6472F0E2E270A7F3C6AB06588BD", (byte)10, (short)8, FieldOptions.defaultOptions());
        UPDATED_AT_FIELD = new TField("B630B2A9A21C03DAB557D9E7237EF4C9", (byte)10, (short)9, FieldOptions.defaultOptions());
        // version takes id 12, leaving 10 and 11 unused by this struct.
        VERSION_FIELD = new TField("0BA1676F2E9E27FB7D22EF8104740DED", (byte)8, (short)12, FieldOptions.defaultOptions());
        CATEGORY_FIELD = new TField("D29FF2C26C55AD2C54D32077F00A983D", (byte)11, (short)13, FieldOptions.defaultOptions());
        SECTION_FIELD = new TField("92CD6E644EC00EEB360ACA3FA2AF98DF", (byte)11, (short)14, FieldOptions.defaultOptions());
        OWNER_FIELD = new TField("A9DE87C07FF91FE3EABB5DE01B2F0EBA", (byte)11, (short)20, FieldOptions.defaultOptions());
        GROUP_FIELD = new TField("985FD62BFEF7259A0E187763020F02DA", (byte)11, (short)21, FieldOptions.defaultOptions());
        REGION_FIELD = new TField("2EF70DA054511541B26B64397960D29C", (byte)11, (short)22, FieldOptions.defaultOptions());
        SOURCE_FIELD = new TField("EF9ECD8F820B64CB5A50A84B13A588B4", (byte)11, (short)23, FieldOptions.defaultOptions());
        ORIGIN_FIELD = new TField("DAF0411BB25B451FBF1A1EB4295FD661", (byte)11, (short)24, FieldOptions.defaultOptions());
        LANGUAGE_FIELD = new TField("ABE031155C85121545E59D9B1B4981C1", (byte)11, (short)25, FieldOptions.defaultOptions());
        PRIORITY_FIELD = new TField("708C6E419AB21A279C9EACE96E8D67A5", (byte)8, (short)26, FieldOptions.defaultOptions());
        TAG_FIELD = new TField("D21B3EDDAA40BE6D55EBC3D102F30BFF", (byte)11, (short)27, FieldOptions.defaultOptions());
        NOTE_FIELD = new TField("E6631797DB1E84A607D14C4DECE929DD", (byte)11, (short)28, FieldOptions.defaultOptions());
        BADGE_FIELD = new TField("7F0F5DE17AA9F75FE3BA4BC26CC4F895", (byte)11, (short)29, FieldOptions.defaultOptions());
        // extra is assigned between badge and status but carries id 50, outside their run of 27 to
        // 32.
        EXTRA_FIELD = new TField("65F6697D55C40991B6E7119947EBE9EB", (byte)11, (short)50, FieldOptions.defaultOptions());
        STATUS_FIELD = new TField("CD939184798D61313913C25977791F1A", (byte)11, (short)30, FieldOptions.defaultOptions());
        LEVEL_FIELD = new TField("5699753049FD350A1A2ADA67195CCDCF", (byte)8, (short)31, FieldOptions.defaultOptions());
        KIND_FIELD = new TField("7720DB23DAAD4CB95E22FB641585FFEA", (byte)8, (short)32, FieldOptions.defaultOptions());
        // path starts the run of ids 93 to 97 used by path, link, code, token and hash.
        PATH_FIELD = new TField("9D7FD17A6FF0CE1A1D55F755EDDF5F86", (byte)11, (short)93, FieldOptions.defaultOptions());
        LINK_FIELD = new TField("8BC1C822C510EFEEEA8D2426C7991EF5", (byte)11, (short)94, FieldOptions.defaultOptions());
        CODE_FIELD = new TField("B2934429A0198DE39C39A49F4C95D601", (byte)11, (short)95, FieldOptions.defaultOptions());
        TOKEN_FIELD = new TField("D3E2791DE84EB8C93C2506A3BAD20679", (byte)11, (short)96, FieldOptions.defaultOptions());
        HASH_FIELD = new TField("D74B3A79D996D2B26B318714BD521CAE", (byte)11, (short)97, FieldOptions.defaultOptions());
        MIME_FIELD = new TField("5DA9FC7705493B3823CDF8BE38168170", (byte)11, (short)99, FieldOptions.defaultOptions());
        IMAGE_FIELD = new TField("3BCF4A33AEE7EFAF89CD288781A5282D", (byte)11, (short)101, FieldOptions.defaultOptions());
        ICON_FIELD = new TField("5FD8A45CBCDF84A64360BF1E3711967C", (byte)11, (short)102, FieldOptions.defaultOptions());
        HREF_FIELD = new TField("D8CA7D00FB5915E6FB8FC4A721ED0687", (byte)11, (short)40, FieldOptions.defaultOptions());
        THUMB_FIELD = new TField("8E413D6EE465D58930560652C0545497", (byte)11, (short)41, FieldOptions.defaultOptions());
        PREVIEW_FIELD = new TField("31B701D15D6F2C6D2B7A728C5715A2A2", (byte)11, (short)47, FieldOptions.defaultOptions());
        ALIAS_FIELD = new TField("22C79DD0A46C089A2B080B886C533FF1", (byte)11, (short)103, FieldOptions.defaultOptions());
        // flags is the only type-8 descriptor with an id above 32. Its id of 100 must stay in step
        // with the protocol reader's case 100.
        FLAGS_FIELD = new TField("8CC167C7058AFAB37B0428B85B7B181E", (byte)8, (short)100, FieldOptions.defaultOptions());
    }


}
