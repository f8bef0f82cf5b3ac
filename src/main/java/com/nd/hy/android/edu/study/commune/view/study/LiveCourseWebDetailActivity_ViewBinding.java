/*
 * Connects the @BindView fields of LiveCourseWebDetailActivity to the views in its layout and
 * later disconnects them. The one-argument constructor searches from the window's decor view, so
 * the content view must already be set. Each lookup throws if its id is missing or holds a view of
 * another type. unbind clears the stored target first, so a second call throws instead of clearing
 * twice.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.util.myWebView.GrtWebView;

public class LiveCourseWebDetailActivity_ViewBinding implements Unbinder {
  private LiveCourseWebDetailActivity target;

  @UiThread
  public LiveCourseWebDetailActivity_ViewBinding(LiveCourseWebDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseWebDetailActivity_ViewBinding(LiveCourseWebDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.live_course_web_view, "field 'webView'", GrtWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.live_course_web_progressbar, "field 'progressBar'", ProgressBar.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.vg_empty_container, "field 'mRlEmpty'", RelativeLayout.class);
    target.mPbEmptyLoader = Utils.findRequiredViewAsType(source, R.id.pb_empty_loader, "field 'mPbEmptyLoader'", ProgressBar.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseWebDetailActivity target = this.target;
    // A null target means unbind already ran. Clearing the fields afterwards lets the activity's
    // null checks on webView and progressBar take effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.mRlEmpty = null;
    target.mPbEmptyLoader = null;
    target.mTvEmpty = null;
    target.mTvRefresh = null;
  }
}
