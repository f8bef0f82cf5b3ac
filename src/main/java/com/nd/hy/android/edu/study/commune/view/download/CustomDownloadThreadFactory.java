/*
 * Supplies PlusDownloadFileThread as the thread for each download resource, so downloads follow
 * its local-path rules; the context, resource and delegate are passed through unchanged.
 */
package com.nd.hy.android.edu.study.commune.view.download;

import android.content.Context;

import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.hy.android.download.core.service.thread.base.AbsDownloadResourceThread;
import com.nd.hy.android.download.core.service.thread.base.DownloadTaskThreadDelegate;

public class CustomDownloadThreadFactory extends DownloadThreadFactory {
    @Override
    public AbsDownloadResourceThread createResourceThread(final Context context, final DownloadResource resource, final DownloadTaskThreadDelegate delegate) {
        return new PlusDownloadFileThread(context, resource, delegate);
    }
}
