/*
 * Base for a thread that deletes one resource: run hands the resource to the subclass's onDelete.
 */
package com.nd.hy.android.download.core.service.thread.base;

import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.data.model.ResourceRepository;

public abstract class AbsDeleteResourceThread extends Thread {

    DownloadResource mResource;
    DownloadTask mTask;
    ResourceRepository mRepository;

    /**
     * The task and repository are read from the resource once, here; the getters never consult the
     * resource again.
     */
    public AbsDeleteResourceThread(DownloadResource resource){
        mResource = resource;
        mTask = resource.getDownloadTask();
        mRepository = resource.getRepository();
    }

    @Override
    public void run(){
        onDelete(mResource);
    }

    public DownloadTask getTask() {
        return mTask;
    }

    public ResourceRepository getRepository() {
        return mRepository;
    }

    public DownloadResource getResource() {
        return mResource;
    }

    protected abstract void onDelete(DownloadResource resource);
}
