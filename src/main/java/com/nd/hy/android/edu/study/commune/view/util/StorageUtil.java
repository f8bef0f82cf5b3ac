/*
 * Gives the app's Pictures folder on external storage, or a Pictures folder under internal files
 * when getExternalFilesDir returns null.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Storage folders; called as StorageUtil.Companion like its Kotlin form. */
public class StorageUtil {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public String getPictureDir(Context context) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Only the external folder is created by the system; the internal fallback path is
            // returned without creating the folder.
            return (dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES)).getPath();
        }
    }
}
