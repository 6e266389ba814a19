// Stand-in for the LitePal ORM (not served): a where/order query that reads rows into objects.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String where;
    private String[] args;
    private String order;
    private String limit;

    static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    public FluentQuery where(String... conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        args = args(conditions);
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor c = LitePal.getDatabase().query(LitePal.table(modelClass), null, where, args, null, null, order, limit)) {
            while (c.moveToNext()) list.add(LitePal.read(modelClass, c));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /**
     * Unlike LitePal, which restores the previous limit after finding, this sets limit to 1 for
     * good, so a later find on this query returns at most one row.
     */
    public <T> T findFirst(Class<T> modelClass) {
        limit = "1";
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }
}
