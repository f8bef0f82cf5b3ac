package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Chooses the app's storage root: the external files dir when the SD card is mounted, else the
 * internal files dir. Downloads go to its "download" folder.
 */
public class SdCardUtils {

    private static File sRoot;

    public static void initStatus(Context context, String dirName) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        sRoot = new File(base != null ? base : context.getFilesDir(), dirName);
        new File(sRoot, "download").mkdirs();
    }

    public static String getDownloadDir() {
        return new File(sRoot, "download").getPath();
    }
}
