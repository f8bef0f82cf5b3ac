/*
 * Binds the refresh TextView for ThesisEvaluateFragment. The constructor looks up tv_refresh in
 * the source view, stores it in mTvRefresh and fails if it is absent. unbind clears the field and
 * the target, and a second unbind throws.
 */
package com.nd.hy.android.edu.study.commune.view.thesisEvaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.edu.study.commune.R;

public class ThesisEvaluateFragment_ViewBinding implements Unbinder {
  private ThesisEvaluateFragment target;

  public ThesisEvaluateFragment_ViewBinding(ThesisEvaluateFragment target, View source) {
    this.target = target;

    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    ThesisEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRefresh = null;
  }
}
