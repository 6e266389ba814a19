/*
 * Null-tolerant helpers: array membership by equals or by case-insensitive text match, and a
 * collection size that treats null as empty.
 */
package app.util2;

import java.util.Collection;

public class CollectionUtils {
    public static <T> boolean containsObject(T[] array, T item) {
        if (array == null) {
            return false;
        }
        for (T tmp : array) {
            // A null element matches only a null item; non-null elements decide through their own
            // equals.
            if ((tmp == null) ? tmp == item : tmp.equals(item))
                return true;
        }
        return false;
    }

    public static boolean containsIgnoreCase(String[] array, String item) {
        if (array == null) {
            return false;
        }
        for (String tmp : array) {
            if ((tmp == null) ? tmp == item : tmp.equalsIgnoreCase(item))
                return true;
        }
        return false;
    }

    public static <T> int sizeOf(Collection<T> blackActions) {
        if (blackActions == null) {
            return 0;
        }
        return blackActions.size();
    }
}
