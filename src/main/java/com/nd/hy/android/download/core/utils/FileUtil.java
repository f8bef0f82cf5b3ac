/*
 * Static helpers for external storage and files: free bytes on external storage, whether that
 * storage is mounted, a file's text, and the size of a file or of a directory's direct entries.
 * They share no state and need no call order.
 */
package com.nd.hy.android.download.core.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.activeandroid.util.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件工具
 */
public class FileUtil {

  private FileUtil() {
  }

  /**
   * 获得sdcard可用空间
   * @return 字节b
   */
  public static long getAvailableStorage() {
    String storageDirectory = Environment.getExternalStorageDirectory().toString();
    long availableSpace = 0;
    try {
      // StatFs throws a RuntimeException for a path it cannot stat; the catch turns that into 0,
      // so 0 means either no free space or no readable storage.
      StatFs stat = new StatFs(storageDirectory);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        availableSpace = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
      } else {
        // Both ints are widened before multiplying: 1,000,000 free blocks of 4096 bytes make
        // 4,096,000,000, which is past int's maximum of 2,147,483,647.
        availableSpace = (long)stat.getAvailableBlocks()*(long)stat.getBlockSize();
      }
    } catch (RuntimeException ex) {
      availableSpace =  0;
    }
    return availableSpace;
  }

  /**
   * sd卡是否存在可用
   * @return 可用时返回true,否则返回false
   */
  public static boolean isSDCardPresent() {
    return Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED);
  }
  
  /**
   * SD卡是否可写
   * @return 可写时返回true,否则返回false
   */
  public static boolean isSdCardWritable() {
    String status = Environment.getExternalStorageState();
    // Same test as isSDCardPresent, so storage mounted read-only also gives false.
    if (status.equals(Environment.MEDIA_MOUNTED)) {
        return true;
    }
    return false;
  }

  /**
   * 读取文件内容
   * @param filePath 文件路径
   * @return 内容字符串
   * @throws java.io.IOException
   */
  public static String readFileData(String filePath) throws IOException {

    if (filePath == null) {
      throw new FileNotFoundException();
    }
    File targetFile = new File(filePath);
    if (targetFile.isDirectory()) {
      throw new FileNotFoundException();
    }
    StringBuffer buffer = new StringBuffer();
    FileInputStream in = new FileInputStream(targetFile);
    InputStreamReader isr = new InputStreamReader(in);
    BufferedReader br = new BufferedReader(isr);
    try {
      String line;
      // readLine strips each line terminator and a "\n" is appended after every line, so a file
      // with CRLF endings comes back with "\n" after each line, the last included, and an empty
      // file returns an empty string.
      while ((line = br.readLine()) != null) {
        // 将每行读入的数据存放在缓冲区
        buffer.append(line).append("\n");
      }
    }finally {
      IOUtils.closeQuietly(br);
      IOUtils.closeQuietly(isr);
      IOUtils.closeQuietly(in);
    }
    return buffer.toString();
  }
  
  /**
   * 获取文件大小(单位：b)
   * @param file 文件
   * @return 文件大小
   */
  public static long getFileSize(File file) {
    if (file.exists()) {
      if (file.isDirectory()) {
        long size = 0;
        File[] existFiles = file.listFiles();
        // Only direct entries are summed, with no descent into subdirectories; a subdirectory
        // entry adds just its own length().
        for (File existFile : existFiles) {
          size += existFile.length();
        }
        return size;
      } else {
        return file.length();
      }
    } else {
      return 0;
    }
  }
}
