/*
 * Connects a RegisterFragment to its layout. The constructor looks up ten views by id in the given
 * root view and stores each one in a field of the fragment. A later unbind clears those fields.
 * The calls run in that order, constructor and then a single unbind, because a second unbind
 * throws.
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
import com.nd.hy.android.edu.study.commune.view.widget.TimeButton;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; once it is null, the bindings count as cleared.
   */
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the given class. The quoted text names
    // the receiving field, so a missing or mistyped view is reported against it.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.simple_header, "field 'mHeader'", SimpleHeaders.class);
    target.timeButton = Utils.findRequiredViewAsType(source, R.id.register_sendbutton, "field 'timeButton'", TimeButton.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login_register, "field 'mBtnLogin'", Button.class);
    target.mVoiceTextview = Utils.findRequiredViewAsType(source, R.id.voice_textview, "field 'mVoiceTextview'", TextView.class);
    target.mRegisterPhoneText = Utils.findRequiredViewAsType(source, R.id.register_phone_text, "field 'mRegisterPhoneText'", TextView.class);
    target.verificationcodeView = Utils.findRequiredViewAsType(source, R.id.register_verificationcode_edit, "field 'verificationcodeView'", XEditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.register_password_cardpassword, "field 'passwordView'", XEditText.class);
    target.tvSecretTips = Utils.findRequiredViewAsType(source, R.id.tvSecretTips, "field 'tvSecretTips'", TextView.class);
    target.ivSecretTips = Utils.findRequiredViewAsType(source, R.id.ivSecretTips, "field 'ivSecretTips'", ImageView.class);
    target.clIv = Utils.findRequiredViewAsType(source, R.id.clIv, "field 'clIv'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Guards against a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder drops its own reference to the fragment while the
    // fragment's view fields are nulled below.
    this.target = null;

    target.mHeader = null;
    target.timeButton = null;
    target.mBtnLogin = null;
    target.mVoiceTextview = null;
    target.mRegisterPhoneText = null;
    target.verificationcodeView = null;
    target.passwordView = null;
    target.tvSecretTips = null;
    target.ivSecretTips = null;
    target.clIv = null;
  }
}
