/*
 * Asks the version-update endpoint whether a newer build exists and, if one does, leads the user
 * from an update dialog through an optional mobile-network warning to starting UpdateService with
 * the download URL. If starting the download throws, it opens that URL in a browser instead.
 * Shared state lives in static fields: the HTTP client, the last parsed VersionUpdate and the last
 * service Intent, which stopDownloadService later uses. The ifFromMain flag is passed through
 * every step; when true it mutes the "already latest" and network-failure toasts. A lazily built
 * singleton keeps the callback from the first getInstance call.
 */
package com.nd.hy.android.edu.study.commune.view.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nd.hy.android.commune.data.model.VersionUpdate;
import com.nd.hy.android.commune.data.protocol.ApiUrl;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.dialog.CustomDialog;
import com.nd.hy.android.edu.study.commune.view.update.UpdateService;
import com.nd.hy.android.edu.study.commune.view.util.HttpTool;
import com.nd.hy.android.edu.study.commune.view.util.NetWorkUtils;
import com.nd.hy.android.edu.study.commune.view.util.UITOOL;

import org.apache.http.Header;

/**
 * @Description : 版本更新工具类
 */
public class VersionUpdateTool {
    /**
     * Created on the first check with a 20-second timeout and reused by later checks.
     */
    private static AsyncHttpClient client;
    /**
     * Holds the last parsed server response. applyPermission reads the download URL from here
     * rather than from a parameter, so this must be set before the download button is tapped.
     */
    public static VersionUpdate versionUpdate;
    /**
     * Intent of the most recently started UpdateService, kept so stopDownloadService can stop it;
     * null until a download starts.
     */
    private static Intent intent;
    /**
     * Request code for the storage permission request; nothing in this class assigns it, so it
     * stays at the default 0 here.
     */
    public static int REQUEST_INSTALL_PACKAGES;
    /**
     * Storage permissions that must all be granted on Android 6.0+ before the download service is
     * started.
     */
    private static String[] permissionStr = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private UpdateCallback updateCallback;

    /**
     * Sends appType=1 and the installed version code. The response then leads to the update
     * dialog, a toast, or nothing. With ifFromMain true, the "already latest" and network-failure
     * toasts are suppressed, but server-error toasts still show.
     */
    public static void VersionUpdatedialog(final Context context, final boolean ifFromMain) {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
        }
        RequestParams params = new RequestParams();
        params.put("appType", 1);
        params.put("versionNum", UITOOL.getAppVersionCode(context));
        client.get(ApiUrl.versionUpdate, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String data = new String(responseBody);
                Log.e("TAG", "onSuccess: ---" + data);
                // The result is stored in the static field. A null result means the body could not
                // be parsed, and it is reported as a server error, the same as a non-zero code.
                versionUpdate = HttpTool.getVersionUpdateObject(data);
                if (versionUpdate != null) {
                    if (versionUpdate.getCode() == 0) {
                        boolean needUpdate = versionUpdate.isNeedUpdate();
                        boolean isNeedForcedUpdate = versionUpdate.getIsNeedForcedUpdate();
                        if (needUpdate) {
                            if (context != null) {
                                // The context must be an Activity here. The dialog is shown only
                                // while that Activity is neither finishing nor destroyed, because
                                // the response arrives asynchronously.
                                Activity activity = (Activity) context;
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    updateDialogShow(context, versionUpdate, isNeedForcedUpdate, ifFromMain);
                                }
                            }
                        } else {
                            if (!ifFromMain) {
                                UITOOL.showToast(context, "当前已是最新版本");
                            }
                        }
                    } else {
                        UITOOL.showToast(context, "服务器出错");
                    }
                } else {
                        UITOOL.showToast(context, "服务器出错");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("TAG", "版本更新onFailure:------------ " + error.getMessage());
                if (!ifFromMain) {
                    UITOOL.showToast(context, context.getString(R.string.net_err_hint));
                }
            }
        });

    }

    /**
     * Neither back nor an outside touch can dismiss this dialog. For a forced update, the "later"
     * button gets a null label.
     */
    private static void updateDialogShow(final Context context, final VersionUpdate versionUpdate, final boolean isNeedForcedUpdate, final boolean ifFromMain) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("更新");
        builder.setVersionUpdate(versionUpdate);
        builder.setPositiveButton(isNeedForcedUpdate ? null : "以后再说",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("下载安装",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // judgeNetWork tests Wi-Fi only, so any non-Wi-Fi connection goes through
                        // the showNetDialog confirmation before downloading.
                        if (!judgeNetWork(context)) {
                            showNetDialog(context, versionUpdate, isNeedForcedUpdate, ifFromMain);
                        } else {
                            Log.e("TAG", "onClick: " + versionUpdate + "---" + isNeedForcedUpdate + "---" + ifFromMain);
                            jumpUpdatePage(versionUpdate, context, isNeedForcedUpdate, ifFromMain);
                        }
                        dialog.dismiss();
                    }
                });
        CustomDialog customDialog = builder.create(2);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();

    }

    /**
     * 判断wifi处于连接状态
     */
    public static boolean judgeNetWork(Context ctx) {
        // True only while Wi-Fi is connected; a mobile-data connection gives false.
        boolean openWifi = false;
        if (NetWorkUtils.isWifiConnected(ctx)) {
            openWifi = true;
        }
        return openWifi;
    }

    /**
     * On Android 6.0+ this hands off to applyPermission, which ignores downloadURL and reads the
     * static versionUpdate. Below 6.0 it starts UpdateService directly, with the URL and both
     * flags in a Bundle under the "update" extra.
     */
    private static void permissionsCheckAndDownload(final Context context, final String downloadURL, final boolean forceType, final boolean ifFromMain) {
        Log.e("TAG", "permissionsCheckAndDownload: --------------------");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyPermission(context, forceType, ifFromMain);
        } else {
            intent = new Intent(context, UpdateService.class);
            Bundle bundle = new Bundle();
            bundle.putString("downloadURL", downloadURL);
            bundle.putBoolean("forceType", forceType);
            bundle.putBoolean("ifFromMain", ifFromMain);
            intent.putExtra("update", bundle);
            context.startService(intent);
        }
    }

    /**
     * Below Android 6.0 storage permissions are granted at install time, so this returns true
     * without checking.
     */
    private static boolean permissionsCheckAndDownload(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkPermissionAllGranted(permissionStr, context);
        }
        return true;
    }


    /**
     * If any permission is missing, this call only makes the system permission request and does
     * not start the download. Otherwise it builds the same "update" Bundle as the pre-6.0 path.
     */
    private static void applyPermission(Context context, boolean forceType, boolean ifFromMain) {
        //未授权留在本页面不能下载，需要先授权
        if (!checkPermissionAllGranted(permissionStr, context)) {
            //请求权限
            ActivityCompat.requestPermissions((Activity) context, permissionStr, REQUEST_INSTALL_PACKAGES);

        } else {
            //已授权直接启动下载服务
            intent = new Intent(context, UpdateService.class);
            Bundle bundle = new Bundle();
            bundle.putString("downloadURL", versionUpdate.getVersionUrl());
            bundle.putBoolean("forceType", forceType);
            bundle.putBoolean("ifFromMain", ifFromMain);
            intent.putExtra("update", bundle);
            // A service started with startForegroundService must call startForeground promptly, or
            // the system stops the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0以上
                context.startForegroundService(intent);
            } else {
                // Android 8.0以下
                context.startService(intent);
            }
        }
    }


    /**
     * Returns false at the first permission that is not granted; an empty array yields true.
     */
    private static boolean checkPermissionAllGranted(String[] permission, Context context) {
        for (String permissionString : permission) {
            if (ContextCompat.checkSelfPermission(context, permissionString) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 非wifi提示框
     */
    public static void showNetDialog(final Context context, final VersionUpdate versionUpdate, final boolean forceType, final boolean ifFromMain) {
        // Only outside touches are blocked here; setCancelable is not called, unlike in the update
        // dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("注意：当前是移动网络");
        //设置正面按钮
        builder.setPositiveButton("退出",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit dismisses without downloading. It also finishes the Activity when
                        // the update is forced and ifFromMain is true.
                        dialog.dismiss();
                        //强制更新时用户选择退出则关闭当前页面
                        if (ifFromMain && forceType) {
                            ((Activity) context).finish();
                        }
                    }
                });
        builder.setNegativeButton("继续",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Continue downloads over the current mobile network, keeping the same
                        // flags.
                        jumpUpdatePage(versionUpdate, context, forceType, ifFromMain);
                    }
                });
        CustomDialog customDialog = builder.create(0);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * 存在更新,跳转到更新页
     */
    private static void jumpUpdatePage(VersionUpdate versionUpdate, final Context context, boolean forceType, boolean ifFromMain) {
        String downloadURL = versionUpdate.getVersionUrl();
        // Any exception while checking permissions or starting the service, such as a failed
        // Activity cast in applyPermission, falls back to an ACTION_VIEW intent on the download
        // URL.
        try {
            permissionsCheckAndDownload(context, downloadURL, forceType, ifFromMain);
            Log.e("TAG", "jumpUpdatePage: --------1");
        } catch (Exception e) {
            // 失败时改用浏览器打开下载地址
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(downloadURL);
            it.setData(uri);
            context.startActivity(it);
            Log.e("TAG", "jumpUpdatePage: --------2");
        }
    }

    /**
     * Reports an update result as the parsed response with its flags, or reports an error.
     */
    public interface UpdateCallback {
        void onSuccess(VersionUpdate versionUpdate, boolean forceType, boolean ifFromMain);

        void onError();

    }

    /**
     * The field is always null on a new instance, so the first callback passed in is the one kept.
     */
    private VersionUpdateTool(UpdateCallback updateCallback) {
        if (this.updateCallback == null) {
            this.updateCallback = updateCallback;
        }
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static VersionUpdateTool singleton = null;

    /**
     * Later calls return the existing instance and ignore their updateCallback argument.
     */
    public static VersionUpdateTool getInstance(UpdateCallback updateCallback) {
        if (singleton == null) {
            synchronized (VersionUpdateTool.class) {
                if (singleton == null) {
                    singleton = new VersionUpdateTool(updateCallback);
                }
            }
        }
        return singleton;
    }


    /**
     * Stops the service from the last download started through this class, and does nothing if
     * none was started. The Intent is static, so any instance can stop it.
     */
    public void stopDownloadService(Context context) {
        //停止下载的服务
        if (intent != null) {
            context.stopService(intent);
        }
    }


}
