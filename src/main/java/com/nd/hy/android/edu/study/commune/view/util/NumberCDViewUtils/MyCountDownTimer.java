package com.nd.hy.android.edu.study.commune.view.util.NumberCDViewUtils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 定时器类
 */
public abstract class MyCountDownTimer {

    private String taskName;
    private boolean isStop = false;
    private boolean isPause = false;

	/**
     * 定时器总时长
     */
    private final long mMillisInFuture;

    /**
     * 计时间隔时长
     */
    private final long mCountdownInterval;

    private long mStopTimeInFuture;

    private long mPauseTimeInFuture;

    private static final int MSG = 1;

    /**
     * Built without a Looper argument, so the timer must be created on a thread that has a Looper,
     * and ticks and onFinish run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (MyCountDownTimer.this) {
                if (isStop || isPause) {
                    return;
                }

                // Remaining time is measured with elapsedRealtime, so wall-clock changes do not
                // shift the countdown.
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                // onFinish runs once, and no further message is scheduled after it.
                if (millisLeft <= 0) {
                	onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();

                    onTick(millisLeft);
                   
                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                   
                	// special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0)
                        delay += mCountdownInterval;
                  
                	sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
    
    /**
     * @param millisInFuture
     * 	        毫秒数计数总时长
     * @param countDownInterval
     *          毫秒数时间间隔显示
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval, String name) {
        // intervals longer than a second get a small extra margin on the total time
	    mMillisInFuture = countDownInterval > 1000 ? millisInFuture + 15L : millisInFuture;
	    mCountdownInterval = countDownInterval;
        this.taskName = name;
    }

	/**
     * 启动定时器
     * @param millisFuture
     *          总时长
     */
    private synchronized final MyCountDownTimer start(long millisFuture){
        isStop = false;
        isPause = false;

        // no time left to count down, finish immediately
        if (millisFuture <= 0) {
        	onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + millisFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        
        return this;
    }

    /**
     * 启动定时器
     */
    public synchronized final void start(){
        start(mMillisInFuture);
    }

    /**
     *终止定时器
     */
    public synchronized final void stop(){
        isStop = true;
    	// After stop, pause() and restart() both return early. Only start() clears isStop and isPause.
    	mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 暂停计时器
     */
    public synchronized final void pause() {
    	if(isStop || isPause) {
            return;
        }

        isPause = true;
        // Saves the remaining time for restart(). For example, pausing 4000 ms before the end and
        // restarting later counts down another 4000 ms.
        mPauseTimeInFuture = mStopTimeInFuture - SystemClock.elapsedRealtime();
        mHandler.removeMessages(MSG);
    }

    /**
     * 重新启动计时器
     */
    public synchronized final void restart() {
        if(isStop) {
            return;
        }

        if(!isPause) {
            return;
        }

    	isPause = false;
        // Re-arms with the saved remaining time. If that time is zero or less, onFinish runs
        // immediately.
        start(mPauseTimeInFuture);
    }

    /**
     * 间隔时间回调方法
     */
    abstract public void onTick(final long time);

    /**
     * 完成回调方法
     */
    abstract public void onFinish();

    public String getTaskName() {
        return taskName;
    }

    public boolean isStop() {
        return isStop;
    }
}
