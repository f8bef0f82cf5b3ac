/*
 * Looks up the fragment's four annotated views by id when bound and clears those fields when
 * unbound. The constructor uses ButterKnife's required lookup, which casts each found view to its
 * field type and fails if the id is absent from the inflated layout. The fragment's view fields
 * are filled only between construction and unbind.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.commons.ui.XEditText;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;

public class UserCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private UserCardFragment target;

  @UiThread
  public UserCardFragment_ViewBinding(UserCardFragment target, View source) {
    this.target = target;

    target.mFrgHeader = Utils.findRequiredViewAsType(source, R.id.bind_Card_header, "field 'mFrgHeader'", SimpleHeaders.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.cet_login_bindcard, "field 'mAccount'", XEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login_useCard, "field 'mBtnLogin'", Button.class);
    target.mResizeLayout = Utils.findRequiredViewAsType(source, R.id.user_card, "field 'mResizeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCardFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call hits the check above.
    this.target = null;

    target.mFrgHeader = null;
    target.mAccount = null;
    target.mBtnLogin = null;
    target.mResizeLayout = null;
  }
}
