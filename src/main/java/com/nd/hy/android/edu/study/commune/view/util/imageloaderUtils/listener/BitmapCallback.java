/*
 * Callback through which a loaded image arrives as a Bitmap.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onBitmapLoaded(Bitmap bitmap);
}
