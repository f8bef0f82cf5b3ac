// Stands in for the maker's commons XEditText: the same grouped-input field as com.xw.repo.XEditText.
package com.nd.hy.android.commons.ui;

import android.content.Context;
import android.util.AttributeSet;

public class XEditText extends com.xw.repo.XEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
