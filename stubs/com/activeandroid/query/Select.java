// Stands in for ActiveAndroid's query.Select (library not served): new Select().from(Model.class)
// starts a query; From (a Select) adds where/orderBy/limit/offset and runs it.
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }

    public <T extends Model> List<T> execute() {
        throw new IllegalStateException("from() was not called");
    }
}
