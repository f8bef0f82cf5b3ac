/*
 * Builds VideoPlayNeedInfo objects for the player from either course content or a saved download,
 * marking whether play is offline and supplying a local path or a URL.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import com.nd.hy.android.commune.data.base.Config;
import com.nd.hy.android.commune.data.model.CourseContent;
import com.nd.hy.android.commune.data.model.DownloadNeedInfo;
import com.nd.hy.android.commune.data.model.VideoPlayNeedInfo;

public class VideoLauncher {
    public static final String NEED_INFO_KEY = "need_info";

    /**
     * The video host put in place of "null" in video URLs: the files path of the server set by
     * Config.
     */
    public static String getVideoHost() {
        return Config.getBaseUrl() + "files/";
    }

    /**
     * A non-null resourcePath means offline play from that path and leaves the URL unset. A null
     * resourcePath means online play, with every "null" in the content URL replaced by the video
     * host: "null/a.mp4" with a base URL of "B/" becomes "B/files/a.mp4".
     */
    public static VideoPlayNeedInfo getNeedInfo(CourseContent info,String resourcePath) {
        VideoPlayNeedInfo needInfo = new VideoPlayNeedInfo();
        needInfo.setCourseId(info.getCourseId());
        needInfo.setResourceId(info.getCourseContentId());
        if (resourcePath!=null){
            needInfo.setOffline(true);
            needInfo.setVideoPath(resourcePath);
        }else {
            needInfo.setOffline(false);
            String videoUrl = info.getVideoUrl().replace("null", getVideoHost());
            needInfo.setVideoUrl(videoUrl);
        }
        needInfo.setResoruceTitle(info.getContentTitle());
        return needInfo;
    }

    /**
     * Always marks play as offline, but copies both the path and the URL from the download info.
     */
    public static VideoPlayNeedInfo getNeedInfo(DownloadNeedInfo downloadNeedInfo) {
        VideoPlayNeedInfo needInfo = new VideoPlayNeedInfo();
        needInfo.setCourseId(downloadNeedInfo.getCourseId());
        needInfo.setResourceId(downloadNeedInfo.getResourceId());
        needInfo.setOffline(true);
        needInfo.setVideoPath(downloadNeedInfo.getVideoPath());
        needInfo.setVideoUrl(downloadNeedInfo.getVideoUrl());
        needInfo.setResoruceTitle(downloadNeedInfo.getResourceTile());
        return needInfo;
    }
}
