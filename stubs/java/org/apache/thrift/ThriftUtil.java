// Stands in for the Thrift helper the code calls: a model's bytes are the UTF-8 text of its JSON form.
package org.apache.thrift;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class ThriftUtil {
    private ThriftUtil() { }

    /** Null when the model cannot write itself. */
    public static JSONObject toJson(TBase base) {
        try {
            JSONObject json = new JSONObject();
            base.write(json);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] serialize(TBase base) throws TException {
        JSONObject json = toJson(base);
        if (json == null) throw new TException("cannot write " + base);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Null when the bytes are missing or do not read as the class. */
    public static <T extends TBase> T deserialize(byte[] bytes, Class<T> type) {
        try {
            T value = type.getDeclaredConstructor().newInstance();
            value.read(new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
