/*
 * Builds several download tasks, each with an optional repository and resources, and saves them
 * together in one ActiveAndroid transaction. Callers describe one batch at a time. addTask starts
 * the pending task, addRepository sets its repository, addResource appends resources, and addBatch
 * moves the pending parts into collections keyed by the task's index. commit() then saves each
 * task, links the repository and resources stored at the same index to it, and saves them. Nothing
 * reaches the database before commit().
 */
package com.nd.hy.android.download.core;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.data.model.ResourceRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskBatchCreator {

    private static final String TAG = TaskBatchCreator.class.getSimpleName();

    private DownloadTask tempTask = null;
    private ResourceRepository tempRepository = null;
    private List<DownloadResource> tempResources = null;
    private List<DownloadTask> mDownloadTasks = new ArrayList<>();
    /**
     * Keyed by the index of the owning task in mDownloadTasks. A missing key means that batch had
     * no repository.
     */
    private Map<Integer, ResourceRepository> mRepositories = new HashMap<>();
    /**
     * Keyed the same way as mRepositories. A missing key means no resources were pending when that
     * batch was added.
     */
    private Map<Integer, List<DownloadResource>> mResources = new HashMap<>();

    public static TaskBatchCreator creator() {
        return new TaskBatchCreator();
    }

    public TaskBatchCreator addCompleteTask(String title, String description, long fileSize, String extraData) {
        // Shortcut for a task that is already fully downloaded: progress 100, STATUS_COMPLETED and
        // no error.
        return addTask(title, description, fileSize, 100, DownloadStatus.STATUS_COMPLETED, null, extraData);
    }

    public TaskBatchCreator addTask(String title, String description, long fileSize, int progress, DownloadStatus status, String error, String extraData) {
        // Replaces any pending task that was not passed to addBatch. Resources already added stay
        // pending and join the next batch.
        tempTask = new DownloadTask();
        tempTask.setTitle(title);
        tempTask.setDescription(description);
        tempTask.setFileSize(fileSize);
        tempTask.setProgress(progress);
        tempTask.setStatus(status);
        tempTask.setError(error);
        tempTask.setExtraData(extraData);
        return this;
    }

    public TaskBatchCreator addConsumedRepository(String name, String uri, String extraData) {
        // Sets consume to true.
        return addRepository(name, uri, true, extraData);
    }

    public TaskBatchCreator addRepository(String name, String uri, boolean consume, String extraData) {
        // Replaces the pending repository, so a batch holds at most one repository.
        tempRepository = new ResourceRepository();
        tempRepository.setName(name);
        tempRepository.setUri(uri);
        tempRepository.setConsume(consume);
        tempRepository.setExtraData(extraData);
        return this;
    }

    public TaskBatchCreator addCompleteResource(String uri, String localPath, String title, long fileSize, String contentType, String extraData) {
        return addResource(uri, localPath, title, fileSize, contentType, 100, DownloadStatus.STATUS_COMPLETED, extraData);
    }

    public TaskBatchCreator addResource(String uri, String localPath, String title, long fileSize, String contentType, int progress, DownloadStatus status, String extraData) {
        DownloadResource downloadResource = new DownloadResource();
        downloadResource.setUri(uri);
        downloadResource.setLocalPath(localPath);
        downloadResource.setTitle(title);
        downloadResource.setFileSize(fileSize);
        downloadResource.setContentType(contentType);
        downloadResource.setProgress(progress);
        downloadResource.setStatus(status);
        downloadResource.setExtraData(extraData);

        // Resources accumulate in call order until addBatch takes the list.
        if (tempResources == null) {
            tempResources = new ArrayList<>();
        }
        tempResources.add(downloadResource);
        return this;
    }

    public TaskBatchCreator addBatch() {
        // Without a pending task the call only logs, leaving any pending resources for the next
        // batch.
        if (tempTask != null) {
            mDownloadTasks.add(tempTask);
            if (tempRepository != null) {
                // mDownloadTasks.size() - 1 is the index of the task just added. On the third
                // successful addBatch it is 2, the key that commit() looks up for that task.
                mRepositories.put(mDownloadTasks.size() - 1, tempRepository);
            } else {
                Log.i(TAG, "tempRepository is null");
            }
            if (tempResources != null) {
                mResources.put(mDownloadTasks.size() - 1, tempResources);
                // Only the resource list is reset. The pending task and repository stay set until
                // addTask or addRepository replaces them.
                tempResources = null;
            } else {
                Log.w(TAG, "tempResources is null");
            }
        } else {
            Log.w(TAG, "tempTask is null");
        }
        return this;
    }

    public void commit() {
        // All saves share one transaction. If any save throws, setTransactionSuccessful is skipped
        // and endTransaction in finally rolls everything back.
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0 ; i < mDownloadTasks.size() ; i++) {
                DownloadTask task = mDownloadTasks.get(i);
                // The task is saved before the repository and resources that reference it.
                task.save();

                // For example, a first batch added with no repository and no resources, then a
                // second batch with a repository and one resource: index 0 saves only its task,
                // and index 1 saves its task, the repository and the resource.
                ResourceRepository repository = mRepositories.get(i);
                if (repository != null) {
                    repository.setDownloadTask(task);
                    repository.save();
                }

                List<DownloadResource> resources = mResources.get(i);
                if (resources != null) {
                    for (DownloadResource resource : resources) {
                        resource.setDownloadTask(task);
                        resource.save();
                    }
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
}
