package com.nd.hy.android.edu.study.commune.view.catalogtype;

import android.content.Context;

/**
 * Holds the application context for the article catalog types.
 */
public enum CatalogTypeProvider {
    INSTANCE;

    private Context mContext;

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
