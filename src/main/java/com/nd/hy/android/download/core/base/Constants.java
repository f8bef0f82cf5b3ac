/*
 * Loads the engine's error texts from string resources into static fields, so code without a
 * Context can read them. Anything that reads them must run after initConstant.
 */
package com.nd.hy.android.download.core.base;

import android.content.Context;

import com.nd.hy.android.edu.study.commune.R;

/**
 * Error messages of the engine, read from the app's resources when DownloadManager initialises.
 */
public class Constants {

    /**
     * These fields are static and non-final because resources need a Context, which only exists at
     * runtime. Each one is null until initConstant runs.
     */
    public static String EXCEPTION_NETWORK_ERROR;
    public static String EXCEPTION_SERVER_ERROR;
    public static String EXCEPTION_RESOURCE_CANNOT_REACH;
    public static String EXCEPTION_REPOSITORY_ERROR;
    public static String EXCEPTION_STORAGE_NOT_ENOUGH;
    public static String EXCEPTION_FILE_INCOMPLETE;

    /**
     * Each text is read in the context's current language. A later language change does not reach
     * these fields unless this method runs again.
     */
    public static void initConstant(Context context) {
        EXCEPTION_NETWORK_ERROR = context.getString(R.string.dl_exception_network_error);
        EXCEPTION_SERVER_ERROR = context.getString(R.string.dl_exception_server_error);
        EXCEPTION_RESOURCE_CANNOT_REACH = context.getString(R.string.dl_exception_resource_cannot_reach);
        EXCEPTION_REPOSITORY_ERROR = context.getString(R.string.dl_exception_repository_error);
        EXCEPTION_STORAGE_NOT_ENOUGH = context.getString(R.string.dl_exception_storage_not_enough);
        EXCEPTION_FILE_INCOMPLETE = context.getString(R.string.dl_exception_file_incomplete);
    }
}
