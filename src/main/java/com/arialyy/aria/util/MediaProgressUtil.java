/*
 * Stores and reads one integer playback progress per media item in a single private
 * SharedPreferences file, keyed by the media id and table name joined with an underscore.
 */
package com.arialyy.aria.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MediaProgressUtil {

    public static final String ProgressTAG = "VideoProgress";//视频播放进度存储名称


    public static int getVideoProgress(String tablename, String mediaId, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ProgressTAG, Context.MODE_PRIVATE);
        // For mediaId "42" and tablename "t" the key is "42_t". A key that was never saved reads
        // back as 0.
        return prefs.getInt(mediaId + "_" + tablename, 0);
    }

    public static void saveVideoProgress(String tablename, String mediaId, int progress, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ProgressTAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(mediaId + "_" + tablename, progress);
        // commit writes synchronously before returning.
        edit.commit();
    }

}
