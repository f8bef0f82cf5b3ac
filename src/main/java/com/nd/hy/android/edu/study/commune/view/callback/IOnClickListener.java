package com.nd.hy.android.edu.study.commune.view.callback;

/** Button callbacks of the common dialogs. */
public interface IOnClickListener {

    void onLeftBtnCallBack();

    void onRightBtnCallBack();
}
