/*
 * Callback invoked with the chosen sharing platform and a function string.
 */
package com.nd.hy.android.edu.study.commune.view.setting;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, String func);
}
