// Stands in for the maker's Hermes ProviderCriteria: builds an AND-joined WHERE clause with '?' parameters.
package com.nd.hy.android.hermes.frame.loader.util;

import java.util.ArrayList;
import java.util.List;

public class ProviderCriteria {

    private final StringBuilder mClause = new StringBuilder();
    private final List<String> mParams = new ArrayList<>();

    public ProviderCriteria() {
    }

    public ProviderCriteria(String column, Object value) {
        addEq(column, value);
    }

    public ProviderCriteria addEq(String column, Object value) {
        if (mClause.length() > 0) {
            mClause.append(" AND ");
        }
        mClause.append(column).append(" = ?");
        mParams.add(String.valueOf(value));
        return this;
    }

    public String getWhereClause() {
        return mClause.toString();
    }

    public String[] getWhereParams() {
        return mParams.toArray(new String[0]);
    }
}
