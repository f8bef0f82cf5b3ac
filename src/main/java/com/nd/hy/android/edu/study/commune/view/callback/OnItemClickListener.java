/*
 * Reports a click on a list item as the clicked view and its position.
 */
package com.nd.hy.android.edu.study.commune.view.callback;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
