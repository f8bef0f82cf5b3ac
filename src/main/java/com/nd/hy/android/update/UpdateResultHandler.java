/*
 * Handles the result of one Umeng update check and ignores it when a newer handler has been
 * created since. Each constructor takes a number from a shared counter, and onUpdateReturned first
 * compares that number with the counter. By status it then shows the custom dialog or the Umeng
 * update dialog, or an optional toast. For status codes other than 0, it also calls a hook that
 * subclasses can override.
 */
package com.nd.hy.android.update;

import android.app.Activity;
import android.util.Log;

import com.nd.hy.android.R;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.concurrent.atomic.AtomicInteger;

public class UpdateResultHandler implements UmengUpdateListener {

    private static final String LOG_TAG = "UmengUpdate";

    /**
     * Shared by all handlers; it starts at 256 and each constructor increments it, so the newest
     * handler holds the highest value.
     */
    private static final AtomicInteger sRequestCounter = new AtomicInteger(256);

    /**
     * 检查请求 ID 是否比 目前的 ID 大的变量
     * */
    private int requestId;
    private Activity activity;
    /**
     * 是否显示 Toast 提示
     */
    private boolean showToast;
    /**
     * 是否使用自定义的更新对话框
     */
    private boolean autoUpdate;
    /**
     * 是否强制更新
     */
    private boolean forceUpdate;

    /** 下载监听 */
    private UmengDownloadListener downloadListener;

    private UpdateDialogManager.UpdateCallback updateCallback;


    public UpdateResultHandler(Activity activity, boolean showToast, boolean autoUpdate, UpdateDialogManager.UpdateCallback updateCallback, UmengDownloadListener downloadListener) {
        // This five-argument form leaves forceUpdate false, so a found update never gets the
        // forced dialog.
        this.requestId = sRequestCounter.addAndGet(1);
        this.activity = activity;
        this.showToast = showToast;
        this.autoUpdate = autoUpdate;
        this.forceUpdate = false;
        this.updateCallback = updateCallback;
        this.downloadListener = downloadListener;
    }

    public UpdateResultHandler(Activity activity, boolean showToast, boolean autoUpdate, boolean forceUpdate, UpdateDialogManager.UpdateCallback updateCallback, UmengDownloadListener downloadListener) {
        this.requestId = sRequestCounter.addAndGet(1);
        this.activity = activity;
        this.showToast = showToast;
        this.autoUpdate = autoUpdate;
        this.forceUpdate = forceUpdate;
        this.updateCallback = updateCallback;
        this.downloadListener = downloadListener;
    }

    /**
     * True only if no handler was constructed after this one: with handlers built as 257 and then
     * 258, the first returns false because 258 > 257.
     */
    public boolean isLatestRequest() {
        return sRequestCounter.get() <= requestId;
    }

    protected void showDefaultDialog(UpdateResponse updateInfo) {
        UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
    }

    /**
     *  @param statusCode    update statusCode
     *                       0 有更新
     *                       1 无更新
     *                       2 非WIFI, 在仅仅WIFI更新的模式下
     *                       3 超时
     *                       4 正在更新
     *                       其他 交给 onOtherStatus 处理
     * @param updateInfo    UpdateResponse
     */
    @Override
    public void onUpdateReturned(int statusCode, UpdateResponse updateInfo) {
        // Stale results return before any toast, dialog or hook, so an older check cannot show UI
        // over a newer one.
        if (! isLatestRequest()) {
            Log.d(LOG_TAG, "update return is no last: " + statusCode);
            return;
        }

        Log.d(LOG_TAG, "update return status: " + statusCode);

        switch (statusCode) {
            case 0:

                // autoUpdate selects the UpdateDialogManager dialogs, forced or normal according
                // to forceUpdate; otherwise the Umeng default dialog is shown.
                if (autoUpdate) {
                    if (forceUpdate) {
                        UpdateDialogManager.getInstance(activity).showForceUpdateDialog(updateInfo, updateCallback, downloadListener);
                    } else {
                        UpdateDialogManager.getInstance(activity).showUpdateDialog(updateInfo, updateCallback, downloadListener);
                    }
                } else {
                    showDefaultDialog(updateInfo);
                }

                break;

            case 3:
                // showToast controls only the toast; the hook below runs either way.
                if (showToast) {
                    ToastHelper.show(activity, R.string.custom_toast_timeout);
                }
                onTimeout(updateInfo);
                break;
            case 1:
                if (showToast) {
                    ToastHelper.show(activity, R.string.custom_toast_no_update);
                }

                onNoUpdate(updateInfo);

                break;
            case 2:
                if (showToast) {
                    ToastHelper.show(activity, R.string.UMGprsCondition);
                }

                onGprsCondition();

                break;
            case 4:
                if (showToast) {
                    ToastHelper.show(activity, R.string.custom_toast_updating);
                }

                onUpdating();
                break;
            // Any code outside 0 to 4 goes to onOtherStatus with its raw value.
            default:
                onOtherStatus(statusCode);
                break;
        }
    }

    /**
     * Empty by default; subclasses override these hooks to react to each status after the optional
     * toast.
     */
    protected void onTimeout(UpdateResponse updateInfo) {

    }

    protected void onNoUpdate(UpdateResponse updateInfo) {

    }

    protected void onGprsCondition() {

    }

    protected void onUpdating() {

    }

    protected void onOtherStatus(int statusCode) {

    }
}
