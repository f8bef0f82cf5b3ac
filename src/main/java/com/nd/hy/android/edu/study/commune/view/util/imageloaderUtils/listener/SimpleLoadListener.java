/*
 * LoadListener adapter that turns the ready Drawable into a Bitmap for onBitmapReady. Both hooks
 * do nothing unless a subclass overrides them.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hy.android.edu.study.commune.view.util.ImageUtils;

public class SimpleLoadListener implements LoadListener {
    @Override
    public void onResourceReady(String url, Drawable drawable, ImageView imageView) {
        // Exceptions from the conversion or from an overridden onBitmapReady go to onLoadFailed
        // instead of propagating.
        try {
            onBitmapReady(url, ImageUtils.drawableToBitmap(drawable), imageView);
        } catch (Exception exception) {
            onLoadFailed(url, imageView, exception);
        }
    }

    public void onBitmapReady(String url, Bitmap bitmap, ImageView imageView) {

    }

    @Override
    public void onLoadFailed(String url, ImageView imageView, Exception exception) {

    }
}
