/*
 * Creates, looks up, pauses, starts and deletes video downloads through the shared
 * DownloadManager, scoping each task to the current user and project. Each task's extra data is
 * the prefix from getTaskFilter plus a resource id, which is how getDownloadTask finds one task
 * and getAllDownloadInfo gathers the scope's tasks. The task description carries the whole
 * DownloadNeedInfo as JSON. pauseAllTasks is the one method here that sets up DownloadManager when
 * it is not yet initialized; the others call getInstance directly.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.cache.ProjectDao;
import com.nd.hy.android.commune.data.model.CourseContent;
import com.nd.hy.android.commune.data.model.DownloadNeedInfo;
import com.nd.hy.android.download.core.DownloadManager;
import com.nd.hy.android.download.core.TaskCreator;
import com.nd.hy.android.download.core.base.Config;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.data.model.ResourceRepository;
import com.nd.hy.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.hy.android.edu.study.commune.view.download.CustomDownloadThreadFactory;
import com.nd.hy.android.edu.study.commune.view.download.dao.DownloadTaskDao;
import com.nd.hy.android.edu.study.commune.view.util.SdCardStatus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadController {
    /**
     * Evaluated once when the class loads, so later changes to the root directory are not seen
     * here. Null when the class loads before DownloadManager.init().
     */
    public static final String rootPath = Config.DOWNLOAD_ROOT_DIRECTORY;
    public static final String DOWNLOAD_NEED_EXTRA_INFO = "download_extra_info";

    /**
     * Prefix built from the user name and the current project's circle id: user u1 in circle 7
     * gives "u1_7_study_", and a task for resource 42 then has extra data "u1_7_study_42".
     * Switching user or project changes which tasks the lookups below see.
     */
    public static String getTaskFilter() {
        return AuthProvider.INSTANCE.getUserName() + "_" + ProjectDao.getCurrProject().getCircleId() + "_study_";
    }

    /**
     * Adds a task with a single resource, the video URL, that starts at once. Any exception while
     * building or adding the task is logged and swallowed, so the caller gets no sign of failure.
     */
    public static void addTask(DownloadNeedInfo needInfo) {
        try {

            final TaskCreator taskCreator = TaskCreator.creator();
            taskCreator.setTitle(needInfo.getResourceTile());
            taskCreator.setDescription(getExtraJson(needInfo).toString());
            taskCreator.setExtraData(getTaskFilter() + needInfo.getResourceId());
            taskCreator.addResource(needInfo.getVideoUrl(), null);
            taskCreator.setStartDirectly(true);
            DownloadManager.getInstance().add(taskCreator);
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * Wraps the Jackson serialization of info under the key DOWNLOAD_NEED_EXTRA_INFO. If either
     * step throws, the trace is printed and the object is returned without that key, so the task
     * description becomes {}.
     */
    private static JSONObject getExtraJson(DownloadNeedInfo info) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put(DOWNLOAD_NEED_EXTRA_INFO, ObjectMapperUtils.getMapperInstance().writeValueAsString(info));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Looks up by the exact extra data written in addTask, so both the resource id and the current
     * scope must match.
     */
    public static DownloadTask getDownloadTask(long resourceId) {
        return DownloadTaskDao.getTaskByExtra(getTaskFilter() + resourceId);
    }

    /**
     * Takes a resource id, not a task id: it maps the resource id to its task first, then pauses
     * by that task's id.
     */
    public static void pauseTask(long resourceId) {
        DownloadManager.getInstance().pause(getDownloadTask(resourceId).getTaskId());
    }

    /**
     * Queries with the bare scope prefix, with no resource id appended.
     */
    public static List<DownloadTask> getAllDownloadInfo() {
        return DownloadTaskDao.getTasksByExtra(getTaskFilter());
    }

    /**
     * Here id is the DownloadManager task id, passed straight through, unlike the resource id that
     * pauseTask takes.
     */
    public static void deleteTask(long id, boolean isDeleteFile) {
        DownloadManager.getInstance().delete(id, isDeleteFile);
    }

    public static void startTask(long id) {
        DownloadManager.getInstance().start(id);
    }

    /**
     * Before pausing, initializes DownloadManager on first use with the SD card cache directory
     * (null if looking it up throws), DNS analysis turned off, a default repository handler whose
     * query returns null, and the custom thread factory. The context is used only for that init. A
     * failure in pauseAll is logged, not thrown.
     */
    public static void pauseAllTasks(Context context) {
        if (!DownloadManager.isInitialized()) {
            String sdCardPath = null;
            try {
                sdCardPath = SdCardStatus.getDefaulstCacheDirInSdCard();
            } catch (Exception e) {
                Ln.e(e);
            }
            DownloadManager.init(context, sdCardPath);
            DownloadManager.getInstance().setAnalyzeDNS(false);
            DownloadManager.getInstance().setDefaultRepositoryHandler(new AbsRepositoryHandler() {
                @Override
                public ResourceCreator query(ResourceRepository repository, long taskId) throws Exception {
                    return null;
                }
            });
            DownloadManager.getInstance().setDownloadThreadFactory(new CustomDownloadThreadFactory());
        }
       try{
           DownloadManager.getInstance().pauseAll();
       }catch (Exception e){
           Ln.e(e);
       }
    }

    /**
     * Reads the count straight from DownloadManager, with no scope filter applied.
     */
    public static int getDownloadingCnt() {
        return DownloadManager.getInstance().getDownloadingCount();
    }

    /**
     * Copies ids and titles from the course content and rewrites its video URL with the video
     * host; the local video path is left unset.
     */
    public static DownloadNeedInfo getDownNeedInfo(CourseContent info) {
        DownloadNeedInfo downloadNeedInfo = new DownloadNeedInfo();
        downloadNeedInfo.setResourceId(info.getCourseContentId());
        downloadNeedInfo.setResourceTile(info.getContentTitle());
        downloadNeedInfo.setCourseId(info.getCourseId());
        downloadNeedInfo.setCourseTitle(info.getCourseName());
        // Every occurrence of "null" is replaced by the video host, not only a leading one.
        // A null video URL throws here.
        String videoUrl = info.getVideoUrl().replace("null", VideoLauncher.getVideoHost());
        downloadNeedInfo.setVideoUrl(videoUrl);
        downloadNeedInfo.setCourseTitle(info.getCourseName());
        return downloadNeedInfo;
    }
}
