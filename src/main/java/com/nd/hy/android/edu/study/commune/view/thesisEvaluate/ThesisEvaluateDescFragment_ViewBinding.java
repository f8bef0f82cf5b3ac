/*
 * Binds ThesisEvaluateDescFragment's refresh TextView from a view hierarchy and nulls it in
 * unbind(). A missing tv_refresh id fails with an error naming mTvRefresh, and a second unbind()
 * throws because target is already cleared.
 */
package com.nd.hy.android.edu.study.commune.view.thesisEvaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.edu.study.commune.R;

public class ThesisEvaluateDescFragment_ViewBinding implements Unbinder {
  private ThesisEvaluateDescFragment target;

  public ThesisEvaluateDescFragment_ViewBinding(ThesisEvaluateDescFragment target, View source) {
    this.target = target;

    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    ThesisEvaluateDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view reference lets the old hierarchy be released while the fragment object
    // remains.
    target.mTvRefresh = null;
  }
}
