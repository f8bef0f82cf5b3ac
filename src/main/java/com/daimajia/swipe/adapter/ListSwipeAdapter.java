/*
 * Attaches per-row swipe listeners for a ListView adapter in two steps. initView sets up a row's
 * SwipeLayout with fresh open and layout listeners and stores them in a SwipeTag under the layout
 * id. refreshView then points that stored tag and its listeners at a new position. bindView does
 * nothing here.
 */
package com.daimajia.swipe.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public class ListSwipeAdapter extends SwipeAdapterBase {

    protected BaseAdapter adapter;

    public ListSwipeAdapter(BaseAdapter adapter){
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void bindView(View target, int position) {

    }

    @Override
    public void initView(View target, int position) {
        final int swipeId = getSwipeLayoutId(position);
        //首次加载时创建滑动监听器，绑定对应的position
        ItemSwipeListener swipeListener = new ItemSwipeListener(position);

        //根据ID找到swipeLayout,设置对应的监听器
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(swipeId);
        //如果传过来的view中没有swipe，说明这个view中没有swipe类型的layout，那么应该抛出异常
        if (swipeLayout == null)
            throw new IllegalStateException("can not find SwipeLayout in target view");
        //首次加载时创建Open事件监听器，绑定对应的position
        ItemOpenListener openListener = new ItemOpenListener(position);
        swipeLayout.addSwipeListener(openListener);
        swipeLayout.addOnLayoutListener(swipeListener);

        //将监听器包装成SwipeTag，存入swipeLayout的tag中
        swipeLayout.setTag(swipeId, new SwipeTag(position, openListener, swipeListener));
        // Each initView call adds one entry to the base class's list of layouts.
        swipeLayouts.add(swipeLayout);
    }

    @Override
    public void refreshView(View target, int position) {
        final int swipeId = getSwipeLayoutId(position);
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(swipeId);
        if (swipeLayout == null)
            throw new IllegalStateException("can not find SwipeLayout in target view");

        // Relies on initView having stored the tag on this layout earlier. If it has not, tag is
        // null and the next line throws a NullPointerException.
        SwipeTag tag = (SwipeTag) swipeLayout.getTag(swipeId);
        tag.openListener.setPosition(position);
        tag.swipeListener.setPosition(position);
        // The listeners are reused rather than re-added, so each layout keeps one pair of
        // listeners however often it is refreshed.
        tag.position = position;
    }
}
