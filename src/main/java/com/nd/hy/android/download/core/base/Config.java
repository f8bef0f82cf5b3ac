package com.nd.hy.android.download.core.base;

/**
 * Engine settings: the download root set by DownloadManager.init and the debug flag.
 */
public class Config {

    public static String DOWNLOAD_ROOT_DIRECTORY;

    public static boolean DEBUG = false;
}
