/*
 * Declares seven string fields with ids 1 to 7, in the same order the constructors fill them.
 * FlatStruct does all of the reading, writing, comparing and hashing, so this class only lists its
 * fields and fills their slots.
 */
package app.sync.model;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

/**
 * The device as user properties: EventUploader turns it into a map whose keys are the field names
 * and hands it to AnalyticsAgent.setProperties.
 */
public class DeviceInfo2 extends FlatStruct {
    /**
     * The field names are in snake_case, and FlatStruct uses them as the JSON keys, so renaming a
     * field changes the key it is written under.
     */
    public static final TField USER_ID_FIELD = new TField("user_id", TType.STRING, (short) 1, FieldOptions.defaults());
    public static final TField DEVICE_ID_FIELD = new TField("device_id", TType.STRING, (short) 2, FieldOptions.defaults());
    public static final TField BRAND_FIELD = new TField("brand", TType.STRING, (short) 3, FieldOptions.defaults());
    public static final TField MODEL_FIELD = new TField("model", TType.STRING, (short) 4, FieldOptions.defaults());
    public static final TField OS_VERSION_FIELD = new TField("os_version", TType.STRING, (short) 5, FieldOptions.defaults());
    public static final TField APP_VERSION_FIELD = new TField("app_version", TType.STRING, (short) 6, FieldOptions.defaults());
    public static final TField LOCALE_FIELD = new TField("locale", TType.STRING, (short) 7, FieldOptions.defaults());

    public DeviceInfo2() {
        // Passing the fields in this order ties slot i to the i-th TField, and the second
        // constructor copies its arguments in that same order.
        super(USER_ID_FIELD, DEVICE_ID_FIELD, BRAND_FIELD, MODEL_FIELD, OS_VERSION_FIELD, APP_VERSION_FIELD, LOCALE_FIELD);
    }

    public DeviceInfo2(String userId, String deviceId, String brand, String model, String osVersion, String appVersion, String locale) {
        this();
        // Any argument may be null, which leaves that field unset and keeps it out of both
        // serialized forms.
        Object[] given = {userId, deviceId, brand, model, osVersion, appVersion, locale};
        System.arraycopy(given, 0, values, 0, given.length);
    }

    public boolean deepEquals(DeviceInfo2 other) {
        // Gives the same result as equals: a slot-by-slot Arrays.equals over the values, true only
        // when the other object is also a DeviceInfo2, and false for null.
        return equals(other);
    }
}
