/*
 * Static helpers over the ActiveAndroid DownloadTask table. They find tasks by row id, description
 * pattern, extraData or a caller-given where clause, delete tasks, and pause active ones inside
 * one transaction.
 */
package com.nd.hy.android.edu.study.commune.view.download.dao;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.nd.hy.android.commune.data.utils.StringUtil;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.data.model.DownloadTask;

import java.util.List;

/**
 * Task DAO 类
 */
public class DownloadTaskDao {

    private DownloadTaskDao() {
    }

    public static DownloadTask getTask(long taskId) {
        return new Select().from(DownloadTask.class).where("_id = ?", taskId).executeSingle();
    }

    /**
     * description is used as a LIKE pattern exactly as given, so callers supply any % wildcards; a
     * blank value returns every task.
     */
    public static List<DownloadTask> getTasks(String description) {
        //空的情况就查出全部
        if (StringUtil.isBlank(description)) {
            return new Select().from(DownloadTask.class).execute();
        }
        return new Select().from(DownloadTask.class).where("description like ?", description).execute();
    }

    /**
     * args bind in order to the ? placeholders in whereClause.
     */
    public static List<DownloadTask> getTasks(final String whereClause, Object... args) {
        return new Select().from(DownloadTask.class).where(whereClause, args).execute();
    }


    /**
     * 删除某一个下载任务
     */
    public static void deleteTask(long taskId) {
        DownloadTask.delete(DownloadTask.class, taskId);
    }

    public static void deleteTask(DownloadTask downloadTask) {
        if (downloadTask != null) {
            deleteTask(downloadTask.getTaskId());
        }
    }

    /**
     * 暂停应用中所有下载任务
     */
    public static void pauseAllDownloadingTask() {
        // One transaction commits all status saves together; endTransaction in finally rolls them
        // back if a save throws before setTransactionSuccessful.
        ActiveAndroid.beginTransaction();
        try {
            // The cast selects the String overload, and null counts as blank there, so every task
            // is loaded.
            List<DownloadTask> tasks = getTasks((String) null);
            for (DownloadTask task : tasks) {
                // Downloading, waiting and preparing tasks become paused; tasks in any other
                // status are left as they are.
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

    /**
     * Exact match on extraData, returning a single row.
     */
    public static DownloadTask getTaskByExtra(String extra) {
        return new Select().from(DownloadTask.class)
                .where("extraData = ? ", extra).executeSingle();
    }

    /**
     * 根据Extra模糊查询
     */
    public static List<DownloadTask> getTasksByExtra(String extra) {
        if (extra == null) {
            return new Select().from(DownloadTask.class).execute();
        } else {
            // For example, "abc" becomes "%abc%" and matches any extraData containing abc; a null
            // extra returns all tasks.
            extra = "%" + extra + "%";
            return new Select().from(DownloadTask.class)
                    .where("extraData like ? ", extra).execute();
        }
    }

}
