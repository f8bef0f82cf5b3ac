/*
 * Text view, centred with 24 pixels of vertical padding, that always shows th_refreshing; it holds
 * no state and does not change with refresh progress.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.nd.hy.android.edu.study.commune.R;

/**
 * Pull-to-refresh header shown by SmartRefreshLayout while a refresh runs.
 */
public class ClassicsHeader extends AppCompatTextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText(R.string.th_refreshing);
    }
}
