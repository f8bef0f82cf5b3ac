/*
 * Binds one DataSet download record to an engine task, found by looking up the tasks stored under
 * the record's title and taking the first. start() either creates that task, with the target file
 * from MediaUtil and the URL made of the video host plus the video id, or restarts the existing
 * one. pause() pauses it. update() maps the engine's status onto the record's codes and copies
 * progress and sizes, and its return value tells DownloadController whether to save.
 */
package com.nd.hy.android.edu.study.commune.view.drm.download;

import com.nd.hy.android.commune.data.model.DownloadInfo;
import com.nd.hy.android.download.core.DownloadManager;
import com.nd.hy.android.download.core.TaskCreator;
import com.nd.hy.android.download.core.data.loader.DownloadTaskDao;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.edu.study.commune.view.drm.util.MediaUtil;
import com.nd.hy.android.edu.study.commune.view.study.VideoLauncher;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

/**
 * A DownloadInfo of DataSet with the engine task (extra data = its title) that downloads its video
 * from the video host into MediaUtil's file for the title. Status codes: 100 waiting,
 * 200 downloading, 300 paused, 400 done, 0 failed.
 */
public class DownloadWrapper {

    /**
     * The record held in DataSet itself; the setters below change it in place, and
     * DownloadController hands that same object to updateDownloadInfoNoSave.
     */
    private final DownloadInfo downloadInfo;

    public DownloadWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public float getDownloadProgressBarValue() {
        return downloadInfo.getProgress();
    }

    private DownloadTask getTask() {
        List<DownloadTask> tasks = DownloadTaskDao.getTasks(downloadInfo.getTitle());
        // A null title and an empty task list both give null, which start() takes as "create a
        // task" and update() as "nothing to copy".
        return downloadInfo.getTitle() == null || tasks.isEmpty() ? null : tasks.get(0);
    }

    public void start() {
        DownloadTask task = getTask();
        if (task == null) {
            // The engine downloads into the file that MediaUtil creates for the title with the MP4
            // suffix.
            String path = MediaUtil.createFile(downloadInfo.getTitle(), MediaUtil.MP4_FILE_SUFFIX,
                    AppContextUtil.getContext()).getPath();
            DownloadManager.getInstance().add(TaskCreator.creator().setTitle(downloadInfo.getTitle())
                    .setExtraData(downloadInfo.getTitle())
                    .addResource(VideoLauncher.getVideoHost() + downloadInfo.getVideoId(), path, null));
        } else {
            DownloadManager.getInstance().start(task.getTaskId());
        }
        // Set to 200 without waiting for the engine; the next update() overwrites it with the
        // task's real state.
        downloadInfo.setStatus(200);
    }

    public void pause() {
        DownloadTask task = getTask();
        if (task != null) {
            DownloadManager.getInstance().pause(task.getTaskId());
        }
        // Set even when there is no task, so such a record still shows as paused.
        downloadInfo.setStatus(300);
    }

    /**
     * Copies status, progress and sizes of the task into the DownloadInfo; true when one changed.
     */
    boolean update() {
        DownloadTask task = getTask();
        if (task == null) {
            return false;
        }
        int status;
        switch (task.getStatus()) {
            case STATUS_COMPLETED:
                status = 400;
                break;
            case STATUS_PAUSE:
            case STATUS_PAUSE_FOR_NETWORK:
            case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                status = 300;
                break;
            case STATUS_PREPARING:
            case STATUS_DOWNLOADING:
                status = 200;
                break;
            case STATUS_ERROR:
                status = 0;
                break;
            // Any engine status not listed above maps to 100, and DownloadController then calls
            // start() on its next pass.
            default:
                status = 100;
        }
        // A negative engine size is stored as 0.
        long size = Math.max(task.getFileSize(), 0);
        // When status, progress and size all match, nothing is written and DownloadController does
        // not save.
        if (status == downloadInfo.getStatus() && task.getProgress() == downloadInfo.getProgress()
                && size == downloadInfo.getSize()) {
            return false;
        }
        downloadInfo.setStatus(status);
        downloadInfo.setProgress(task.getProgress());
        downloadInfo.setSize(size);
        // Downloaded bytes from the size and the percentage progress: a size of 2000000 at
        // progress 25 gives 500000.
        downloadInfo.setDownsize(size * task.getProgress() / 100);
        return true;
    }
}
