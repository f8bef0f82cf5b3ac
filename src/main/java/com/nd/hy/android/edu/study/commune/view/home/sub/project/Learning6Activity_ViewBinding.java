/*
 * Assigns the activity's eight annotated view fields by looking each id up under a root view, and
 * sets them back to null on unbind. Each lookup must find a view of the stated class, or binding
 * fails with an exception that names the field. The target reference is held only between
 * construction and unbind, and unbind may run just once.
 */
package com.nd.hy.android.edu.study.commune.view.home.sub.project;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;
import com.nd.hy.android.edu.study.commune.view.util.myWebView.GrtWebView;

public class Learning6Activity_ViewBinding implements Unbinder {
    private Learning6Activity target;

    @UiThread
    public Learning6Activity_ViewBinding(Learning6Activity target) {
        // Uses the window's decor view as the search root, so the views can be found anywhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Learning6Activity_ViewBinding(Learning6Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another class,
        // naming the field given in the description string.
        target.mSimpleHeader = Utils.findRequiredViewAsType(source, R.id.simple_header, "field 'mSimpleHeader'", SimpleHeaders.class);
        target.mTvleft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvleft'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.learning6WebView, "field 'webView'", GrtWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.advertisement_html5_currency_progressbar, "field 'progressBar'", ProgressBar.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.vg_empty_container, "field 'mRlEmpty'", RelativeLayout.class);
        target.mPbEmptyLoader = Utils.findRequiredViewAsType(source, R.id.pb_empty_loader, "field 'mPbEmptyLoader'", ProgressBar.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Learning6Activity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first ensures that any later unbind call fails the check above.
        this.target = null;

        target.mSimpleHeader = null;
        target.mTvleft = null;
        target.webView = null;
        target.progressBar = null;
        target.mRlEmpty = null;
        target.mPbEmptyLoader = null;
        target.mTvEmpty = null;
        target.mTvRefresh = null;
    }
}
