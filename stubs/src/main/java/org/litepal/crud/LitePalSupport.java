/*
 * Stand-in for LitePal's model base class (see org.litepal.LitePal): save inserts a new row or
 * updates the row this object was read from.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        String table = LitePal.table(getClass());
        if (isSaved()) {
            return LitePal.getDatabase().update(table, LitePal.values(this), "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = LitePal.getDatabase().insert(table, null, LitePal.values(this));
        return baseObjId > 0;
    }
}
