/*
 * Keeps one app-wide timer that ticks once a second on a Timer thread and, on the Activity's UI
 * thread, counts ticks and calls a listener each time the count reaches sixty.
 * startTimeKeeperTimer replaces any running timer and task; cancel stops them and drops the
 * context, while destroy also clears the count, so a plain cancel and restart resumes from the old
 * count.
 */
package jzvd.custom;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class TimeKeeperUtils {
    private Context context;
    private TimeKeeperTask timeKeeperTask;
    private Timer timekeeperTimer;
    private final int TIME_ONE_MINUTES = 60;
    private int countTime = 0;
    private OnTimeKeeperListener listener;


    //双重锁,一个私有的构造方法,一个获取单实例接口，一个具有单实例的静态内部变量(volatile)
    private volatile static TimeKeeperUtils singleton;

    private TimeKeeperUtils() {
    }

    /**
     * Double-checked locking on the volatile field makes only one instance ever be created across
     * threads.
     */
    public static TimeKeeperUtils getInstance() {
        if (singleton == null) {
            synchronized (TimeKeeperUtils.class) {
                if (singleton == null) {
                    singleton = new TimeKeeperUtils();
                }
            }
        }
        return singleton;
    }

    public void destoryTimeKeeperTimer() {
        cancelTimeKeeperTimer();
        countTime = 0;
    }

    public void cancelTimeKeeperTimer() {
        if (timekeeperTimer != null) {
            timekeeperTimer.cancel();
        }
        if (timeKeeperTask != null) {
            timeKeeperTask.cancel();
        }
        context = null;
    }


    /**
     * Holds the Activity weakly so a pending tick doesn't keep it alive; once it is collected,
     * ticks do nothing.
     */
    class TimeKeeperTask extends TimerTask {
        private WeakReference<Context> contextRef;

        /**
         * False only for a task's first tick, which raises the count but skips the listener check.
         */
        boolean ticked = false;

        public TimeKeeperTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            try {
                Context context1 = contextRef.get();
                if (context1 == null) {
                    return;
                }
                ((Activity) context1).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countTime++;
                        if (listener != null && ticked) {
                            // From zero, the sixtieth run, about 59 seconds after start, brings
                            // the count to sixty, fires the listener and resets it to zero.
                            if (countTime >= TIME_ONE_MINUTES) {
                                listener.onTimeKeep();
                                countTime = 0;
                            }
                            LogUtils.loge("TAG", "countTime: ---" + countTime);
                        }
                        ticked = true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startTimeKeeperTimer(Context context) {
        cancelTimeKeeperTimer();
        timekeeperTimer = new Timer();
        this.context = context;
        timeKeeperTask = new TimeKeeperTask(context);
        timekeeperTimer.schedule(timeKeeperTask, 0, 1000);
    }


    public void setOnTimeKeeperListener(OnTimeKeeperListener listener) {
        this.listener = listener;
    }

    public interface OnTimeKeeperListener {
        void onTimeKeep();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    //取消对上下文Activity的持有
    public void release() {
        context = null;
    }
}
