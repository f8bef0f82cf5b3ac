/*
 * Keeps one process-wide controller, created by init(), that binds to DownloadService, forwards
 * task control to it and reads task data straight from DownloadTaskDao. Until onServiceConnected
 * runs, mDownloadService is an InvalidDownloadService placeholder. The default repository handler,
 * the thread factory and any per-host handlers are therefore held in fields and handed to the real
 * service once the binder arrives. Service events come back as broadcasts on one action.
 * DownloadEventReceiver passes them to a Handler on the main looper, which fans them out to weakly
 * held listeners. finish() pauses everything, records a clean shutdown in ServicePrefCache,
 * unbinds and unregisters the receiver.
 */
package com.nd.hy.android.download.core;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.download.core.base.Config;
import com.nd.hy.android.download.core.base.Constants;
import com.nd.hy.android.download.core.data.loader.DownloadTaskDao;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.data.model.ResourceRepository;
import com.nd.hy.android.download.core.service.DownloadService;
import com.nd.hy.android.download.core.service.EventDispatcher;
import com.nd.hy.android.download.core.service.IDownloadService;
import com.nd.hy.android.download.core.service.InvalidDownloadService;
import com.nd.hy.android.download.core.service.cache.ServicePrefCache;
import com.nd.hy.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.hy.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.hy.android.download.core.service.url.UrlResolver;
import com.nd.hy.android.edu.study.commune.view.download.CustomDownloadThreadFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The Main Controller for DownloadManager.
 */

public class DownloadManager implements IDownloadManager {

    private static final String TAG = DownloadManager.class.getSimpleName();

    /**
     * Set once by init() and never cleared, not even by finish(). getInstance() throws while it is
     * null.
     */
    private static DownloadManager sInstance;

    private Context                mContext                   = null;
    private DownloadEventReceiver  mDownloadEventReceiver     = null;
    /**
     * Weak references, so registering a listener here does not keep it alive. Entries whose
     * referent was collected are skipped during dispatch and pruned by removeDownloadListener.
     */
    private List<WeakReference<DownloadListener>> mDownloadListeners         = new ArrayList<>();
    private DownloadListenerHandler mDownloadListenerHandler   = new DownloadListenerHandler();
    /**
     * Starts as an InvalidDownloadService placeholder so that calls made before binding have an
     * object to land on. Several methods test for this class to tell whether the real service is
     * bound yet.
     */
    private IDownloadService       mDownloadService           = new InvalidDownloadService();
    /**
     * Kept so that onServiceConnected can install it on the service. It is set by
     * setDefaultRepositoryHandler and, through that method, by setUrlResolver.
     */
    private AbsRepositoryHandler   mRepositoryHandler         = null;

    /**
     * Holds the per-host handlers registered while the service was still the placeholder, keyed by
     * host and replayed on each connection.
     */
    private Map<String, AbsRepositoryHandler> mHandlerMap = new HashMap<>();

    /**
     * Installed on the service at connection time. init() sets it to a
     * CustomDownloadThreadFactory.
     */
    private DownloadThreadFactory mDownloadThreadFactory = null;

    /** Held strongly: listeners are only weakly referenced. */
    private DownloadListener mDownloadCallback = null;

    /**
     * The write lock covers add and remove. The read lock covers the copy of the listeners that
     * each dispatch on the main thread takes.
     */
    private ReadWriteLock mListenerLock = new ReentrantReadWriteLock();
    private Lock mListenerReadLock = mListenerLock.readLock();
    private Lock mListenerWriteLock = mListenerLock.writeLock();

    /** init and bind */

    private boolean mBound = false;
    /**
     * Runs on the main thread once binding succeeds. A binder of any other class is ignored, which
     * leaves the placeholder in place and mBound false.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            Log.d(TAG, "service: " + service.getClass().toString());
            if (service instanceof DownloadService.DownloadServiceBinder) {
                DownloadService.DownloadServiceBinder binder = (DownloadService.DownloadServiceBinder) service;
                mDownloadService = binder.getService();
                // Replays configuration made before the connection. Without this step, the
                // handlers and the factory set during init() would never reach the service.
                if (mRepositoryHandler != null) {
                    mDownloadService.setDefaultRepositoryHandler(mRepositoryHandler);
                }
                if (mDownloadThreadFactory != null) {
                    mDownloadService.setDownloadThreadFactory(mDownloadThreadFactory);
                }
                if (!mHandlerMap.isEmpty()) {
                    // The map is not cleared afterwards, so a later reconnection replays the same
                    // entries again.
                    for (String subHost : mHandlerMap.keySet()) {
                        mDownloadService.setRepositoryHandler(subHost, mHandlerMap.get(subHost));
                    }
                }
                // Set only here, so finish() unbinds only after a successful connection.
                mBound = true;
            }
        }

        // Called when the connection to the service is lost. mBound goes false, so finish() will
        // not try to unbind.
        public void onServiceDisconnected(ComponentName arg0) {
            Log.d(TAG, "onServiceDisconnected");
            mDownloadService = null;
            mBound = false;
        }
    };

    /**
     * Binding is asynchronous. BIND_AUTO_CREATE creates the service if needed, but the connection
     * callback arrives later on the main thread, so right after init() the service field still
     * holds the placeholder. mContext is not set yet, which is why the parameter is used directly.
     */
    private DownloadManager(Context context) {
        Intent downloadService = new Intent(context, DownloadService.class);
        context.bindService(downloadService, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /** init and bind */

    /** init download manager */

    public static void init(Context context) {
        // A null root directory makes setRootDownloadDirectory choose the app-private "download"
        // directory.
        init(context, null);
    }

    public static void init(Context context, String rootDirectory) {
        // Only the first call does any work. Later calls, even with a different rootDirectory,
        // just log a warning.
        if (sInstance == null) {
            // ActiveAndroid must be ready before the DownloadTaskDao call below and before any
            // task is saved.
            ActiveAndroid.initialize(context);

            sInstance = new DownloadManager(context);
            // The context must be set before setRootDownloadDirectory, which reads it when
            // rootDirectory is null. It must also be set before the receiver is registered,
            // because registration is skipped while it is null.
            sInstance.setContext(context);
            sInstance.initConstants(context);
            sInstance.setRootDownloadDirectory(rootDirectory);
            sInstance.registerDownloadEventReceiver();
            // The service is not bound yet, so this call only logs an error and stores the
            // factory. onServiceConnected hands the factory over later.
            sInstance.setDownloadThreadFactory(new CustomDownloadThreadFactory());
            ServicePrefCache prefCache = new ServicePrefCache(context);
            // The finished flag is written true only by finish() and is reset to false just below.
            // If the last session ended without finish(), the flag is still false here, so
            // DownloadTaskDao.pauseAllDownloadingTask() runs before this session starts. After a
            // clean finish() the flag is true and the call is skipped.
            if (!prefCache.isFinished()) {
                DownloadTaskDao.pauseAllDownloadingTask();
            }
            // Cleared for this session, so only a later finish() marks the shutdown as clean.
            prefCache.setFinished(false);
        } else {
            Log.w(TAG, "DownloadManager has already been initialized.");
        }
    }

    /**
     * False until the first init() call, while getInstance() throws.
     */
    public static boolean isInitialized() {
        return sInstance != null;
    }

    /**
     * Throws instead of creating the instance, because creation needs a Context that only init()
     * receives.
     */
    public static DownloadManager getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            throw new RuntimeException("DownloadManager hasn't been initialized! Pls call init() method at first.");
        }
    }

    private void initConstants(Context context) {
        Constants.initConstant(context);
    }

    private void registerDownloadEventReceiver() {
        // Does nothing until setContext has run.
        if (mContext != null) {
            if (mDownloadEventReceiver != null) {
                mContext.unregisterReceiver(mDownloadEventReceiver);
            }
            mDownloadEventReceiver = new DownloadEventReceiver();
            IntentFilter filter = new IntentFilter();
            // Only intents with this action that are sent through LocalBroadcastManager inside
            // this process reach the receiver.
            filter.addAction("com.nd.hy.android.component.download.DownloadService");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mDownloadEventReceiver, filter);
        }
    }
    /** init download manager */

    /** config download manager */

    private void setRootDownloadDirectory(String directory) {
        File rootDirectory;
        // A null directory means the app-private "download" directory from getDir, which the
        // platform creates if it is missing.
        if (directory != null) {
            rootDirectory = new File(directory);
        } else {
            rootDirectory = mContext.getApplicationContext().getDir("download", Context.MODE_PRIVATE);
        }
        // An existing plain file at this path is rejected rather than replaced.
        if (rootDirectory.exists()) {
            if (!rootDirectory.isDirectory()) {
                throw new IllegalStateException(rootDirectory.getAbsolutePath() + " already exists and is not a directory");
            }
        } else {
            // mkdir creates only the last path element, so a custom directory whose parent does
            // not exist makes init() throw.
            if (!rootDirectory.mkdir()) {
                throw new IllegalStateException("Unable to create directory: " + rootDirectory.getAbsolutePath());
            }
        }
        // Stored in a static field of Config, which getRootDownloadDirectory reads back.
        Config.DOWNLOAD_ROOT_DIRECTORY = rootDirectory.getAbsolutePath();
    }

    /**
     * Always stores the handler so that it lasts until the connection. When the service is already
     * bound, the handler is also installed right away.
     */
    @Override
    public void setDefaultRepositoryHandler(AbsRepositoryHandler repositoryHandler) {
        mRepositoryHandler = repositoryHandler;
        if (getDownloadService() instanceof InvalidDownloadService) {
            Log.e(TAG, "DownloadService is invalid");
        } else {
            getDownloadService().setDefaultRepositoryHandler(repositoryHandler);
        }
    }

    /**
     * While the service is unbound, the handler is queued in mHandlerMap for onServiceConnected.
     * Once the service is bound, the handler goes straight to it and is not recorded here.
     */
    @Override
    public void setRepositoryHandler(String host, AbsRepositoryHandler repositoryHandler) {
        if (getDownloadService() instanceof InvalidDownloadService) {
            Log.e(TAG, "DownloadService is invalid");
            mHandlerMap.put(host, repositoryHandler);
        } else {
            getDownloadService().setRepositoryHandler(host, repositoryHandler);
        }
    }

    /**
     * Answers from the current service only, so before connection the handlers still queued in
     * mHandlerMap are not seen.
     */
    @Override
    public boolean hasRepositoryHandler(String host) {
        return getDownloadService().hasRepositoryHandler(host);
    }

    /**
     * Same store-then-forward pattern as setDefaultRepositoryHandler. The stored factory is also
     * what getDownloadThreadFactory hands to reDownload and delete.
     */
    @Override
    public void setDownloadThreadFactory(DownloadThreadFactory downloadThreadFactory) {
        mDownloadThreadFactory = downloadThreadFactory;
        if (getDownloadService() instanceof InvalidDownloadService) {
            Log.e(TAG, "DownloadService is invalid");
        } else {
            getDownloadService().setDownloadThreadFactory(mDownloadThreadFactory);
        }
    }

    /**
     * Writes a static flag in Config, so the setting applies process-wide.
     */
    public void setDebugMode(boolean debug) {
        Config.DEBUG = debug;
    }

    /**
     * Installs the default repository handler: each repository becomes the one resource its
     * resolved URL names.
     */
    public void setUrlResolver(final UrlResolver urlResolver) {
        // Goes through setDefaultRepositoryHandler, so it replaces any earlier default handler and
        // is replayed on connection like one.
        setDefaultRepositoryHandler(new AbsRepositoryHandler() {
            @Override
            public ResourceCreator query(ResourceRepository repository, long taskId) throws Exception {
                UrlResolver.ResolvedUrl resolved = urlResolver.resolve(repository, taskId);
                // A null resolution returns a null creator. Otherwise the creator holds one
                // resource, the resolved URL, with its other two arguments null.
                return resolved == null ? null : ResourceCreator.creator().addResource(resolved.getUrl(), null, null);
            }
        });
    }

    /**
     * The callback is held strongly in mDownloadCallback, unlike ordinary listeners. The previous
     * callback is removed first, so only one is registered at a time. Passing null unregisters the
     * current callback and registers nothing.
     */
    public void setDownloadCallback(DownloadListener downloadCallback) {
        removeDownloadListener(mDownloadCallback);
        mDownloadCallback = downloadCallback;
        addDownloadListener(downloadCallback);
    }
    /** config download manager */

    /** download control */

    @Override
    public DownloadTask add(TaskCreator taskCreator) {
        // The task that taskCreator.create() returns supplies the id used both by the add event
        // and by the service.
        DownloadTask task = taskCreator.create();
        EventDispatcher eventDispatcher = new EventDispatcher();
        eventDispatcher.add(task.getTaskId()).send(mContext);
        // A task that is not started directly is saved with STATUS_PAUSE, so it stays idle until
        // start() is called.
        if (taskCreator.isStartDirectly()) {
            getDownloadService().start(task.getTaskId());
        } else {
            task.setStatus(DownloadStatus.STATUS_PAUSE);
            task.save();
        }
        return task;
    }

    @Override
    public void start(long taskId) {
        // Forwarded as is. Before connection the call goes to the placeholder service.
        getDownloadService().start(taskId);
    }

    @Override
    public void start(List<Long> taskIds) {
        // Each id is handled on its own. An empty list does nothing, and a null list or a null
        // element throws NullPointerException during iteration or unboxing.
        for(long item : taskIds) {
            start(item);
        }
    }

    @Override
    public void pause(long taskId) {
        getDownloadService().pause(taskId);
    }

    @Override
    public void pause(List<Long> taskIds) {
        for(long item : taskIds) {
            pause(item);
        }
    }

    @Override
    public void pauseAll() {
        getDownloadService().pauseAll();
    }

    @Override
    public void reDownload(long taskId) {
        // Does nothing, silently, while the service is unbound or when no task with this id exists
        // in the database.
        if (getDownloadService() instanceof InvalidDownloadService) {
            return;
        }
        DownloadTask downloadTask = DownloadTaskDao.getTask(taskId);
        if (downloadTask == null) {
            return;
        }
        // A running task is paused first, so its download stops before its resource files are
        // deleted.
        if (downloadTask.isRunning()){
            getDownloadService().pause(taskId);
        }
        // Falls back to a plain DownloadThreadFactory when none has been set.
        DownloadThreadFactory factory = getDownloadThreadFactory();
        List<DownloadResource> resources = downloadTask.getResources();
        try {
            // Deletion runs on separate threads that are started but not joined, so the service's
            // reDownload can begin before all files are gone.
            for (DownloadResource item : resources) {
                factory.createDeleteResourceThread(item).start();
            }
        } finally {
            // Placed in finally so the service still receives reDownload when creating or starting
            // a delete thread throws. That exception still propagates to the caller.
            getDownloadService().reDownload(taskId);
        }
    }

    @Override
    public void reDownload(List<Long> taskIds) {
        for(long item : taskIds) {
            reDownload(item);
        }
    }

    @Override
    public void delete(long taskId, boolean deleteResources) {
        // Uses the same guards and the same pause step as reDownload.
        if (getDownloadService() instanceof InvalidDownloadService) {
            return;
        }
        DownloadTask downloadTask = DownloadTaskDao.getTask(taskId);
        if (downloadTask == null) {
            return;
        }
        if (downloadTask.isRunning()){
            getDownloadService().pause(taskId);
        }
        DownloadThreadFactory factory = getDownloadThreadFactory();
        List<DownloadResource> resources = downloadTask.getResources();
        try {
            // With deleteResources false the files stay on disk, and only the service deletes the
            // task.
            if (deleteResources) {
                for (DownloadResource item : resources) {
                    factory.createDeleteResourceThread(item).start();
                }
            }
        } finally {
            // Runs even when starting a delete thread throws.
            getDownloadService().delete(taskId);
        }
    }

    @Override
    public void delete(List<Long> taskIds, boolean deleteResources) {
        for(long item : taskIds) {
            delete(item, deleteResources);
        }
    }
    /** download control */

    /** task query */

    @Override
    public DownloadTask getDownloadTask(long taskId) {
        // Reads the database directly, so queries work before the service is bound, as long as
        // init() has initialized ActiveAndroid.
        return DownloadTaskDao.getTask(taskId);
    }

    @Override
    public List<DownloadTask> getDownloadTasks(String category) {
        return DownloadTaskDao.getTasks(category);
    }
    /** task query */

    /** listener */

    @Override
    public void addDownloadListener(DownloadListener downloadListener) {
        // Null is ignored, and a listener already present by identity is not added twice. The
        // duplicate scan passes over entries whose referent is gone.
        if (downloadListener != null) {
            for (int i = 0 ; i < mDownloadListeners.size() ; i++) {
                WeakReference<DownloadListener> item = mDownloadListeners.get(i);
                if (item != null && item.get() == downloadListener) {
                    Log.d(TAG, "listener has already been added.");
                    return;
                }
            }
            mListenerWriteLock.lock();
            mDownloadListeners.add(new WeakReference<>(downloadListener));
            mListenerWriteLock.unlock();
        }
    }

    @Override
    public void removeDownloadListener(DownloadListener downloadListener) {
        if (downloadListener != null) {
            mListenerWriteLock.lock();
            Iterator<WeakReference<DownloadListener>> iterator = mDownloadListeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<DownloadListener> item = iterator.next();
                DownloadListener listener = item.get();
                // Also drops any entry whose listener has been garbage collected, so a call with
                // an unregistered listener still prunes the list.
                if (listener == downloadListener || listener == null) {
                    iterator.remove();
                }
            }
            mListenerWriteLock.unlock();
        }
    }
    /** listener */

    /** util */

    @Override
    public String getRootDownloadDirectory() {
        // Returns the value written by setRootDownloadDirectory during init().
        return Config.DOWNLOAD_ROOT_DIRECTORY;
    }

    @Override
    public boolean isDownloadOnlyWifi() {
        // Read from ServicePrefCache rather than from the service, so the setting persists across
        // sessions and can be read before binding.
        ServicePrefCache prefCache = new ServicePrefCache(mContext);
        return prefCache.isDownloadOnlyWifi();
    }

    @Override
    public void setDownloadOnlyWifi(boolean downloadOnlyWifi) {
        // Persisted first so the setting survives a restart, then applied to the current service,
        // which before binding is the placeholder.
        ServicePrefCache prefCache = new ServicePrefCache(mContext);
        prefCache.setDownloadOnlyWifi(downloadOnlyWifi);
        getDownloadService().setDownloadOnlyWifi(downloadOnlyWifi);
    }

    @Override
    public boolean isPauseOnNetworkChange() {
        ServicePrefCache prefCache = new ServicePrefCache(mContext);
        return prefCache.isPauseOnNetworkChange();
    }

    @Override
    public void setPauseOnNetworkChange(boolean pauseOnNetworkChange) {
        // Same persist-then-apply pattern as setDownloadOnlyWifi.
        ServicePrefCache prefCache = new ServicePrefCache(mContext);
        prefCache.setPauseOnNetworkChange(pauseOnNetworkChange);
        getDownloadService().setPauseOnNetworkChange(pauseOnNetworkChange);
    }

    @Override
    public boolean isAnalyzeDNS() {
        ServicePrefCache prefCache = new ServicePrefCache(mContext);
        return prefCache.isAnalyzeDNS();
    }

    @Override
    public void setAnalyzeDNS(boolean analyzeDNS) {
        // Same persist-then-apply pattern as setDownloadOnlyWifi.
        ServicePrefCache prefCache = new ServicePrefCache(mContext);
        prefCache.setAnalyzeDNS(analyzeDNS);
        getDownloadService().setAnalyzeDNS(analyzeDNS);
    }

    @Override
    public int getDownloadingCount() {
        // Reads the same field that getDownloadService() returns, so before connection the count
        // comes from the placeholder.
        return mDownloadService.getDownloadingCount();
    }

    @Override
    public int getWaitingCount() {
        return mDownloadService.getWaitingCount();
    }

    /** util */

    @Override
    public void finish() {
        // Pauses all tasks before marking the session finished, so the next init() sees a clean
        // shutdown and skips its pause step.
        getDownloadService().pauseAll();
        ServicePrefCache prefCache = new ServicePrefCache(mContext);
        prefCache.setFinished(true);
        // Unbinds only when onServiceConnected has set mBound.
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            mBound = false;
        }
        // sInstance stays set, so a later init() only logs a warning and does not bind again.
        if (mContext != null && mDownloadEventReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDownloadEventReceiver);
            mDownloadEventReceiver = null;
        }
    }

    private void setContext(Context context) {this.mContext = context;}

    private IDownloadService getDownloadService() {
        return mDownloadService;
    }

    private DownloadThreadFactory getDownloadThreadFactory() {
        return (mDownloadThreadFactory == null) ? new DownloadThreadFactory() : mDownloadThreadFactory;
    }

    /**
     * Receives on the main thread. The intent's extras are copied into a Message for
     * mDownloadListenerHandler, which reads them back as a Bundle.
     */
    private class DownloadEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents that EventDispatcher does not recognise as download events are dropped.
            if (EventDispatcher.isDownloadEvent(intent)) {
                Message msg = new Message();
                msg.setData(intent.getExtras());
                mDownloadListenerHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Bound to the main looper, so every listener callback runs on the main thread, whichever
     * thread sent the event.
     */
    private class DownloadListenerHandler extends Handler {

        public DownloadListenerHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle dataBundle = msg.getData();
            // The listeners are copied under the read lock and called outside it, so a callback
            // may add or remove listeners.
            mListenerReadLock.lock();
            List<WeakReference<DownloadListener>> listeners = new ArrayList<>(mDownloadListeners);
            mListenerReadLock.unlock();
            // Event types are tested in this fixed order, and only the first match is dispatched.
            // Each branch skips listeners whose weak reference has been cleared.
            if (EventDispatcher.isAdd(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onAdd(EventDispatcher.getTaskId(dataBundle));
                    }
                }
            } else if (EventDispatcher.isStart(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onStart(EventDispatcher.getTaskId(dataBundle),
                                           EventDispatcher.getTaskProgress(dataBundle));
                    }
                }
            } else if (EventDispatcher.isPrepared(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onPrepared(EventDispatcher.getTaskId(dataBundle));
                    }
                }
            } else if (EventDispatcher.isPause(dataBundle)) {
                // The pause status is read once and shared by every listener.
                DownloadStatus status = EventDispatcher.getPauseStatus(dataBundle);
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onPause(EventDispatcher.getTaskId(dataBundle), status);
                    }
                }
            } else if (EventDispatcher.isError(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        // Each listener receives its own ErrorType wrapping the same message.
                        item.get().onError(EventDispatcher.getTaskId(dataBundle),
                                           new ErrorType(EventDispatcher.getErrorMessage(dataBundle)));
                    }
                }
            } else if (EventDispatcher.isCompleted(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onComplete(EventDispatcher.getTaskId(dataBundle));
                    }
                }
            } else if (EventDispatcher.isProgress(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onProgress(EventDispatcher.getTaskId(dataBundle),
                                              EventDispatcher.getTaskProgress(dataBundle));
                    }
                }
            } else if (EventDispatcher.isWait(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onWait(EventDispatcher.getTaskId(dataBundle));
                    }
                }
            } else if (EventDispatcher.isSpeed(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onSpeed(EventDispatcher.getTaskId(dataBundle),
                                           EventDispatcher.getTaskSpeed(dataBundle));
                    }
                }
            } else if (EventDispatcher.isDeleted(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onDeleted(EventDispatcher.getTaskId(dataBundle));
                    }
                }
            } else if (EventDispatcher.isReDownload(dataBundle)) {
                for (WeakReference<DownloadListener> item : listeners) {
                    if (item.get() != null) {
                        item.get().onReDownload(EventDispatcher.getTaskId(dataBundle));
                    }
                }
            } else {
                // Unrecognised event types reach no listener and are only logged.
                Log.d(TAG, "unknown event type: " + EventDispatcher.getEventType(dataBundle));
            }
        }
    }
}
