// Stands in for ActiveAndroid's query.Delete (library not served): new Delete().from(Model.class)
// .where(...).execute() removes the matching rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
