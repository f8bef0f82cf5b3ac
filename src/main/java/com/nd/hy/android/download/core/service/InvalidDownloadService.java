/*
 * Implements IDownloadService with methods that do nothing except log an error saying the service
 * is not ready. Calls through it change no task and no setting. hasRepositoryHandler answers
 * false, and both counts answer 0, so callers see an empty service and not an exception.
 */
package com.nd.hy.android.download.core.service;

import android.util.Log;

import com.nd.hy.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.hy.android.download.core.service.thread.DownloadThreadFactory;

public class InvalidDownloadService implements IDownloadService {

	/**
	 * The simple class name serves as the tag for every log line here.
	 */
	private static final String TAG = InvalidDownloadService.class.getSimpleName();
	
    @Override
	public void setDefaultRepositoryHandler(AbsRepositoryHandler handler) {
        Log.e(TAG, "error call setDefaultRepositoryHandler, service is not ready");
	}

    @Override
	public void setRepositoryHandler(String name, AbsRepositoryHandler handler) {
        Log.e(TAG, "error call setRepositoryHandler, service is not ready");
	}

    @Override
	public boolean hasRepositoryHandler(String name) {
        Log.e(TAG, "error call hasRepositoryHandler, service is not ready");
		// Answers false so callers treat every handler name as unregistered.
		return false;
	}

    @Override
	public void setDownloadThreadFactory(DownloadThreadFactory factory) {
        Log.e(TAG, "error call setDownloadThreadFactory, service is not ready");
	}

	@Override
	public void start(long taskId) {
        Log.e(TAG, "error call start, service is not ready");
	}

	@Override
	public void pause(long taskId) {
        Log.e(TAG, "error call pause, service is not ready");
	}

	@Override
	public void pauseAll() {
        Log.e(TAG, "error call pauseAll, service is not ready");
	}

	@Override
	public void reDownload(long taskId) {
        Log.e(TAG, "error call reDownload, service is not ready");
	}

	@Override
	public void delete(long taskId) {
        Log.e(TAG, "error call delete, service is not ready");
	}

	@Override
	public void setDownloadOnlyWifi(boolean val) {
        Log.e(TAG, "error call setDownloadOnlyWifi, service is not ready");
	}

	@Override
	public void setPauseOnNetworkChange(boolean val) {
        Log.e(TAG, "error call setPauseOnNetworkChange, service is not ready");
	}

    @Override
    public void setAnalyzeDNS(boolean val) {
        Log.e(TAG, "error call setAnalyzeDNS, service is not ready");
    }

    @Override
	public int getDownloadingCount() {
        Log.e(TAG, "error call getDownloadingCount, service is not ready");
		// Zero, since this implementation never tracks any task.
		return 0;
	}

	@Override
	public int getWaitingCount() {
        Log.e(TAG, "error call getWaitingCount, service is not ready");
		// Zero as well, for the same reason as getDownloadingCount.
		return 0;
	}

}
