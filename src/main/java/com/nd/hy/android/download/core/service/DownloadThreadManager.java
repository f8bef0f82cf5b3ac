/*
 * Runs download threads for stored tasks, keeping at most three running at once and the rest
 * waiting. Callers on other threads continue, pause, delete or stop tasks through synchronized
 * methods, while the manager's own run loop takes threads from TaskQueue whenever a slot is free
 * and starts them. A task's thread sits in one of three places, the waiting queue, the downloading
 * list (guarded by a read-write lock as well as the monitor) or the pausing list, and moves
 * between them as it is paused, resumed, completed or fails. Every status change is saved to the
 * task row and then announced through EventDispatcher to the Context.
 */
package com.nd.hy.android.download.core.service;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.download.core.data.loader.DownloadTaskDao;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.service.thread.DownloadThreadConfig;
import com.nd.hy.android.download.core.service.thread.base.AbsDownloadTaskThread;
import com.nd.hy.android.download.core.service.thread.base.DownloadThreadListener;
import com.nd.hy.android.download.core.utils.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 下载任务管理器
 */
class DownloadThreadManager extends Thread {

    private static final String TAG = DownloadThreadManager.class.getSimpleName();
    private static final int MAX_TASK_COUNT = 100;
    /**
     * Cap on mDownloadingThreads: TaskQueue.poll hands out nothing while the list is this big, and
     * offer marks a task waiting once this many are downloading or queued.
     */
    private static final int MAX_DOWNLOAD_THREAD_COUNT = 3;
    /**
     * Threads created but not yet started, in arrival order.
     */
    private TaskQueue mThreadQueue = new TaskQueue();
    private List<AbsDownloadTaskThread> mDownloadingThreads = new ArrayList<>();
    /**
     * Paused tasks keep an unstarted thread here so continueDownloadThread can queue it again;
     * pausing a running thread stores a freshly created one in place of the cancelled thread.
     */
    private List<AbsDownloadTaskThread> mPausingThreads = new ArrayList<>();
    /**
     * Guards mDownloadingThreads for the run loop, which adds to it without holding the manager's
     * monitor; the other methods take this lock as well as the monitor.
     */
    private ReadWriteLock mDownloadingThreadLock = new ReentrantReadWriteLock();
    private Lock mDownloadingReadLock = mDownloadingThreadLock.readLock();
    private Lock mDownloadingWriteLock = mDownloadingThreadLock.writeLock();
    private Context mContext;
    /**
     * Read by the run loop without synchronization; set by startManager and close.
     */
    private Boolean mIsRunning = false;

    /**
     * 外部调用入口
     * @param context
     */
    public DownloadThreadManager(Context context) {
        mContext = context;
    }

    /**
     * 【请不要随意调用】
     * 开启管理器
     * 添加下载线程时会自动启动管理器，此方法无需调用
     * <p>内部调用</p>
     */
    public synchronized void startManager() {
        // Thread.start() may be called only once per instance, so only a new manager is started.
        // Setting the flag again keeps the loop of a closed manager going.
        mIsRunning = true;
        if (getState() == State.NEW) {
            start();
        }
    }

    /**
     * 关闭管理器 - 暂停所有任务
     */
    public synchronized void close() {
        // Tasks are paused before the flag drops so their states are saved; the run loop checks
        // the flag only between threads, so it may stay waiting in poll after this returns.
        pauseAllThread();
        mIsRunning = false;
    }

    public synchronized boolean isRunning() {
        return this.mIsRunning;
    }

    @Override
    public void run() {
        super.run();
        while (mIsRunning) {
            // Blocks until a slot is free and a thread is waiting, so poll never returns null
            // here.
            AbsDownloadTaskThread thread = mThreadQueue.poll();
            // The thread is listed as downloading before it starts, so a callback that removes it
            // by task id can find it.
            mDownloadingWriteLock.lock();
            mDownloadingThreads.add(thread);
            mDownloadingWriteLock.unlock();
            thread.start();
        }
    }

    /**
     * 继续下载任务
     * @param taskId
     */
    public synchronized void continueDownloadThread(long taskId) {
        // Checks run in order: already downloading or already queued means nothing to do, a paused
        // thread is reused, otherwise a new thread is built from the stored task.
        mDownloadingReadLock.lock();
        // 如果任务已经是下载中就不做操作
        for (AbsDownloadTaskThread th : mDownloadingThreads) {
            if (th.getTaskId() == taskId) {
                mDownloadingReadLock.unlock();
                return;
            }
        }
        mDownloadingReadLock.unlock();
        // 如果任务已经在队列就不做操作
        for (int index = 0; index < mThreadQueue.size(); index++) {
            if (mThreadQueue.get(index).getTaskId() == taskId) {
                return;
            }
        }
        // 如果暂停任务有这个任务
        for (AbsDownloadTaskThread th : mPausingThreads) {
            // The loop returns right after the remove, so the iteration does not continue over the
            // changed list.
            if (th.getTaskId() == taskId) {
                mPausingThreads.remove(th);
                addDownloadThread(th);
                return;
            }
        }
        // No thread is known for this id, so the id overload checks the storage card and builds
        // one.
        addDownloadThread(taskId);
    }

    private synchronized void addDownloadThread(long taskId) {
        // Without a present, writable SD card the request is only logged and dropped; the task's
        // stored status is not changed.
        if ( !FileUtil.isSDCardPresent() ) {
            Log.e( TAG, "SDCard is not found, cannot add download thread" );
            return;
        } else if ( !FileUtil.isSdCardWritable() ) {
            Log.e( TAG, "SDCard is not writable, cannot add download thread" );
            return;
        }

        mDownloadingReadLock.lock();
        // 如果任务已经是下载中就不做操作
        for (AbsDownloadTaskThread th : mDownloadingThreads) {
            if (th.getTaskId() == taskId) {
                mDownloadingReadLock.unlock();
                return;
            }
        }
        mDownloadingReadLock.unlock();

        // 如果任务已经在队列就不做操作
        for (int index = 0; index < mThreadQueue.size(); index++) {
            if (mThreadQueue.get(index).getTaskId() == taskId) {
                return;
            }
        }

        // 在暂停任务中
        for (AbsDownloadTaskThread th : mPausingThreads) {
            if (th.getTaskId() == taskId) {
                return;
            }
        }

        // The thread is built around the task row as it is loaded from the database now.
        addDownloadThread(createDownloadThread(DownloadTaskDao.getTask(taskId)));
    }

    /**
     * 添加下载线程
     * @param thread
     */
    private void addDownloadThread(AbsDownloadTaskThread thread) {
        // The manager thread starts lazily, when the first thread is queued. It is started (or
        // kept running after close()) before the offer, so its loop cannot end with this thread
        // handed out and the next one left in the queue.
        startManager(); // 确保管理器在运行中
        mThreadQueue.offer(thread);
    }

    /**
     * 暂停下载中的线程
     * @param taskId
     */
    public synchronized void pauseThread(long taskId) {
        // 等待队列
        if (mThreadQueue.size() > 0) {
            // A waiting thread has not started, so pausing it only moves the same object to the
            // pausing list for later reuse.
            for (int index = mThreadQueue.size() - 1; index >= 0; index--) {
                AbsDownloadTaskThread th = mThreadQueue.get(index);
                if (th.getTaskId() == taskId) {
                    mThreadQueue.remove(th);
                    mPausingThreads.add(th);
                    onDownloadThreadPause(th.getDownloadTask(), DownloadStatus.STATUS_PAUSE);
                    return;
                }
            }
        }
        // 下载队列
        if (!mDownloadingThreads.isEmpty()) {
            // Write lock because pauseThread(thread) removes from this list; the lock is
            // reentrant, so its nested lock in pauseThread does not block.
            mDownloadingWriteLock.lock();
            for (AbsDownloadTaskThread th : mDownloadingThreads) {
                if (th.getTaskId() == taskId) {
                    pauseThread(th);
                    mDownloadingWriteLock.unlock();
                    return;
                }
            }
            mDownloadingWriteLock.unlock();
        }
        // No thread holds this task, yet the stored row is still set to STATUS_PAUSE and a pause
        // event is sent, so the stored status ends paused either way.
        DownloadTask task = DownloadTaskDao.getTask(taskId);
        if (task != null) {
            Log.w(TAG, "error status" + task.getStatus().toString() +", set task to pause status ");
            onDownloadThreadPause(task, DownloadStatus.STATUS_PAUSE);
        }

    }

    /**
     * 暂停所有下载任务
     */
    public synchronized void pauseAllThread() {
        // 先停止等待的任务
        if (mThreadQueue.size() > 0) {
            // Walks from the back so each get(index) stays valid as entries are removed; e.g. with
            // 3 waiting, indices 2, 1 and 0 are removed in turn.
            for (int index = mThreadQueue.size() - 1; index >= 0; index--) {
                AbsDownloadTaskThread th = mThreadQueue.get(index);
                mThreadQueue.remove(th);
                mPausingThreads.add(th);
                onDownloadThreadPause(th.getDownloadTask(), DownloadStatus.STATUS_PAUSE);
            }
        }
        // 停止下载中的任务
        if (!mDownloadingThreads.isEmpty()) {
            mDownloadingWriteLock.lock();
            // Backward for the same reason: pauseThread removes each entry from
            // mDownloadingThreads.
            for (int index = mDownloadingThreads.size() - 1; index >= 0; index--) {
                pauseThread(mDownloadingThreads.get(index));
            }
            mDownloadingWriteLock.unlock();
        }
    }

    /**
     * 网络改变时调用，停止所有的下载任务
     */
    public synchronized void callOnNetworkChange() {
        // 修改下载线程状态
        Iterator<AbsDownloadTaskThread> threadIterator = this.mThreadQueue.mTaskQueue.iterator();
        // The waiting queue is emptied through the iterator of its inner list; each thread moves
        // to the pausing list with STATUS_PAUSE_FOR_NETWORK_CHANGE.
        while ( threadIterator.hasNext() ){
            AbsDownloadTaskThread thread = threadIterator.next();
            threadIterator.remove();
            mPausingThreads.add(thread);
            onDownloadThreadPause(thread.getDownloadTask(), DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE); // 网络变更引起的停止
        }
        mDownloadingWriteLock.lock();
        if (!mDownloadingThreads.isEmpty()) {
            for (int index = mDownloadingThreads.size() - 1; index >= 0; index--) {
                AbsDownloadTaskThread th = mDownloadingThreads.get(index);
                // Each running thread is cancelled and dropped, and a new unstarted thread for the
                // same task is parked as paused, as pauseThread does.
                th.cancel();
                mDownloadingThreads.remove(index); // 清除线程
                onDownloadThreadPause(th.getDownloadTask(), DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE);  // 网络变更引起的停止
                // 创建新的线程
                AbsDownloadTaskThread newTaskThread = createDownloadThread(th.getDownloadTask());
                this.mPausingThreads.add(newTaskThread);
            }
        }
        mDownloadingWriteLock.unlock();
    }

    /**
     * 网络类型错误时调用，停止所有的下载任务
     */
    public synchronized void callOnNetworkTypeError() {
        // 修改下载线程状态
        Iterator<AbsDownloadTaskThread> threadIterator = this.mThreadQueue.mTaskQueue.iterator();
        // Same steps as callOnNetworkChange; only the saved and sent status differs,
        // STATUS_PAUSE_FOR_NETWORK.
        while ( threadIterator.hasNext() ){
            AbsDownloadTaskThread thread = threadIterator.next();
            threadIterator.remove();
            mPausingThreads.add(thread);
            onDownloadThreadPause(thread.getDownloadTask(), DownloadStatus.STATUS_PAUSE_FOR_NETWORK); // 网络原因引起的停止
        }
        mDownloadingWriteLock.lock();
        if (!mDownloadingThreads.isEmpty()) {
            for (int index = mDownloadingThreads.size() - 1; index >= 0; index--) {
                AbsDownloadTaskThread th = mDownloadingThreads.get(index);
                th.cancel();
                mDownloadingThreads.remove(index); // 清除线程
                onDownloadThreadPause(th.getDownloadTask(), DownloadStatus.STATUS_PAUSE_FOR_NETWORK);  // 网络原因引起的停止
                // 创建新的线程
                AbsDownloadTaskThread newTaskThread = createDownloadThread(th.getDownloadTask());
                this.mPausingThreads.add(newTaskThread);
            }
        }
        mDownloadingWriteLock.unlock();
    }

    /**
     * 暂停指定的下载线程
     * @param thread
     */
    private synchronized void pauseThread(AbsDownloadTaskThread thread) {
        if (thread != null) {
            // The cancel and the pause event happen even when the thread is no longer listed.
            thread.cancel();
            onDownloadThreadPause(thread.getDownloadTask(), DownloadStatus.STATUS_PAUSE);
            mDownloadingWriteLock.lock();
            // remove returns false when a callback such as onCompleted already took the thread
            // out; then no replacement is parked, so a finished task is not offered for
            // resumption.
            if (mDownloadingThreads.remove(thread)) {// 下载中任务删除失败不添加到暂停队列
                AbsDownloadTaskThread newThread = createDownloadThread(thread.getDownloadTask());
                mPausingThreads.add(newThread);
            } else {
                Log.d(TAG, "remove downloading task return false, taskId = " + thread.getDownloadTask().getTaskId());
            }
            mDownloadingWriteLock.unlock();
        }
    }

    /**
     * 删除下载线程
     * @param taskId
     */
    public synchronized void deleteDownloadThread(long taskId) {
        // 下载队列
        if (!mDownloadingThreads.isEmpty()) {
            mDownloadingWriteLock.lock();
            // A running task is cancelled and dropped with no pause event and no replacement
            // thread, and its stored status is not changed.
            for (int index = mDownloadingThreads.size() - 1; index >= 0; index--) {
                if (mDownloadingThreads.get(index).getTaskId() == taskId) {
                    mDownloadingThreads.get(index).cancel();
                    mDownloadingThreads.remove(index);
                    mDownloadingWriteLock.unlock();
                    return;
                }
            }
            mDownloadingWriteLock.unlock();
        }
        // 等待队列
        int taskQueueSize = mThreadQueue.size();
        // The size is read once, but the loop returns at the first match, so a removal never
        // shifts an index it still reads.
        for (int index = 0; index < taskQueueSize; index++) {
            AbsDownloadTaskThread th = mThreadQueue.get(index);
            if (th.getTaskId() == taskId) {
                mThreadQueue.remove(th);
                return;
            }
        }
        // 暂停队列
        for (AbsDownloadTaskThread th : mPausingThreads) {
            if (th.getTaskId() == taskId) {
                mPausingThreads.remove(th);
                return;
            }
        }
    }

    /**
     * 根据任务ID从执行队列中删除
     * @param taskId
     */
    private synchronized void removeTaskFromDownloadingQueue(long taskId) {
        // Called from thread callbacks on completion, error or network pause; the waiting queue is
        // not searched, since a thread is taken out of it before it starts.
        if (!mDownloadingThreads.isEmpty()) {
            mDownloadingWriteLock.lock();
            for (int index = mDownloadingThreads.size() - 1; index >= 0; index--) {
                if (mDownloadingThreads.get(index).getTaskId() == taskId) {
                    mDownloadingThreads.remove(index);
                    mDownloadingWriteLock.unlock();
                    return;
                }
            }
            mDownloadingWriteLock.unlock();
        }

        // 暂停队列
        for (AbsDownloadTaskThread th : mPausingThreads) {
            if (th.getTaskId() == taskId) {
                mPausingThreads.remove(th);
                return;
            }
        }
    }

    /**
     * Read without the lock, so the count may already be stale when the caller uses it.
     */
    public int getDownloadingThreadCount() {
        return mDownloadingThreads.size();
    }

    public int getWaitingThreadCount() {
        return mThreadQueue.size();
    }

    /**
     * 创建下载执行线程
     * @param task
     * @return
     */
    private AbsDownloadTaskThread createDownloadThread(DownloadTask task) {
        // Each callback saves the new status or progress on the task row first and then sends the
        // matching event, so the stored row already holds the new state when the event goes out.
        DownloadThreadListener threadListener = new DownloadThreadListener() {

            @Override
            public void onStart(DownloadTask task) {
                task.setStatus(DownloadStatus.STATUS_PREPARING);
                task.save();
                // 发送开始广播
                EventDispatcher builder = new EventDispatcher();
                builder.start(task.getTaskId(), task.getProgress()).send(mContext);
            }

            @Override
            public void onPrepared(DownloadTask task) {
                task.setStatus(DownloadStatus.STATUS_DOWNLOADING);
                task.save();
                EventDispatcher builder = new EventDispatcher();
                builder.prepared(task.getTaskId()).send(mContext);
            }

            @Override
            public void onProgress(DownloadTask task, int progress) {
                // Progress is saved on every report, one database write per call.
                task.setProgress(progress);
                task.save();
                EventDispatcher builder = new EventDispatcher();
                builder.progress(task.getTaskId(), progress).send(mContext);
            }

            @Override
            public void onPause(DownloadTask task) {
                // Only the status is saved and sent; the thread lists are left as they are.
                onDownloadThreadPause(task, DownloadStatus.STATUS_PAUSE);
            }

            @Override
            public void onPauseForNetwork(DownloadTask task) {
                // Unlike onPause, the thread is dropped from the downloading list and no
                // replacement is parked, so continueDownloadThread later builds a fresh thread
                // from the stored task.
                removeTaskFromDownloadingQueue(task.getTaskId());
                onDownloadThreadPause(task, DownloadStatus.STATUS_PAUSE_FOR_NETWORK);
            }

            @Override
            public void onCompleted(DownloadTask task) {
                Log.d(TAG, "onCompleted taskId = " + task.getTaskId());
                // Progress is forced to 100 before the final save.
                task.setProgress(100);
                task.setStatus(DownloadStatus.STATUS_COMPLETED);
                task.save();
                removeTaskFromDownloadingQueue(task.getTaskId());
                EventDispatcher builder = new EventDispatcher();
                builder.complete(task.getTaskId()).send(mContext);
            }

            @Override
            public void onError(DownloadTask task, Throwable exception) {
                exception.printStackTrace();
                // The thread leaves the downloading list before the error is saved, which frees
                // its slot for the next queued thread.
                removeTaskFromDownloadingQueue(task.getTaskId());
                task.setStatus(DownloadStatus.STATUS_ERROR);
                task.setError(exception.getMessage());
                task.save();
                EventDispatcher builder = new EventDispatcher();
                builder.error(task.getTaskId(), exception.getMessage()).send(mContext);
            }

            @Override
            public void onSpeed(DownloadTask task, long speed) {
                // Speed is only broadcast, never saved.
                EventDispatcher builder = new EventDispatcher();
                builder.speed(task.getTaskId(), speed).send(mContext);
            }
        };
        // The thread class comes from the factory in DownloadThreadConfig; the manager uses only
        // its start, cancel and task accessors.
        return DownloadThreadConfig.getDownloadThreadFactory().createTaskThread(mContext, task, threadListener);
    }

    /**
     * Shared by every pause path: the given status, which tells a user pause from the network
     * ones, is saved and then sent with the event.
     */
    private void onDownloadThreadPause(DownloadTask task, DownloadStatus pauseStatus) {
        task.setStatus(pauseStatus);
        task.save();
        EventDispatcher builder = new EventDispatcher();
        builder.pause(task.getTaskId(), pauseStatus).send(mContext);
    }

    /**
     * Called only from TaskQueue.offer, when the new thread has to wait.
     */
    private void onDownloadThreadWait(DownloadTask task) {
        task.setStatus(DownloadStatus.STATUS_WAITING);
        task.save();
        EventDispatcher builder = new EventDispatcher();
        builder.waiting(task.getTaskId()).send(mContext);
    }

    /**
     * 下载任务队列
     *
     */
    private class TaskQueue {

        /**
         * A LinkedList, so get(index) and iteration work on what is otherwise a FIFO queue.
         */
        private Queue<AbsDownloadTaskThread> mTaskQueue = new LinkedList<AbsDownloadTaskThread>();

        public TaskQueue() {
        }

        public void offer(AbsDownloadTaskThread thread) {
            // Counts running plus queued threads before adding: e.g. 2 running and 1 queued gives
            // 3, which reaches MAX_DOWNLOAD_THREAD_COUNT, so the new task is saved as
            // STATUS_WAITING; 2 running and none queued gives 2, so it is not.
            int beforeOfferCount = mDownloadingThreads.size() + mTaskQueue.size();
            mTaskQueue.offer(thread);
            if (beforeOfferCount >= MAX_DOWNLOAD_THREAD_COUNT) {
                onDownloadThreadWait(thread.getDownloadTask());
            }
        }
        
        public AbsDownloadTaskThread poll() {
            while (true) {
                // Nothing signals a freed slot, so one is noticed up to 1000 ms late. An interrupt
                // is only logged and the wait goes on. The queue is read under the manager's lock,
                // which its synchronized methods hold while they change it.
                synchronized (DownloadThreadManager.this) {
                    if (mDownloadingThreads.size() < MAX_DOWNLOAD_THREAD_COUNT) {
                        AbsDownloadTaskThread thread = mTaskQueue.poll();
                        if (thread != null) {
                            return thread;
                        }
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        
        public AbsDownloadTaskThread get(int index) {
            // An index at or past the end yields null instead of an exception.
            return index >= size() ? null : ((LinkedList<AbsDownloadTaskThread>)mTaskQueue).get(index);
        }
        
        public int size() {
            return mTaskQueue.size();
        }
        
        public boolean remove(AbsDownloadTaskThread thread) {
            // Removes the first entry equal to the given thread and reports whether one was found.
            return mTaskQueue.remove(thread);
        }
    }
}
