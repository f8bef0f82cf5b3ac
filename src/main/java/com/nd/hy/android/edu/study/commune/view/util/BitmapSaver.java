/*
 * Saves an image either from a Bitmap or from a URL into the shared Pictures area, choosing the
 * MediaStore route on newer API levels and a plain file write on older ones. saveBitmap and
 * saveUrlImage check the SDK level, create a folder, then hand off to one of four background
 * workers. Each worker builds a timestamped PNG name, writes the data and reports a path through
 * SaveCallback. The callback is only invoked on success, and never when the input is null, the
 * download fails or the write fails. compressToPath is a separate synchronous helper that writes
 * to a caller-given path.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片保存工具类（支持Android 10+分区存储 + 兼容低版本）
 */
public class BitmapSaver {

    /**
     * Public and mutable, this value is read on every save as the folder name, the file-name
     * prefix and the MediaStore RELATIVE_PATH suffix, so changing it affects all later saves.
     */
    public static String subFolderName = "学习公社";

    /**
     * 保存位图到公共Pictures目录下的子目录
     */
    public static void saveBitmap(Context context, Bitmap bitmap, SaveCallback callback) {
        // 基础路径（Android 11+为Pictures下的子目录，低版本为外部存储根下的子目录）
        String basePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + subFolderName
                : Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + subFolderName;
        File folder = new File(basePath);
        if (!folder.exists()) folder.mkdirs();

        // The threshold here is R, while saveUrlImage uses Q. On API 29, a Bitmap therefore goes
        // through saveToFile, while a URL goes through MediaStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveToMediaStore(context, bitmap, callback);
        } else {
            saveToFile(folder.getPath(), bitmap, callback);
        }
    }

    public static void saveUrlImage(Context context, String url, SaveCallback callback) {
        // 基础路径（Android 10+为MediaStore路径，低版本为文件路径）
        String basePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? StorageUtil.Companion.getPictureDir(context) + File.separator
                : Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + subFolderName;
        File folder = new File(basePath);
        if (!folder.exists()) folder.mkdirs();

        // The downloaded image is decoded and re-encoded as PNG on this branch. Below Q, the raw
        // bytes are copied to disk unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveUrlToMediaStore(context, url, callback);
        } else {
            downloadToFile(folder.getPath(), url, callback);
        }
    }

    /**
     * 保存到MediaStore
     */
    public static void saveToMediaStore(Context context, final Bitmap bitmap, SaveCallback callback) {
        // The work runs on a plain Thread, so callback.onSaved is called on this background thread
        // and not on the main thread, unlike the AsyncTask branches.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap ends the thread silently, without calling the callback.
                if (bitmap == null) return;
                // 生成唯一文件名
                final long timeStamp = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
                // The name has one-second resolution: the prefix, "_", a 15-character
                // yyyyMMdd-HHmmss stamp and ".png". Two saves within the same second get the same
                // DISPLAY_NAME.
                final String fileName = String.format(subFolderName +"_%s.png", sdf.format(new Date(timeStamp)));

                // 配置图片元数据
                ContentValues values = new ContentValues();

                //保存目录
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + subFolderName);
                //图片名字
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                //文件类型（MIME类型）
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

                //文件日期（添加）
                values.put(MediaStore.MediaColumns.DATE_ADDED, timeStamp / 1000);
                //文件日期（修改）
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeStamp / 1000);
                //文件过期日期
                values.put(MediaStore.MediaColumns.DATE_EXPIRES, (timeStamp + DateUtils.DAY_IN_MILLIS) / 1000);
                //是否处于等待状态
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                // 获取ContentResolver
                ContentResolver resolver = context.getContentResolver();
                // The row is inserted as pending with an expiry one day ahead, in seconds. For
                // example, a timestamp of 1,000,000,000 ms gives DATE_ADDED 1,000,000 and
                // DATE_EXPIRES 1,086,400.
                final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    // 写入图片数据
                    try (OutputStream os = resolver.openOutputStream(uri)) {
                        // A false result from compress is turned into an IOException, so the catch
                        // below removes the half-written pending row.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                            throw new IOException("Failed to compress");
                        }
                    }

                    // 更新状态（显示到相册）
                    values.clear();
                    // Only these two columns are sent in the update: clearing IS_PENDING makes the
                    // item visible, and nulling DATE_EXPIRES cancels the one-day expiry set at
                    // insert.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                    resolver.update(uri, values, null, null);
                    // The reported path is relative (Pictures/<folder>/<name>), not an absolute
                    // filesystem path.
                    callback.onSaved(Environment.DIRECTORY_PICTURES + File.separator + subFolderName + "/" + fileName);
                } catch (IOException e) {
                    // 失败时删除无效文件
                    resolver.delete(uri, null, null);
                    LogUtil.e("TAG","Exception:--"+ e.toString());

                }
            }
        }).start();
    }

    /**
     * This works like saveToMediaStore, but first fetches and decodes the URL on the same thread.
     * An IOException or undecodable data leaves bitmap null, and the method returns without a
     * callback.
     */
    public static void saveUrlToMediaStore(Context context, final String url, SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    URL url2 = new URL(url);
                    bitmap = BitmapFactory.decodeStream(url2.openStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // decodeStream returns null when the bytes are not a decodable image, so this
                // check covers both network failure and bad content.
                if (bitmap == null) return;
                // 生成唯一文件名
                final long timeStamp = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
                final String fileName = String.format(subFolderName +"_%s.png", sdf.format(new Date(timeStamp)));

                // 配置图片元数据
                ContentValues values = new ContentValues();

                //保存目录
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + subFolderName);
                //图片名字
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                //文件类型（MIME类型）
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

                //文件日期（添加）
                values.put(MediaStore.MediaColumns.DATE_ADDED, timeStamp / 1000);
                //文件日期（修改）
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeStamp / 1000);
                //文件过期日期
                values.put(MediaStore.MediaColumns.DATE_EXPIRES, (timeStamp + DateUtils.DAY_IN_MILLIS) / 1000);
                //是否处于等待状态
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                // 获取ContentResolver
                ContentResolver resolver = context.getContentResolver();
                final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    // 写入图片数据
                    try (OutputStream os = resolver.openOutputStream(uri)) {
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                            throw new IOException("Failed to compress");
                        }
                    }

                    // 更新状态（显示到相册）
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                    resolver.update(uri, values, null, null);
                    // The callback is called on this worker thread, with the same relative path
                    // form as saveToMediaStore.
                    callback.onSaved(Environment.DIRECTORY_PICTURES + File.separator + subFolderName + "/" + fileName);
                } catch (IOException e) {
                    // 失败时删除无效文件
                    resolver.delete(uri, null, null);
                    LogUtil.e("TAG","Exception:--"+ e.toString());

                }
            }
        }).start();
    }
    /**
     * 低版本直接写入文件
     */
    private static void saveToFile(final String path, final Bitmap bitmap, SaveCallback callback) {
        // doInBackground runs off the main thread and onPostExecute runs on it, so the callback
        // here is delivered on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                final long timeStamp = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
                final String fileName = String.format(subFolderName +"_%s.png", sdf.format(new Date(timeStamp)));
                File file = new File(path, fileName);
                // If a file with the same per-second name already exists, its path is returned
                // without writing, so the callback reports the earlier file.
                if(file.exists()) return file.getPath();
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // A compress failure becomes an IOException, which makes the task return null,
                    // so onPostExecute skips the callback.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        throw new IOException("Failed to compress");
                    }
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                return file.getPath();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A null result means nothing was saved, and the callback is not called.
                if(s!=null) {
                    callback.onSaved(s);
                }
            }
        }.execute();

    }

    /**
     * The response bytes are copied as they are, with no decoding, even though the name always
     * ends in ".png".
     */
    private static void downloadToFile(final String path, final String url, SaveCallback callback) {
        new AsyncTask<Void, Void, String>() {
            // The streams are fields of the task so that the finally block can close whichever
            // ones were opened.
            InputStream is;
            OutputStream fos;
            @Override
            protected String doInBackground(Void... voids) {
                final long timeStamp = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
                final String fileName = String.format(subFolderName +"_%s.png", sdf.format(new Date(timeStamp)));
                File file = new File(path, fileName);
                if(file.exists()) return file.getPath();
                try {
                    URL u = new URL(url);
                    is = u.openStream();
                    if(is==null)return null;
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len;
                    // The copy uses a 1024-byte buffer until read returns -1 at end of stream.
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer,0,len);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in saveToFile, a null result suppresses the callback: nothing was saved.
                    return null;
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return file.getPath();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if(s!=null) {
                    callback.onSaved(s);
                }
            }
        }.execute();

    }


    /**
     * 保存结果回调
     */
    public interface SaveCallback {
        /**
         * The path is relative for the MediaStore branches and is built from the external-storage
         * directory for the file branches.
         */
        void onSaved(String filePath);
    }



    /**
     * 压缩并保存Bitmap到指定路径
     *
     * @param bm 需要处理的Bitmap
     * @param path 压缩图片保存路径
     * @return 是否保存成功
     */
    public static Boolean compressToPath(Bitmap bm, String path) {
        // Any IOException, including one from opening the output stream, makes the method return
        // false.
        try {
            File f = new File(path);
            // deleteOnExit registers the file to be removed when the VM exits. It does not delete
            // the file now.
            f.deleteOnExit();
            if (!f.getParentFile().exists()) {
                // Missing parent directories are created, and the result of mkdirs is not checked.
                f.getParentFile().mkdirs();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            // The extension check ignores case, so "a.PNG" is written as PNG. Any other extension,
            // such as ".jpg" or ".webp", gets JPEG at quality 100.
            boolean success = path.toLowerCase().endsWith(".png")
                    ? bm.compress(Bitmap.CompressFormat.PNG, 100, bos)
                    : bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // The result of compress is returned after the stream is flushed and closed. The
            // stream is not closed if compress throws.
            return success;
        } catch (IOException e) {
            return false;
        }
    }
}
