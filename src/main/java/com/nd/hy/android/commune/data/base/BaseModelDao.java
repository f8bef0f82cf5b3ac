package com.nd.hy.android.commune.data.base;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;

import java.util.Collections;
import java.util.List;

/**
 * Writes server results into the local store, replacing the stored rows of one scope (the rows
 * matching the where clause and its parameters) in a single transaction.
 */
public class BaseModelDao<T extends Model> {

    private final Class<T> mClass;
    private final String mWhere;
    private final String[] mParams;

    public BaseModelDao(Class<T> clazz, String where, String[] params) {
        mClass = clazz;
        mWhere = TextUtils.isEmpty(where) ? null : where;
        mParams = params;
    }

    /** Replaces all rows of the scope with the list (null clears the scope). */
    public void updateList(List<T> list) {
        ActiveAndroid.beginTransaction();
        try {
            scope(new Delete().from(mClass)).execute();
            saveAll(list);
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /** Replaces one page of the scope: the rows from offset, at most limit of them, with the list. */
    public void updateList(List<T> list, int limit, int offset) {
        ActiveAndroid.beginTransaction();
        try {
            List<T> page = scope(new Select().from(mClass)).limit(limit).offset(offset).execute();
            for (T row : page) {
                row.delete();
            }
            saveAll(list);
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /** Replaces the rows of the scope with the one item. */
    public void update(T item) {
        updateList(item == null ? null : Collections.singletonList(item));
    }

    private From scope(From from) {
        return mWhere == null ? from : from.where(mWhere, (Object[]) mParams);
    }

    private static <T extends Model> void saveAll(List<T> list) {
        if (list != null) {
            for (T item : list) {
                item.save();
            }
        }
    }
}
