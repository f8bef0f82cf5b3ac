package com.nd.hy.android.edu.study.commune.view.study;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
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

import butterknife.BindView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.BaseActivity;
import com.nd.hy.android.edu.study.commune.view.util.LogUtil;
import com.nd.hy.android.edu.study.commune.view.util.NetWorkUtils;
import com.nd.hy.android.edu.study.commune.view.util.PageStatUtil;
import com.nd.hy.android.edu.study.commune.view.util.myWebView.GrtWebView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class LiveCourseWebDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.live_course_web_view)
    GrtWebView webView;
    @BindView(R.id.live_course_web_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.vg_empty_container)
    RelativeLayout mRlEmpty;
    @BindView(R.id.pb_empty_loader)
    ProgressBar mPbEmptyLoader;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    /**
     * Address taken from the intent in initContent; it may be null or empty, and checkAndLoad then
     * reports a server error instead of loading.
     */
    private String url;
    private static final String logTag = LiveCourseWebDetailActivity.class.getSimpleName();

    /**
     * H5返回地址时关闭页面
     */
    private boolean handleBackUrl(String url) {
        // Returning false for empty input lets the web view go on with its default handling.
        if (TextUtils.isEmpty(url)) return false;
        if (url.contains("enaea://goBack") || url.equals("haleyaction://clickback")) {
            LogUtil.e(logTag, "web back intercepted by shouldOverrideUrlLoading: " + url);
            finish();
            // True tells the web view not to load the address, because the activity is already
            // finishing.
            return true;
        }
        return false;
    }

    private void loadWebView() {
        //设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(logTag, "shouldOverrideUrlLoading(String): " + url);
                return handleBackUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null && request.getUrl() != null) {
                    String url = request.getUrl().toString();
                    LogUtil.e(logTag, "shouldOverrideUrlLoading(WebResourceRequest): " + url);
                    return handleBackUrl(url);
                }
                // Without a request URL there is nothing to match, so the default decision
                // applies.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails, instead of
                // proceeding.
                handler.cancel();//证书错误时拒绝加载
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        //设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is null once the bindings are cleared, so a late progress callback
                // returns early.
                if (progressBar == null) {
                    return;
                }

                // At 100 the bar hides. Any lower value, for example 40, shows the bar and sets it
                // to 40, so the bar reappears when a later navigation reports progress again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完成
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });

        //接收H5发来的消息，收到返回指令时关闭页面
        webView.setOnJsMessageListener((view, message) -> {
            // Unlike handleBackUrl, only the goBack text is checked here, and a null message is
            // ignored.
            LogUtil.e(logTag, "onJsMessage(ReactNativeWebView.postMessage): " + message);
            if (message != null && message.contains("enaea://goBack")) {
                LogUtil.e(logTag, "web back intercepted by onJsMessage");
                finish();
            }
        });

        LogUtil.e(logTag, "loadUrl: " + url);
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
    }

    /**
     * 检测网络状态，网络准备完毕后加载WebView
     */
    private void checkAndLoad() {
        // Checks run in order: a missing address is reported before the network is checked, so
        // when both problems occur only the server message shows.
        if (TextUtils.isEmpty(url)) {
            showError(getString(R.string.server_exception_and_retry));
        } else {
            if (!NetWorkUtils.isNetWorkAvailable(this)) {
                showError(getString(R.string.network_anomaly_please_check));
            } else {
                // The panel is hidden before loading so that the web view and progress bar are
                // visible.
                mRlEmpty.setVisibility(View.GONE);
                loadWebView();
            }
        }
    }

    /**
     * Puts the panel in its waiting state: loading text, no icon, spinner shown and refresh button
     * hidden while the retry runs.
     */
    private void showLoading() {
        mRlEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(R.string.wait_for_loading);
        mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mPbEmptyLoader.setVisibility(View.VISIBLE);
        mTvRefresh.setVisibility(View.GONE);
    }

    /**
     * Inverse of showLoading: the given message with a no-wifi icon above it, spinner hidden and
     * refresh shown so the user can try again.
     */
    private void showError(String errorMsg) {
        mRlEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(errorMsg);//设置相应错误文字
        mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_wifi, 0, 0);
        mPbEmptyLoader.setVisibility(View.GONE);
        mTvRefresh.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initContent(Bundle bundle) {
        url = getIntent().getStringExtra("ttcdwUrl");
        // The refresh listener is set before the first check so that the retry button works if
        // that check fails.
        mTvRefresh.setOnClickListener(this);
        checkAndLoad();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the refresh button is handled; the analytics call below runs for every click.
        if (v.getId() == R.id.tv_refresh) {
            showLoading();
            checkAndLoad();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_course_web_detail;
    }

    @Override
    protected void onDestroy() {
        // The web view is released before the superclass teardown; the field is null if the
        // bindings were already cleared.
        if (webView != null) {
            webView.release();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听点击返回按钮
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LogUtil.e(logTag, "onKeyDown: system back pressed");
                // Back first walks the page's own history and closes the activity only when there
                // is none. In both cases the key is consumed, so the default back handling does
                // not also run.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            }
        }
        // Other keys and non-down actions keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatUtil.onResume(this);
    }
}
