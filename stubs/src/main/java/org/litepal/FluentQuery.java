/*
 * Stand-in for LitePal's fluent query (see LitePal.java): where(clause, args...), optional
 * order, then find or count on a real SQLite table.
 */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String clause;
    private final String[] args;
    private String orderBy;

    FluentQuery(String[] conditions) {
        clause = conditions.length == 0 ? null : conditions[0];
        args = conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(LitePal.table(modelClass), null, clause, args, null, null,
                orderBy == null ? "id" : orderBy)) {
            while (cursor.moveToNext()) {
                list.add(LitePal.read(cursor, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public int count(Class<?> modelClass) {
        try (Cursor cursor = LitePal.getDatabase().query(LitePal.table(modelClass), new String[]{"count(*)"}, clause, args, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
