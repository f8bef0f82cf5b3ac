// Stands in for ActiveAndroid's Model (library not served): a row of the table of its class,
// identified by getId(); save() inserts or updates that row, delete() removes it.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Select;

import java.util.List;

public abstract class Model {
    transient Long mId;

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = info.getDatabase();
        android.content.ContentValues values = info.toValues(this);
        if (mId != null && db.update("\"" + info.getName() + "\"", values,
                "\"" + info.getIdName() + "\" = ?", new String[]{String.valueOf(mId)}) > 0) {
            return mId;
        }
        if (mId != null) values.put(info.getIdName(), mId);
        long id = db.insert("\"" + info.getName() + "\"", null, values);
        if (id != -1) mId = id;
        return mId;
    }

    public final void delete() {
        if (mId != null) delete(getClass(), mId);
    }

    public static void delete(Class<? extends Model> type, long id) {
        TableInfo info = TableInfo.of(type);
        info.getDatabase().delete("\"" + info.getName() + "\"", "\"" + info.getIdName() + "\" = ?",
                new String[]{String.valueOf(id)});
    }

    /** Rows of type whose column foreignKey refers to this model. */
    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where("\"" + foreignKey + "\" = ?", getId()).execute();
    }
}
