package com.nd.hy.android.edu.study.commune.view.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Storage sizes in bytes for SDCardFileObserver.
 */
public class StoredUtil {

    /** Bytes free on external storage. */
    public static long getAvailaleSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /** Bytes taken by the file, or by all files under the directory. */
    public static long getUsedSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getUsedSize(child);
            }
        }
        return size;
    }
}
