/*
 * Does the same per-row swipe wiring for a RecyclerView adapter, but does all of it in bindView,
 * because a recycled view holder is bound again for each new position. The tag stored under the
 * SwipeLayout id tells the two cases apart. With no tag, the layout gets new open and layout
 * listeners and joins the base class's list. With a tag, its existing listeners are moved to the
 * new position. initView and refreshView are left empty.
 */
package com.daimajia.swipe.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public class RecyclerSwipeAdapter extends SwipeAdapterBase {

    protected RecyclerView.Adapter adapter;

    public RecyclerSwipeAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void bindView( View target, int position) {
        //获取当前位置对应的SwipeLayout的ID
        final int swipeId = getSwipeLayoutId(position);
        SwipeAdapterBase.ItemSwipeListener swipeListener = new SwipeAdapterBase.ItemSwipeListener(position);
        //根据ID找到swipeLayout,设置对应的监听器
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(swipeId);
        //如果传过来的view中没有swipe，说明这个view中没有swipe类型的layout，那么应该抛出异常
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // Checking the tag keeps a reused layout from collecting another set of listeners on every
        // bind.
        if (swipeLayout.getTag(swipeId) == null) {
            //首次加载时创建Open事件监听器，绑定对应的position
            ItemOpenListener openListener = new ItemOpenListener(position);
            swipeLayout.addSwipeListener(openListener);
            swipeLayout.addOnLayoutListener(swipeListener);
           /*使用setTag来存放 SwipeLayout 与其位置对应的值，getTag来获得*/
            swipeLayout.setTag(swipeId, new SwipeAdapterBase.SwipeTag(position, openListener, swipeListener));
            // A layout is added to the list only once, on its first bind.
            swipeLayouts.add(swipeLayout);
        } else {
            SwipeAdapterBase.SwipeTag tag = (SwipeAdapterBase.SwipeTag) swipeLayout.getTag(swipeId);
            tag.openListener.setPosition(position);
            tag.swipeListener.setPosition(position);
            // For a view first bound at position 2 and rebound at position 5, both listeners and
            // the tag now report 5.
            tag.position = position;
        }
    }

    @Override
    public void initView(View target, int position) {

    }

    @Override
    public void refreshView(View target, int position) {

    }

}
