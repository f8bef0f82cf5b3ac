/*
 * LoadListener whose two callbacks do nothing, for call sites that must pass a listener but ignore
 * the outcome.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class NoOpLoadListener implements LoadListener
{
    @Override
    public void onResourceReady(String url, Drawable resource, ImageView imageView)
    {

    }

    @Override
    public void onLoadFailed(String url, ImageView imageView, Exception e)
    {

    }
}
