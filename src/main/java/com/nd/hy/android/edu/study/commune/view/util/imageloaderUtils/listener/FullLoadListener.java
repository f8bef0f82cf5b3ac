/*
 * Listener for one load that adds a cleared callback to the ready and failed ones, each given the
 * URL and the view.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface FullLoadListener {
    void onResourceReady(String url, Drawable resource, ImageView imageView);

    void onLoadFailed(String url, ImageView imageView, Exception e);

    void onLoadCleared(String url, ImageView imageView);
}
