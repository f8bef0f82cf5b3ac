/*
 * Two-outcome listener for one load, reporting the URL and view with either the Drawable or the
 * Exception.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface LoadListener {
    void onResourceReady(String url, Drawable resource, ImageView imageView);

    void onLoadFailed(String url, ImageView imageView, Exception e);
}
