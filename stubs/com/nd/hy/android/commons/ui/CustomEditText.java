// Stands in for the maker's commons CustomEditText: a plain EditText.
package com.nd.hy.android.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
