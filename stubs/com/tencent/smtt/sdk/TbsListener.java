// Stands in for the Tencent X5 (TBS) kernel download/install listener.
package com.tencent.smtt.sdk;

public interface TbsListener {

    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
