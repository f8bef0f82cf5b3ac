package com.nd.hy.android.edu.study.commune.view.widget;

import android.content.Context;
import android.widget.Toast;

/** The Toast that the toast helpers build with their own view. */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
    }
}
