package com.nd.hy.android.edu.study.commune.view.drm.play;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *  媒体进度保存工具
 */
public class MediaProgressUtil {
    public static final String ProgressTAG = "VideoProgress";

    /**
     * 保存视频播放进度
     * @param userId 用户 id
     * @param mediaId 媒体 id
     * @param num 播放进度
     * @param ctx 上下文
     */
    public static void saveVideoProgress(String userId, String mediaId, int num, Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(ProgressTAG, 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Key is mediaId + "_" + userId. For example, media "m1" and user "u9" give "m1_u9".
        editor.putInt(mediaId + "_" + userId, num);
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * 得到视频播放进度
     * @param userId 用户 id
     * @param mediaId 媒体 id
     * @param ctx 上下文
     * @return 播放进度，未保存时为 -1
     */
    public static int getVideoProgress(String userId, String mediaId, Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(ProgressTAG, 0);
        // -1 means nothing was saved for this key.
        return preferences.getInt(mediaId + "_" + userId, -1);
    }
}
