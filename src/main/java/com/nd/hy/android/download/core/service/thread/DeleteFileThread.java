/*
 * Deletes the file on disk that belongs to one DownloadResource, when the base class calls
 * onDelete. Resources with no local path are skipped, and so is any path that another resource row
 * also points to. Otherwise it removes either the finished file or its ".download" temporary file,
 * depending on the resource's status.
 */
package com.nd.hy.android.download.core.service.thread;

import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.query.Select;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.service.thread.base.AbsDeleteResourceThread;

import java.io.File;

/**
 * 删除下载文件线程
 */
public class DeleteFileThread extends AbsDeleteResourceThread {

    public DeleteFileThread(DownloadResource downloadResource) {
        super(downloadResource);
    }

    @Override
    protected void onDelete(DownloadResource downloadResource) {

        //没有本地路径，不需要删除文件
        if (TextUtils.isEmpty(downloadResource.getLocalPath())) {
            return;
        }

        //如果有其他资源共享该本地文件，则不能删除文件
        if (new Select()
                .from(DownloadResource.class)
                .where(String.format("%s <> ? and %s = ?", "_id", "localPath"), downloadResource.getResId(), downloadResource.getLocalPath())
                .exists()) {
            return;
        }

        File file = null;
        //根据其状态判断下载文件
        if (downloadResource.getStatus() == DownloadStatus.STATUS_COMPLETED) {
            file = new File(downloadResource.getLocalPath());
        } else {
            // A resource that is not completed is still under the temporary name
            // DownloadFileThread writes to, its local path plus ".download", so that is the file
            // to remove.
            file = new File(downloadResource.getLocalPath() + ".download");
        }
        Log.d("DeleteFileThread", "delete file: " + file.toString());
        file.delete();
    }
}
