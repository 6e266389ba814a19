// Stand-in for the LitePal ORM (not served): a row object stored by reflection, one table per class.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Inserts the row (id 0) or updates it by id; the new id is written back into the object. */
    public boolean save() {
        try {
            ContentValues values = LitePal.values(this);
            long id = LitePal.idOf(this);
            String table = LitePal.table(getClass());
            if (id > 0 && LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            id = LitePal.getDatabase().insert(table, null, values);
            LitePal.setId(this, id);
            return id > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
