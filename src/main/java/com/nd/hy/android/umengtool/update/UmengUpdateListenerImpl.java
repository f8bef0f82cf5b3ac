/*
 * Handles the result of one update check: only the most recently constructed listener acts, and it
 * maps the status to a dialog, an optional toast and an overridable hook. Status 0 opens the
 * facade's custom dialog, forced or normal, when showCustomDialog is set, and otherwise calls
 * onHasUpdate. Statuses 1 to 4 show a toast only when showTipWhenNoUpdate is set, then call their
 * hook, and any other status goes to onUnknown. Every hook but onHasUpdate is empty, so subclasses
 * add behaviour by overriding them.
 */
package com.nd.hy.android.umengtool.update;

import android.app.Activity;
import android.util.Log;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.concurrent.atomic.AtomicInteger;

public class UmengUpdateListenerImpl implements UmengUpdateListener {

    private static final String TAG = "UmengUpdate";

    /**
     * Shared across all listeners; each constructor takes the next value, so the first id is 257.
     */
    private static final AtomicInteger UMENG_CHECK_ID = new AtomicInteger(256);

    private int checkId;

    private Activity activity;

    private boolean forceUpdate;

    private boolean showTipWhenNoUpdate;

    private boolean showCustomDialog;

    private UmengUpdateFacade.UpdateDialogConfirm updateDialogConfirm;

    private UmengDownloadListener downloadListener;

    /**
     * Leaves forceUpdate false, so status 0 shows the normal dialog, not the forced one.
     */
    public UmengUpdateListenerImpl(Activity activity, boolean showTipWhenNoUpdate, boolean showCustomDialog, UmengUpdateFacade.UpdateDialogConfirm updateDialogConfirm, UmengDownloadListener downloadListener) {
        this.checkId = UMENG_CHECK_ID.addAndGet(1);
        this.activity = activity;
        this.showTipWhenNoUpdate = showTipWhenNoUpdate;
        this.showCustomDialog = showCustomDialog;
        this.forceUpdate = false;
        this.updateDialogConfirm = updateDialogConfirm;
        this.downloadListener = downloadListener;
    }

    public UmengUpdateListenerImpl(Activity activity, boolean showTipWhenNoUpdate, boolean showCustomDialog, boolean forceUpdate, UmengUpdateFacade.UpdateDialogConfirm updateDialogConfirm, UmengDownloadListener downloadListener) {
        this.checkId = UMENG_CHECK_ID.addAndGet(1);
        this.activity = activity;
        this.showTipWhenNoUpdate = showTipWhenNoUpdate;
        this.showCustomDialog = showCustomDialog;
        this.forceUpdate = forceUpdate;
        this.updateDialogConfirm = updateDialogConfirm;
        this.downloadListener = downloadListener;
    }

    /**
     * True only if no listener was built after this one: with A at 257 and B at 258, A gets 258 <=
     * 257, which is false, so A's late result is dropped.
     */
    public boolean isLast() {
        return UMENG_CHECK_ID.get() <= this.checkId;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        if (!isLast()) {
            Log.d(TAG, "update return is no last: " + updateStatus);
            return;
        }

        Log.d(TAG, "update return status: " + updateStatus);
        switch (updateStatus) {
            case 0:
                if (showCustomDialog) {
                    if (forceUpdate) {
                        // Uses a new facade on this activity, so the dialog does not share any
                        // cached check state.
                        UmengUpdateFacade.getInstance(activity).showForceUpdateDialog(updateResponse, updateDialogConfirm, downloadListener);
                    } else {
                        UmengUpdateFacade.getInstance(activity).showUpdateDialog(updateResponse, updateDialogConfirm, downloadListener);
                    }
                } else {
                    onHasUpdate(updateResponse);
                }
                break;
            case 1: // has no update
                if (showTipWhenNoUpdate) {
                    AnalyticsUtils.showToast(activity, R.string.custom_toast_no_update);
                }
                onHasNoUpdate(updateResponse);
                break;
            case 2:// none wifi
                if (showTipWhenNoUpdate) {
                    AnalyticsUtils.showToast(activity, R.string.UMGprsCondition);
                }
                onNoWiFi();
                break;
            case 3:// time out
                if (showTipWhenNoUpdate) {
                    AnalyticsUtils.showToast(activity, R.string.custom_toast_timeout);
                }
                onCheckTimeOut(updateResponse);
                break;
            case 4:// updating
                if (showTipWhenNoUpdate) {
                    AnalyticsUtils.showToast(activity, R.string.custom_toast_updating);
                }
                onUpdating();
                break;
            default:
                onUnknown(updateStatus);
                break;
        }
    }

    /**
     * By default shows the agent's own update dialog; override to replace it.
     */
    protected void onHasUpdate(UpdateResponse updateResponse) {
        UmengUpdateAgent.showUpdateDialog(activity, updateResponse);
    }

    protected void onHasNoUpdate(UpdateResponse updateResponse) {
    }

    protected void onNoWiFi() {
    }

    protected void onCheckTimeOut(UpdateResponse updateResponse) {
    }

    protected void onUpdating() {
    }

    protected void onUnknown(int updateStatus) {
    }

}
