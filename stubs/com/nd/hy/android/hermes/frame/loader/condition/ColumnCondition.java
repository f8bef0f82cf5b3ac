// Stands in for the maker's Hermes ColumnCondition: one "column = ?" selection with its argument.
package com.nd.hy.android.hermes.frame.loader.condition;

public class ColumnCondition {

    private final String mColumn;
    private final Object mValue;

    public ColumnCondition(String column, Object value) {
        mColumn = column;
        mValue = value;
    }

    public String getSelection() {
        return mColumn + " = ?";
    }

    public String[] getSelectionArgs() {
        return new String[]{String.valueOf(mValue)};
    }
}
