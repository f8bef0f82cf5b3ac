/*
 * A process-wide singleton that routes resource queries to a repository handler chosen by name.
 * Handlers are registered with setDefaultHandler and setHandler. query uses the default handler
 * when the repository has no name, and the named entry otherwise. When neither is found it throws
 * DownloadException with EXCEPTION_REPOSITORY_ERROR. removeAll drops every handler.
 */
package com.nd.hy.android.download.core.service.repository;

import android.util.Log;

import com.nd.hy.android.download.core.base.Constants;
import com.nd.hy.android.download.core.data.model.ResourceRepository;
import com.nd.hy.android.download.core.exception.DownloadException;

import java.util.HashMap;
import java.util.Map;

public class RepositoryManager {

    private static final String TAG = RepositoryManager.class.getSimpleName();

    AbsRepositoryHandler mDefaultHandler = null;
    Map<String, AbsRepositoryHandler> mHandlerMap = new HashMap<String, AbsRepositoryHandler>();

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static RepositoryManager sInstance = new RepositoryManager();
    private  RepositoryManager() {}

    public static RepositoryManager getInstance() {
        return sInstance;
    }

    public void setDefaultHandler(AbsRepositoryHandler handler) {
        mDefaultHandler = handler;
    }

    public void setHandler(String name, AbsRepositoryHandler handler) {
        // A null handler still registers the name. hasHandler then reports false for it, and query
        // throws for that name.
        mHandlerMap.put(name, handler);
    }

    public boolean hasHandler(String name) {
        // Checks both the key and its value, because a name can map to null.
        return mHandlerMap.containsKey(name) && mHandlerMap.get(name) != null;
    }

    public boolean isReady() {
        // True when a default is set or any name is registered, even a name mapped to null.
        return mDefaultHandler != null || !mHandlerMap.isEmpty();
    }

    public void removeAll() {
        Log.i(TAG, "removeAll handler");
        mDefaultHandler = null;
        mHandlerMap.clear();
    }

    public AbsRepositoryHandler.ResourceCreator query(ResourceRepository repository) throws Exception {
        AbsRepositoryHandler repositoryHandler;
        // A named repository never falls back to the default. For example, a repository named
        // "video" with only a default handler set throws.
        if (repository.getName() == null) {
            repositoryHandler = mDefaultHandler;
        } else {
            repositoryHandler = mHandlerMap.get(repository.getName());
        }
        if (repositoryHandler == null) {
            Log.e(TAG, "repository handler is not set");
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }
        // The task id is taken from the repository's own download task.
        return repositoryHandler.query(repository, repository.getDownloadTask().getTaskId());
    }
}
