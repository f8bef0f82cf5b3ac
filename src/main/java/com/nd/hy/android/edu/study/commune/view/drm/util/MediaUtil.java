/*
 * Supports downloaded media. It reads a still frame from a video with MediaMetadataRetriever,
 * which is loaded by reflection. It also builds and checks file paths in the app's external
 * "CCDownloadk" directory, where each name is a title followed by a suffix such as PCM_FILE_SUFFIX
 * or MP4_FILE_SUFFIX. createFile and isFileExist build the path the same way, so isFileExist finds
 * a file at the path createFile returns.
 */
package com.nd.hy.android.edu.study.commune.view.drm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class MediaUtil {
	
	public final static String PCM_FILE_SUFFIX = ".pcm";
	public final static String MP4_FILE_SUFFIX = ".mp4";

	/**
	 * The retriever is created through reflection and released afterwards. Any failure is printed
	 * and yields null. The no-argument getFrameAtTime is used.
	 */
	public static Bitmap getVideoFirstFrame(Context context, Uri uri) { 
		// Declared outside the inner try so the finally block can still release a retriever whose
		// setDataSource call threw.
		Object retriever = null;
		try {
			Bitmap bitmap = null; 
			try {   
				retriever = Class.forName("android.media.MediaMetadataRetriever").newInstance();
				Class.forName("android.media.MediaMetadataRetriever").getMethod("setDataSource", Context.class, Uri.class).invoke(retriever, context, uri);

				bitmap = (Bitmap) Class.forName("android.media.MediaMetadataRetriever").getMethod("getFrameAtTime").invoke(retriever);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		} finally {
			// The retriever holds native decoder resources until it is released.
			try {
				if (retriever != null) {
					Class.forName("android.media.MediaMetadataRetriever").getMethod("release").invoke(retriever);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Only the directory is created, and mkdir makes one level. The returned File is not created
	 * on disk. For example, title "a" with ".mp4" gives <dir>/a.mp4.
	 */
	public static File createFile(String title, String filePathSuffix,Context context) {
		File ccDownloadFileDir = context.getExternalFilesDir("CCDownloadk");
		if( !ccDownloadFileDir.exists())
			ccDownloadFileDir.mkdir();
		String filePath = ccDownloadFileDir + "/" + title.concat(filePathSuffix);
		return new File(filePath);
	}
	public static boolean isFileExist(String fileName, String fileSuffix ,Context context){
		// Returns false unless external storage is mounted, the directory exists and the file
		// exists.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File ccDownloadFileDir = context.getExternalFilesDir("CCDownloadk");
			if (ccDownloadFileDir.exists()) {
				String filePath = ccDownloadFileDir + "/" + fileName.concat(fileSuffix);
				File f = new File(filePath);
				if (f.exists())
					return true;
				else
					return false;
			} else{
				return false;
			}
		} else {
			return false;
		}
	}
}
