package com.nd.hy.android.edu.study.commune.view.download;

import android.util.Log;

import com.nd.hy.android.download.core.ErrorType;
import com.nd.hy.android.download.core.SimpleDownloadListener;
import com.nd.hy.android.download.core.base.Config;

/**
 * The app's listener of the download engine: logs finished and failed tasks (completions only in
 * debug mode).
 */
public class DownloadCallback extends SimpleDownloadListener {

    private static final String TAG = "DownloadCallback";

    @Override
    public void onComplete(long taskId) {
        if (Config.DEBUG) {
            Log.d(TAG, "task " + taskId + " completed");
        }
    }

    @Override
    public void onError(long taskId, ErrorType errorType) {
        Log.e(TAG, "task " + taskId + " failed: " + errorType.getMessage());
    }
}
