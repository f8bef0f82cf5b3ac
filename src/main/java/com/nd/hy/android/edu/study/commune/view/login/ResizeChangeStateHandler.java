/*
 * Handler that scrolls a ScrollView to the window y position of a given edit field each time a
 * message arrives.
 */
package com.nd.hy.android.edu.study.commune.view.login;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

import com.nd.hy.android.commons.ui.CustomEditText;
import com.xw.repo.XEditText;

/**
 * 键盘弹出的Handler
 */
public class ResizeChangeStateHandler extends Handler {

    private ScrollView mScrollView;
    private CustomEditText mEditText;
    private XEditText mXEditText;
    public ResizeChangeStateHandler(){}
    public ResizeChangeStateHandler( ScrollView layout, CustomEditText editText) {
        mScrollView = layout;
        mEditText = editText;
    }
    public ResizeChangeStateHandler( ScrollView layout, XEditText editText) {
        mScrollView = layout;
        mXEditText = editText;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Uses the CustomEditText if one was given and the XEditText otherwise, so one of the two
        // field constructors must have been used.
        int[] location = new int[2];
        (mEditText != null ? mEditText : mXEditText).getLocationInWindow(location);//获取editText的坐标
        // 尝试移动 
        mScrollView.smoothScrollTo(0, location[1]);
    }
    /**
     * Does the same scroll with only the XEditText; it is a plain method and not a Handler
     * override, so it runs only when called directly.
     */
    public void handleMessagee(Message msg) {
        super.handleMessage(msg);
        int[] location = new int[2];
        mXEditText.getLocationInWindow(location);//获取editText的坐标
        // 尝试移动 
        mScrollView.smoothScrollTo(0, location[1]);
    }
}
