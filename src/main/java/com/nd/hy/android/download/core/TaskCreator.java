/*
 * Collects a download task's title, description, extra data, repositories and resources through
 * chained setters, then create() writes them to the database as one new task. create() saves the
 * task row first so it has an id, then links and saves every repository and resource to it inside
 * one ActiveAndroid transaction. If a DuplicateChecker is set, the saved task is compared with
 * other stored tasks picked by the checker's selection. On the first match the new task is deleted
 * and the stored one is returned instead.
 */
package com.nd.hy.android.download.core;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.download.core.data.loader.DownloadTaskDao;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.data.model.ResourceRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务创建者
 */
public class TaskCreator {

	private static final String TAG = TaskCreator.class.getSimpleName();

	private String mTitle;
	private String mDescription;
	private List<ResourceRepository> mRepositories;
	private List<DownloadResource> mResources;
	private String mExtraData;
	/**
	 * Defaults to true; it is only read back through isStartDirectly().
	 */
	private boolean mIsStartDirectly = true;

	/**
	 * Null by default, in which case create() skips the duplicate search and returns the task it
	 * just saved.
	 */
	private DuplicateChecker mDuplicateChecker = null;

	/**
	 * Private so instances come only from creator(); both lists start empty so create() can
	 * iterate them even when nothing was added.
	 */
	private TaskCreator() {
		mRepositories = new ArrayList<>();
		mResources = new ArrayList<>();
	}

    /**
     * 创建TaskCreator
     * @return
     */
	public static TaskCreator creator() {
		return new TaskCreator();
	}

    /**
     * 标题
     * @param title
     * @return
     */
	public TaskCreator setTitle( String title ) {
		mTitle = title;
		return this;
	}

    /**
     * 文件描述
     * @param description
     * @return
     */
	public TaskCreator setDescription( String description ) {
		mDescription = description;
		return this;
	}

    /**
     * 添加资源仓库
     * @param url
     * @param extraData
     * @return
     */
	public TaskCreator addRepository( String url, String extraData ) {
		return addRepository( null, url, extraData );
	}

    /**
     * 添加资源仓库
     * @param name
     * @param url
     * @param extraData
     * @return
     */
	public TaskCreator addRepository( String name, String url, String extraData ) {
		// A null url is only logged; the repository is still added.
		if ( null == url ) {
			Log.w( TAG, "repository uri is null" );
		}
		if ( null == mRepositories ) {
			mRepositories = new ArrayList<>();
		}
		ResourceRepository resourceRepository = new ResourceRepository( name, url, extraData );
		mRepositories.add( resourceRepository );
		return this;
	}

    /**
     * 添加资源
     * @param url
     * @param extraData
     * @return
     */
	public TaskCreator addResource( String url, String extraData ) {
		// Delegates with a null local path.
		return addResource( url, null, extraData );
	}

    /**
     * 添加资源
     * @param url
     * @param localPath
     * @param extraData
     * @return
     */
	public TaskCreator addResource( String url, String localPath, String extraData ) {
		// -1 is passed as fileSize when no size is given.
		return addResource( url, localPath, -1, extraData );
	}

    /**
     * 添加资源
     * @param url
     * @param localPath
     * @param extraData
     * @param fileSize 文件大小
     * @return
     */
	public TaskCreator addResource( String url, String localPath, long fileSize, String extraData ) {
		if ( null == url ) {
			Log.w( TAG, "resource uri is null" );
		}
		if ( null == mResources ) {
			mResources = new ArrayList<>();
		}
		DownloadResource downloadResource = new DownloadResource( url, localPath, fileSize, extraData );
		// Each resource starts as STATUS_UNDEFINED, the same status create() gives the task.
		downloadResource.setStatus( DownloadStatus.STATUS_UNDEFINED );
		mResources.add( downloadResource );
		return this;
	}

	/**
	 * 设置该任务的外部数据, 查找同一个任务都靠该数据
	 * 
	 * @param extraData
	 */
	public TaskCreator setExtraData( String extraData ) {
		mExtraData = extraData;
		return this;
	}

    /**
     * 是否直接开始任务
     * @param startDirectly
     * @return
     */
	public TaskCreator setStartDirectly( boolean startDirectly ) {
		this.mIsStartDirectly = startDirectly;
		return this;
	}
	
	boolean isStartDirectly() {
		return this.mIsStartDirectly;
	}

    /**
     * 重复检测
     * @param checker
     * @return
     */
	public TaskCreator setDuplicateChecker( DuplicateChecker checker ) {
		this.mDuplicateChecker = checker;
		return this;
	}

    /**
     * 创建DownloadTask
     * @return
     */
	synchronized DownloadTask create() {
		DownloadTask task = new DownloadTask();
		task.setTitle( mTitle );
		task.setDescription( mDescription );
		task.setExtraData( mExtraData );
		task.setStatus( DownloadStatus.STATUS_UNDEFINED );
		// The task is saved before the transaction so it already has an id for the repositories
		// and resources to reference, and for the '_id <> ?' exclusion below.
		task.save();
		// The child rows are committed together or not at all; the task row was saved outside this
		// transaction and stays even if a child save throws.
		ActiveAndroid.beginTransaction();
		try {
			for ( ResourceRepository repository : mRepositories ) {
				repository.setDownloadTask( task );
				repository.save();
			}
			for ( DownloadResource resource : mResources ) {
				resource.setDownloadTask( task );
				resource.save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		if ( null != mDuplicateChecker ) {
			String selectionRule;
			// The checker's selection is wrapped in parentheses so an OR inside it cannot bypass
			// the id exclusion; e.g. a selection of "status = 3" becomes "_id <> ? and (status =
			// 3)".
			if (null != mDuplicateChecker.getSelection()) {
				selectionRule = "_id <> ? and (" + mDuplicateChecker.getSelection() + ")";
			} else {
				selectionRule = "_id <> ?";
			}
			// Only the new task's id is bound, so the checker's selection must be complete SQL
			// with no placeholders of its own.
			List<DownloadTask> tasks = DownloadTaskDao.getTasks( selectionRule, task.getTaskId() );
			// The first stored task the checker calls a duplicate wins: the new task is deleted
			// and that older stored task is returned.
			for (DownloadTask dTask : tasks) {
				if ( mDuplicateChecker.isDuplicated( task, dTask ) ) {
					DownloadTaskDao.deleteTask( task );
					return dTask;
				}
			}
		}
		return task;
	}

	/**
	 * Lets the caller define duplicates: getSelection() narrows which other stored tasks are
	 * loaded (null means all of them), and isDuplicated() receives the new task first and each
	 * candidate second.
	 */
	public interface DuplicateChecker {

		/**
		 * 根据自定义规则判断两个 Task 是否重复
		 * 
		 * @param taskA
		 * @param taskB
		 * @return
		 */
		boolean isDuplicated( DownloadTask taskA, DownloadTask taskB );

		String getSelection();
	}

}
