/*
 * Static helpers that read and change DownloadTask rows through ActiveAndroid queries. Tasks are
 * loaded by id, by extraData or by a raw where clause. clearResource resets a task and its
 * children for a fresh download, and pauseAllDownloadingTask moves every active task to paused.
 * Changes touching several rows run in one transaction so a failure part-way commits none of them.
 */
package com.nd.hy.android.download.core.data.loader;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.data.model.ResourceRepository;

import java.util.List;

/**
 * DownloadTask DAO
 */
public class DownloadTaskDao {

    private DownloadTaskDao() {
    }

    /**
     * 获取task by id
     * @param taskId
     * @return
     */
    public static DownloadTask getTask(long taskId) {
        // Yields null when no row has this id, which clearResource checks for.
        return new Select().from(DownloadTask.class).where("_id = ?", taskId).executeSingle();
    }

    /**
     * 获取task by extra
     * @param extraData
     * @return
     */
    public static List<DownloadTask> getTasks(String extraData) {
        // A null extraData means no filter at all, so every task is returned rather than only
        // those whose extraData is null; pauseAllDownloadingTask uses this to scan all tasks.
        if (extraData == null) {
            return new Select().from(DownloadTask.class).execute();
        } else {
            return new Select().from(DownloadTask.class).where("extraData = ?", extraData).execute();
        }

    }

    /**
     * 根据选择参数检索tasks
     * @param selection
     * @param selectionArgs
     * @return
     */
    public static List<DownloadTask> getTasks(String selection, Object... selectionArgs) {
        // selection is raw SQL; values go in selectionArgs, one per '?', as TaskCreator.create
        // does with '_id <> ?'.
        return new Select().from(DownloadTask.class).where(selection, selectionArgs).execute();
    }

    /**
     * 清理资源
     * @param taskId
     */
    public static void clearResource(long taskId) {
        // An unknown id is a no-op.
        DownloadTask task = getTask(taskId);
        if (task == null) {
            return;
        }
        // The child lists are read once before the transaction begins; rows deleted below are not
        // read again.
        List<ResourceRepository> repositories = task.getRepositories();
        List<DownloadResource> resources = task.getResources();
        ActiveAndroid.beginTransaction();
        try {
            for (ResourceRepository repository : repositories) {
                // setConsume(false) is saved on every repository, and no repository row is
                // deleted.
                repository.setConsume(false);
                repository.save();
            }
            for (DownloadResource resource : resources) {
                // 与repository绑定的resource直接删除，否则重置其状态
                if (resource.getRepository() != null) {
                    resource.delete();
                } else {
                    resource.setStatus(DownloadStatus.STATUS_UNDEFINED);
                    resource.setLocalPath(null);
                    resource.setProgress(0);
                    resource.save();
                }
            }
            // The task's status, progress and fileSize are reset in the same transaction as its
            // children, so a failure leaves both unchanged.
            task.setStatus(DownloadStatus.STATUS_UNDEFINED);
            task.setProgress(0);
            task.setFileSize(-2);
            task.save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * 删除任务
     * @param taskId
     */
    public static void deleteTask(long taskId) {
        DownloadTask.delete(DownloadTask.class, taskId);
    }

    /**
     * 删除任务
     * @param task
     */
    public static void deleteTask(DownloadTask task) {
        // A null task is ignored.
        if (task != null) {
            deleteTask(task.getTaskId());
        }
    }

    /**
     * 暂停所有下载中的任务
     */
    public static void pauseAllDownloadingTask() {
        // The read and all status updates share one transaction.
        ActiveAndroid.beginTransaction();
        try {
            List<DownloadTask> tasks = getTasks(null);
            for (DownloadTask task : tasks) {
                // Only downloading, waiting and preparing tasks become STATUS_PAUSE; any other
                // status is left as it is.
                if (task.getStatus() == DownloadStatus.STATUS_DOWNLOADING
                        || task.getStatus() == DownloadStatus.STATUS_WAITING
                        || task.getStatus() == DownloadStatus.STATUS_PREPARING) {
                    task.setStatus(DownloadStatus.STATUS_PAUSE);
                    task.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

}
