/*
 * Connects a VerifyPhoneFragment to its layout. The constructor finds seven views by id in the
 * root view and assigns them to the fragment's fields, and unbind clears them again, allowing only
 * one call.
 */
package com.nd.hy.android.edu.study.commune.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.commons.ui.XEditText;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;

public class VerifyPhoneFragment_ViewBinding implements Unbinder {
  private VerifyPhoneFragment target;

  @UiThread
  public VerifyPhoneFragment_ViewBinding(VerifyPhoneFragment target, View source) {
    this.target = target;

    // Every lookup is required and type-checked. The quoted text names the receiving field for the
    // report when the view is absent or of another class.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.simple_header, "field 'mHeader'", SimpleHeaders.class);
    target.verifyNameEdit = Utils.findRequiredViewAsType(source, R.id.verify_name_edit, "field 'verifyNameEdit'", XEditText.class);
    target.verifyPhoneEdit = Utils.findRequiredViewAsType(source, R.id.verify_phone_edit, "field 'verifyPhoneEdit'", XEditText.class);
    target.btnLoginLogin = Utils.findRequiredViewAsType(source, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    target.tvSecretTips = Utils.findRequiredViewAsType(source, R.id.tvSecretTips, "field 'tvSecretTips'", TextView.class);
    target.ivSecretTips = Utils.findRequiredViewAsType(source, R.id.ivSecretTips, "field 'ivSecretTips'", ImageView.class);
    target.clIv = Utils.findRequiredViewAsType(source, R.id.clIv, "field 'clIv'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its layout without still referencing these
    // views.
    target.mHeader = null;
    target.verifyNameEdit = null;
    target.verifyPhoneEdit = null;
    target.btnLoginLogin = null;
    target.tvSecretTips = null;
    target.ivSecretTips = null;
    target.clIv = null;
  }
}
