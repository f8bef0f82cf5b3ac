/*
 * Callback through which a loaded image arrives as a Drawable.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{
    void onDrawableLoaded(Drawable resource);
}
