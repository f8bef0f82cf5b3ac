package com.nd.hy.android.edu.study.commune.view.update;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

/**
 * Downloads the APK that VersionUpdateTool passes in the "update" bundle (downloadURL) through
 * DownFileHelper, which reports progress and the end with the DownloadAPKConstants broadcasts;
 * stops itself when the file is complete or the download fails.
 */
public class UpdateService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            stopForeground(true);
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent.getBundleExtra("update");
        new DownFileHelper(this, handler).downFile(bundle.getString("downloadURL"));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
