package app.ocr.util;

import c.r.h.e_2;
import c.r.h.f_2;
import c.r.h.o;

import java.lang.reflect.Type;

/**
 * Static helpers that share one instance, built once in the static initializer.
 */
public class JsonUtil {
    private static e_2 gson;
    static {
        gson = new f_2().e();
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws o {
        return gson.r(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) throws o {
        return gson.s(json, type);
    }

    public static String toJson(Object obj) {
        return gson.D(obj);
    }
}
