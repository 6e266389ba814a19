/*
 * Turns JSON text into objects of a given class or generic type, and objects back into JSON,
 * through one shared Gson converter; the later helpers only forward to the first two parsing
 * methods.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtil {
    /**
     * One converter instance is built at class load and shared by all three methods.
     */
    private static Gson gson = new GsonBuilder().create();

    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        return gson.fromJson(json, clazz);
    }
    /**
     * A Type, unlike a Class, can carry generic arguments such as a list's element type.
     */
    public static <T> T fromJsonType(String json, Type type) throws JsonSyntaxException {
        return gson.fromJson(json, type);
    }
    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    // ---- the forms callers use ----

    public static final JsonUtil INSTANCE = new JsonUtil();
    public static final JsonUtil instance = INSTANCE;

    public static <T> T parse(String json, Class<T> clazz) throws JsonSyntaxException {
        return fromJson(json, clazz);
    }

    /**
     * A Class argument still binds to the Class overload, which is the more specific one.
     */
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        return fromJsonType(json, type);
    }
}
