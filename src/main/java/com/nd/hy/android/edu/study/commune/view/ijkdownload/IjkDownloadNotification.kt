/*
 * Shows one download-progress notification under a fixed id and updates it in place. Construction
 * runs init, which gets the NotificationManager, sets up a builder at progress 0 of 100, registers
 * a low-importance channel on Android 8.0 and later, and posts the notification. upload reuses
 * that same builder and id, so each call replaces the shown notification. Every post is also
 * passed to PushAutoTrackHelper.onNotify.
 */
package com.nd.hy.android.edu.study.commune.view.ijkdownload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.nd.hy.android.edu.study.commune.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class IjkDownloadNotification(private  val mContext: Context)  {
    private var mManager:NotificationManager? = null
    private var mBuilder: NotificationCompat.Builder?=null

    companion object {
        /**
         * Every post uses this id, so each notify replaces the earlier notification instead of
         * adding another.
         */
        private const val  NOTIFY_ID = 0
        private const val  CHANNEL_ID = "9527"
        private const  val CHANNEL_NAME = "视频下载"
    }
    init {
        init()
    }

    private fun init(){

        mManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The builder is kept in a field so upload changes only progress and icon on it before
        // rebuilding.
        mBuilder = NotificationCompat.Builder(mContext, CHANNEL_ID).apply {
            setContentTitle("Aria Download Test")
            setContentText("进度条")
            setProgress(100, 0, false)
            setSmallIcon(R.drawable.ic_cloud_download)
        }


        //兼容8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通道 id、通道名称、重要等级

            mManager?.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }


        mBuilder?.let { builder ->
            mManager?.let { manager ->
                val notification: Notification = builder.build()
                manager.notify(NOTIFY_ID, notification)
                PushAutoTrackHelper.onNotify(manager, NOTIFY_ID, notification)
            }
        }
    }

    /**
     * 更新进度
     */
    fun upload(progress: Int){

        mBuilder?.let {
            it.setProgress(100, progress, false)
            // Only exactly 100 switches the icon, and because the builder is reused, later calls
            // keep the done icon.
            if(progress == 100){
                it.setSmallIcon(R.drawable.ic_cloud_done)
            }
            // The constructor runs init, so mManager is already set by the time upload is called.
            val manager = mManager!!
            val notification: Notification = it.build()
            manager.notify(NOTIFY_ID, notification)
            PushAutoTrackHelper.onNotify(manager, NOTIFY_ID, notification)
        }

    }

}
