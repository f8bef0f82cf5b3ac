/*
 * A RelativeLayout with one single-line TextView that scrolls from right to left, then starts
 * again at a random height. setText and restartAnim post a task that measures the text, sets up
 * both layout params and starts a ValueAnimator. Each animation frame moves the TextView by
 * changing its margins. When a pass ends, a new row is chosen and the next pass starts. txtWidth,
 * topMargin, rightParams and leftParams are shared by these steps and rebuilt on every pass;
 * detaching stops the animation and a configuration change restarts it.
 */
package com.gensee.fastsdk.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class MarqueeView extends RelativeLayout {

    private TextView mTextView;
    private float mSpeed = 1.0f;//速度
    private String mText;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.RED);//设置默认文字颜色为红色
        // dp2px turns 14 into pixels (28 at density 2), and that number is then passed to
        // setTextSize.
        mTextView.setTextSize(dp2px(context, 14f));//设置默认文字大小
        mTextView.setSingleLine();
        this.addView(mTextView);
    }

    public void setText(String text) {
        // Text longer than 100 characters is cut to its first 100.
        setText(text, 100);
    }

    private int topMargin;
    private int txtWidth;
    private int txtHeight;

    /**
     * 测量文字，宽度和高度
     */
    private void measureTxt() {
        // Width comes from the paint's measure of the whole string; height is the TextView's last
        // measured height, so it depends on a prior measure pass.
        txtWidth = (int) (mTextView.getPaint().measureText(mText));
        txtHeight = mTextView.getMeasuredHeight();
    }

    /**
     * 获取一个随机的marginTop值
     */
    private void getNewTopMargin() {
        // Picks a row in [0, viewHeight - txtHeight), so the text stays inside the view; e.g.
        // height 300 and txtHeight 40 give 0..259.
        topMargin = new Random().nextInt(getMeasuredHeight() - txtHeight);
    }

    private RelativeLayout.LayoutParams rightParams;
    private RelativeLayout.LayoutParams leftParams;

    /**
     * 改变TextView位置
     */
    private void changePosition() {
        getNewTopMargin();
        rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A negative right margin as wide as the text places the text just beyond the right edge,
        // ready to enter.
        rightParams.rightMargin = -txtWidth;
        rightParams.topMargin = topMargin;
        mTextView.setLayoutParams(rightParams);

        leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.leftMargin = 0;
        leftParams.topMargin = topMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private ValueAnimator anim;

    /**
     * 开始动画
     */
    private void startAnim() {
        stopAnim();
        if (null == mTextView || TextUtils.isEmpty(mText)) {
            return;
        }
        // The animated value is the total distance the text travels: across the view plus its own
        // width, so it fully leaves on the left.
        anim = ValueAnimator.ofInt(0, getMeasuredWidth() + txtWidth);
        anim.setDuration(changeSpeedToDuration());
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateTextView((Integer) animation.getAnimatedValue());
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each pass ends with a new random row and a fresh animator, not a repeat of the
                // same animator.
                changePosition();
                startAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();

    }

    /**
     * 根据像素密度值和dp值计算实际px值
     */
    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 14dp at density 1.5 is 21.5, which
        // becomes 21.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 将速度转化为时长
     */
    private long changeSpeedToDuration() {
        // The view moves 10000 / dp2px(400) px per second at speed ONE. Example: width 1000,
        // txtWidth 200, density 2 gives 1200*10000/800 = 15000 ms; TWO (1.5) makes it 10000 ms.
        return (long) ((long) ((getMeasuredWidth() + txtWidth) * 10000 / dp2px(getContext(), 400f)) / mSpeed);
    }

    /**
     * 更新TextView的位置
     */
    private void updateTextView(int value) {
        LayoutParams params;
        // With width 1000 and txtWidth 200: value 0 gives rightMargin -200 (off the right edge),
        // 600 gives rightMargin 400, 1000 switches to leftMargin 0, and 1200 gives leftMargin -200
        // (off the left edge).
        if (value >= getMeasuredWidth()) {
            params = leftParams;
            params.leftMargin = -(value - getMeasuredWidth());
        } else {
            params = rightParams;
            params.rightMargin = value - txtWidth;
        }
        mTextView.setLayoutParams(params);

    }

    /**
     * 停止动画
     */
    private void stopAnim() {
        if (null != anim) {
            // Listeners go first: cancel fires onAnimationEnd, which would start another pass.
            anim.removeAllUpdateListeners();
            anim.removeAllListeners();
            anim.cancel();
            anim = null;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes the view's size, so the text is measured again and the pass restarts.
        restartAnim();
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextSize(int textSize) {
        mTextView.setTextSize(textSize);
    }

    public void setText(String text, int maxLength) {
        // Null or empty text is stored as is; restartAnim then returns without starting an
        // animation.
        if (!TextUtils.isEmpty(text) && text.length() > maxLength) {
            text = text.substring(0, maxLength);
        }
        mText = text;
        mTextView.setText(mText);
        restartAnim();
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void restartAnim() {
        stopAnim();
        if (null == mTextView || TextUtils.isEmpty(mText)) {
            return;
        }
        // Posting defers the work until after the pending layout pass, so getMeasuredWidth,
        // getMeasuredHeight and the TextView height hold current values.
        post(new Runnable() {
            @Override
            public void run() {
                measureTxt();
                changePosition();
                startAnim();
            }
        });
    }
}
