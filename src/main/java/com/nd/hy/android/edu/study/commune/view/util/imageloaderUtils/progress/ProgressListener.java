/*
 * Callback for a URL's download progress: bytes so far, total, a done flag and an exception slot.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface ProgressListener {
    void onProgress(String url, long bytesRead, long totalBytes, boolean done, GlideException e);
}
