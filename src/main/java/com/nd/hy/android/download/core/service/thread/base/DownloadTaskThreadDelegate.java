/*
 * Gives resource threads a narrow view of their parent task thread: task identity, progress and
 * speed reporting, and the interrupt check, each forwarded unchanged.
 */
package com.nd.hy.android.download.core.service.thread.base;

import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.exception.InterruptTaskException;

/**
 * 通过父线程回调外部监听
 */
public class DownloadTaskThreadDelegate {
    AbsDownloadTaskThread mDownloadTaskThread;

    public DownloadTaskThreadDelegate(AbsDownloadTaskThread fileThread){
        mDownloadTaskThread = fileThread;
    }

    public long getTaskId() {
        return mDownloadTaskThread.getTaskId();
    }

    public DownloadTask getDownloadTask() {
        return mDownloadTaskThread.getDownloadTask();
    }

    public void onProgress(int progress){
        mDownloadTaskThread.onProgress(progress);
    }

    public void onSpeed(long speed){
        mDownloadTaskThread.onSpeed(speed);
    }

    /**
     * 检验是否下载中断，如果是会抛出{@code InterruptTaskException}
     * <p>
     * InterruptTaskException会主动在外部屏蔽
     */
    public void checkInterrupt() throws InterruptTaskException {
        // Throws once the parent task is cancelled. If the exception reaches the parent's
        // doInBackground, it is swallowed there and no error is reported.
        mDownloadTaskThread.checkInterrupt();
    }
}
