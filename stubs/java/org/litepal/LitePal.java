// Stand-in for the LitePal ORM (not served): tables from the mapped classes' fields over SQLite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;
import org.litepal.parser.LitePalAttr;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            LitePalAttr attr = LitePalAttr.getInstance();
            helper = new SQLiteOpenHelper(context, attr.getDbName() + ".db", null, attr.getVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String name : attr.getClassNames()) {
                        try {
                            db.execSQL(createTable(Class.forName(name)));
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException("mapped class not found: " + name, e);
                        }
                    }
                }

                // The upgrade does nothing, unlike LitePal, which alters tables on a version
                // change, so raising the version keeps old columns and creates no table for a
                // newly mapped class.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    /** conditions[0] is the where clause with ? marks, the rest are its values. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String clause = conditions.length > 0 ? conditions[0] : null;
        return getDatabase().delete(table(modelClass), clause, FluentQuery.args(conditions));
    }

    // ---- mapping ----

    public static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    static List<Field> columns(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                if (f.getName().equalsIgnoreCase("id") || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Column annotations are not read, unlike LitePal, so ignore, unique, nullable and default
     * settings have no effect, and every field that is not a String or floating type becomes
     * INTEGER.
     */
    static String createTable(Class<?> c) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(c)) {
            Class<?> t = f.getType();
            String type = t == String.class ? "TEXT"
                    : (t == float.class || t == double.class || t == Float.class || t == Double.class) ? "REAL" : "INTEGER";
            sb.append(", ").append(f.getName().toLowerCase()).append(' ').append(type);
        }
        return sb.append(')').toString();
    }

    /**
     * A Date is stored as its toString text, not as the milliseconds LitePal stores.
     */
    public static ContentValues values(Object o) throws IllegalAccessException {
        ContentValues v = new ContentValues();
        for (Field f : columns(o.getClass())) {
            Object value = f.get(o);
            String key = f.getName().toLowerCase();
            if (value == null) v.putNull(key);
            else if (value instanceof Boolean) v.put(key, (Boolean) value ? 1 : 0);
            else if (value instanceof Number && (value instanceof Float || value instanceof Double)) v.put(key, ((Number) value).doubleValue());
            else if (value instanceof Number) v.put(key, ((Number) value).longValue());
            else v.put(key, value.toString());
        }
        return v;
    }

    static Field idField(Class<?> c) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField("id");
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    public static long idOf(Object o) {
        try {
            Field f = idField(o.getClass());
            return f == null ? 0 : ((Number) f.get(o)).longValue();
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    public static void setId(Object o, long id) throws IllegalAccessException {
        Field f = idField(o.getClass());
        if (f == null) return;
        if (f.getType() == int.class || f.getType() == Integer.class) f.set(o, (int) id);
        else f.set(o, id);
    }

    /**
     * Only String, boolean, int, long, float and double fields are filled, so a Date, short, char
     * or byte[] field, which LitePal maps, keeps its default.
     */
    static <T> T read(Class<T> c, Cursor cursor) throws Exception {
        T o = c.getDeclaredConstructor().newInstance();
        setId(o, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        for (Field f : columns(c)) {
            int i = cursor.getColumnIndex(f.getName().toLowerCase());
            if (i < 0 || cursor.isNull(i)) continue;
            Class<?> t = f.getType();
            if (t == String.class) f.set(o, cursor.getString(i));
            else if (t == boolean.class || t == Boolean.class) f.set(o, cursor.getLong(i) != 0);
            else if (t == int.class || t == Integer.class) f.set(o, cursor.getInt(i));
            else if (t == long.class || t == Long.class) f.set(o, cursor.getLong(i));
            else if (t == float.class || t == Float.class) f.set(o, cursor.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(o, cursor.getDouble(i));
        }
        return o;
    }
}
