/*
 * A WebView that turns on JavaScript and DOM storage and registers a Bridge under the name
 * ReactNativeWebView. Each postMessage from page script runs on a WebView background thread and is
 * reposted to the main looper, where the current listener, if any, gets the message. release has
 * to be the last call, because it clears the listener, removes the bridge and destroys the view.
 */
package com.nd.hy.android.edu.study.commune.view.util.myWebView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with JavaScript on and a bridge: the page's ReactNativeWebView.postMessage(text) reaches
 * the JsMessageListener on the main thread.
 */
public class GrtWebView extends WebView {

    private static final String BRIDGE = "ReactNativeWebView";

    public interface JsMessageListener {
        void onMessage(WebView webView, String message);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private JsMessageListener mJsMessageListener;

    public GrtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Only methods marked @JavascriptInterface on the Bridge are callable from the page, and
        // the object is visible to pages loaded after this call.
        addJavascriptInterface(new Bridge(), BRIDGE);
    }

    public void setOnJsMessageListener(JsMessageListener listener) {
        mJsMessageListener = listener;
    }

    public void release() {
        mJsMessageListener = null;
        removeJavascriptInterface(BRIDGE);
        stopLoading();
        destroy();
    }

    private class Bridge {
        @JavascriptInterface
        public void postMessage(final String message) {
            // Reposting puts the listener, which may touch views, on the main thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is checked when the message runs, not when it is posted, so a
                    // message queued before release is dropped.
                    if (mJsMessageListener != null) {
                        mJsMessageListener.onMessage(GrtWebView.this, message);
                    }
                }
            });
        }
    }
}
