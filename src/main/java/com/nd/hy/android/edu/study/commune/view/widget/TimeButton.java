/*
 * Runs a countdown on a button. A click first forwards to the listener given through
 * setOnClickListener, then disables the button and counts whole seconds down on a Timer thread.
 * Each tick is handed to a main-looper Handler that rewrites the text. The static sEndAt carries
 * an unfinished countdown across instances: onDestroy records its end on the elapsed-realtime
 * clock, and the next onCreate restarts with what is left.
 */
package com.nd.hy.android.edu.study.commune.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Button that, once clicked, runs the click listener and then counts down (text "N" + textAfter,
 * disabled) until it shows textBefore again. A countdown cut off by onDestroy resumes in onCreate.
 */
public class TimeButton extends AppCompatButton implements View.OnClickListener {

    /**
     * Shared by every instance; 0 means there is no countdown to resume.
     */
    private static long sEndAt;

    private long length = 60 * 1000;
    private String textAfter = "";
    private String textBefore = "";
    private long time;
    private OnClickListener mOnClickListener;
    public Timer timer;
    public TimerTask timerTask;

    /**
     * With length 60000 the text goes 60, 60 again (the first tick fires at once), 59 … 0. When
     * time drops to -1000 the button is enabled and shows textBefore again.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            setText(time / 1000 + textAfter);
            time -= 1000;
            if (time < 0) {
                setEnabled(true);
                setText(textBefore);
                clearTimer();
            }
        }
    };

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers through super because the override below only stores the listener to be run
        // from onClick.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
        start(length);
    }

    private void start(long length) {
        // Cancels any earlier timer so that two timers never tick into the same time.
        clearTimer();
        time = length;
        setText(time / 1000 + textAfter);
        setEnabled(false);
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Milliseconds left in the running countdown, 0 or less when none runs. */
    public long getTime() {
        return timer == null ? 0 : time;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Example: onDestroy with 20000 ms left at elapsed 100000 stores 120000, and onCreate at
        // 105000 restarts with 15000. sEndAt is then cleared so the time resumes only once.
        long left = sEndAt - SystemClock.elapsedRealtime();
        if (sEndAt > 0 && left > 0) {
            start(left);
        }
        sEndAt = 0;
    }

    public void onDestroy() {
        if (timer != null) {
            sEndAt = SystemClock.elapsedRealtime() + time;
        }
        clearTimer();
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        setText(textBefore);
        return this;
    }

    public TimeButton setLength(long length) {
        this.length = length;
        return this;
    }
}
