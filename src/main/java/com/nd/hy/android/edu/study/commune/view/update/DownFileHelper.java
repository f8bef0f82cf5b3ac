/*
 * Downloads an APK over HTTP on a background thread into the app's private files directory,
 * reporting progress through a system notification and through broadcasts. downFile first
 * broadcasts APK_START_DOWNLOAD and posts notification 1, on Android O and later as a foreground
 * notification, which requires mContext to be a Service. The thread then streams the body into
 * apkFile, updating the notification and broadcasting APK_DOWNLOADING per chunk. On success it
 * clears notifications, sends message 0 to the handler and broadcasts APK_FINISH_DOWNLOAD; on a
 * non-200 response or any exception it cancels notification 1 and sends message 1.
 */
package com.nd.hy.android.edu.study.commune.view.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.nd.hy.android.edu.study.commune.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

public class DownFileHelper {

    private static final String TAG = DownFileHelper.class.getSimpleName();
    Context mContext;
    NotificationManager mNotifyManager;
    /**
     * Shared between downFile and its worker thread: the thread keeps updating this builder and
     * reposting it under id 1.
     */
    Notification.Builder builder;
    private RemoteViews contentView;
    Handler handler;
    /**
     * Reassigned for every broadcast; the worker thread builds a fresh Intent for each progress
     * step.
     */
    private Intent intent;

    public DownFileHelper(Context context, Handler handler) {
        this.handler = handler;
        this.mContext = context;
    }

    /**
     * Posts a separate ongoing notification keyed by the common_progress_dialog layout id, whose
     * custom RemoteViews show an indeterminate progress bar; progress and max are narrowed to int.
     */
    private void createNotification(long progress, long max) {
        // 创建通知
        mNotifyManager = ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationCompat.Builder builder = new NotificationCompat
                .Builder(mContext);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        contentView = new RemoteViews(
                mContext.getPackageName(),
                R.layout.common_progress_dialog);

        contentView.setProgressBar(R.id.progress, (int) progress, (int) max, true);
        builder.setOngoing(true);
        Notification notification = builder.build();
        notification.contentView = contentView;
        mNotifyManager.notify(R.layout.common_progress_dialog, notification);
    }

    public void downFile(final String path) {
        // Listeners get a start event with zero progress before any network work begins.
        intent = new Intent(DownloadAPKConstants.APK_START_DOWNLOAD);
        intent.putExtra("progress", 0);
        intent.putExtra("downloadLength", 0);
        mContext.sendBroadcast(intent);

        // 创建通知
        mNotifyManager = ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE));
        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O a notification needs a channel; LOW importance with lights, vibration and
            // sound off keeps the frequent progress updates silent.
            NotificationChannel channel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            mNotifyManager.createNotificationChannel(channel);

            // Id 1 is used both for startForeground and for every later progress notify, so
            // updates replace this notification instead of adding new ones.
            builder = new Notification.Builder(mContext, "1");
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bm)  // 设置下载的图标
                    .setTicker("正在下载")
                    .setContentTitle("学习公社")
                    .setAutoCancel(true)   // 设置可以清除
                    .build();
            ((Service) mContext).startForeground(1, builder.build());

        } else {
            builder = new Notification.Builder(mContext);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bm)  // 设置下载的图标
                    .setTicker("正在下载")
                    .setContentTitle("学习公社")
                    .setAutoCancel(true)   // 设置可以清除
                    .build();
            // Below O the same id 1 notification is posted with a plain notify.
            mNotifyManager.notify(1, builder.build());
        }


        Thread thread = new Thread() {


            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Both timeouts are 15000 ms, i.e. 15 s; exceeding either throws into the
                    // catch below.
                    connection.setReadTimeout(15000);
                    connection.setConnectTimeout(15000);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Charset", "UTF-8");
                    // Only 200 counts as success; every other response code goes to the else
                    // branch.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        int length = connection.getContentLength();

                        InputStream is = connection.getInputStream();
                        FileOutputStream fileOutputStream = null;

                        if (is != null) {

                            File file = apkFile(mContext);

                            // The old APK is deleted and a new empty file created, so opening the
                            // stream in append mode still writes the download from byte 0.
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            fileOutputStream = new FileOutputStream(file, true);
                            // Reads in 102400-byte chunks; each chunk triggers one notification
                            // update and one broadcast.
                            byte[] buf = new byte[1024 * 100];

                            int ch = -1;
                            int process = 0;
                            NumberFormat format = NumberFormat.getInstance();
                            format.setMaximumFractionDigits(2);/// 设置小数位数，控制format的变量
                            while ((ch = is.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, ch);
                                process += ch;
                                // The float cast avoids integer division: after 51200 of 204800
                                // bytes this yields 25, shown as "25%"; at most two fraction
                                // digits are kept, e.g. 33.33.
                                String result = format.format((float) process / length * 100);//计算下载百分比

                                builder.setContentText("下载进度：" + result + "%");
                                builder.setProgress(length, process, false);
                                mNotifyManager.notify(1, builder.build());
                                intent = new Intent(DownloadAPKConstants.APK_DOWNLOADING);
                                // Extras carry raw byte counts, so receivers compute their own
                                // percentage from progress and downloadLength.
                                intent.putExtra("progress", process);
                                intent.putExtra("downloadLength", length);
                                mContext.sendBroadcast(intent);
                            }

                        }
                        // The file is flushed and closed before the handler is told, so message 0
                        // comes after the APK is fully written.
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                        connection.disconnect();

                        builder.setProgress(length, length, false);
                        builder.setContentText("已经下载完成");
                        mNotifyManager.notify(1, builder.build());
                        // cancelAll removes every notification of this app, including the
                        // completion text just posted.
                        mNotifyManager.cancelAll();
                        // Message 0 means success and message 1 means failure to the handler's
                        // owner.
                        handler.sendEmptyMessage(0);
                        intent =  new Intent(DownloadAPKConstants.APK_FINISH_DOWNLOAD);
                        intent.putExtra("progress", length);
                        intent.putExtra("downloadLength", length);
                        mContext.sendBroadcast(intent);

                    } else {
                        Log.e(TAG, "run: ResponseCode" + connection.getResponseCode());
                        connection.disconnect();
                        mNotifyManager.cancel(1);
                        handler.sendEmptyMessage(1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    Log.e(TAG, "run:------Exception--------- " + e.getMessage());
                    // 下载失败：移除通知并结束服务
                    mNotifyManager.cancel(1);
                    handler.sendEmptyMessage(1);
                }
            }

        };

        thread.start();
    }

    /**
     * 安装包保存在应用私有目录，其他应用无法读取或替换
     */
    public static File apkFile(Context context) {
        // The file name is fixed, so every download replaces the same path in getFilesDir.
        return new File(context.getFilesDir(), "institutionalNetwork.apk");
    }

    /**
     * Stores the int length as a long under File_startOffset in My_SP_APK_LENGTH; commit writes
     * synchronously.
     */
    private static void saveFileLength(Context context, int length) {
        SharedPreferences sp = context.getSharedPreferences("My_SP_APK_LENGTH",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("File_startOffset", length);
        editor.commit();
    }

    /**
     * Reads the same key, giving 0 when nothing has been saved.
     */
    private static Long getFileLength(Context context) {
        SharedPreferences sp = context.getSharedPreferences("My_SP_APK_LENGTH",
                Context.MODE_PRIVATE);
        return sp.getLong("File_startOffset", 0);
    }


}
