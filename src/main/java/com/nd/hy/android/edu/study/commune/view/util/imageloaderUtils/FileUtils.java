/*
 * Static helpers for the local file system: copying, deleting (directly or on a background
 * Observable chain), searching by name, splitting path strings, converting byte counts and naming
 * new media files. Path strings are split on "/" and "." only, and directory walks go through
 * File.listFiles and recurse into subdirectories. initRootDir must run before getFile or any
 * new*File method, because they all resolve names against the shared static rootDir that it sets.
 * deleteAsync hands off to deleteFile or deleteDir, and deleteDir calls deleteFile for each plain
 * file and itself for each subdirectory.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils;

import android.content.Context;

import com.nd.hy.android.edu.study.commune.account.AccountManager;
import com.nd.hy.android.edu.study.commune.view.util.LogUtil;
import com.nd.hy.android.edu.study.commune.view.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    public static final String TAG = "FileUtils";

    /**
     * Unit selectors accepted by convertSize; any other int makes it return 0.
     */
    public final static int UNIT_BYTE = 1;
    public final static int UNIT_KB = 2;
    public final static int UNIT_MB = 3;
    public final static int UNIT_GB = 4;

    /**
     * Subfolder name that initRootDir appends to the app storage directory to build rootDir.
     */
    private static String mediaFolderName = "Media";
    private static boolean initialized;
    /**
     * Absolute path of the media folder, written only by initRootDir and read by getFile and every
     * new*File method; until initRootDir runs it keeps this initial value.
     */
    public static String rootDir = "";

    /**
     * 复制文件
     * @param srcFile 源文件
     * @param destFile 目标文件
     * @return success? true:false
     */
    public static boolean copyFile(File srcFile, File destFile) {
        // Starts true and is cleared only in the catch block, so any exception while preparing or
        // copying becomes a false result instead of propagating.
        boolean rs = true;
        FileInputStream inputStream = null;
        FileOutputStream out = null;
        try {
            if (!srcFile.exists()) {
                return false;
            }
            // getParentFile returns null for a bare relative name such as "out.jpg"; the resulting
            // NullPointerException lands in the catch and the copy reports false. The results of
            // mkdirs and createNewFile are not checked, so if they fail, opening the output stream
            // throws and the method still returns false.
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }
            if (!destFile.exists()) {
                destFile.createNewFile();
            }

            inputStream = new FileInputStream(srcFile);
            // FileOutputStream truncates an existing destination, so an older, longer file is
            // fully replaced rather than partly overwritten.
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[2048];
            int nRead; // 实际读取的字节数
            // read returns -1 at end of stream, and writing only nRead bytes keeps the last
            // partial chunk from adding stale buffer bytes: 5000 bytes copy as 2048 + 2048 + 904.
            while ((nRead = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, nRead);
            }
            out.flush();
        } catch (Exception e) {
            rs = false;
        } finally {
            // Each stream is closed in its own try, so a failed close of the input still lets the
            // output be closed; close errors do not change the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return rs;
    }


    /**
     * 异步删除文件
     *
     * @param disposable 可以传空
     */
    public static void deleteAsync(final io.reactivex.disposables.a disposable,
                                   final String path) {
        // The path is wrapped in an Observable and passed through F5, h2 and X3 together with the
        // Schedulers.c() and main-thread schedulers. The function given to h2 uses deleteFile for
        // a plain file and deleteDir for a directory, and it emits false after logging when
        // nothing exists at the path.
        Observable<Boolean> observable = Observable.just(path)
                .F5(Schedulers.c())
                .h2(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String s) throws Exception {
                        File file = new File(path);
                        if (file.exists()) {
                            if (file.isFile()) {
                                return Observable.just(deleteFile(path));
                            } else {
                                return Observable.just(deleteDir(path));
                            }
                        }
                        LogUtil.e(TAG, "删除文件失败:" + path + "不存在！");
                        return Observable.just(false);
                    }
                })
                .X3(AndroidSchedulers.mainThread());

        // When a container is passed, the subscription's Disposable is handed to its b method at
        // subscribe time; with null the chain runs without one.
        if (disposable != null) {
            observable = observable.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable d) throws Exception {
                    disposable.b(d);
                }
            });
        }

        // Subscribing starts the deletion, but every observer callback is empty, so the Boolean
        // result and any error are dropped and the caller learns nothing of the outcome.
        observable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDir(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // A missing path and a plain file both fail here; plain files go through deleteFile
        // instead.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            LogUtil.e(TAG, "删除目录失败：" + filePath + "不存在！");
            return false;
        }
        flag = true;
        // Children are removed depth-first, and the first child that cannot be deleted stops the
        // loop, leaving later children and this directory in place. Example: if a/x.txt is deleted
        // but a/sub fails, the loop breaks and a itself is kept.
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } else if (files[i].isDirectory()) {                       //如果是目录
                flag = deleteDir(files[i].getAbsolutePath());       //递归调用deleteDir()方法删除子目录
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            LogUtil.e(TAG, "删除目录失败！");
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            LogUtil.e(TAG, "删除目录" + filePath + "成功！");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // 路径存在且为文件则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtil.e(TAG, "删除单个文件" + filePath + "成功！");
                System.out.println("删除单个文件" + filePath + "成功！");
                return true;
            } else {
                LogUtil.e(TAG, "删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            LogUtil.e(TAG, "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }


    /**
     * 批量删除文件
     */
    public static void deleteFiles(List<File> list) {
        // A null or empty list does nothing.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each entry is tried even after earlier failures, and the per-file boolean results are
        // discarded.
        for (int i = 0; i < list.size(); i++) {
            deleteFile(list.get(i).getAbsolutePath());
        }
    }

    /**
     * 获取文件的上级目录
     *
     * @param filePath 文件路径
     * @return filePath的上级目录
     */
    public static String getParentPath(String filePath) {
        if (filePath == null) {
            return null;
        }
        // Only "/" counts as a separator. "/a/b/c.jpg" gives "/a/b", "/c.jpg" gives "" (the text
        // before index 0), and "c.jpg", which has no slash, also gives "".
        if (filePath.lastIndexOf("/") == -1) {
            return "";
        }
        return filePath.substring(0, filePath.lastIndexOf("/"));

    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return filePath是否存在？存在：不存在
     */
    public static boolean isFileExists(String filePath) {
        // exists is also true for a directory, so this does not prove the path is a regular file.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return true;
    }


    /**
     * 获取去掉"."的文件后缀
     *
     * @param filePath 文件路径
     * @return filePath的后缀，如果filePath==null，返回null，如果filePath中没有"."则返回""
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null) {
            return null;
        }
        // The last "." anywhere in the path decides the split, so "/x/photo.tar.gz" gives "gz".
        if (filePath.lastIndexOf(".") == -1) {
            return "";
        }
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }


    /**
     * 获取文件名字，根据路径，获取文件名字+后缀
     *
     * @param filePath 文件路径
     * @return filePath的文件名字+后缀
     */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return null;
        }
        // A path with no "/" returns "" rather than the input: "c.jpg" gives "", while "/a/c.jpg"
        // gives "c.jpg".
        if (filePath.lastIndexOf("/") == -1) {
            return "";
        }
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    /**
     * 获取去掉后缀的文件名字
     *
     * @param filePath 文件路径
     * @return filePath去掉后缀的文件名字
     */
    public static String getFileNameNoExtension(String filePath) {
        if (filePath == null) {
            return null;
        }
        int start = filePath.lastIndexOf("/");
        // With no "/", lastIndexOf gives -1 and the substring starts at 0, so the whole path
        // becomes the name.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        start = filePath.lastIndexOf(".");
        if (start == -1) {
            return fileName;
        }
        // The extension keeps its dot, and replace then removes that text from the name:
        // "/a/b.jpg" gives fileName "b.jpg" and extension ".jpg", so the result is "b".
        String fileExtension = filePath.substring(filePath.lastIndexOf("."));
        if (!ToastUtils.isEmpty(fileExtension)) {
            return fileName.replace(fileExtension, "");
        } else {
            return fileName;
        }
    }

    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     * @return filePath对应文件大小
     */
    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        // -1 marks a missing path or a directory, which callers can tell apart from an existing
        // empty file that returns 0.
        if (!file.exists() || !file.isFile()) {
            return -1;
        }
        return file.length();
    }

    /**
     * 获取含"."的文件后缀
     *
     * @param filePath 文件路径
     * @return filePath的后缀，如果filePath==null，返回null，如果filePath中没有"."则返回""
     */
    public static String getFileExtensionWithDot(String filePath) {
        if (filePath == null) {
            return null;
        }
        if (filePath.lastIndexOf(".") == -1) {
            return "";
        }
        return filePath.substring(filePath.lastIndexOf("."));
    }

    /**
     * 查找指定目录中文件名中包含指定字符串的文件
     *
     * @param path     指定查找文件的路径（包括子目录）
     * @param fileName 指定要查找的字符串
     * @return 文件列表
     */
    public static List<File> searchFiles(String path, String fileName) {
        // Matching uses case-sensitive String.contains on the file name only, so an empty fileName
        // matches every file. A path that is not an existing directory returns null rather than an
        // empty list, and the recursive calls below skip such null results.
        List<File> list = new ArrayList<File>();
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            LogUtil.e(TAG, path + "不存在！");
            return null;
        }
        File[] fileArray = dirFile.listFiles();
        for (int i = 0; i < fileArray.length; i++) {
            File file = fileArray[i];
            if (file.isFile()) {
                if (file.getName().contains(fileName)) {
                    list.add(file);
                }
            } else if (file.isDirectory()) {
                //递归调用
                List<File> subList = searchFiles(file.getAbsolutePath(), fileName);
                if (subList != null) {
                    list.addAll(subList);
                }
            }
        }
        return list;
    }

    /**
     * 文件大小转换（结果保留两位小数）
     *
     * @param value 字节数
     * @param type  目标单位：UNIT_BYTE、UNIT_KB、UNIT_MB、UNIT_GB
     * @return 转换后的大小，单位无效时返回0
     */
    public static double convertSize(long value, int type) {
        // "#.00" rounds to two decimals (HALF_EVEN by default) with a '.' separator in any locale,
        // and the text is parsed back to a double. For example, 1536 bytes as UNIT_KB gives 1.5.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Units are powers of 1024: 1048576 bytes as UNIT_MB gives 1.0, and 1073741824 bytes as
        // UNIT_GB gives 1.0.
        switch (type) {
            case UNIT_BYTE: {
                return Double.parseDouble(decimalFormat.format((double) value));
            }
            case UNIT_KB: {
                return Double.parseDouble(decimalFormat.format((double) value / 1024));
            }
            case UNIT_MB: {
                return Double.parseDouble(decimalFormat.format((double) value / 1024 / 1024));
            }
            case UNIT_GB: {
                return Double.parseDouble(decimalFormat.format((double) value / 1024 / 1024 / 1024));
            }
        }
        return 0;
    }

    public static void initRootDir(Context context) {
        // getExternalFilesDir can return null when shared storage is unavailable; the app's
        // internal cache directory is used then.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        rootDir = new File(dir, mediaFolderName).getAbsolutePath();
        File mediaDirFile = new File(rootDir);
        if (!mediaDirFile.exists()) {
            // An existing folder is reused as is. A failed mkdirs throws a RuntimeException out of
            // initRootDir, so rootDir does not end up silently pointing at a missing folder.
            if (!mediaDirFile.mkdirs()) {
                throw new RuntimeException("Failed to create directory: " + mediaDirFile.getPath());
            }
        }
    }

    public static File newAccFile(Context context) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
        // Only a path is built; nothing is created on disk. The name is a prefix, the current
        // user's id from AccountManager and a timestamp with one-second resolution, with no
        // separator between id and time, so two calls for the same user within the same second
        // return the same path.
        File file = new File(rootDir, "acc_" + AccountManager.getCurrentUser().getUserId() + dataFormat.format(new Date()) + ".acc");
        return file;
    }

    /**
     * Resolves the name under rootDir without checking that the file exists.
     */
    public static File getFile(String name) {
        return new File(rootDir, name);
    }


    /**
     * Uses the same naming scheme as newAccFile with the "jpg_" prefix, and logs the resulting
     * path.
     */
    public static File newJpgFile(Context context) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
        File file = new File(rootDir, "jpg_" + AccountManager.getCurrentUser().getUserId() + dataFormat.format(new Date()) + ".jpg");
        LogUtil.e("FileUtil", "newJpgFile: ---------" + file.getAbsolutePath());
        return file;
    }

    public static File newMp4File(Context context) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
        // Uses the same scheme with the "mp4_" prefix and the ".mp4" suffix.
        File file = new File(rootDir, "mp4_" + AccountManager.getCurrentUser().getUserId() + dataFormat.format(new Date()) + ".mp4");
        LogUtil.e("FileUtil", "newMp4File: ---------" + file.getAbsolutePath());
        return file;
    }

    public static File newPhotoFile(Context context) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
        // Also ends in ".jpg", but the "photo_" prefix keeps these names distinct from
        // newJpgFile's.
        File file = new File(rootDir, "photo_" + AccountManager.getCurrentUser().getUserId() + dataFormat.format(new Date()) + ".jpg");
        LogUtil.e("FileUtil", "newPhotoFile: ---------" + file.getAbsolutePath());
        return file;
    }
}
