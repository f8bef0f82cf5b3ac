/*
 * Broadcast actions DownFileHelper sends at the start, after each chunk and at the end of an APK
 * download.
 */
package com.nd.hy.android.edu.study.commune.view.update;

public class DownloadAPKConstants {

    public static final String APK_START_DOWNLOAD = "apk.service.start.download";
    public static final String APK_DOWNLOADING = "apk.service.downloading";
    public static final String APK_FINISH_DOWNLOAD = "apk.service.finish.download";
}
