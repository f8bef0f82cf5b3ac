/*
 * Wires the five TextViews of a ThesisEvaluateIntermediary.ViewHolder to the views with matching
 * ids under a source view, and clears them again on unbind. The constructor must run first, and
 * unbind may run only once: it nulls target, so a second call throws.
 */
package com.nd.hy.android.edu.study.commune.view.thesisEvaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.edu.study.commune.R;

public class ThesisEvaluateIntermediary$ViewHolder_ViewBinding implements Unbinder {
  private ThesisEvaluateIntermediary.ViewHolder target;

  public ThesisEvaluateIntermediary$ViewHolder_ViewBinding(ThesisEvaluateIntermediary.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView, so
    // the row layout must contain all five ids.
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvCommentStatus = Utils.findRequiredViewAsType(source, R.id.tv_comment_status, "field 'tvCommentStatus'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvCommentSum = Utils.findRequiredViewAsType(source, R.id.tv_comment_sum, "field 'tvCommentSum'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    ThesisEvaluateIntermediary.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentTitle = null;
    target.tvCommentStatus = null;
    target.tvStudentName = null;
    target.tvCommentSum = null;
    target.tvComment = null;
  }
}
