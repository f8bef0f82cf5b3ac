package com.nd.hy.android.edu.study.commune.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.BaseActivity;
import com.nd.hy.android.edu.study.commune.view.download.VersionUpdateTool;
import com.nd.hy.android.edu.study.commune.view.update.DownFileHelper;
import com.nd.hy.android.edu.study.commune.view.update.DownloadAPKConstants;
import com.nd.hy.android.edu.study.commune.view.update.InstallApk;

/**
 * The launcher, and the screen that pushes, plug-ins and the study card return to. It checks for
 * a newer version and installs the APK that the update download finishes.
 */
public class MainActivity extends BaseActivity {

    private final BroadcastReceiver mApkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new InstallApk(MainActivity.this).installApk(DownFileHelper.apkFile(MainActivity.this));
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        registerReceiver(mApkReceiver, new IntentFilter(DownloadAPKConstants.APK_FINISH_DOWNLOAD));
        VersionUpdateTool.VersionUpdatedialog(this, true);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mApkReceiver);
        super.onDestroy();
    }
}
