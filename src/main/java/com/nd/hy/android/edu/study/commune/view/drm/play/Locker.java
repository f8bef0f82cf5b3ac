/*
 * Keeps the screen on and bright during playback with one wake lock that the constructor creates.
 * lock acquires the lock only when it is not held, and unlock releases it only when it is.
 */
package com.nd.hy.android.edu.study.commune.view.drm.play;

import android.content.Context;
import android.os.PowerManager;

/**
 * 屏幕常亮，播放时使用，防止锁屏
 */
public class Locker {

    private final static String TAG = "com.nd.hy.android.edu.study.commune.view.drm.play.Locker";
    private PowerManager.WakeLock mWakeLock;
    private Context mContext;

    @SuppressWarnings("deprecation")
    public Locker(Context context) {
        mContext = context;
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP also turns the screen on when the lock is acquired.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
    }

    public void lock() {
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            // The lock is not reference-counted, so one release frees it however many times it was
            // acquired.
            mWakeLock.setReferenceCounted(false);
            mWakeLock.acquire();
        }
    }

    public void unlock() {
        // When the lock is not held, unlock does nothing.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

}
