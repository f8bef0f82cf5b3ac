/*
 * Callback for a click on a child view inside a list item, given the item's position.
 */
package com.nd.hy.android.edu.study.commune.view.callback;

import android.view.View;

/**
 * 点击事件接口
 */
public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);

}
