/*
 * ButterKnife binder for ForgetPasswordFragment: the constructor looks up each bound field's view
 * in the given root by id and casts it to the field's type, and unbind sets those fields back to
 * null.
 */
package com.nd.hy.android.edu.study.commune.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;
import com.nd.hy.android.edu.study.commune.view.widget.ResizeLayout;
import com.nd.hy.android.edu.study.commune.view.widget.TimeButton;
import com.xw.repo.XEditText;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.simple_header, "field 'mHeader'", SimpleHeaders.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.Verificationcode_edit, "field 'mVerifyCode'", XEditText.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.forget_edit, "field 'mAccount'", XEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'mBtnLogin'", Button.class);
    target.mResizeLayout = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'mResizeLayout'", ResizeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.forgetPassword_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mVoiceTextview = Utils.findRequiredViewAsType(source, R.id.voice_textview, "field 'mVoiceTextview'", TextView.class);
    target.timeButton = Utils.findRequiredViewAsType(source, R.id.sendbutton, "field 'timeButton'", TimeButton.class);
    target.loginProblem = Utils.findRequiredViewAsType(source, R.id.login_problem, "field 'loginProblem'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound view field of the fragment reads null.
    target.mHeader = null;
    target.mVerifyCode = null;
    target.mAccount = null;
    target.mBtnLogin = null;
    target.mResizeLayout = null;
    target.mScrollView = null;
    target.mVoiceTextview = null;
    target.timeButton = null;
    target.loginProblem = null;
  }
}
