/*
 * Runs one download task on its own thread: the task's unconsumed repositories are first expanded
 * into resource rows saved to the database, then the total size is worked out, then each
 * unfinished resource is downloaded in turn by a resource thread from the configured factory.
 * Every resource thread gets the same delegate, so its progress, speed and interrupt checks go
 * through this task thread. The value -2 marks an unknown size. While the total is unknown,
 * progress is recomputed after each resource, from sizes or from the count of completed resources.
 */
package com.nd.hy.android.download.core.service.thread;

import android.content.Context;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.download.core.base.Constants;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.data.model.ResourceRepository;
import com.nd.hy.android.download.core.exception.DownloadException;
import com.nd.hy.android.download.core.exception.FileSizeInvalidException;
import com.nd.hy.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.hy.android.download.core.service.repository.RepositoryManager;
import com.nd.hy.android.download.core.service.thread.base.AbsDownloadResourceThread;
import com.nd.hy.android.download.core.service.thread.base.AbsDownloadTaskThread;
import com.nd.hy.android.download.core.service.thread.base.DownloadTaskThreadDelegate;
import com.nd.hy.android.download.core.service.thread.base.DownloadThreadListener;

import java.util.List;

/**
 * <pre>
 * 下载任务的线程
 * repository下有若干resource，先将repository转换为resource再逐个下载
 * 多个文件的大小累计作为目前这个下载任务的总大小(有文件不知道大小的情况下，则不知道总大小)
 * 多个文件的下载进度累计作为目前这个下载任务的总进度
 * </pre>
 */
public class DownloadTaskThread extends AbsDownloadTaskThread {

    protected static final String TAG = DownloadTaskThread.class.getSimpleName();

    /**
     * Handed to every resource thread this task creates, giving them this thread's onProgress,
     * onSpeed and checkInterrupt.
     */
    private DownloadTaskThreadDelegate threadDelegate = new DownloadTaskThreadDelegate(this);

    public DownloadTaskThread(Context context, DownloadTask downloadTask, DownloadThreadListener listener){
        super(context, downloadTask, listener);
    }

    /**
     * Order matters: resources exist only after processRepository has saved them, and the listener
     * hears onPrepared only after that. The total must be set before processResource, because its
     * progress check depends on whether the total is -2. A cancel between the first two steps ends
     * the run through InterruptTaskException.
     */
    @Override
    public void onDownload() throws Exception {
        //check repository
        processRepository();

        checkInterrupt();

        //prepare after processed repository
        mListener.onPrepared(mDownloadTask);

        //执行总大小的计算
        processTotalSize();

        //切换到下面各个资源的下载任务中：
        processResource();

    }


    /*
         将尚未消化的repository查询转换为resource，并保存到数据库
         */
    protected void processRepository() throws DownloadException{
        // Every failure here ends the run with DownloadException: the repository manager is not
        // ready, a query throws, or a query returns no resources. Repositories already marked
        // consumed are skipped, so a rerun does not query them again.
        List<ResourceRepository> repositories = mDownloadTask.getRepositories();
        if(!RepositoryManager.getInstance().isReady()){
            Log.e(TAG, "repository handler is not ready!");
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }

        if(repositories != null && !repositories.isEmpty()){
            for(ResourceRepository repository : repositories){
                //如果未消化则逐个repository消化
                if(!repository.isConsume()){
                    AbsRepositoryHandler.ResourceCreator payload = null;
                    // A DownloadException from the query passes through unchanged; any other
                    // exception is printed and replaced by a repository-error DownloadException.
                    try {
                        payload = RepositoryManager.getInstance().query(repository);
                    } catch (DownloadException e){
                        throw  e;
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
                    }

                    if(payload == null || payload.getResources().isEmpty()){
                        throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
                    }

                    //Save to database
                    ActiveAndroid.beginTransaction();
                    // The resources and the consumed flag are committed together. If any save
                    // throws, endTransaction runs without setTransactionSuccessful and all of it
                    // rolls back, so the repository stays unconsumed.
                    try {
                        List<DownloadResource> resources = payload.getResources();
                        for(int i=0; i<resources.size(); i++){
                            DownloadResource dr = resources.get(i);
                            dr.setRepository(repository);
                            dr.setDownloadTask(repository.getDownloadTask());
                            dr.save();
                        }
                        repository.setConsume(true);
                        repository.save();
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                }
            }
        }
    }

    /**
     * Resources are downloaded one after another on this thread because download() is called
     * directly. Completed ones are skipped, so a restarted task carries on from the first
     * unfinished resource. An exception from any download ends the loop and the task.
     */
    protected void processResource() throws Exception {
        List<DownloadResource> resources =  mDownloadTask.getResources();

        for(DownloadResource resource : resources){
            if(resource.getStatus() == DownloadStatus.STATUS_COMPLETED){
                continue;
            }
            AbsDownloadResourceThread thread = DownloadThreadConfig.getDownloadThreadFactory().createResourceThread(mContext, resource, threadDelegate);
            thread.download();
            checkTaskProgress();
        }
    }

    /**
     * A stored positive total is reused. Otherwise a positive size is added, -2 makes the total
     * -2, and any other value is fetched again and saved. Once the total is -2 it stays -2, and
     * each later resource has its size fetched and saved whatever it held. Example: 100, 0
     * (fetched as 50) and 200 give 350; 100, -2 and 200 give -2.
     */
    protected void processTotalSize() throws Exception{
        Log.d(TAG, "begin  publicTotalSize");
        if(mDownloadTask.getFileSize() > 0){
            Log.d(TAG, "end  publicTotalSize");
            return;
        }
        Log.i(TAG, "reset download task file size");//计算文件的大小

        long fileSize = 0;
        List<DownloadResource> resources =  mDownloadTask.getResources();
        if(resources.isEmpty()){
            Log.w(TAG, "task#" + mDownloadTask.getTaskId()+ "'s resources is empty");
        }

        for(DownloadResource resource : resources){
            if(fileSize == -2){//标示文件大小未知
                resource.setFileSize(DownloadThreadConfig.getDownloadThreadFactory().createResourceThread(mContext, resource, threadDelegate).getFileSize());//重新获取文件大小
                resource.save();
            } else {
                if(resource.getFileSize() > 0){//有大小的累计总大小
                    fileSize += resource.getFileSize();
                    continue;
                } else if(resource.getFileSize() == -2){//大小未知
                    Log.d(TAG, "task#" + mDownloadTask.getTaskId() + "'s fileSize is unknown");
                } else {
                    long size = DownloadThreadConfig.getDownloadThreadFactory().createResourceThread(mContext, resource, threadDelegate).getFileSize();//重新获取文件大小
                    resource.setFileSize(size);
                    resource.save();

                    if(size != -2){
                        if(fileSize != -2){//fileSize==-2，也就是说前面已经有个resource无大小了，fileSize就一直是-2了
                            fileSize += size;//有大小的累计总大小
                        }
                        continue;
                    }
                    Log.d(TAG, "task#" + mDownloadTask.getTaskId() + "'s fileSize is unknown");//如果没有拿到大小，fileSize就标示文件大小未知
                }
                fileSize = -2;
            }
        }


        //filter invalid value
        if(fileSize <= 0  && fileSize != -2){
            // Reached for a total of zero or a negative value other than -2, for example when the
            // resource list is empty.
            throw new FileSizeInvalidException();
        }

        mDownloadTask.setFileSize(fileSize);
        mDownloadTask.save();
        Log.d(TAG, "end  publicTotalSize");

    }

    /**
     * Acts only while the task total is -2. If every size is now known, progress is completed
     * bytes over their sum, e.g. 300 of 1200 gives 25. The sum is saved as the total, so later
     * calls do nothing. Otherwise progress counts completed resources with integer division, e.g.
     * 1 of 3 gives 33.
     */
    private void checkTaskProgress(){
        if(mDownloadTask.getFileSize() == -2){
            List<DownloadResource> resources = mDownloadTask.getResources();
            long taskSize = 0;
            long completedSize = 0;

            //check all resource file size known
            boolean allKnown = true;
            for(DownloadResource resource : resources){
                //has unknown resource
                if(resource.getFileSize() == -2){
                    allKnown = false;
                    break;
                }
            }

            //all known ? progress by size : progress by count of completed resources
            if(allKnown){
                //compute size info
                for(DownloadResource resource : resources){
                    if(resource.getStatus() == DownloadStatus.STATUS_COMPLETED){
                        completedSize += resource.getFileSize();

                    }
                    taskSize += resource.getFileSize();
                }

                mDownloadTask.setFileSize(taskSize);
                mDownloadTask.save();
                int progress = (int)(completedSize * 100 / taskSize);
                onProgress(progress);
            } else{
                //compute count info
                int progress = 0;
                int completedCount = 0;

                for(DownloadResource resource : resources){
                    if(resource.getStatus() == DownloadStatus.STATUS_COMPLETED){
                        completedCount++;
                    }
                }

                progress = completedCount * 100 / resources.size();
                onProgress(progress);
            }
        }
    }
}
