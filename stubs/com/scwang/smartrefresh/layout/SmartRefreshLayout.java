// Stands in for SmartRefreshLayout (com.scwang.smartrefresh, not served): a FrameLayout around one content
// view that calls the refresh listener when the content is pulled down at its top and the load-more
// listener when it is pulled up at its bottom, showing the header or footer view meanwhile.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private View header, footer;
    private float headerHeight = 100, downY;
    private boolean disableContentWhenRefresh, refreshing, loading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * Takes any View and only shows or hides it, unlike the library, whose setRefreshHeader takes
     * a RefreshHeader and moves it along with the pull.
     */
    public void setRefreshHeader(View view) {
        header = attach(header, view, Gravity.TOP);
    }

    public void setRefreshFooter(View view) {
        footer = attach(footer, view, Gravity.BOTTOM);
    }

    /** The pull distance, in dp, that starts a refresh or a load. */
    public void setHeaderHeight(float dp) {
        headerHeight = dp;
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    /**
     * Hides the header at once, while the library's finishRefresh() closes the header with an
     * animation after a short delay.
     */
    public void finishRefresh() {
        refreshing = false;
        show(header, false);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                show(footer, false);
            }
        }, delayed);
    }

    private View attach(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private static void show(View view, boolean shown) {
        if (view != null) view.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing && disableContentWhenRefresh) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulled(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // Nothing moves while the finger drags; only the distance at release counts here,
            // whereas the library moves the content and header along with the pull.
            if (Math.abs(dy) >= headerHeight * getResources().getDisplayMetrics().density) release(pulled(dy));
        }
        return true;
    }

    /** 1 when the content is pulled down at its top, -1 when pulled up at its bottom, else 0. */
    private int pulled(float dy) {
        View content = getChildAt(0);
        if (content == null || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return 0;
        if (dy > 0 && !content.canScrollVertically(-1)) return 1;
        return dy < 0 && !content.canScrollVertically(1) ? -1 : 0;
    }

    private void release(int direction) {
        if (refreshing || loading) return;
        if (direction > 0 && onRefreshListener != null) {
            refreshing = true;
            show(header, true);
            onRefreshListener.onRefresh(this);
        } else if (direction < 0 && onLoadMoreListener != null) {
            loading = true;
            show(footer, true);
            onLoadMoreListener.onLoadMore(this);
        }
    }
}
