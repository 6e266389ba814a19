// Stands in for the Thrift helper that turns a model into bytes and back; the bytes are the model's JSON form.
package org.apache.thrift;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class ThriftUtil {
    private ThriftUtil() { }

    public static JSONObject toJson(TBase base) {
        JSONObject json = new JSONObject();
        try {
            base.write(json);
        } catch (TException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public static byte[] serialize(TBase base) {
        return toJson(base).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Returns null when the bytes are missing or do not read as the class. */
    public static <T extends TBase> T deserialize(byte[] bytes, Class<T> type) {
        if (bytes == null) return null;
        try {
            T value = type.getDeclaredConstructor().newInstance();
            value.read(new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
