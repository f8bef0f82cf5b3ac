/*
 * Wraps the Umeng update agent for one activity: it starts update checks, caches their outcome and
 * shows a custom confirm dialog from which the package is downloaded or installed. Checks go
 * through doUpdate, which sets the agent's global options and listeners and wraps the caller's
 * listener so the last non-null status and response are stored on this instance. updateBackground
 * replays that stored result, while updateOrWait sends at most one check per two seconds. Both
 * dialogs check Wi-Fi to choose which confirm button to show and then call
 * startDownloadOrStartInstall. getInstance builds a fresh facade on each call, so cached state
 * stays with the instance it was built on.
 */
package com.nd.hy.android.umengtool.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class UmengUpdateFacade {

    /**
     * Minimum gap, in milliseconds, between two checks sent by updateOrWait.
     */
    private static final int CHECK_UPDATE_WAIT_MSEC = 2000;

    private Activity activity = null;

    private Handler mHandler;
    /**
     * Read with needCustomDialog in doUpdate to decide whether the agent pops up its own dialog;
     * changed by setNeedCustomDilaog and setShowUpdateDialog.
     */
    private boolean showUpdateDialog = true;  //默认调用自定义UpdateDialog,true
    /**
     * Set when updateBackground's task first runs a check; on its own it does not skip a check,
     * because lastStatus must also hold a cached value.
     */
    private boolean hasCheckedUpdate;
    /**
     * Time of the last check updateOrWait actually sent; it starts at 0, so the first call goes
     * through.
     */
    private long lastCheckTime;

    /**
     * Optional callback run instead of the "is updating" toast when updateOrWait is called too
     * soon.
     */
    private DoWhenCheckUpBeforeTimeIsUp doT;

    private UpdateResponse lastResponse;
    /**
     * Integer.MIN_VALUE means no result has been cached yet; doUpdate's wrapper overwrites it
     * together with lastResponse.
     */
    private int lastStatus = Integer.MIN_VALUE;

    /**
     * Set only by setNeedCustomDilaog; when true the agent's own popup is turned off even while
     * showUpdateDialog is true.
     */
    private boolean needCustomDialog;

    private UmengUpdateFacade(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call turns on the agent config's debug mode and returns a new facade, so cached results
     * and the throttle time belong only to the returned instance.
     */
    public static UmengUpdateFacade getInstance(Activity activity) {
        UpdateConfig.setDebug(true);  //Debug模式true.
        return new UmengUpdateFacade(activity);
    }

    /**
     * Created once, on the activity's main looper, so the delayed checks posted by
     * updateBackground run on the UI thread.
     */
    private Handler handlerFrom() {
        if (mHandler == null) {
            mHandler = new Handler(activity.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Shows the custom dialog with no dialog callbacks and no download listener.
     */
    public void showUpdateDialog(UpdateResponse updateResponse) {
        showUpdateDialog(updateResponse, null, null);
    }

    /**
     * Fills the layout with the version, sizes and update log; on Wi-Fi only the OK button shows,
     * otherwise the warning and the Continue button. Either button closes the dialog, checks free
     * space, registers the download listener and starts a download or install.
     */
    public void showUpdateDialog(final UpdateResponse updateResponse,
                                 final UpdateDialogConfirm updateDialogConfirm,
                                 final UmengDownloadListener downloadListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.analytics_custom_dialog_update_confirm, null);
        TextView title = (TextView) view.findViewById(R.id.custom_dialog_update_title);
        TextView subTitle = (TextView) view.findViewById(R.id.custom_dialog_update_sub_title);
        TextView updateLog = (TextView) view.findViewById(R.id.custom_dialog_update_content);
        TextView wifiTip = (TextView) view.findViewById(R.id.custom_dialog_update_no_wifi_warn);
        View btnCancel = view.findViewById(R.id.custom_dialog_update_btn_cancel);
        View btnContinue = view.findViewById(R.id.custom_dialog_update_btn_continue);
        View btnOK = view.findViewById(R.id.custom_dialog_update_btn_ok);
        title.setText(
                String.format(activity.getString(R.string.custom_dialog_update_title), updateResponse.version)
        );
        // The target size is always listed; when delta is true a second line also shows the size
        // field.
        String subt = activity.getString(R.string.custom_dialog_update_pagesize_title) + formatSize2Str(updateResponse.target_size);
        if (updateResponse.delta) {
            String f = activity.getString(R.string.custom_dialog_update_size_title) + formatSize2Str(updateResponse.size);
            subt += "\n" + f;
        }
        subTitle.setText(subt + "\n" + activity.getString(R.string.custom_dialog_update_content_title));
        updateLog.setText(updateResponse.updateLog);

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (updateDialogConfirm != null) {
                    updateDialogConfirm.doOnShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (updateDialogConfirm != null) {
                    updateDialogConfirm.doOnDismiss();
                }
            }
        });

        // The network state is read once, when the dialog is built, so it decides which button
        // shows for the dialog's whole life.
        if (isWify()) {
            wifiTip.setVisibility(View.GONE);
            btnContinue.setVisibility(View.GONE);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // target_size must parse as a whole number of bytes, or parseLong throws here.
                    // With 30000000 needed and 20000000 free, a toast shows and nothing is
                    // downloaded, and doOnOK is not called.
                    long size = Long.parseLong(updateResponse.target_size);
                    if (getAvailaleSize() < size) {
                        Toast.makeText(UmengUpdateFacade.this.activity, "存储空间不足", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Registered on the agent before starting, so a new download reports progress
                    // and end to it; the same listener is also passed on for the
                    // already-downloaded case.
                    UmengUpdateAgent.setDownloadListener(downloadListener);
                    startDownloadOrStartInstall(updateResponse, downloadListener);
                    if (updateDialogConfirm != null) {
                        updateDialogConfirm.doOnOK();
                    }
                }
            });
        } else {
            btnOK.setVisibility(View.GONE);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Same space check as the Wi-Fi path; when it fails, doOnContinue is not
                    // called.
                    long size = Long.parseLong(updateResponse.target_size);
                    if (getAvailaleSize() < size) {
                        Toast.makeText(UmengUpdateFacade.this.activity, "存储空间不足", Toast.LENGTH_LONG).show();
                        return;
                    }
                    UmengUpdateAgent.setDownloadListener(downloadListener);
                    startDownloadOrStartInstall(updateResponse, downloadListener);
                    if (updateDialogConfirm != null) {
                        updateDialogConfirm.doOnContinue();
                    }
                }
            });
        }
        // Cancel only closes the dialog and reports doOnCancel; nothing is downloaded.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (updateDialogConfirm != null) {
                    updateDialogConfirm.doOnCancel();
                }
            }
        });
        // With both set, neither back nor a touch outside closes the dialog, so one of its buttons
        // must.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Free bytes on external storage are available blocks times block size, for example 1000 ×
     * 4096 = 4096000. Both values are held as long before the multiply, so the product is computed
     * in long arithmetic.
     */
    public long getAvailaleSize() {
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Uses the same layout, but OK and Continue do not close the dialog: they swap the button row
     * for a progress button until the download ends, then bring the row back. It returns at once
     * if the activity is finishing. There is no free-space check, and doOnOK and doOnContinue are
     * never called.
     */
    public void showForceUpdateDialog(final UpdateResponse updateResponse,
                                 final UpdateDialogConfirm updateDialogConfirm,
                                 final UmengDownloadListener downloadListener) {
        if(activity.isFinishing())return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.analytics_custom_dialog_update_confirm, null);
        TextView title = (TextView) view.findViewById(R.id.custom_dialog_update_title);
        TextView subTitle = (TextView) view.findViewById(R.id.custom_dialog_update_sub_title);
        TextView updateLog = (TextView) view.findViewById(R.id.custom_dialog_update_content);
        TextView wifiTip = (TextView) view.findViewById(R.id.custom_dialog_update_no_wifi_warn);
        View btnCancel = view.findViewById(R.id.custom_dialog_update_btn_cancel);
        View btnContinue = view.findViewById(R.id.custom_dialog_update_btn_continue);
        View btnOK = view.findViewById(R.id.custom_dialog_update_btn_ok);
        // vOperation holds the buttons; vProgress takes its place while a download runs.
        final View vOperation = view.findViewById(R.id.ll_operation);
        final Button vProgress = (Button)view.findViewById(R.id.custom_dialog_update_btn_progress);
        title.setText(
                String.format(activity.getString(R.string.custom_dialog_update_title), updateResponse.version)
        );
        String subt = activity.getString(R.string.custom_dialog_update_pagesize_title) + formatSize2Str(updateResponse.target_size);
        if (updateResponse.delta) {
            String f = activity.getString(R.string.custom_dialog_update_size_title) + formatSize2Str(updateResponse.size);
            subt += "\n" + f;
        }
        subTitle.setText(subt + "\n" + activity.getString(R.string.custom_dialog_update_content_title));
        updateLog.setText(updateResponse.updateLog);

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (updateDialogConfirm != null) {
                    updateDialogConfirm.doOnShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (updateDialogConfirm != null) {
                    updateDialogConfirm.doOnDismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Wraps the caller's listener. Start is only forwarded, without super, so no start toast
        // shows. End restores the buttons and forwards without super, so after a fresh download an
        // install happens only if the caller's listener starts one.
        final UmengDownloadListenerImpl listenerImpl = new UmengDownloadListenerImpl(activity) {
            @Override
            public void OnDownloadStart() {
                if (downloadListener != null) {
                    downloadListener.OnDownloadStart();
                }
            }

            @Override
            public void OnDownloadUpdate(int arg0) {
                super.OnDownloadUpdate(arg0);
                // The progress value from the agent is formatted into the UMUpdateProgress string
                // on the progress button.
                vProgress.setText(String.format(UmengUpdateFacade.this.activity.getString(R.string.UMUpdateProgress),arg0));
            }

            @Override
            public void OnDownloadEnd(int result, String file) {
                vProgress.setVisibility(View.GONE);
                vOperation.setVisibility(View.VISIBLE);
                if (downloadListener != null) {
                    downloadListener.OnDownloadEnd(result,file);
                }
            }
        };

        if (isWify()) {
            wifiTip.setVisibility(View.GONE);
            btnContinue.setVisibility(View.GONE);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listenerImpl goes to the agent for progress and is also what
                    // startDownloadOrStartInstall reports to if the file already exists, so the
                    // buttons come back; they are swapped first as that report is immediate.
                    UmengUpdateAgent.setDownloadListener(listenerImpl);
                    vOperation.setVisibility(View.GONE);
                    vProgress.setVisibility(View.VISIBLE);
                    startDownloadOrStartInstall(updateResponse, listenerImpl);
                }
            });
        } else {
            btnOK.setVisibility(View.GONE);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the OK path, reached off Wi-Fi, where the warning text stays
                    // visible.
                    UmengUpdateAgent.setDownloadListener(listenerImpl);
                    vOperation.setVisibility(View.GONE);
                    vProgress.setVisibility(View.VISIBLE);
                    startDownloadOrStartInstall(updateResponse, listenerImpl);
                }
            });
        }
        // Cancel is the only button that closes this dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (updateDialogConfirm != null) {
                    updateDialogConfirm.doOnCancel();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Asks the agent for a file already downloaded for this response. With none, the download
     * starts and reports through the listener registered on the agent. Otherwise end is reported
     * at once with result 1, the value UmengDownloadListenerImpl acts on, and install starts here.
     */
    private void startDownloadOrStartInstall(UpdateResponse updateResponse, UmengDownloadListener downloadListener) {
        File file = UmengUpdateAgent.downloadedFile(activity, updateResponse);

        if (null == file) {
            UmengUpdateAgent.startDownload(activity, updateResponse);
        } else {
            if(downloadListener != null) {
                downloadListener.OnDownloadEnd(1,file.getAbsolutePath());
            }
            startInstall(file);
        }
    }

    /**
     * Hands the file to the agent for install, using this facade's activity.
     */
    public void startInstall(File file) {
        UmengUpdateAgent.startInstall(activity, file);
    }

    /**
     * Turns a byte count string into two-decimal text with 1024 steps: "512" gives 512.00 bytes,
     * "1536" gives 1.50 KB, "3145728" gives 3.00 MB. 1024 * 1024 * 1024 is 1073741824, which fits
     * in int. A null or unparsable string throws inside the try and leaves d at 0.
     */
    private String formatSize2Str(String size) {
        double d = 0;
        try {
            d = Double.valueOf(size);
            if (d < 1024) {
                return String.format("%.2f bytes", d);
            }
            if (d >= 1024 && d < 1024 * 1024) {
                d /= 1024;
                return String.format("%.2f KB", d);
            }
            if (d >= 1024 * 1024 && d < 1024 * 1024 * 1024) {
                d /= (1024 * 1024);
                return String.format("%.2f MB", d);
            }
            if (d >= 1024 * 1024 * 1024) {
                d /= (1024 * 1024 * 1024);
                return String.format("%.2f GB", d);
            }
        } catch (Exception e) {
            // unparsable size is shown as 0 bytes
        }

        return String.format("%.2f bytes", d);
    }

    @SuppressWarnings("unused")
    private String getVerName() {
        String verName = "no version name";
        try {
            PackageInfo pi = activity.getPackageManager().
                    getPackageInfo(activity.getPackageName(), 0);
            verName = pi.versionName;
        } catch (Exception e) {
        }
        return verName;
    }

    /**
     * Runs at once, with a listener that shows no tips and no custom dialog, so status 0 goes to
     * the agent's own update dialog.
     */
    public void updateBackground() {
        updateBackground(new UmengUpdateListenerImpl(activity,false,false,null,null), null, 0);
    }

    /**
     * Sets both dialog flags first, so with true the agent's popup is off on the check and the
     * listener shows the custom dialog instead.
     */
    public void updateBackground(boolean showCustomDialog) {
        setNeedCustomDilaog(showCustomDialog);
        updateBackground(new UmengUpdateListenerImpl(activity,false, showCustomDialog,null,null), null, 0);
    }

    /**
     * Passes false, so doUpdate calls the agent's update rather than forceUpdate.
     */
    public void updateBackground(final UmengUpdateListener updateListener,
                                 final UmengDownloadListener downloadListener,
                                 final int delaySeconds) {
        updateBackground(updateListener,downloadListener, delaySeconds ,false);
    }

    /**
     * The delay is handed to postDelayed, which counts milliseconds. Once this facade has a cached
     * result, later calls give lastStatus and lastResponse to the new listener without asking the
     * agent, and the download listener is not registered. If a check ran but nothing is cached
     * yet, because it is pending or returned null, another check is sent.
     */
    public void updateBackground(final UmengUpdateListener updateListener,
                                 final UmengDownloadListener downloadListener,
                                 final int delaySeconds,
                                 final boolean showUpdateNoMatterIgnore) {
        handlerFrom().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasCheckedUpdate && lastStatus != Integer.MIN_VALUE) {
                    updateListener.onUpdateReturned(lastStatus, lastResponse);
                    return;
                }
                hasCheckedUpdate = true;
                doUpdate(updateListener, downloadListener, showUpdateNoMatterIgnore);
            }
        }, delaySeconds);
    }

    /**
     * Passes a new UmengDownloadListenerImpl, so a finished download shows a toast and installs.
     */
    public void updateOrWait(UmengUpdateListener updateListener,
                             boolean showUpdateNoMatterIgnore) {
        updateOrWait(updateListener, new UmengDownloadListenerImpl(activity), showUpdateNoMatterIgnore);
    }

    public void updateOrWait(UmengUpdateListener updateListener,
                             UmengDownloadListener downloadListener) {
        updateOrWait(updateListener, downloadListener, false);
    }

    /**
     * With the last sent check at 10000 ms, a call at 11500 sees 10000 > 9500 and is held back,
     * while a call at 12100 sees 10000 > 10100 false and goes through. The time is stored only
     * when a check is sent, so early calls do not extend the wait.
     */
    public void updateOrWait(UmengUpdateListener updateListener,
                             UmengDownloadListener downloadListener,
                             boolean showUpdateNoMatterIgnore) {
        long currentTime = System.currentTimeMillis();
        if (this.lastCheckTime > (currentTime - CHECK_UPDATE_WAIT_MSEC)) {
            if (doT != null) {
                doT.beforeTimeUp();
            } else {
                AnalyticsUtils.showToast(activity, R.string.UMToast_IsUpdating);
            }
        } else {
            this.lastCheckTime = currentTime;
            doUpdate(updateListener, downloadListener, showUpdateNoMatterIgnore);
        }
    }

    /**
     * The agent calls are static, so the options and listeners set here replace those of any
     * earlier check, and only the latest doUpdate's callback gets results.
     */
    private void doUpdate(final UmengUpdateListener updateListener,
                          UmengDownloadListener downloadListener,
                          boolean showUpdateNoMatterIgnore) {
        // Caches each non-null result on this facade before the caller's listener sees it.
        UmengUpdateListener callBack = new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
                // A null response (e.g. a timeout) is not cached but still passed on, so the
                // caller's listener can handle the status.
                if(null == updateResponse){
                    Log.e("DDDD","null == updateResponse");
                    updateListener.onUpdateReturned(updateStatus, null);
                    return;
                }
                Log.e("DDDD","true=" + updateResponse.a(activity,true));
                Log.e("DDDD","false=" + updateResponse.a(activity,false));

                // Stored for updateBackground to replay on later calls.
                UmengUpdateFacade.this.lastStatus = updateStatus;
                UmengUpdateFacade.this.lastResponse = updateResponse;

                updateListener.onUpdateReturned(updateStatus, updateResponse);
            }
        };
        // Same as !showUpdateDialog || needCustomDialog. The auto popup is set on every check,
        // so a setting left by an earlier facade does not carry over.
        if (!showUpdateDialog || (showUpdateDialog && needCustomDialog)) {               //是否显示自定义Dialog
            UmengUpdateAgent.setUpdateAutoPopup(false);
        } else {
            UmengUpdateAgent.setUpdateAutoPopup(true);
        }
        // Delta updates are on, and checks are not limited to Wi-Fi.
        UmengUpdateAgent.setDeltaUpdate(true);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // The dialogs register their own download listener when the user confirms, replacing this
        // one.
        UmengUpdateAgent.setDownloadListener(downloadListener);
        UmengUpdateAgent.setUpdateListener(callBack);
        // A true flag uses the agent's forceUpdate; false uses its plain update.
        if (showUpdateNoMatterIgnore) {
            UmengUpdateAgent.forceUpdate(activity);
        } else {
            UmengUpdateAgent.update(activity);
        }
    }

    /**
     * Both flags get the same value: true gives the custom dialog with no agent popup, while false
     * also turns the popup off, because showUpdateDialog becomes false. Returns this for chaining.
     */
    public UmengUpdateFacade setNeedCustomDilaog(boolean needCustomDialog) {
        this.showUpdateDialog = needCustomDialog;
        this.needCustomDialog = needCustomDialog;
        return this;
    }

    /**
     * Changes only showUpdateDialog: false turns the agent popup off on the next check, and true
     * turns it on unless needCustomDialog is set.
     */
    public UmengUpdateFacade setShowUpdateDialog(boolean showUpdateDialog) {
        this.showUpdateDialog = showUpdateDialog;
        return this;
    }

    public UmengUpdateFacade setDoWhenCheckUpBeforeTimeIsUp(DoWhenCheckUpBeforeTimeIsUp doT) {
        this.doT = doT;
        return this;
    }

    public interface DoWhenCheckUpBeforeTimeIsUp {
        /**
         * Called by updateOrWait when a check is asked for within the wait time.
         */
        void beforeTimeUp();
    }


    /**
     * 判断Wify是否已经连接
     * @return
     */
    private boolean isWify() {
        // True when any network reported with type name "WIFI" is connected; no connectivity
        // service or no network info gives false.
        boolean isWifi = false;
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
                        isWifi = true;
                    }
                }
            }
        }
        return isWifi;
    }

    //-----------------------------------------------------------Dialog监听 --------

    public interface UpdateDialogConfirm {

        /**
         * doOnContinue and doOnOK come only from showUpdateDialog after the space check passes;
         * doOnCancel comes from Cancel in either dialog, and doOnShow and doOnDismiss from the
         * dialog's show and dismiss listeners.
         */
        void doOnContinue();
        void doOnOK();
        void doOnCancel();
        void doOnShow();
        void doOnDismiss();

    }

}
