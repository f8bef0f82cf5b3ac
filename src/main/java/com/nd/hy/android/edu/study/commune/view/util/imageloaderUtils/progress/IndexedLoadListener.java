/*
 * Callback telling whether the load with a given index succeeded, with a GlideException slot.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface IndexedLoadListener {

    void onIndexedComplete(int index, boolean success,GlideException e);
}
