package app.service.util;

import c.r.h.e_2;
import c.r.h.f_2;
import c.r.h.o;

import java.lang.reflect.Type;

public class JsonUtil {
    /**
     * One converter instance is built at class load and shared by all three methods.
     */
    private static e_2 gson = new f_2().e();

    public static <T> T fromJson(String json, Class<T> clazz) throws o {
        return gson.r(json, clazz);
    }
    public static <T> T fromJsonType(String json, Type type) throws o {
        return gson.s(json, type);
    }
    public static String toJson(Object obj) {
        return gson.D(obj);
    }
}
