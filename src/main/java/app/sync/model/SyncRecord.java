/*
 * Holds a flat record of thirty String fields and seven int fields, and converts it to and from a
 * Thrift protocol stream and an org.json JSONObject. A String field counts as present when it is
 * non-null. Each int field instead has its own slot in a shared boolean presence array, which the
 * setters, readers, resetFields, the copy constructor and compareTo all read or write. Both
 * readers fill fields in place from whatever they find, and both writers emit the non-null strings
 * and every int, using the static descriptors for ids, wire types and JSON keys. Equality,
 * ordering and copying walk the fields in one fixed order; isEqualTo compares int values directly,
 * while compareTo checks the int presence bits first.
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
 * Implements TBase so generic code can read, write, copy and compare it. Instances are mutable and
 * have no synchronization, so a record shared between threads needs outside locking around every
 * call.
 */
public class SyncRecord implements TBase  {

	public String getNote()
	{
		return note;
	}

	/**
	 * Passing true does nothing, because a String field's presence is its non-null value. Only
	 * false has an effect: it clears payload, so isSetPayload, both writers and isEqualTo then
	 * treat it as absent.
	 */
	public void setPayloadIsSet(final boolean value)
	{
		if (!value)
		{
			payload = null;
		}
	}

	/**
	 * Touches only slot 1 of the presence array and leaves rank's number as it is. With false,
	 * compareTo stops looking at rank, but isEqualTo, write and the JSON writer still use the
	 * stored number.
	 */
	public void setRankIsSet(final boolean value)
	{
		__isset_bit_vector[issetRankBit] = value;
	}

	/**
	 * Setting status to null is all it takes to make it absent: isSetStatus turns false and both
	 * writers skip it.
	 */
	public void unsetStatus()
	{
		status = null;
	}

	public String getCategory()
	{
		return category;
	}

	/**
	 * Presence follows the value, so passing null here has the same effect as unsetImageUrl.
	 */
	public void setImageUrl(final String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setUrl(final String url)
	{
		this.url = url;
	}

	/**
	 * Has the same effect as setEndpointIsSet(false); afterwards the binary writer emits no
	 * endpoint field (id 101) and the JSON writer puts no endpoint key.
	 */
	public void unsetEndpoint()
	{
		endpoint = null;
	}

	public String getName()
	{
		return name;
	}

	public void setImageUrlIsSet(final boolean value)
	{
		if (!value)
		{
			imageUrl = null;
		}
	}

	public void setUrlIsSet(final boolean value)
	{
		if (!value)
		{
			url = null;
		}
	}

	public void unsetUpdatedAt()
	{
		updatedAt = null;
	}

	/**
	 * Returns the stored number whatever slot 1 of the presence array says. On a new record or
	 * after resetFields this is 0 with isSetRank false, so callers that must tell unset from zero
	 * have to check isSetRank.
	 */
	public int getRank()
	{
		return rank;
	}

	/**
	 * Stores the value first and then marks slot 6, so later isSetFlags and compareTo calls see
	 * flags as present even when the value is 0.
	 */
	public void setFlags(final int flags)
	{
		this.flags = flags;
		setFlagsIsSet(true);
	}

	public void setOwner(final String owner)
	{
		this.owner = owner;
	}

	public void unsetToken()
	{
		token = null;
	}

	public String getUrl()
	{
		return url;
	}

	/**
	 * Slot 6 is the flags slot (issetFlagsBit); only the bit changes and flags keeps its number.
	 */
	public void setFlagsIsSet(final boolean value)
	{
		__isset_bit_vector[issetFlagsBit] = value;
	}

	public void setOwnerIsSet(final boolean value)
	{
		if (!value)
		{
			owner = null;
		}
	}

	/**
	 * Clears only slot 0. Priority keeps its number, and write and the JSON writer still emit it,
	 * because they output every int field without checking its bit.
	 */
	public void unsetPriority()
	{
		__isset_bit_vector[issetPriorityBit] = false;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setRegion(final String region)
	{
		this.region = region;
	}

	/**
	 * Like the other int setters, it both stores the value and marks slot 4. That mark is what
	 * lets compareTo tell a revision deliberately set to 0 from an untouched record.
	 */
	public void setRevision(final int revision)
	{
		this.revision = revision;
		setRevisionIsSet(true);
	}

	public void unsetDescription()
	{
		description = null;
	}

	public int getRevision()
	{
		return revision;
	}

	public void setRegionIsSet(final boolean value)
	{
		if (!value)
		{
			region = null;
		}
	}

	/**
	 * Slot 4 belongs to revision. False here does not zero revision; resetFields is what clears
	 * both the bit and the number.
	 */
	public void setRevisionIsSet(final boolean value)
	{
		__isset_bit_vector[issetRevisionBit] = value;
	}

	/**
	 * Has an empty body, so the calls from the binary reader (after the stop field), the JSON
	 * reader (before any key) and both writers (before any output) perform no checks. An exception
	 * thrown from here would abort each of those at the point where the call sits.
	 */
	public void validate() throws TException
	{
	}

	public int getVersion()
	{
		return version;
	}

	public void setSummary(final String summary)
	{
		this.summary = summary;
	}

	/**
	 * Stores the number and marks slot 3. So setVersion(0) makes this record differ from a fresh
	 * one in compareTo, but not in isEqualTo, which compares only the raw int.
	 */
	public void setVersion(final int version)
	{
		this.version = version;
		setVersionIsSet(true);
	}

	public String getStatus()
	{
		return status;
	}

	public void setSummaryIsSet(final boolean value)
	{
		if (!value)
		{
			summary = null;
		}
	}

	/**
	 * Slot 3 belongs to version; the stored number is left untouched either way.
	 */
	public void setVersionIsSet(final boolean value)
	{
		__isset_bit_vector[issetVersionBit] = value;
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	public void setLabel(final String label)
	{
		this.label = label;
	}

	public void setStatus(final String status)
	{
		this.status = status;
	}

	public String getUpdatedAt()
	{
		return updatedAt;
	}

	public void setLabelIsSet(final boolean value)
	{
		if (!value)
		{
			label = null;
		}
	}

	public void setStatusIsSet(final boolean value)
	{
		if (!value)
		{
			status = null;
		}
	}

	public String getToken()
	{
		return token;
	}

	public void setError(final String error)
	{
		this.error = error;
	}

	public void setEndpoint(final String endpoint)
	{
		this.endpoint = endpoint;
	}

	/**
	 * Returns the raw number; pair it with isSetPriority to tell an unset 0 from a stored one.
	 */
	public int getPriority()
	{
		return priority;
	}

	public void setErrorIsSet(final boolean value)
	{
		if (!value)
		{
			error = null;
		}
	}

	public void setEndpointIsSet(final boolean value)
	{
		if (!value)
		{
			endpoint = null;
		}
	}

	public String getDescription()
	{
		return description;
	}

	public void setDetail(final String detail)
	{
		this.detail = detail;
	}

	public void setUpdatedAt(final String updatedAt)
	{
		this.updatedAt = updatedAt;
	}

	/**
	 * True for any non-null payload. No other state tracks presence for String fields, so a null
	 * payload can never be marked as set.
	 */
	public boolean isSetPayload()
	{
		return (payload != null);
	}

	public void setDetailIsSet(final boolean value)
	{
		if (!value)
		{
			detail = null;
		}
	}

	public void setUpdatedAtIsSet(final boolean value)
	{
		if (!value)
		{
			updatedAt = null;
		}
	}

	public boolean isSetImageUrl()
	{
		return (imageUrl != null);
	}

	public void setAuthor(final String author)
	{
		this.author = author;
	}

	public void setToken(final String token)
	{
		this.token = token;
	}

	/**
	 * Reads slot 6 rather than the value. A new record has flags 0 and returns false here, while a
	 * record after setFlags(0) has flags 0 and returns true.
	 */
	public boolean isSetFlags()
	{
		return __isset_bit_vector[issetFlagsBit];
	}

	public void setAuthorIsSet(final boolean value)
	{
		if (!value)
		{
			author = null;
		}
	}

	public void setTokenIsSet(final boolean value)
	{
		if (!value)
		{
			token = null;
		}
	}

	public boolean isSetRegion()
	{
		return (region != null);
	}

	public void setCreatedAt(final String createdAt)
	{
		this.createdAt = createdAt;
	}

	/**
	 * Stores priority and marks slot 0, so compareTo then compares the number instead of sorting
	 * this record among those without a priority.
	 */
	public void setPriority(final int priority)
	{
		this.priority = priority;
		setPriorityIsSet(true);
	}

	public boolean isSetSummary()
	{
		return (summary != null);
	}

	public void setCreatedAtIsSet(final boolean value)
	{
		if (!value)
		{
			createdAt = null;
		}
	}

	/**
	 * Slot 0 is priority's (issetPriorityBit); true marks priority present even if it was never
	 * assigned, in which case it reads 0.
	 */
	public void setPriorityIsSet(final boolean value)
	{
		__isset_bit_vector[issetPriorityBit] = value;
	}

	public boolean isSetLabel()
	{
		return (label != null);
	}

	public void setThumbnailUrl(final String thumbnailUrl)
	{
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public boolean isSetError()
	{
		return (error != null);
	}

	public void setChecksum(final String checksum)
	{
		this.checksum = checksum;
	}

	public void setDescriptionIsSet(final boolean value)
	{
		if (!value)
		{
			description = null;
		}
	}

	public boolean isSetDetail()
	{
		return (detail != null);
	}

	public void setChecksumIsSet(final boolean value)
	{
		if (!value)
		{
			this.checksum = null;
		}
	}

	public void unsetPayload()
	{
		payload = null;
	}

	public boolean isSetAuthor()
	{
		return (author != null);
	}

	public void setThumbnailUrlIsSet(final boolean value)
	{
		if (!value)
		{
			thumbnailUrl = null;
		}
	}

	public void unsetImageUrl()
	{
		imageUrl = null;
	}

	public boolean isSetCreatedAt()
	{
		return (createdAt != null);
	}

	public void setIconUrl(final String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	/**
	 * Clears slot 6 only. compareTo then skips the flags value, while getFlags still returns the
	 * old number and both writers still emit it.
	 */
	public void unsetFlags()
	{
		__isset_bit_vector[issetFlagsBit] = false;
	}

	public boolean isSetThumbnailUrl()
	{
		return (thumbnailUrl != null);
	}

	public void setIconUrlIsSet(final boolean value)
	{
		if (!value)
		{
			iconUrl = null;
		}
	}

	public void unsetRegion()
	{
		region = null;
	}

	public boolean isSetChecksum()
	{
		return (checksum != null);
	}

	public void setMessage(final String message)
	{
		this.message = message;
	}

	public void unsetSummary()
	{
		summary = null;
	}

	/**
	 * Returns every field to the state of a freshly built record: the thirty Strings become null,
	 * and the seven ints become 0 with their presence slots cleared. Afterwards isEqualTo and
	 * compareTo treat this record the same as new SyncRecord(). Both readers fill fields in place
	 * and never clear them, so calling this before reading into a reused record keeps values from
	 * an earlier read from surviving.
	 */
	public void resetFields()
	{
		name = null;
		label = null;
		category = null;
		// For each int, the bit and the number live in separate storage, so clearing the bit
		// before zeroing the number gives the same end state as the reverse order. Both steps are
		// needed, because isEqualTo looks only at the number and compareTo looks at the bit first.
		setPriorityIsSet(false);
		priority = 0;
		description = null;
		setRankIsSet(false);
		rank = 0;
		url = null;
		imageUrl = null;
		thumbnailUrl = null;
		iconUrl = null;
		sourceUrl = null;
		author = null;
		owner = null;
		setLevelIsSet(false);
		level = 0;
		note = null;
		region = null;
		locale = null;
		summary = null;
		detail = null;
		setVersionIsSet(false);
		version = 0;
		setRevisionIsSet(false);
		revision = 0;
		extra = null;
		payload = null;
		token = null;
		signature = null;
		checksum = null;
		createdAt = null;
		updatedAt = null;
		endpoint = null;
		host = null;
		message = null;
		error = null;
		status = null;
		// Mode uses slot 5; like the other ints, its bit and its value are both cleared.
		setModeIsSet(false);
		mode = 0;
		reason = null;
		cause = null;
		setFlagsIsSet(false);
		flags = 0;
	}

	public boolean isSetIconUrl()
	{
		return (iconUrl != null);
	}

	public void setMessageIsSet(final boolean value)
	{
		if (!value)
		{
			message = null;
		}
	}

	public void unsetLabel()
	{
		label = null;
	}

	/**
	 * Builds the copy through the copy constructor. The presence array in the copy is a fresh
	 * array with the same seven slots. The String fields share their references with this record;
	 * since Strings are immutable, neither record can change the other through them.
	 */
	public SyncRecord copy()
	{
		return new SyncRecord(this);
	}

	public boolean isSetMessage()
	{
		return (message != null);
	}

	public void setSourceUrl(final String sourceUrl)
	{
		this.sourceUrl = sourceUrl;
	}

	public void unsetError()
	{
		error = null;
	}

	/**
	 * Walks all thirty-seven fields in the same order as compareTo and stops at the first
	 * mismatch. A String field goes through a presence check and then String.equals. An int field
	 * has both presence flags fixed to true, so only the numbers count.
	 */
	public boolean isEqualTo(final SyncRecord rhs)
	{
		// A null argument is simply unequal. equals already screens out null, but callers of this
		// method directly may still pass one.
		if (rhs == null)
		{
			return false;
		}

		final boolean this_present_name = isSetName();
		final boolean that_present_name = rhs.isSetName();
		// If both values are absent the field is skipped; if exactly one is present the method
		// returns false; if both are present it falls through to equals. For example, name null
		// here and "a" there returns false at the inner check.
		if (this_present_name || that_present_name)
		{
			if (!(this_present_name && that_present_name))
			{
				return false;
			}
			// Reached only when both names are non-null, so name.equals is never called on a null
			// receiver.
			if (!name.equals(rhs.name))
			{
				return false;
			}
		}

		final boolean this_present_label = isSetLabel();
		final boolean that_present_label = rhs.isSetLabel();
		if (this_present_label || that_present_label)
		{
			if (!(this_present_label && that_present_label))
			{
				return false;
			}
			if (!label.equals(rhs.label))
			{
				return false;
			}
		}

		final boolean this_present_category = isSetCategory();
		final boolean that_present_category = rhs.isSetCategory();
		if (this_present_category || that_present_category)
		{
			if (!(this_present_category && that_present_category))
			{
				return false;
			}
			if (!category.equals(rhs.category))
			{
				return false;
			}
		}

		// Both flags are constant true, so the two presence checks always pass and the result
		// depends on priority alone; the priority bit is ignored. For example, a new record
		// (priority 0, bit clear) and one after setPriority(0) both pass this step, while
		// compareTo orders the first before the second.
		final boolean this_present_priority = true;
		final boolean that_present_priority = true;
		if (this_present_priority || that_present_priority)
		{
			if (!(this_present_priority && that_present_priority))
			{
				return false;
			}
			if (priority != rhs.priority)
			{
				return false;
			}
		}

		final boolean this_present_description = isSetDescription();
		final boolean that_present_description = rhs.isSetDescription();
		if (this_present_description || that_present_description)
		{
			if (!(this_present_description && that_present_description))
			{
				return false;
			}
			if (!description.equals(rhs.description))
			{
				return false;
			}
		}

		// Same constant-true pattern as priority: the rank numbers are compared and slot 1 is
		// ignored.
		final boolean this_present_rank = true;
		final boolean that_present_rank = true;
		if (this_present_rank || that_present_rank)
		{
			if (!(this_present_rank && that_present_rank))
			{
				return false;
			}
			if (rank != rhs.rank)
			{
				return false;
			}
		}

		final boolean this_present_url = isSetUrl();
		final boolean that_present_url = rhs.isSetUrl();
		if (this_present_url || that_present_url)
		{
			if (!(this_present_url && that_present_url))
			{
				return false;
			}
			if (!url.equals(rhs.url))
			{
				return false;
			}
		}

		final boolean this_present_imageUrl = isSetImageUrl();
		final boolean that_present_imageUrl = rhs.isSetImageUrl();
		if (this_present_imageUrl || that_present_imageUrl)
		{
			if (!(this_present_imageUrl && that_present_imageUrl))
			{
				return false;
			}
			if (!imageUrl.equals(rhs.imageUrl))
			{
				return false;
			}
		}

		final boolean this_present_thumbnailUrl = isSetThumbnailUrl();
		final boolean that_present_thumbnailUrl = rhs.isSetThumbnailUrl();
		if (this_present_thumbnailUrl || that_present_thumbnailUrl)
		{
			if (!(this_present_thumbnailUrl && that_present_thumbnailUrl))
			{
				return false;
			}
			if (!thumbnailUrl.equals(rhs.thumbnailUrl))
			{
				return false;
			}
		}

		final boolean this_present_iconUrl = isSetIconUrl();
		final boolean that_present_iconUrl = rhs.isSetIconUrl();
		if (this_present_iconUrl || that_present_iconUrl)
		{
			if (!(this_present_iconUrl && that_present_iconUrl))
			{
				return false;
			}
			if (!iconUrl.equals(rhs.iconUrl))
			{
				return false;
			}
		}

		final boolean this_present_sourceUrl = isSetSourceUrl();
		final boolean that_present_sourceUrl = rhs.isSetSourceUrl();
		if (this_present_sourceUrl || that_present_sourceUrl)
		{
			if (!(this_present_sourceUrl && that_present_sourceUrl))
			{
				return false;
			}
			if (!sourceUrl.equals(rhs.sourceUrl))
			{
				return false;
			}
		}

		final boolean this_present_author = isSetAuthor();
		final boolean that_present_author = rhs.isSetAuthor();
		if (this_present_author || that_present_author)
		{
			if (!(this_present_author && that_present_author))
			{
				return false;
			}
			if (!author.equals(rhs.author))
			{
				return false;
			}
		}

		final boolean this_present_owner = isSetOwner();
		final boolean that_present_owner = rhs.isSetOwner();
		if (this_present_owner || that_present_owner)
		{
			if (!(this_present_owner && that_present_owner))
			{
				return false;
			}
			if (!owner.equals(rhs.owner))
			{
				return false;
			}
		}

		// Level is compared by number only; slot 2 plays no part here.
		final boolean this_present_level = true;
		final boolean that_present_level = true;
		if (this_present_level || that_present_level)
		{
			if (!(this_present_level && that_present_level))
			{
				return false;
			}
			if (level != rhs.level)
			{
				return false;
			}
		}

		final boolean this_present_note = isSetNote();
		final boolean that_present_note = rhs.isSetNote();
		if (this_present_note || that_present_note)
		{
			if (!(this_present_note && that_present_note))
			{
				return false;
			}
			if (!note.equals(rhs.note))
			{
				return false;
			}
		}

		final boolean this_present_region = isSetRegion();
		final boolean that_present_region = rhs.isSetRegion();
		if (this_present_region || that_present_region)
		{
			if (!(this_present_region && that_present_region))
			{
				return false;
			}
			if (!region.equals(rhs.region))
			{
				return false;
			}
		}

		final boolean this_present_locale = isSetLocale();
		final boolean that_present_locale = rhs.isSetLocale();
		if (this_present_locale || that_present_locale)
		{
			if (!(this_present_locale && that_present_locale))
			{
				return false;
			}
			if (!locale.equals(rhs.locale))
			{
				return false;
			}
		}

		final boolean this_present_summary = isSetSummary();
		final boolean that_present_summary = rhs.isSetSummary();
		if (this_present_summary || that_present_summary)
		{
			if (!(this_present_summary && that_present_summary))
			{
				return false;
			}
			if (!summary.equals(rhs.summary))
			{
				return false;
			}
		}

		final boolean this_present_detail = isSetDetail();
		final boolean that_present_detail = rhs.isSetDetail();
		if (this_present_detail || that_present_detail)
		{
			if (!(this_present_detail && that_present_detail))
			{
				return false;
			}
			if (!detail.equals(rhs.detail))
			{
				return false;
			}
		}

		// Version is compared by number only; slot 3 is ignored.
		final boolean this_present_version = true;
		final boolean that_present_version = true;
		if (this_present_version || that_present_version)
		{
			if (!(this_present_version && that_present_version))
			{
				return false;
			}
			if (version != rhs.version)
			{
				return false;
			}
		}

		// Revision is compared by number only; slot 4 is ignored.
		final boolean this_present_revision = true;
		final boolean that_present_revision = true;
		if (this_present_revision || that_present_revision)
		{
			if (!(this_present_revision && that_present_revision))
			{
				return false;
			}
			if (revision != rhs.revision)
			{
				return false;
			}
		}

		final boolean this_present_extra = isSetExtra();
		final boolean that_present_extra = rhs.isSetExtra();
		if (this_present_extra || that_present_extra)
		{
			if (!(this_present_extra && that_present_extra))
			{
				return false;
			}
			if (!extra.equals(rhs.extra))
			{
				return false;
			}
		}

		final boolean this_present_payload = isSetPayload();
		final boolean that_present_payload = rhs.isSetPayload();
		if (this_present_payload || that_present_payload)
		{
			if (!(this_present_payload && that_present_payload))
			{
				return false;
			}
			if (!payload.equals(rhs.payload))
			{
				return false;
			}
		}

		final boolean this_present_token = isSetToken();
		final boolean that_present_token = rhs.isSetToken();
		if (this_present_token || that_present_token)
		{
			if (!(this_present_token && that_present_token))
			{
				return false;
			}
			if (!token.equals(rhs.token))
			{
				return false;
			}
		}

		final boolean this_present_signature = isSetSignature();
		final boolean that_present_signature = rhs.isSetSignature();
		if (this_present_signature || that_present_signature)
		{
			if (!(this_present_signature && that_present_signature))
			{
				return false;
			}
			if (!signature.equals(rhs.signature))
			{
				return false;
			}
		}

		final boolean this_present_checksum = isSetChecksum();
		final boolean that_present_checksum = rhs.isSetChecksum();
		if (this_present_checksum || that_present_checksum)
		{
			if (!(this_present_checksum && that_present_checksum))
			{
				return false;
			}
			if (!checksum.equals(rhs.checksum))
			{
				return false;
			}
		}

		final boolean this_present_createdAt = isSetCreatedAt();
		final boolean that_present_createdAt = rhs.isSetCreatedAt();
		if (this_present_createdAt || that_present_createdAt)
		{
			if (!(this_present_createdAt && that_present_createdAt))
			{
				return false;
			}
			if (!createdAt.equals(rhs.createdAt))
			{
				return false;
			}
		}

		final boolean this_present_updatedAt = isSetUpdatedAt();
		final boolean that_present_updatedAt = rhs.isSetUpdatedAt();
		if (this_present_updatedAt || that_present_updatedAt)
		{
			if (!(this_present_updatedAt && that_present_updatedAt))
			{
				return false;
			}
			if (!updatedAt.equals(rhs.updatedAt))
			{
				return false;
			}
		}

		final boolean this_present_endpoint = isSetEndpoint();
		final boolean that_present_endpoint = rhs.isSetEndpoint();
		if (this_present_endpoint || that_present_endpoint)
		{
			if (!(this_present_endpoint && that_present_endpoint))
			{
				return false;
			}
			if (!endpoint.equals(rhs.endpoint))
			{
				return false;
			}
		}

		final boolean this_present_host = isSetHost();
		final boolean that_present_host = rhs.isSetHost();
		if (this_present_host || that_present_host)
		{
			if (!(this_present_host && that_present_host))
			{
				return false;
			}
			if (!host.equals(rhs.host))
			{
				return false;
			}
		}

		final boolean this_present_message = isSetMessage();
		final boolean that_present_message = rhs.isSetMessage();
		if (this_present_message || that_present_message)
		{
			if (!(this_present_message && that_present_message))
			{
				return false;
			}
			if (!message.equals(rhs.message))
			{
				return false;
			}
		}

		final boolean this_present_error = isSetError();
		final boolean that_present_error = rhs.isSetError();
		if (this_present_error || that_present_error)
		{
			if (!(this_present_error && that_present_error))
			{
				return false;
			}
			if (!error.equals(rhs.error))
			{
				return false;
			}
		}

		final boolean this_present_status = isSetStatus();
		final boolean that_present_status = rhs.isSetStatus();
		if (this_present_status || that_present_status)
		{
			if (!(this_present_status && that_present_status))
			{
				return false;
			}
			if (!status.equals(rhs.status))
			{
				return false;
			}
		}

		// Mode is compared by number only; slot 5 is ignored.
		final boolean this_present_mode = true;
		final boolean that_present_mode = true;
		if (this_present_mode || that_present_mode)
		{
			if (!(this_present_mode && that_present_mode))
			{
				return false;
			}
			if (mode != rhs.mode)
			{
				return false;
			}
		}

		final boolean this_present_reason = isSetReason();
		final boolean that_present_reason = rhs.isSetReason();
		if (this_present_reason || that_present_reason)
		{
			if (!(this_present_reason && that_present_reason))
			{
				return false;
			}
			if (!reason.equals(rhs.reason))
			{
				return false;
			}
		}

		final boolean this_present_cause = isSetCause();
		final boolean that_present_cause = rhs.isSetCause();
		if (this_present_cause || that_present_cause)
		{
			if (!(this_present_cause && that_present_cause))
			{
				return false;
			}
			if (!cause.equals(rhs.cause))
			{
				return false;
			}
		}

		// Flags, the last field checked, is compared by number only; slot 6 is ignored.
		final boolean this_present_flags = true;
		final boolean that_present_flags = true;
		if (this_present_flags || that_present_flags)
		{
			if (!(this_present_flags && that_present_flags))
			{
				return false;
			}
			if (flags != rhs.flags)
			{
				return false;
			}
		}

		// Reached only when all thirty-seven fields matched.
		return true;
	}

	public boolean isSetSourceUrl()
	{
		return (sourceUrl != null);
	}

	public void setSourceUrlIsSet(final boolean value)
	{
		if (!value)
		{
			sourceUrl = null;
		}
	}

	public void unsetDetail()
	{
		detail = null;
	}

	public boolean isSetCategory()
	{
		return (category != null);
	}

	public void setCategoryIsSet(final boolean value)
	{
		if (!value)
		{
			category = null;
		}
	}

	/**
	 * Orders records field by field, in the same sequence as isEqualTo, and returns the first
	 * nonzero result. For each field it first compares presence with TBaseHelper's boolean
	 * compare, where false sorts before true, so a record lacking a field orders before one that
	 * has it. Only when both have the field are the values compared: Strings lexicographically and
	 * ints numerically. Unlike isEqualTo, int fields use their presence bits here.
	 */
	@Override
	public int compareTo(Object otherObject)
	{
		// Objects of different classes are ordered by fully qualified class name, so no cast is
		// attempted on them. A null argument throws NullPointerException from the getClass call.
		if (!getClass().equals(otherObject.getClass()))
		{
			return getClass().getName().compareTo(otherObject.getClass().getName());
		}

		// The cast is reached only after the class check has proved an exact class match, so it
		// cannot fail.
		SyncRecord other = (SyncRecord) otherObject;
		int lastComparison = 0;

		// For example, if this name is null and the other is "a", false compared with true gives a
		// negative result and this record sorts first.
		lastComparison = TBaseHelper.compareTo(isSetName(), other.isSetName());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		// Checking only this side is enough: the presence comparison above returned 0, so the
		// other side is set too.
		if (isSetName())
		{
			lastComparison = TBaseHelper.compareTo(name, other.name);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetLabel(), other.isSetLabel());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetLabel())
		{
			lastComparison = TBaseHelper.compareTo(label, other.label);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetCategory(), other.isSetCategory());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetCategory())
		{
			lastComparison = TBaseHelper.compareTo(category, other.category);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		// Priority presence comes from slot 0, not from the value. Two records with priority 0
		// still differ here if only one of them had setPriority called.
		lastComparison = TBaseHelper.compareTo(isSetPriority(), other.isSetPriority());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetPriority())
		{
			lastComparison = TBaseHelper.compareTo(priority, other.priority);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetDescription(), other.isSetDescription());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetDescription())
		{
			lastComparison = TBaseHelper.compareTo(description, other.description);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetRank(), other.isSetRank());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetRank())
		{
			lastComparison = TBaseHelper.compareTo(rank, other.rank);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetUrl(), other.isSetUrl());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetUrl())
		{
			lastComparison = TBaseHelper.compareTo(url, other.url);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetImageUrl(), other.isSetImageUrl());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetImageUrl())
		{
			lastComparison = TBaseHelper.compareTo(imageUrl, other.imageUrl);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetThumbnailUrl(), other.isSetThumbnailUrl());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetThumbnailUrl())
		{
			lastComparison = TBaseHelper.compareTo(thumbnailUrl, other.thumbnailUrl);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetIconUrl(), other.isSetIconUrl());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetIconUrl())
		{
			lastComparison = TBaseHelper.compareTo(iconUrl, other.iconUrl);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetSourceUrl(), other.isSetSourceUrl());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetSourceUrl())
		{
			lastComparison = TBaseHelper.compareTo(sourceUrl, other.sourceUrl);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetAuthor(), other.isSetAuthor());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetAuthor())
		{
			lastComparison = TBaseHelper.compareTo(author, other.author);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetOwner(), other.isSetOwner());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetOwner())
		{
			lastComparison = TBaseHelper.compareTo(owner, other.owner);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetLevel(), other.isSetLevel());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetLevel())
		{
			lastComparison = TBaseHelper.compareTo(level, other.level);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetNote(), other.isSetNote());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetNote())
		{
			lastComparison = TBaseHelper.compareTo(note, other.note);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetRegion(), other.isSetRegion());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetRegion())
		{
			lastComparison = TBaseHelper.compareTo(region, other.region);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetLocale(), other.isSetLocale());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetLocale())
		{
			lastComparison = TBaseHelper.compareTo(locale, other.locale);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetSummary(), other.isSetSummary());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetSummary())
		{
			lastComparison = TBaseHelper.compareTo(summary, other.summary);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetDetail(), other.isSetDetail());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetDetail())
		{
			lastComparison = TBaseHelper.compareTo(detail, other.detail);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		// Version and revision follow the same bit-then-value steps, using slots 3 and 4.
		lastComparison = TBaseHelper.compareTo(isSetVersion(), other.isSetVersion());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetVersion())
		{
			lastComparison = TBaseHelper.compareTo(version, other.version);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetRevision(), other.isSetRevision());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetRevision())
		{
			lastComparison = TBaseHelper.compareTo(revision, other.revision);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetExtra(), other.isSetExtra());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetExtra())
		{
			lastComparison = TBaseHelper.compareTo(extra, other.extra);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetPayload(), other.isSetPayload());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetPayload())
		{
			lastComparison = TBaseHelper.compareTo(payload, other.payload);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetToken(), other.isSetToken());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetToken())
		{
			lastComparison = TBaseHelper.compareTo(token, other.token);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetSignature(), other.isSetSignature());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetSignature())
		{
			lastComparison = TBaseHelper.compareTo(signature, other.signature);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetChecksum(), other.isSetChecksum());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetChecksum())
		{
			lastComparison = TBaseHelper.compareTo(checksum, other.checksum);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetCreatedAt(), other.isSetCreatedAt());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetCreatedAt())
		{
			lastComparison = TBaseHelper.compareTo(createdAt, other.createdAt);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetUpdatedAt(), other.isSetUpdatedAt());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetUpdatedAt())
		{
			lastComparison = TBaseHelper.compareTo(updatedAt, other.updatedAt);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetEndpoint(), other.isSetEndpoint());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetEndpoint())
		{
			lastComparison = TBaseHelper.compareTo(endpoint, other.endpoint);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetHost(), other.isSetHost());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetHost())
		{
			lastComparison = TBaseHelper.compareTo(host, other.host);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetMessage(), other.isSetMessage());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetMessage())
		{
			lastComparison = TBaseHelper.compareTo(message, other.message);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetError(), other.isSetError());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetError())
		{
			lastComparison = TBaseHelper.compareTo(error, other.error);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetStatus(), other.isSetStatus());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetStatus())
		{
			lastComparison = TBaseHelper.compareTo(status, other.status);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetMode(), other.isSetMode());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetMode())
		{
			lastComparison = TBaseHelper.compareTo(mode, other.mode);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetReason(), other.isSetReason());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetReason())
		{
			lastComparison = TBaseHelper.compareTo(reason, other.reason);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetCause(), other.isSetCause());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetCause())
		{
			lastComparison = TBaseHelper.compareTo(cause, other.cause);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetFlags(), other.isSetFlags());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetFlags())
		{
			lastComparison = TBaseHelper.compareTo(flags, other.flags);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		// Every field matched in presence and, where present, in value.
		return 0;
	}

	/**
	 * Accepts any SyncRecord instance, subclasses included, and defers to isEqualTo; anything
	 * else, and null, is unequal.
	 */
	@Override
	public boolean equals(final Object that)
	{
		if (that == null)
		{
			return false;
		}
		if (that instanceof SyncRecord)
		{
			return isEqualTo((SyncRecord) that);
		}
		return false;
	}

	/**
	 * Returns 0 for every record. Records that are equal under isEqualTo therefore hash alike, as
	 * Object's contract requires, and all records share one bucket in hash-based collections.
	 */
	@Override
	public int hashCode()
	{
		return 0;
	}

	public String getPayload()
	{
		return this.payload;
	}

	/**
	 * There is no presence bit to update here: a String field is present exactly when it is
	 * non-null.
	 */
	public void setPayload(final String payload)
	{
		this.payload = payload;
	}

	public boolean isSetHost()
	{
		return (host != null);
	}

	public void setHost(final String host)
	{
		this.host = host;
	}

	public void unsetAuthor()
	{
		author = null;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public boolean isSetLocale()
	{
		return (locale != null);
	}

	public void setHostIsSet(final boolean value)
	{
		if (!value)
		{
			host = null;
		}
	}

	public void unsetCreatedAt()
	{
		this.createdAt = null;
	}

	/**
	 * Returns flags as stored. resetFields zeroes it, while unsetFlags leaves the number in place.
	 */
	public int getFlags()
	{
		return flags;
	}

	/**
	 * Reads slot 5; getMode still returns a number when this is false, 0 on a fresh record.
	 */
	public boolean isSetMode()
	{
		return __isset_bit_vector[issetModeBit];
	}

	public void setLocale(final String locale)
	{
		this.locale = locale;
	}

	public void unsetThumbnailUrl()
	{
		this.thumbnailUrl = null;
	}

	public String getRegion()
	{
		return this.region;
	}

	public boolean isSetExtra()
	{
		return (extra != null);
	}

	public void setLocaleIsSet(final boolean value)
	{
		if (!value)
		{
			locale = null;
		}
	}

	public void unsetChecksum()
	{
		this.checksum = null;
	}

	public String getSummary()
	{
		return this.summary;
	}

	public boolean isSetReason()
	{
		return (reason != null);
	}

	/**
	 * Stores mode and marks slot 5, in that order, so presence is never reported for a value that
	 * has not been stored.
	 */
	public void setMode(final int mode)
	{
		this.mode = mode;
		setModeIsSet(true);
	}

	public void unsetIconUrl()
	{
		this.iconUrl = null;
	}

	public String getLabel()
	{
		return this.label;
	}

	public boolean isSetCause()
	{
		return (cause != null);
	}

	/**
	 * Slot 5 belongs to mode. True marks mode present even if it was never assigned, so compareTo
	 * then compares its current number, which is 0 on a fresh record.
	 */
	public void setModeIsSet(final boolean value)
	{
		__isset_bit_vector[issetModeBit] = value;
	}

	public void unsetMessage()
	{
		this.message = null;
	}

	public String getError()
	{
		return this.error;
	}

	public boolean isSetSignature()
	{
		return (signature != null);
	}

	public void setExtra(final String extra)
	{
		this.extra = extra;
	}

	public void unsetSourceUrl()
	{
		this.sourceUrl = null;
	}

	public String getDetail()
	{
		return this.detail;
	}

	/**
	 * Reads slot 2; level still reads 0 when this is false and nothing was stored.
	 */
	public boolean isSetLevel()
	{
		return __isset_bit_vector[issetLevelBit];
	}

	public void setExtraIsSet(final boolean value)
	{
		if (!value)
		{
			extra = null;
		}
	}

	public void unsetHost()
	{
		this.host = null;
	}

	public String getAuthor()
	{
		return this.author;
	}

	public boolean isSetNote()
	{
		return (note != null);
	}

	public void setReason(final String reason)
	{
		this.reason = reason;
	}

	public void unsetLocale()
	{
		this.locale = null;
	}

	public String getCreatedAt()
	{
		return this.createdAt;
	}

	public void setReasonIsSet(final boolean value)
	{
		if (!value)
		{
			reason = null;
		}
	}

	/**
	 * Clears slot 5 only; mode keeps its number, and both writers still emit it.
	 */
	public void unsetMode()
	{
		__isset_bit_vector[issetModeBit] = false;
	}

	public String getThumbnailUrl()
	{
		return thumbnailUrl;
	}

	public boolean isSetName()
	{
		return (name != null);
	}

	public void setCause(final String cause)
	{
		this.cause = cause;
	}

	public void unsetExtra()
	{
		this.extra = null;
	}

	public String getChecksum()
	{
		return this.checksum;
	}

	public boolean isSetRank()
	{
		return __isset_bit_vector[issetRankBit];
	}

	public void setCauseIsSet(final boolean value)
	{
		if (!value)
		{
			cause = null;
		}
	}

	public void unsetReason()
	{
		this.reason = null;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public boolean isSetUrl()
	{
		return (url != null);
	}

	public void setSignature(final String signature)
	{
		this.signature = signature;
	}

	public void unsetCause()
	{
		this.cause = null;
	}

	public String getMessage()
	{
		return this.message;
	}

	public boolean isSetOwner()
	{
		return (owner != null);
	}

	public void setSignatureIsSet(final boolean value)
	{
		if (!value)
		{
			signature = null;
		}
	}

	public void unsetSignature()
	{
		this.signature = null;
	}

	public String getSourceUrl()
	{
		return this.sourceUrl;
	}

	public boolean isSetRevision()
	{
		return __isset_bit_vector[issetRevisionBit];
	}

	/**
	 * Stores level and marks slot 2, so compareTo compares the number instead of sorting this
	 * record with those lacking a level.
	 */
	public void setLevel(final int level)
	{
		this.level = level;
		setLevelIsSet(true);
	}

	/**
	 * Clears slot 2 without zeroing level; getLevel keeps returning the old number.
	 */
	public void unsetLevel()
	{
		__isset_bit_vector[issetLevelBit] = false;
	}

	public String getHost()
	{
		return this.host;
	}

	public boolean isSetVersion()
	{
		return __isset_bit_vector[issetVersionBit];
	}

	/**
	 * Slot 2 belongs to level; the stored number is left untouched either way.
	 */
	public void setLevelIsSet(final boolean value)
	{
		__isset_bit_vector[issetLevelBit] = value;
	}

	public void unsetNote()
	{
		this.note = null;
	}

	public String getLocale()
	{
		return this.locale;
	}

	public boolean isSetStatus()
	{
		return (status != null);
	}

	public void setNote(final String note)
	{
		this.note = note;
	}

	public void unsetCategory()
	{
		this.category = null;
	}

	/**
	 * Mode keeps its number after unsetMode; only setMode, a reader or resetFields changes it.
	 */
	public int getMode()
	{
		return mode;
	}

	public boolean isSetEndpoint()
	{
		return (endpoint != null);
	}

	public void setNoteIsSet(final boolean value)
	{
		if (!value)
		{
			note = null;
		}
	}

	public void unsetName()
	{
		this.name = null;
	}

	public String getExtra()
	{
		return this.extra;
	}

	public boolean isSetUpdatedAt()
	{
		return (updatedAt != null);
	}

	public void setCategory(final String category)
	{
		this.category = category;
	}

	/**
	 * Clears slot 1 without touching rank, so getRank still returns the old number.
	 */
	public void unsetRank()
	{
		__isset_bit_vector[issetRankBit] = false;
	}

	public String getReason()
	{
		return this.reason;
	}

	public boolean isSetToken()
	{
		return (token != null);
	}

	public void unsetUrl()
	{
		this.url = null;
	}

	public String getCause()
	{
		return this.cause;
	}

	/**
	 * Reads slot 0, not the value, so a priority of 0 can report either true or false.
	 */
	public boolean isSetPriority()
	{
		return __isset_bit_vector[issetPriorityBit];
	}

	/**
	 * Stores the reference as given. Null here makes the name absent for equality, ordering and
	 * both writers.
	 */
	public void setName(final String name)
	{
		this.name = name;
	}

	public void unsetOwner()
	{
		this.owner = null;
	}

	public String getSignature()
	{
		return this.signature;
	}

	public boolean isSetDescription()
	{
		return (description != null);
	}

	public void setNameIsSet(final boolean value)
	{
		if (!value)
		{
			name = null;
		}
	}

	/**
	 * Clears slot 4 only; revision keeps its number and is still written.
	 */
	public void unsetRevision()
	{
		__isset_bit_vector[issetRevisionBit] = false;
	}

	public int getLevel()
	{
		return level;
	}

	/**
	 * Stores rank and marks slot 1, so isSetRank and compareTo treat it as present from here on.
	 */
	public void setRank(final int rank)
	{
		this.rank = rank;
		setRankIsSet(true);
	}

	/**
	 * Clears slot 3 only; version keeps its number and is still written.
	 */
	public void unsetVersion()
	{
		__isset_bit_vector[issetVersionBit] = false;
	}

	/**
	 * Leaves every String null, every int 0 and all seven presence slots false, so nothing counts
	 * as present until a setter, a reader or the all-fields constructor runs.
	 */
	public SyncRecord()
	{
	}

	/**
	 * Sets all thirty-seven fields in one call. Each int is marked present whatever its value, so
	 * passing 0 for priority still makes isSetPriority true. Each String counts as present only if
	 * its argument is non-null.
	 */
	public SyncRecord(final String name, final String label, final String category, final int priority, final String description, final int rank, final String url, final String imageUrl, final String thumbnailUrl, final String iconUrl, final String sourceUrl, final String author, final String owner, final int level, final String note, final String region, final String locale, final String summary, final String detail, final int version, final int revision, final String extra, final String payload, final String token, final String signature, final String checksum, final String createdAt, final String updatedAt, final String endpoint, final String host, final String message, final String error, final String status, final int mode, final String reason, final String cause, final int flags)
	{
		// The chained no-arg constructor runs the field initializers, which create the seven-slot
		// presence array before the bit setters below write into it.
		this();
		this.name = name;
		this.label = label;
		this.category = category;
		this.priority = priority;
		// Marks slot 0 right after storing priority; each of the other six ints below gets the
		// same pairing.
		setPriorityIsSet(true);
		this.description = description;
		this.rank = rank;
		setRankIsSet(true);
		this.url = url;
		this.imageUrl = imageUrl;
		this.thumbnailUrl = thumbnailUrl;
		this.iconUrl = iconUrl;
		this.sourceUrl = sourceUrl;
		this.author = author;
		this.owner = owner;
		this.level = level;
		setLevelIsSet(true);
		this.note = note;
		this.region = region;
		this.locale = locale;
		this.summary = summary;
		this.detail = detail;
		this.version = version;
		setVersionIsSet(true);
		this.revision = revision;
		setRevisionIsSet(true);
		this.extra = extra;
		this.payload = payload;
		this.token = token;
		this.signature = signature;
		this.checksum = checksum;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.endpoint = endpoint;
		this.host = host;
		this.message = message;
		this.error = error;
		this.status = status;
		this.mode = mode;
		setModeIsSet(true);
		this.reason = reason;
		this.cause = cause;
		this.flags = flags;
		setFlagsIsSet(true);
	}

	/**
	 * Copies field by field from other, which must be non-null, because its array is read first.
	 * Presence bits travel with the array copy. String fields are copied only when other has them;
	 * otherwise they stay null, which gives the same result. Ints are copied unconditionally.
	 */
	public SyncRecord(final SyncRecord other)
	{
		// Copies all seven presence slots at once, so no int field below needs a setter call to
		// keep its bit. The length comes from other, whose array also has seven slots.
		System.arraycopy(other.__isset_bit_vector, 0, __isset_bit_vector, 0, other.__isset_bit_vector.length);
		if (other.isSetName())
		{
			name = other.name;
		}
		if (other.isSetLabel())
		{
			label = other.label;
		}
		if (other.isSetCategory())
		{
			category = other.category;
		}
		// Copied even when other's priority bit is clear, so the number survives together with the
		// cleared bit.
		priority = other.priority;
		if (other.isSetDescription())
		{
			description = other.description;
		}
		rank = other.rank;
		if (other.isSetUrl())
		{
			url = other.url;
		}
		if (other.isSetImageUrl())
		{
			imageUrl = other.imageUrl;
		}
		if (other.isSetThumbnailUrl())
		{
			thumbnailUrl = other.thumbnailUrl;
		}
		if (other.isSetIconUrl())
		{
			iconUrl = other.iconUrl;
		}
		if (other.isSetSourceUrl())
		{
			sourceUrl = other.sourceUrl;
		}
		if (other.isSetAuthor())
		{
			author = other.author;
		}
		if (other.isSetOwner())
		{
			owner = other.owner;
		}
		// Level is copied the same way; its slot 2 already arrived through the array copy.
		level = other.level;
		if (other.isSetNote())
		{
			note = other.note;
		}
		if (other.isSetRegion())
		{
			region = other.region;
		}
		if (other.isSetLocale())
		{
			locale = other.locale;
		}
		if (other.isSetSummary())
		{
			summary = other.summary;
		}
		if (other.isSetDetail())
		{
			detail = other.detail;
		}
		// Version and revision are copied unconditionally; slots 3 and 4 came with the array.
		version = other.version;
		revision = other.revision;
		if (other.isSetExtra())
		{
			extra = other.extra;
		}
		if (other.isSetPayload())
		{
			payload = other.payload;
		}
		if (other.isSetToken())
		{
			token = other.token;
		}
		if (other.isSetSignature())
		{
			signature = other.signature;
		}
		if (other.isSetChecksum())
		{
			checksum = other.checksum;
		}
		if (other.isSetCreatedAt())
		{
			createdAt = other.createdAt;
		}
		if (other.isSetUpdatedAt())
		{
			updatedAt = other.updatedAt;
		}
		if (other.isSetEndpoint())
		{
			endpoint = other.endpoint;
		}
		if (other.isSetHost())
		{
			host = other.host;
		}
		if (other.isSetMessage())
		{
			message = other.message;
		}
		if (other.isSetError())
		{
			error = other.error;
		}
		if (other.isSetStatus())
		{
			status = other.status;
		}
		mode = other.mode;
		if (other.isSetReason())
		{
			reason = other.reason;
		}
		if (other.isSetCause())
		{
			cause = other.cause;
		}
		// Flags, the last int, is copied unconditionally; slot 6 came with the array copy.
		flags = other.flags;
	}

	// reader ============================================================================================================
	// type codes: 0 = stop, 8 = i32, 11 = string
	@Override
	public void read(TProtocol iprot) throws TException
	{
		// Reads one struct from iprot into this record in place. It loops over fields until the
		// stop marker and stores a value only when the id is known and the wire type matches;
		// everything else is skipped with TProtocolUtil.skip. Fields missing from the input keep
		// their previous values, and a repeated id overwrites the earlier value.
		iprot.readStructBegin();
		// The loop ends only through the stop branch or an exception from the protocol.
		while (true)
		{
			final TField field = iprot.readFieldBegin();
			// The stop marker closes the struct; validate runs only after all fields have been
			// stored.
			if (field.type == 0)
			{
				iprot.readStructEnd();
				this.validate();
				return;
			}
			// Dispatches on the numeric id. The ids must match the descriptors below, which the
			// writer uses, or a value written under one id is skipped when read back.
			switch (field.id)
			{
				case 1:
					if (field.type == 11)
					{
						this.name = iprot.readString();
					}
					else
					{
						// A known id with an unexpected type is skipped rather than converted, so
						// name keeps its old value if id 1 arrives as an i32.
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 2:
					if (field.type == 11)
					{
						this.label = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 3:
					if (field.type == 11)
					{
						this.category = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 4:
					if (field.type == 8)
					{
						// Reading an int also marks its presence slot. So after reading a struct
						// produced by write, all seven ints report set, since the writer always
						// emits them.
						this.priority = iprot.readI32();
						setPriorityIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 5:
					if (field.type == 11)
					{
						this.description = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 6:
					if (field.type == 8)
					{
						this.rank = iprot.readI32();
						setRankIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 7:
					if (field.type == 11)
					{
						this.url = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				// Ids jump from 7 to 20, so ids 8 to 19 fall through to the default branch and are
				// skipped.
				case 20:
					if (field.type == 11)
					{
						this.imageUrl = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 21:
					if (field.type == 11)
					{
						this.thumbnailUrl = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 22:
					if (field.type == 11)
					{
						this.iconUrl = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 23:
					if (field.type == 11)
					{
						this.sourceUrl = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 24:
					if (field.type == 11)
					{
						this.author = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 25:
					if (field.type == 11)
					{
						this.owner = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 26:
					if (field.type == 8)
					{
						this.level = iprot.readI32();
						setLevelIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 27:
					if (field.type == 11)
					{
						this.note = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 28:
					if (field.type == 11)
					{
						this.region = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 29:
					if (field.type == 11)
					{
						this.locale = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				// Id 30 is detail; summary is read under id 50 further down, matching
				// summaryField.
				case 30:
					if (field.type == 11)
					{
						this.detail = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 31:
					if (field.type == 8)
					{
						this.version = iprot.readI32();
						setVersionIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 32:
					if (field.type == 8)
					{
						this.revision = iprot.readI32();
						setRevisionIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 40:
					if (field.type == 11)
					{
						this.message = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 41:
					if (field.type == 11)
					{
						this.error = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 47:
					if (field.type == 11)
					{
						this.status = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 50:
					if (field.type == 11)
					{
						this.summary = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 80:
					if (field.type == 8)
					{
						this.mode = iprot.readI32();
						setModeIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 81:
					if (field.type == 11)
					{
						this.reason = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 82:
					if (field.type == 11)
					{
						this.cause = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 93:
					if (field.type == 11)
					{
						this.extra = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 94:
					if (field.type == 11)
					{
						this.payload = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 95:
					if (field.type == 11)
					{
						this.token = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 96:
					if (field.type == 11)
					{
						this.signature = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 97:
					if (field.type == 11)
					{
						this.checksum = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 98:
					if (field.type == 11)
					{
						this.createdAt = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 99:
					if (field.type == 11)
					{
						this.updatedAt = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 100:
					if (field.type == 8)
					{
						// Flags arrives under id 100, between updatedAt (99) and endpoint (101).
						this.flags = iprot.readI32();
						setFlagsIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 101:
					if (field.type == 11)
					{
						this.endpoint = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 102:
					if (field.type == 11)
					{
						this.host = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				// Unknown ids, such as 8 or 103, are skipped by their type, which lets this reader
				// accept structs that carry fields it does not know.
				default:
					TProtocolUtil.skip(iprot, field.type);
					break;
			}
			// Runs after every field, whether stored or skipped, so each readFieldBegin has a
			// matching end call.
			iprot.readFieldEnd();
		}
	}

	// json reader ============================================================================================================
	@Override
	public void read(JSONObject jsonObject) throws TException
	{
		// Fills this record from jsonObject in place, using each descriptor's name() as the key,
		// after validate has run. Absent keys leave their fields untouched, so reading into a
		// reused record keeps earlier values unless resetFields runs first.
		this.validate();
		try
		{
			// The has() guard means a missing key never overwrites a field with optString's
			// fallback value.
			if (jsonObject.has(nameField.name()))
			{
				this.name = jsonObject.optString(nameField.name());
			}
			if (jsonObject.has(labelField.name()))
			{
				this.label = jsonObject.optString(labelField.name());
			}
			if (jsonObject.has(categoryField.name()))
			{
				this.category = jsonObject.optString(categoryField.name());
			}
			if (jsonObject.has(priorityField.name()))
			{
				// optInt yields 0 when the value cannot be read as a number, and the slot is
				// marked anyway. So a non-numeric priority value gives priority 0 with
				// isSetPriority true.
				this.priority = jsonObject.optInt(priorityField.name());
				setPriorityIsSet(true);
			}
			if (jsonObject.has(descriptionField.name()))
			{
				this.description = jsonObject.optString(descriptionField.name());
			}
			if (jsonObject.has(rankField.name()))
			{
				this.rank = jsonObject.optInt(rankField.name());
				setRankIsSet(true);
			}
			if (jsonObject.has(urlField.name()))
			{
				this.url = jsonObject.optString(urlField.name());
			}
			if (jsonObject.has(imageUrlField.name()))
			{
				this.imageUrl = jsonObject.optString(imageUrlField.name());
			}
			if (jsonObject.has(thumbnailUrlField.name()))
			{
				this.thumbnailUrl = jsonObject.optString(thumbnailUrlField.name());
			}
			if (jsonObject.has(iconUrlField.name()))
			{
				this.iconUrl = jsonObject.optString(iconUrlField.name());
			}
			if (jsonObject.has(sourceUrlField.name()))
			{
				this.sourceUrl = jsonObject.optString(sourceUrlField.name());
			}
			if (jsonObject.has(authorField.name()))
			{
				this.author = jsonObject.optString(authorField.name());
			}
			if (jsonObject.has(ownerField.name()))
			{
				this.owner = jsonObject.optString(ownerField.name());
			}
			if (jsonObject.has(levelField.name()))
			{
				this.level = jsonObject.optInt(levelField.name());
				setLevelIsSet(true);
			}
			if (jsonObject.has(noteField.name()))
			{
				this.note = jsonObject.optString(noteField.name());
			}
			if (jsonObject.has(regionField.name()))
			{
				this.region = jsonObject.optString(regionField.name());
			}
			if (jsonObject.has(localeField.name()))
			{
				this.locale = jsonObject.optString(localeField.name());
			}
			if (jsonObject.has(detailField.name()))
			{
				this.detail = jsonObject.optString(detailField.name());
			}
			if (jsonObject.has(versionField.name()))
			{
				this.version = jsonObject.optInt(versionField.name());
				setVersionIsSet(true);
			}
			if (jsonObject.has(revisionField.name()))
			{
				this.revision = jsonObject.optInt(revisionField.name());
				setRevisionIsSet(true);
			}
			if (jsonObject.has(messageField.name()))
			{
				this.message = jsonObject.optString(messageField.name());
			}
			if (jsonObject.has(errorField.name()))
			{
				this.error = jsonObject.optString(errorField.name());
			}
			if (jsonObject.has(statusField.name()))
			{
				this.status = jsonObject.optString(statusField.name());
			}
			if (jsonObject.has(summaryField.name()))
			{
				this.summary = jsonObject.optString(summaryField.name());
			}
			if (jsonObject.has(modeField.name()))
			{
				this.mode = jsonObject.optInt(modeField.name());
				setModeIsSet(true);
			}
			if (jsonObject.has(reasonField.name()))
			{
				this.reason = jsonObject.optString(reasonField.name());
			}
			if (jsonObject.has(causeField.name()))
			{
				this.cause = jsonObject.optString(causeField.name());
			}
			if (jsonObject.has(extraField.name()))
			{
				this.extra = jsonObject.optString(extraField.name());
			}
			if (jsonObject.has(payloadField.name()))
			{
				this.payload = jsonObject.optString(payloadField.name());
			}
			if (jsonObject.has(tokenField.name()))
			{
				this.token = jsonObject.optString(tokenField.name());
			}
			if (jsonObject.has(signatureField.name()))
			{
				this.signature = jsonObject.optString(signatureField.name());
			}
			if (jsonObject.has(checksumField.name()))
			{
				this.checksum = jsonObject.optString(checksumField.name());
			}
			if (jsonObject.has(createdAtField.name()))
			{
				this.createdAt = jsonObject.optString(createdAtField.name());
			}
			if (jsonObject.has(updatedAtField.name()))
			{
				this.updatedAt = jsonObject.optString(updatedAtField.name());
			}
			// Keys are read in a fixed order, but each one sets a separate field, so the order has
			// no effect on the result.
			if (jsonObject.has(flagsField.name()))
			{
				this.flags = jsonObject.optInt(flagsField.name());
				setFlagsIsSet(true);
			}
			if (jsonObject.has(endpointField.name()))
			{
				this.endpoint = jsonObject.optString(endpointField.name());
			}
			if (jsonObject.has(hostField.name()))
			{
				this.host = jsonObject.optString(hostField.name());
			}
		}
		catch(Exception e)
		{
			// Any failure inside the block, including runtime exceptions from org.json, surfaces
			// as a TException wrapping the cause, which is what the method declares.
			throw new TException(e);
		}
	}

	// writer ============================================================================================================
	@Override
	public void write(TProtocol oprot) throws TException
	{
		// Writes this record to oprot as one struct, with fields in ascending id order from 1 to
		// 102. Each String field is written only when non-null, while all seven ints are written
		// every time, whatever their presence bits. validate runs before anything is emitted.
		this.validate();
		// structDesc supplies the struct name handed to the protocol.
		oprot.writeStructBegin(structDesc);
		if (this.name != null)
		{
			oprot.writeFieldBegin(nameField);
			oprot.writeString(this.name);
			oprot.writeFieldEnd();
		}
		if (this.label != null)
		{
			oprot.writeFieldBegin(labelField);
			oprot.writeString(this.label);
			oprot.writeFieldEnd();
		}
		if (this.category != null)
		{
			oprot.writeFieldBegin(categoryField);
			oprot.writeString(this.category);
			oprot.writeFieldEnd();
		}
		// There is no presence check here: priority goes out even when slot 0 is clear, so a
		// reader of this output sees priority as set. For example, a new record that is written
		// and read back reports isSetPriority true with value 0.
		oprot.writeFieldBegin(priorityField);
		oprot.writeI32(this.priority);
		oprot.writeFieldEnd();
		if (this.description != null)
		{
			oprot.writeFieldBegin(descriptionField);
			oprot.writeString(this.description);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(rankField);
		oprot.writeI32(this.rank);
		oprot.writeFieldEnd();
		if (this.url != null)
		{
			oprot.writeFieldBegin(urlField);
			oprot.writeString(this.url);
			oprot.writeFieldEnd();
		}
		if (this.imageUrl != null)
		{
			oprot.writeFieldBegin(imageUrlField);
			oprot.writeString(this.imageUrl);
			oprot.writeFieldEnd();
		}
		if (this.thumbnailUrl != null)
		{
			oprot.writeFieldBegin(thumbnailUrlField);
			oprot.writeString(this.thumbnailUrl);
			oprot.writeFieldEnd();
		}
		if (this.iconUrl != null)
		{
			oprot.writeFieldBegin(iconUrlField);
			oprot.writeString(this.iconUrl);
			oprot.writeFieldEnd();
		}
		if (this.sourceUrl != null)
		{
			oprot.writeFieldBegin(sourceUrlField);
			oprot.writeString(this.sourceUrl);
			oprot.writeFieldEnd();
		}
		if (this.author != null)
		{
			oprot.writeFieldBegin(authorField);
			oprot.writeString(this.author);
			oprot.writeFieldEnd();
		}
		if (this.owner != null)
		{
			oprot.writeFieldBegin(ownerField);
			oprot.writeString(this.owner);
			oprot.writeFieldEnd();
		}
		// Level is written unconditionally too, in id position 26.
		oprot.writeFieldBegin(levelField);
		oprot.writeI32(this.level);
		oprot.writeFieldEnd();
		if (this.note != null)
		{
			oprot.writeFieldBegin(noteField);
			oprot.writeString(this.note);
			oprot.writeFieldEnd();
		}
		if (this.region != null)
		{
			oprot.writeFieldBegin(regionField);
			oprot.writeString(this.region);
			oprot.writeFieldEnd();
		}
		if (this.locale != null)
		{
			oprot.writeFieldBegin(localeField);
			oprot.writeString(this.locale);
			oprot.writeFieldEnd();
		}
		if (this.detail != null)
		{
			oprot.writeFieldBegin(detailField);
			oprot.writeString(this.detail);
			oprot.writeFieldEnd();
		}
		// Version and revision are both written unconditionally, as ids 31 and 32.
		oprot.writeFieldBegin(versionField);
		oprot.writeI32(this.version);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(revisionField);
		oprot.writeI32(this.revision);
		oprot.writeFieldEnd();
		if (this.message != null)
		{
			oprot.writeFieldBegin(messageField);
			oprot.writeString(this.message);
			oprot.writeFieldEnd();
		}
		if (this.error != null)
		{
			oprot.writeFieldBegin(errorField);
			oprot.writeString(this.error);
			oprot.writeFieldEnd();
		}
		if (this.status != null)
		{
			oprot.writeFieldBegin(statusField);
			oprot.writeString(this.status);
			oprot.writeFieldEnd();
		}
		// Summary (id 50) goes out after status (id 47) and before mode (id 80), keeping ascending
		// id order even though isEqualTo and compareTo handle summary right after locale.
		if (this.summary != null)
		{
			oprot.writeFieldBegin(summaryField);
			oprot.writeString(this.summary);
			oprot.writeFieldEnd();
		}
		// Mode is written unconditionally as id 80.
		oprot.writeFieldBegin(modeField);
		oprot.writeI32(this.mode);
		oprot.writeFieldEnd();
		if (this.reason != null)
		{
			oprot.writeFieldBegin(reasonField);
			oprot.writeString(this.reason);
			oprot.writeFieldEnd();
		}
		if (this.cause != null)
		{
			oprot.writeFieldBegin(causeField);
			oprot.writeString(this.cause);
			oprot.writeFieldEnd();
		}
		if (this.extra != null)
		{
			oprot.writeFieldBegin(extraField);
			oprot.writeString(this.extra);
			oprot.writeFieldEnd();
		}
		if (this.payload != null)
		{
			oprot.writeFieldBegin(payloadField);
			oprot.writeString(this.payload);
			oprot.writeFieldEnd();
		}
		if (this.token != null)
		{
			oprot.writeFieldBegin(tokenField);
			oprot.writeString(this.token);
			oprot.writeFieldEnd();
		}
		if (this.signature != null)
		{
			oprot.writeFieldBegin(signatureField);
			oprot.writeString(this.signature);
			oprot.writeFieldEnd();
		}
		if (this.checksum != null)
		{
			oprot.writeFieldBegin(checksumField);
			oprot.writeString(this.checksum);
			oprot.writeFieldEnd();
		}
		if (this.createdAt != null)
		{
			oprot.writeFieldBegin(createdAtField);
			oprot.writeString(this.createdAt);
			oprot.writeFieldEnd();
		}
		if (this.updatedAt != null)
		{
			oprot.writeFieldBegin(updatedAtField);
			oprot.writeString(this.updatedAt);
			oprot.writeFieldEnd();
		}
		// Flags is written unconditionally as id 100.
		oprot.writeFieldBegin(flagsField);
		oprot.writeI32(this.flags);
		oprot.writeFieldEnd();
		if (this.endpoint != null)
		{
			oprot.writeFieldBegin(endpointField);
			oprot.writeString(this.endpoint);
			oprot.writeFieldEnd();
		}
		if (this.host != null)
		{
			oprot.writeFieldBegin(hostField);
			oprot.writeString(this.host);
			oprot.writeFieldEnd();
		}
		// The stop marker is what ends the reader's loop; without it, a reader would keep asking
		// for fields past this struct.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	// json writer ============================================================================================================
	@Override
    public void write(JSONObject jsonObject) throws TException
	{
		// Adds this record's fields to the caller's jsonObject under each descriptor's name(). put
		// replaces any key already present under those names, and other keys stay. Null Strings
		// are left out, and ints always go in.
		this.validate();
		try
		{
			if (this.name != null)
			{
				jsonObject.put(nameField.name(), this.name);
			}
			if (this.label != null)
			{
				jsonObject.put(labelField.name(), this.label);
			}
			if (this.category != null)
			{
				jsonObject.put(categoryField.name(), this.category);
			}
				// Priority is put even when it is unset, so reading this JSON back marks it
				// present.
				jsonObject.put(priorityField.name(), this.priority);
			if (this.description != null)
			{
				jsonObject.put(descriptionField.name(), this.description);
			}
				jsonObject.put(rankField.name(), this.rank);
			if (this.url != null)
			{
				jsonObject.put(urlField.name(), this.url);
			}
			if (this.imageUrl != null)
			{
				jsonObject.put(imageUrlField.name(), this.imageUrl);
			}
			if (this.thumbnailUrl != null)
			{
				jsonObject.put(thumbnailUrlField.name(), this.thumbnailUrl);
			}
			if (this.iconUrl != null)
			{
				jsonObject.put(iconUrlField.name(), this.iconUrl);
			}
			if (this.sourceUrl != null)
			{
				jsonObject.put(sourceUrlField.name(), this.sourceUrl);
			}
			if (this.author != null)
			{
				jsonObject.put(authorField.name(), this.author);
			}
			if (this.owner != null)
			{
				jsonObject.put(ownerField.name(), this.owner);
			}
				// Level is always put, whatever slot 2 holds.
				jsonObject.put(levelField.name(), this.level);
			if (this.note != null)
			{
				jsonObject.put(noteField.name(), this.note);
			}
			if (this.region != null)
			{
				jsonObject.put(regionField.name(), this.region);
			}
			if (this.locale != null)
			{
				jsonObject.put(localeField.name(), this.locale);
			}
			if (this.detail != null)
			{
				jsonObject.put(detailField.name(), this.detail);
			}
				// Version and revision are always put, whatever slots 3 and 4 hold.
				jsonObject.put(versionField.name(), this.version);
				jsonObject.put(revisionField.name(), this.revision);
			if (this.message != null)
			{
				jsonObject.put(messageField.name(), this.message);
			}
			if (this.error != null)
			{
				jsonObject.put(errorField.name(), this.error);
			}
			if (this.status != null)
			{
				jsonObject.put(statusField.name(), this.status);
			}
			if (this.summary != null)
			{
				jsonObject.put(summaryField.name(), this.summary);
			}
				// Mode is always put, whatever slot 5 holds.
				jsonObject.put(modeField.name(), this.mode);
			if (this.reason != null)
			{
				jsonObject.put(reasonField.name(), this.reason);
			}
			if (this.cause != null)
			{
				jsonObject.put(causeField.name(), this.cause);
			}
			if (this.extra != null)
			{
				jsonObject.put(extraField.name(), this.extra);
			}
			if (this.payload != null)
			{
				jsonObject.put(payloadField.name(), this.payload);
			}
			if (this.token != null)
			{
				jsonObject.put(tokenField.name(), this.token);
			}
			if (this.signature != null)
			{
				jsonObject.put(signatureField.name(), this.signature);
			}
			if (this.checksum != null)
			{
				jsonObject.put(checksumField.name(), this.checksum);
			}
			if (this.createdAt != null)
			{
				jsonObject.put(createdAtField.name(), this.createdAt);
			}
			if (this.updatedAt != null)
			{
				jsonObject.put(updatedAtField.name(), this.updatedAt);
			}
				// Flags is always put, whatever slot 6 holds.
				jsonObject.put(flagsField.name(), this.flags);
			if (this.endpoint != null)
			{
				jsonObject.put(endpointField.name(), this.endpoint);
			}
			if (this.host != null)
			{
				jsonObject.put(hostField.name(), this.host);
			}
		}
		catch(Exception e)
		{
			// Wraps failures the same way as the JSON reader, so callers see only TException.
			throw new TException(e);
		}
	}

	// field descriptors ========================================================================================================

	public static final TField nameField = new TField("A1785CB6E6BF7F25CDCC18F03D01FA41", (byte) 11, (short) 1, FieldOptions.defaults());
	/**
	 * Each descriptor carries three things that must stay in step with read, write and the JSON
	 * methods: the JSON key string returned by name(), the type byte the binary reader checks, and
	 * the id the reader's switch dispatches on.
	 */
	public static final TField labelField = new TField("B8B0ED755C001E79D5364ECDC83721A6", (byte) 11, (short) 2, FieldOptions.defaults());
	public static final TField categoryField = new TField("693FFCDC2908101453EC3B02D1CCF01A", (byte) 11, (short) 3, FieldOptions.defaults());
	/**
	 * The int descriptors use type byte 8 and pair with the int fields that have presence slots.
	 */
	public static final TField priorityField = new TField("6DFDE60FD789C08663A98CC23527208A", (byte) 8, (short) 4, FieldOptions.defaults());
	public static final TField descriptionField = new TField("5E423A6C12205826F66D4532ADB0D036", (byte) 11, (short) 5, FieldOptions.defaults());
	public static final TField rankField = new TField("385DAEC483F9D60E34F2E5BF27458100", (byte) 8, (short) 6, FieldOptions.defaults());
	public static final TField urlField = new TField("9D12F6FE1214A8444044ADBF4E68E5A9", (byte) 11, (short) 7, FieldOptions.defaults());
	public static final TField imageUrlField = new TField("A9DE87C07FF91FE3EABB5DE01B2F0EBA", (byte) 11, (short) 20, FieldOptions.defaults());
	public static final TField thumbnailUrlField = new TField("985FD62BFEF7259A0E187763020F02DA", (byte) 11, (short) 21, FieldOptions.defaults());
	public static final TField iconUrlField = new TField("2EF70DA054511541B26B64397960D29C", (byte) 11, (short) 22, FieldOptions.defaults());
	public static final TField sourceUrlField = new TField("EF9ECD8F820B64CB5A50A84B13A588B4", (byte) 11, (short) 23, FieldOptions.defaults());
	public static final TField authorField = new TField("DAF0411BB25B451FBF1A1EB4295FD661", (byte) 11, (short) 24, FieldOptions.defaults());
	public static final TField ownerField = new TField("ABE031155C85121545E59D9B1B4981C1", (byte) 11, (short) 25, FieldOptions.defaults());
	public static final TField levelField = new TField("708C6E419AB21A279C9EACE96E8D67A5", (byte) 8, (short) 26, FieldOptions.defaults());
	public static final TField noteField = new TField("D21B3EDDAA40BE6D55EBC3D102F30BFF", (byte) 11, (short) 27, FieldOptions.defaults());
	public static final TField regionField = new TField("E6631797DB1E84A607D14C4DECE929DD", (byte) 11, (short) 28, FieldOptions.defaults());
	public static final TField localeField = new TField("7F0F5DE17AA9F75FE3BA4BC26CC4F895", (byte) 11, (short) 29, FieldOptions.defaults());
	/**
	 * Declared out of id order, between locale (29) and detail (30). Declaration order has no
	 * effect, because every use names the descriptor directly.
	 */
	public static final TField summaryField = new TField("65F6697D55C40991B6E7119947EBE9EB", (byte) 11, (short) 50, FieldOptions.defaults());
	public static final TField detailField = new TField("CD939184798D61313913C25977791F1A", (byte) 11, (short) 30, FieldOptions.defaults());
	public static final TField versionField = new TField("5699753049FD350A1A2ADA67195CCDCF", (byte) 8, (short) 31, FieldOptions.defaults());
	public static final TField revisionField = new TField("7720DB23DAAD4CB95E22FB641585FFEA", (byte) 8, (short) 32, FieldOptions.defaults());
	public static final TField extraField = new TField("9D7FD17A6FF0CE1A1D55F755EDDF5F86", (byte) 11, (short) 93, FieldOptions.defaults());
	public static final TField payloadField = new TField("8BC1C822C510EFEEEA8D2426C7991EF5", (byte) 11, (short) 94, FieldOptions.defaults());
	public static final TField tokenField = new TField("B2934429A0198DE39C39A49F4C95D601", (byte) 11, (short) 95, FieldOptions.defaults());
	public static final TField signatureField = new TField("D3E2791DE84EB8C93C2506A3BAD20679", (byte) 11, (short) 96, FieldOptions.defaults());
	public static final TField checksumField = new TField("D74B3A79D996D2B26B318714BD521CAE", (byte) 11, (short) 97, FieldOptions.defaults());
	public static final TField createdAtField = new TField("652C067CD9286C66B0BE665D3E592C0E", (byte) 11, (short) 98, FieldOptions.defaults());
	public static final TField updatedAtField = new TField("5DA9FC7705493B3823CDF8BE38168170", (byte) 11, (short) 99, FieldOptions.defaults());
	public static final TField endpointField = new TField("3BCF4A33AEE7EFAF89CD288781A5282D", (byte) 11, (short) 101, FieldOptions.defaults());
	public static final TField hostField = new TField("5FD8A45CBCDF84A64360BF1E3711967C", (byte) 11, (short) 102, FieldOptions.defaults());
	public static final TField messageField = new TField("D8CA7D00FB5915E6FB8FC4A721ED0687", (byte) 11, (short) 40, FieldOptions.defaults());
	public static final TField errorField = new TField("8E413D6EE465D58930560652C0545497", (byte) 11, (short) 41, FieldOptions.defaults());
	public static final TField statusField = new TField("31B701D15D6F2C6D2B7A728C5715A2A2", (byte) 11, (short) 47, FieldOptions.defaults());
	public static final TField modeField = new TField("E2CB25010D7190CD0B966B6A8F2C5111", (byte) 8, (short) 80, FieldOptions.defaults());
	public static final TField reasonField = new TField("2D8CD3D5521342CD71934992288E9A5F", (byte) 11, (short) 81, FieldOptions.defaults());
	public static final TField causeField = new TField("270BFD086E539A404760B8BE01B5863C", (byte) 11, (short) 82, FieldOptions.defaults());
	public static final TField flagsField = new TField("8CC167C7058AFAB37B0428B85B7B181E", (byte) 8, (short) 100, FieldOptions.defaults());

	/**
	 * Passed to writeStructBegin; its name is empty.
	 */
	private static final TStruct structDesc = new TStruct("");

	/**
	 * Null means absent for this field and for each String field below; there is no separate flag.
	 */
	private String name;
	private String label;
	private String category;
	/**
	 * Meaningful only together with slot 0 of the presence array; 0 here can mean either unset or
	 * set to zero.
	 */
	private int priority;
	private String description;
	private int rank;
	private String url;
	private String imageUrl;
	private String thumbnailUrl;
	private String iconUrl;
	private String sourceUrl;
	private String author;
	private String owner;
	private int level;
	private String note;
	private String region;
	private String locale;
	private String summary;
	private String detail;
	private int version;
	private int revision;
	private String extra;
	private String payload;
	private String token;
	private String signature;
	private String checksum;
	private String createdAt;
	private String updatedAt;
	private String endpoint;
	private String host;
	private String message;
	private String error;
	private String status;
	private int mode;
	private String reason;
	private String cause;
	private int flags;

	// isset id assignments
	private static final int issetLevelBit = 2;
	/**
	 * Slot indexes into the presence array; each int field has its own, running from 0 to 6 with
	 * no gaps or repeats.
	 */
	private static final int issetVersionBit = 3;
	private static final int issetRevisionBit = 4;
	private static final int issetModeBit = 5;
	private static final int issetFlagsBit = 6;
	/**
	 * Priority and rank take slots 0 and 1.
	 */
	private static final int issetPriorityBit = 0;
	private static final int issetRankBit = 1;

	/**
	 * Seven slots, one per int field, indexed by the constants above. A new int field needs both a
	 * new constant and a larger array, or its index throws ArrayIndexOutOfBoundsException.
	 */
	private boolean[] __isset_bit_vector = new boolean[7];
}
