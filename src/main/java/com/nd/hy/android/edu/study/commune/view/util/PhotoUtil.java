package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.nd.hy.android.edu.study.commune.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Temp files and copies for PortraitModify's photo pick and crop.
 */
public class PhotoUtil {

    public static String GetGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Appends the temp folder, ending in a separator, and returns 0; else the failure's message id. */
    public static int getTempPath(StringBuilder path) {
        File dir = new File(Environment.getExternalStorageDirectory(), "EduStudyApp" + File.separator + "temp");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return R.string.no_sdcard_found;
        }
        path.append(dir.getPath()).append(File.separator);
        return 0;
    }

    public static String getFileExt(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean CopyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** File path of a file: Uri, or of a media content: Uri through its DATA column; null if unknown. */
    public static String getImgLocalPathByUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
