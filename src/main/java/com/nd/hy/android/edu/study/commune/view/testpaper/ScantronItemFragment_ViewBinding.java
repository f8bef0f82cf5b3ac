/*
 * Wires thirteen views of ScantronItemFragment, found in a source view hierarchy, into the
 * fragment's fields, and later clears them. The constructor looks up each id with
 * Utils.findRequiredViewAsType. That call throws if the view is absent or of the wrong class, and
 * the quoted field name goes into the error message. The field target is the only state shared
 * between binding and unbind(), and null in it means the bindings are gone.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.edu.study.commune.R;

public class ScantronItemFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(), which nulls it so that a second call can be detected.
   */
  private ScantronItemFragment target;

  public ScantronItemFragment_ViewBinding(ScantronItemFragment target, View source) {
    this.target = target;

    // The quoted text is used only to name the field when the lookup fails, so a layout without
    // tv_submit_result stops binding at this line.
    target.tvSubmitResult = Utils.findRequiredViewAsType(source, R.id.tv_submit_result, "field 'tvSubmitResult'", TextView.class);
    target.tvAnd = Utils.findRequiredViewAsType(source, R.id.tv_and, "field 'tvAnd'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.exam_time, "field 'tvExamTime'", TextView.class);
    target.scantronTime = Utils.findRequiredViewAsType(source, R.id.scantron_time, "field 'scantronTime'", TextView.class);
    target.examSubmissionMethod = Utils.findRequiredViewAsType(source, R.id.exam_submission_method, "field 'examSubmissionMethod'", TextView.class);
    target.scantronFraction = Utils.findRequiredViewAsType(source, R.id.scantron_fraction, "field 'scantronFraction'", TextView.class);
    target.scantron_comment_text = Utils.findRequiredViewAsType(source, R.id.scantron_comment_text, "field 'scantron_comment_text'", TextView.class);
    // The list view and the layouts below are bound the same way; each must exist with the stated
    // class or binding throws.
    target.scantron_listview = Utils.findRequiredViewAsType(source, R.id.scantron_listview, "field 'scantron_listview'", ListView.class);
    target.scantron_comment = Utils.findRequiredViewAsType(source, R.id.scantron_comment, "field 'scantron_comment'", LinearLayout.class);
    target.ll_bonnom_x = Utils.findRequiredViewAsType(source, R.id.ll_bonnom_x, "field 'll_bonnom_x'", LinearLayout.class);
    target.examLl = Utils.findRequiredViewAsType(source, R.id.exam_ll, "field 'examLl'", LinearLayout.class);
    target.scantronFraction1 = Utils.findRequiredViewAsType(source, R.id.scantron_fraction1, "field 'scantronFraction1'", TextView.class);
    target.scantronLinearlayout = Utils.findRequiredViewAsType(source, R.id.scantron_linearlayout, "field 'scantronLinearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScantronItemFragment target = this.target;
    // unbind() may run once per binding; a second call finds target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy, so
    // those views can be released while the fragment object lives on.
    target.tvSubmitResult = null;
    target.tvAnd = null;
    target.tvExamTime = null;
    target.scantronTime = null;
    target.examSubmissionMethod = null;
    target.scantronFraction = null;
    target.scantron_comment_text = null;
    target.scantron_listview = null;
    target.scantron_comment = null;
    target.ll_bonnom_x = null;
    target.examLl = null;
    target.scantronFraction1 = null;
    target.scantronLinearlayout = null;
  }
}
