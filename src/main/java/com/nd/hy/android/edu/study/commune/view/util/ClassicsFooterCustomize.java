/*
 * Text view, centred with 24 pixels of vertical padding, that always shows th_loading_more; it
 * holds no state and does not change with load progress.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.nd.hy.android.edu.study.commune.R;

/**
 * Load-more footer shown by SmartRefreshLayout while the next page loads.
 */
public class ClassicsFooterCustomize extends AppCompatTextView {
    public ClassicsFooterCustomize(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText(R.string.th_loading_more);
    }
}
