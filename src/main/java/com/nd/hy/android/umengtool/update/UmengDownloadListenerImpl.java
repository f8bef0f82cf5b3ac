/*
 * Reacts to an update package download by showing a toast on start and, when the end result is 1,
 * a second toast before handing the file to a new facade for install; progress is ignored.
 */
package com.nd.hy.android.umengtool.update;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

import java.io.File;

public class UmengDownloadListenerImpl implements UmengDownloadListener {

    private Activity activity;

    public UmengDownloadListenerImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void OnDownloadStart() {
        Toast.makeText(activity, R.string.umeng_common_start_download_notification, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnDownloadUpdate(int progress) {

    }

    @Override
    public void OnDownloadEnd(int result, String file) {
        // 1 is also the value UmengUpdateFacade.startDownloadOrStartInstall reports for a file
        // that already exists, so that case installs as well; other results do nothing.
        if (result == 1) {
            Toast.makeText(activity, R.string.umeng_common_patch_finish, Toast.LENGTH_SHORT).show();
            UmengUpdateFacade.getInstance(activity).startInstall(new File(file));
        }
    }
}
