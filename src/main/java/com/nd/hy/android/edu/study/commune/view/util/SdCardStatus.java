package com.nd.hy.android.edu.study.commune.view.util;

/**
 * SdCardUtils under the name the download controller uses; the default cache dir is its download dir.
 */
public class SdCardStatus extends SdCardUtils {

    public static String getDefaulstCacheDirInSdCard() {
        return getDownloadDir();
    }
}
