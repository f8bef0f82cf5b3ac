// Stands in for ActiveAndroid's query.From (library not served). Values are bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class From extends Select {
    private final TableInfo mInfo;
    private final boolean mDelete;
    private String mWhere;
    private final List<String> mArgs = new ArrayList<>();
    private String mOrderBy;
    private Integer mLimit;
    private Integer mOffset;

    From(Class<? extends Model> table, boolean delete) {
        mInfo = TableInfo.of(table);
        mDelete = delete;
    }

    /** Clauses of repeated calls are joined with AND. */
    public From where(String clause, Object... args) {
        if (clause == null || clause.trim().isEmpty()) return this;
        mWhere = mWhere == null ? clause : "(" + mWhere + ") AND (" + clause + ")";
        if (args != null) {
            for (Object arg : args) mArgs.add(TableInfo.toArg(arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = limit;
        return this;
    }

    public From offset(int offset) {
        mOffset = offset;
        return this;
    }

    @Override
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = mInfo.getDatabase();
        String[] args = mArgs.toArray(new String[0]);
        if (mDelete) {
            db.delete("\"" + mInfo.getName() + "\"", mWhere, args);
            // A delete gives an empty list here, while ActiveAndroid's From returns null for a
            // delete.
            return Collections.emptyList();
        }
        List<T> result = new ArrayList<>();
        Cursor c = db.rawQuery(toSql(), args);
        try {
            while (c.moveToNext()) result.add(mInfo.<T>fromCursor(c));
        } finally {
            c.close();
        }
        return result;
    }

    public <T extends Model> T executeSingle() {
        Integer limit = mLimit;
        mLimit = 1;
        List<T> list = execute();
        mLimit = limit;
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean exists() {
        Cursor c = mInfo.getDatabase().rawQuery(toSql(), mArgs.toArray(new String[0]));
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    private String toSql() {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(mInfo.getName()).append('"');
        if (mWhere != null) sql.append(" WHERE ").append(mWhere);
        if (mOrderBy != null) sql.append(" ORDER BY ").append(mOrderBy);
        if (mLimit != null || mOffset != null) sql.append(" LIMIT ").append(mLimit != null ? mLimit : -1);
        if (mOffset != null) sql.append(" OFFSET ").append(mOffset);
        return sql.toString();
    }
}
