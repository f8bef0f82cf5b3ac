/*
 * Resolves where media files live under the app's movies directory and tells whether a name is
 * already downloaded. It does this either by looking for the name's .m3u8 file on disk or by
 * matching the name against the titles of the download library's tasks. getFilePath builds paths
 * on top of getFileExist, which falls back to the internal files directory when no external movies
 * directory is available. getTitles joins three ids into a dash-separated identifier, and
 * getVideoFirstFrame decodes a preview frame through MediaMetadataRetriever, which it looks up by
 * reflection.
 */
package com.arialyy.aria.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;

import java.io.File;

public class MediaUtil {

    public static final String M3U8_FILE_SUFFIX = ".m3u8";/*m3u8 文件*/

    public static final String MP4_FILE_SUFFIX = ".mp4";/*mp4 文件*/

    public static final String PCM_FILE_SUFFIX = ".pcm";/*pcm 文件*/

    /**
     * 检查文件是否存在
     */
    public static boolean isFileExist(String fileName, Context context) {
        boolean isExist = false;
        // The check runs only when external storage is mounted; otherwise the answer is false.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//sd卡检查
            File sdPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (!sdPath.exists()) {//先判断文件夹存不存在
                return isExist;
            }
            // Only the .m3u8 name is tested, through getFilePath, so other suffixes such as .mp4
            // are not considered.
            File fileExist = new File(getFilePath(fileName, M3U8_FILE_SUFFIX, context));//只检查m3u8文件是否存在即可
            if (fileExist != null && fileExist.exists()) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * 检查下载任务中是否存在该文件
     */
    public static boolean isFileExists(String fileName, Context context) {
        boolean isExist = false;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//sd卡检查
            // Walks every task the download library knows and returns true on the first one whose
            // titles equal fileName exactly. With no match, or with storage not mounted, the
            // result is false.
            for (AbsEntity entity:Aria.download(context).getTotalTaskList()){
                if ( entity.getTitles().equals(fileName)){
                    return true;
                }
            }
        }
        return isExist;
    }

    /**
     * 获取存储文件路径
     */
    public static String getFilePath(String fileName, String suffix, Context context) {
        // For fileName "a" and suffix ".m3u8" under root R, this gives "R/a.m3u8". If getFileExist
        // returns an empty string, the path becomes "/a.m3u8".
        return getFileExist(context) + "/" + fileName.concat(suffix);
    }

    public static File createFile(String fileName, String suffix, Context context) {
        File sdPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (!sdPath.exists()) {
            sdPath.mkdir();
        }
        // Only a File object is built here; nothing is created on disk apart from the directory
        // above.
        String filePath = sdPath + "/" + fileName.concat(suffix);
        File file = new File(filePath);
        return file;
    }

    public static String getFileExist(Context context) {
         File sdPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        String sRootPath;
         if (sdPath == null) {
            // With no external directory, the root is the internal files directory plus the movies
            // subfolder name, and that folder is not created here.
            sdPath = context.getFilesDir();
            sRootPath = sdPath.getAbsolutePath() + '/' + Environment.DIRECTORY_MOVIES;
        } else {
            sRootPath = sdPath.getAbsolutePath();
        }
        Log.e("TAG", "getFileExist: sRootPath:" + sRootPath);
        // An empty absolute path gives an empty root string.
        if (sdPath == null || sdPath.getAbsolutePath().isEmpty()) { //目录为空时
            sRootPath = "";
        }
        return sRootPath;
    }

    /**
     * 获取业务中需要的唯一标识，由 clusterId、circleId、positionId 以"-"拼接
     */
    public static String getTitles(long circleId, long positionId, long clusterId) {
        // For clusterId 3, circleId 7 and positionId 2, this returns "3-7-2". The order differs
        // from the parameter order.
        return clusterId + "-" + circleId + "-" + positionId;
    }


    /**
     * 根据视频地址获取第一帧图片
     */
    public static Bitmap getVideoFirstFrame(Context context, Uri uri) {
        Bitmap bitmap = null;
        Object mediaMetadataRetriever = null;
        try {
            // The class and its methods are found by name at run time. Any failure along the way
            // is printed and leaves bitmap null.
            mediaMetadataRetriever = Class.forName("android.media.MediaMetadataRetriever").newInstance();
            Class.forName("android.media.MediaMetadataRetriever")
                    .getMethod("setDataSource", Context.class, Uri.class)
                    .invoke(mediaMetadataRetriever, context, uri);
            // Called with no arguments, leaving the choice of frame time to the retriever.
            bitmap = (Bitmap) Class.forName("android.media.MediaMetadataRetriever")
                    .getMethod("getFrameAtTime")
                    .invoke(mediaMetadataRetriever);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever holds a native decoder and the source open until it is released.
            try {
                if (mediaMetadataRetriever != null) {
                    mediaMetadataRetriever.getClass().getMethod("release").invoke(mediaMetadataRetriever);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


}
