/*
 * Finds where a finished download stored its video: getVideoPath reads the local path of a
 * DownloadTask's first resource, and isFileExist checks that path on disk.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import com.nd.hy.android.commune.data.utils.StringUtil;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadTask;

import java.io.File;
import java.util.List;

/**
 * 视频帮助类
 */

public class VideoHelperUtil {

    public static String getVideoPath(DownloadTask task){
        List<DownloadResource> resources = task.getResources();
        // Only the first resource is looked at; a null or empty list gives null.
        if(resources != null && resources.size() > 0){
            DownloadResource resource = resources.get(0);
            // A blank local path counts as no path.
            if(!StringUtil.isBlank(resource.getLocalPath())){
                return resource.getLocalPath();
            }
        }
        return null;
    }


    public static boolean isFileExist(DownloadTask task) {
        String videoPath = getVideoPath(task);
        if(videoPath == null){
            return false;
        }
        // File.exists() is also true when the path names a directory.
        File file = new File(videoPath);
        if (file.exists()) {
            return true;
        }
        return false;
    }
}
