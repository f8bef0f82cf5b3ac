package com.nd.hy.android.edu.study.commune.view.util.updateStudyTimeUtils;

/**
 * <p>Title: Listener </p>
 * <p>Description: 监听网络改变的回调接口 </p>
 */
public interface OnNetStateChangedListener {
    /**
     * 网络改变回调
     * @param netState 当前网络状态
     */
    public void onNetStateChange(NetStateManager1.NetState netState);
}
