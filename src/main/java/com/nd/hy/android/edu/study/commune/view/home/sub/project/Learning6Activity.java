/*
 * Hosts a full-screen web study page in a GrtWebView, built from the "studyUrl" intent extra, and
 * carries out the page's JS messages for going back and for saving a learning archive PDF or a
 * certificate image. On creation it wires the header, loads or restores the page, clears
 * DataCache, and starts two background jobs that reset the current user's local study-progress
 * rows and cluster selection. Page messages flow through showSaveDialog, saveWithPermission and
 * requestStoragePermission, then to either downloadArchive or BitmapSaver. Download results go
 * back to the page through dispatchJsEvent, and saved files are announced to the media scanner.
 */
package com.nd.hy.android.edu.study.commune.view.home.sub.project;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.base.Config;
import com.nd.hy.android.commune.data.cache.DataCache;
import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.StudyCenterForMobile;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.BaseActivity;
import com.nd.hy.android.edu.study.commune.view.util.BitmapSaver;
import com.nd.hy.android.edu.study.commune.view.util.FileDownloader;
import com.nd.hy.android.edu.study.commune.view.util.LogUtil;
import com.nd.hy.android.edu.study.commune.view.util.NetWorkUtils;
import com.nd.hy.android.edu.study.commune.view.util.PageStatUtil;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;
import com.nd.hy.android.edu.study.commune.view.util.ToastUtils;
import com.nd.hy.android.edu.study.commune.view.util.myWebView.GrtWebView;
import com.nd.hy.android.edu.study.commune.view.util.rxpermissions3.PermissionRequester;
import com.nd.hy.android.hermes.frame.loader.condition.ColumnCondition;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout comes from getLayoutResId, and the bound views are assigned by
 * Learning6Activity_ViewBinding before initContent uses them.
 */
public class Learning6Activity extends BaseActivity implements View.OnClickListener {

    private static String[] STORAGE_PERMISSIONS = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionRequester mRxPermissions;

    @BindView(R.id.simple_header)
    SimpleHeaders mSimpleHeader;
    @BindView(R.id.tv_left)
    TextView mTvleft;
    @BindView(R.id.learning6WebView)
    GrtWebView webView;
    @BindView(R.id.advertisement_html5_currency_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.vg_empty_container)
    RelativeLayout mRlEmpty;
    @BindView(R.id.pb_empty_loader)
    ProgressBar mPbEmptyLoader;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    private boolean mHasLoadError = false;

    private static final String TAG = Learning6Activity.class.getSimpleName();

    private static final int UNIT_VALUE = 1;

    /**
     * Query keys and values that appendEnvParams adds to the study URL, and the key of the nested
     * URL that buildStudyUrl rewrites.
     */
    private static final String KEY_ENV = "env";
    private static final String KEY_UFO_AGENT = "ufo-agent";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_REDIRECT = "redirect";
    private static final String VALUE_ENAEA = "enaea";
    private static final String VALUE_ANDROID = "android";


    /**
     * Type tags passed from the JS message handler through the save dialog to the permission
     * callback, which compares them with equals to choose PDF download or image save.
     */
    private String mArchiveType = "archive"; // 学习档案
    private String mCertificateType = "certificate"; // 证书

    /**
     * Built without a Looper, so it handles messages on the thread that constructs the activity;
     * the certificate save callback posts here so the scan broadcast and toast run on that thread.
     */
    Handler mMediaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Expects msg.obj to be the absolute path String of the saved image; any other object
            // type makes this cast throw.
            String picFile = (String) msg.obj;
            String[] split = picFile.split("/");
            String name = split[split.length - 1] + ".png";

            LogUtil.e("TAG", "picFile: -----" + picFile);
            // Asks the media scanner to index the new file so it shows up in the gallery.
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picFile)));
            ToastUtils.showToast(Learning6Activity.this, "图片保存图库成功");
        }
    };

    /**
     * The header's left view and the tv_left view both route back to onClick, which finishes the
     * activity; tv_refresh reloads the page.
     */
    private void initHeader() {
        //复用公共的header菜单栏
        mSimpleHeader.bindLeftView(R.mipmap.ic_header_back_black,null,this);
        mTvleft.setOnClickListener(this);
        mTvRefresh.setOnClickListener(this);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        mRxPermissions = new PermissionRequester(this);

        initHeader();
        // Runs before the cleanups below, and reads the "studyUrl" extra synchronously; the two
        // clear calls only start AsyncTasks and return immediately.
        loadStudyPage(savedInstanceState);

        DataCache.set(null);

        clearStudyProgress();

        clearClusterSelection();
    }


    private String appendEnvParams(String url, String env) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        if (TextUtils.isEmpty(uri.getQueryParameter(KEY_UFO_AGENT))) {
            builder.appendQueryParameter(KEY_UFO_AGENT, VALUE_ENAEA);
        }
        if (TextUtils.isEmpty(uri.getQueryParameter(KEY_PLATFORM))) {
            builder.appendQueryParameter(KEY_PLATFORM, VALUE_ANDROID);
        }
        if (TextUtils.isEmpty(uri.getQueryParameter(KEY_ENV))) {
            builder.appendQueryParameter(KEY_ENV, env);
        }
        return builder.build().toString();
    }

    private String buildStudyUrl(String rawStudyUrl) {
        if (TextUtils.isEmpty(rawStudyUrl)) {
            return rawStudyUrl;
        }
        // The env value depends only on whether the configured platform is the test one: "test"
        // for test, "prod" for any other platform.
        String env = Config.getPlatform().isTest() ? "test" : "prod";
        Uri uri = Uri.parse(rawStudyUrl);
        String redirect = uri.getQueryParameter(KEY_REDIRECT);
        // Without a redirect parameter, the env parameters go onto the outer URL itself.
        if (TextUtils.isEmpty(redirect)) {
            return appendEnvParams(rawStudyUrl, env);
        }

        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            for (String value : uri.getQueryParameters(name)) {
                if (KEY_REDIRECT.equals(name)) {
                    builder.appendQueryParameter(name, appendEnvParams(value, env));
                } else {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    /**
     * Also used by the refresh button with a null bundle, which installs fresh clients and loads
     * the URL again.
     */
    private void loadStudyPage(Bundle savedInstanceState) {
        String rawStudyUrl = getIntent().getStringExtra("studyUrl");
        String studyUrl = buildStudyUrl(rawStudyUrl);
        LogUtil.e(TAG,"rawStudyUrl: " + rawStudyUrl);
        LogUtil.e(TAG,"studyUrl: " + studyUrl);

        // Offline: shows the empty container with the no-network text and icon, hides its spinner,
        // and shows the refresh button. The WebView is left untouched.
        if (!NetWorkUtils.isNetWorkAvailable(this)) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mSimpleHeader.setVisibility(View.VISIBLE);
            if (mTvEmpty != null) {
                mTvEmpty.setText(R.string.network_anomaly_please_check);
                mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_wifi, 0, 0);
            }
            if (mPbEmptyLoader != null) {
                mPbEmptyLoader.setVisibility(View.GONE);
            }
            if (mTvRefresh != null) {
                mTvRefresh.setVisibility(View.VISIBLE);
            }
        } else {
            // Online: the empty view and the native header are hidden, so the web page fills the
            // screen and back navigation goes through onKeyDown or the goBack message.
            mRlEmpty.setVisibility(View.GONE);
            mSimpleHeader.setVisibility(View.GONE);
            if (webView != null) {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view,
                                                WebResourceRequest request,
                                                WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        mHasLoadError = true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false keeps every link navigation inside this WebView.
                        return false;
                    }

                    @Override
                    public void onReceivedError(WebView view,
                                                int errorCode,
                                                String description,
                                                String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        mHasLoadError = true;
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Any SSL error cancels the request, so a page with a certificate problem
                        // does not load.
                        handler.cancel();
                    }
                });
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {

                        LogUtil.e(TAG,"onProgressChanged: " + newProgress);

                        // html5 进度条解析进度
                        if (null != progressBar) {
                            // At 100 the bar is hidden; every other value only updates the bar's
                            // progress.
                            if (newProgress == 100) {
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setProgress(newProgress);
                            }
                        }
                    }

                });

                // Messages are matched with contains, not as exact commands, so a single message
                // may trigger more than one branch below.
                webView.setOnJsMessageListener(new GrtWebView.JsMessageListener() {
                    @Override
                    public void onMessage(WebView webView, String message) {

                        LogUtil.e(TAG,"message-----：" + message);

                        // finish does not return from this method, so the checks below still run
                        // for the same message.
                        if (message != null && message.contains("enaea://goBack")) {
                            finish();
                        }

                        // 下载学习档案
                        if (message != null && message.contains("enaea://archive-download")) {
                            // Takes the download URL from character 29 onward. A matching message
                            // shorter than 29 characters makes substring throw.
                            String savePath = message.substring(29);
                            LogUtil.e(TAG,"学习档案下载地址----：" + savePath);
                            showSaveDialog(Learning6Activity.this, savePath, mArchiveType);
                        }

                        // 下载证书
                        if (message != null && message.contains("enaea://certificate-download")) {
                            // Same scheme as the archive branch, but the URL starts at character
                            // 33.
                            String savePath = message.substring(33);
                            LogUtil.e(TAG,"证书下载地址----：" + savePath);
                            showSaveDialog(Learning6Activity.this, savePath, mCertificateType);
                        }
                    }
                });

                // A non-null bundle means the activity is being recreated, so the WebView's saved
                // history is restored instead of loading the URL again; this pairs with saveState
                // in onSaveInstanceState.
                if (savedInstanceState != null) {
                    webView.restoreState(savedInstanceState);
                } else {
                    // 【AOP】
                    webView.loadUrl(studyUrl);
                    JSHookAop.loadUrl(webView, studyUrl);
                }
            }
        }
    }

    /**
     * If either storage permission is missing, an explanation dialog is shown first and the
     * request only happens on confirm. If both are already granted, it goes straight to the
     * request, which then reaches the save step.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void saveWithPermission(final String url, final String type) {

        if (!mRxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) ||
            !mRxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            ToastUtils.showPermissionDialog(this, getString(R.string.storage_permission_description),
                    getString(R.string.storage_permissions_description),
                    new ToastUtils.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            requestStoragePermission(url, type);
                        }
                    });
        } else {
            requestStoragePermission(url, type);
        }
    }



    /**
     * 根据队列 请求权限
     */
    private void requestStoragePermission(final String url, final String type) {
        // Emits one Boolean for both permissions together. When granted, the type tag picks the
        // action: archive downloads a PDF, certificate saves the image through BitmapSaver, and
        // any other tag does nothing. When denied, a toast points the user to system settings.
        // Errors are only logged.
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean agreed) {
                        LogUtil.e("SelectPhotoActivity", "accept:aBoolean： " + agreed);
                        if (agreed) {
                            if (type.equals(mArchiveType)) {
                                downloadArchive(url);
                            } else if (type.equals(mCertificateType)) {
                                BitmapSaver.saveUrlImage(Learning6Activity.this, url, new BitmapSaver.SaveCallback() {
                                    @Override
                                    public void onSaved(String picFile) {
                                        // The saved path is handed to mMediaHandler instead of
                                        // being used directly in the callback, so the scan
                                        // broadcast and toast run on the handler's thread.
                                        Message message = Message.obtain();
                                        message.obj = picFile;
                                        mMediaHandler.sendMessage(message);
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showToast(Learning6Activity.this, getResources().getString(R.string.system_setting_open_permission));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("SelectPhotoActivity", "accept: " + throwable.getMessage());
                    }
                });

    }


    /**
     * Saves into the public Downloads directory as learning_archive_<yyyyMMddHHmmss>.pdf, so the
     * name has second resolution. The listener's progress is only logged.
     */
    private void downloadArchive(String url) {
        // 生成带时间戳的文件名
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = "learning_archive_" + timeStamp +".pdf";

        // 获取正确的下载目录
        File downloadsDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        File destinationFile = new File(downloadsDir, fileName);

        // 开始下载
        FileDownloader.download(url, destinationFile.getAbsolutePath(), new FileDownloader.DownloadListener() {

            @Override
            public void onSuccess(String path) {
                Log.d("Learning6Activity", "onDownloading------:  保存成功"+path);
                ToastUtils.showToast(Learning6Activity.this, "保存成功");

                // Tells the page to close its loading state by sending
                // {"type":"closeDownloadLoading","value":null} as a string through
                // dispatchJsEvent.
                JSONObject message = new JSONObject();
                try {
                    message.put("type", "closeDownloadLoading");
                    message.put("value",JSONObject.NULL);
                    dispatchJsEvent(message.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 通知媒体库更新文件
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path)));
                sendBroadcast(intent);
            }

            @Override
            public void onProgress(int progress) {
                Log.d("Learning6Activity", "onDownloading: " + progress);
            }

            @Override
            public void onError(String error) {
                Log.d("Learning6Activity", "onDownloadFailed: " + error);
                ToastUtils.showToast(Learning6Activity.this, "保存失败：" + error);
            }
        });
    }

    /**
     * Deletes every StudyCenterForMobile row whose userName matches the logged-in user, off the
     * main thread. It returns the number of rows deleted, or 0 when there is no user, no rows, or
     * any exception.
     */
    public void clearStudyProgress() {

        // 在后台线程中执行清除操作
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                try {
                    int deletedCount = 0;
                    // A null or empty user name skips the query, so rows are never deleted without
                    // a user filter.
                    String userName = AuthProvider.INSTANCE.getUserName();
                    if (userName == null || userName.isEmpty()) {
                        return 0;
                    }

                    // 查询当前用户的所有 StudyCenterForMobile 记录
                    ColumnCondition whereClause = new ColumnCondition("userName", userName);
                    List<StudyCenterForMobile> records = new Select()
                            .from(StudyCenterForMobile.class)
                            .where(whereClause.getSelection(), whereClause.getSelectionArgs())
                            .execute();

                    if (records != null && records.size() > 0) {
                        deletedCount = records.size();
                        // 使用批量删除
                        ActiveAndroid.beginTransaction();
                        try {
                            for (StudyCenterForMobile record : records) {
                                record.delete();
                            }
                            ActiveAndroid.setTransactionSuccessful();
                        } finally {
                            ActiveAndroid.endTransaction();
                        }
                    }

                    LogUtil.e(TAG, "清除学习进度记录完成，共删除 " + deletedCount + " 条");
                    return deletedCount;

                } catch (Exception e) {
                    LogUtil.e(TAG,"清除学习进度记录失败" + e);
                    return 0;
                }
            }

            @Override
            protected void onPostExecute(Integer deletedCount) {
                LogUtil.e(TAG,"清除学习进度记录完成，共删除 " + deletedCount + " 条");
            }
        }.execute();
    }

    /**
     * Sets selected to false on every ClusterForMobile row of the logged-in user, off the main
     * thread. It returns the number of rows processed; 0 means no user, no rows, or a failure.
     */
    public void clearClusterSelection() {
        // 在后台线程中执行，避免阻塞主线程
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                try {
                    String userName = AuthProvider.INSTANCE.getUserName();
                    if (userName == null || userName.isEmpty()) {
                        LogUtil.e(TAG, "用户名为空，无法清除选中状态");
                        return 0;
                    }

                    // The user name is read a second time here rather than reusing the checked
                    // value.
                    ColumnCondition whereClause = new ColumnCondition("userName", AuthProvider.INSTANCE.getUserName());
                    List<ClusterForMobile> allClusters = new Select()
                            .from(ClusterForMobile.class)
                            .where(whereClause.getSelection(), whereClause.getSelectionArgs())
                            .execute();

                    if (allClusters != null && !allClusters.isEmpty()) {
                        ActiveAndroid.beginTransaction();
                        try {
                            for (ClusterForMobile cluster : allClusters) {
                                // Each row is saved individually, but all saves sit in one
                                // transaction, so a failure part way rolls back every change and
                                // the count falls through to 0.
                                cluster.setSelected(false);
                                cluster.save();
                            }
                            ActiveAndroid.setTransactionSuccessful();
                        } finally {
                            ActiveAndroid.endTransaction();
                        }
                        return allClusters.size();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "清除选中状态失败" + e);
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer count) {
                LogUtil.e(TAG, "清除选中状态完成，共处理 " + count + " 个项目");
            }

        }.execute();
    }

    /**
     * Delivers a string to the page as a DOM "message" event on document. The payload is wrapped
     * as {"data": message}, so page listeners read it from event.data.
     */
    public void dispatchJsEvent(String message) {
        try {
            JSONObject messageEvent = new JSONObject();
            messageEvent.put("data", message);
            // The JSON text is inlined as a JavaScript object literal. The MessageEvent
            // constructor is tried first; if it throws, the script falls back to createEvent and
            // initMessageEvent with the same data.
            String code = "(function () {var event;var data = " + messageEvent.toString() + ";try {event = new MessageEvent('message', data);} catch (e) {event = document.createEvent('MessageEvent');event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);}document.dispatchEvent(event);})();";
            webView.evaluateJavascript(code, null);
        } catch (JSONException e) {
            // JSONException can only come from put here, and it is rethrown unchecked instead of
            // being returned to the caller.
            throw new RuntimeException(e);
        }
    }


    /**
     * An unknown type tag leaves the dialog message empty, but confirming still calls
     * saveWithPermission, which then does nothing for that tag.
     */
    public void showSaveDialog(Activity activity, final String savePath, final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        String message = "";
        if (type.equals(mArchiveType)) {
            message = "保存学习档案到本地";
        } else if (type.equals(mCertificateType)) {
            message = "保存证书到本地";
        }
        builder.setMessage(message);
        // Only the positive button starts the save; the negative button's listener is empty and
        // the dialog closes as usual.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveWithPermission(savePath,type);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // 创建对话框并显示
        AlertDialog dialog = builder.create();
        dialog.show();

        // 修改按钮样式
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.blue_157efb)); // 设置确认按钮字体颜色
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.black_6d)); // 设置取消按钮字体颜色
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh) {// 刷新界面
            loadStudyPage(null);
        } else if (v.getId() == R.id.tv_header_left || v.getId() == R.id.tv_left) {// 返回
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning6;
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy, while the bound field still points to
        // it.
        webView.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and only finishes the activity when there is
        // none. Returning true stops the default back handling in both cases.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatUtil.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView history in the same bundle that loadStudyPage later passes to
        // restoreState.
        webView.saveState(outState);
    }
}
