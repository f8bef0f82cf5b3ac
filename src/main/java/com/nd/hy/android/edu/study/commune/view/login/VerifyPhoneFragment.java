/*
 * Screen where a user enters a real name and a mobile number before registering. The two text
 * watchers share two flags that keep the submit button enabled only while both fields hold text. A
 * submit click checks the name, then the number, then the number's format, and only then asks the
 * API whether the number is already used. A free number opens RegisterActivity with the name,
 * number and union id; a used one shows a dialog whose confirm closes the screen. afterCreate runs
 * setupEditFields before setupInputListeners so that a prefilled number counts as filled.
 */
package com.nd.hy.android.edu.study.commune.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.XEditText;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.model.MobileDuplicatedEntry;
import com.nd.hy.android.commune.data.model.MobileDuplicatedMap;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.BaseFragment;
import com.nd.hy.android.edu.study.commune.view.dialog.MyConfirmDialog;
import com.nd.hy.android.edu.study.commune.view.util.SecretTipsHelper;
import com.nd.hy.android.edu.study.commune.view.util.CommonUtils;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * <p>描述：手机核实界面</p>
 *
 */

public class VerifyPhoneFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.simple_header)
    SimpleHeaders mHeader;

    @BindView(R.id.verify_name_edit)
    XEditText verifyNameEdit;

    @BindView(R.id.verify_phone_edit)
    XEditText verifyPhoneEdit;

    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;

    @BindView(R.id.tvSecretTips)
    TextView tvSecretTips;
    @BindView(R.id.ivSecretTips)
    ImageView ivSecretTips;
    @BindView(R.id.clIv)
    ConstraintLayout clIv;

    /**
     * Read under the key "mobile"; when it is non-empty, setupEditFields prefills the phone field
     * with it.
     */
    @Restore("mobile")
    private String mobile;

    /**
     * Only passed on, as the "unionid" extra of the register intent.
     */
    @Restore("unionid")
    private String unionId;

    /**
     * Created on the first duplicate result and reused afterwards.
     */
    private Dialog confirmDialog;

    /**
     * Shared by both text watchers; the button is enabled only while both flags are true.
     */
    boolean nameFilled = false;
    boolean phoneFilled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_phone;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initHeader();
        setupEditFields();
        setupInputListeners();
    }

    private void setupInputListeners() {
        verifyPhoneEdit.setLongClickable(false);
        btnLoginLogin.setOnClickListener(this );

        // Seeds the flags from text that is already present, such as a number prefilled from
        // mobile, because the watchers added below react only to later edits.
        if (!TextUtils.isEmpty(verifyNameEdit.getTextTrimmed())) {
            nameFilled = true;
        }
        if (!TextUtils.isEmpty(verifyPhoneEdit.getTextTrimmed())) {
            phoneFilled = true;
        }
        if (nameFilled && phoneFilled) {
            btnLoginLogin.setEnabled(true);
        } else {
            btnLoginLogin.setEnabled(false);
        }
        verifyNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed length, unlike the phone watcher, which trims before
                // testing.
                if (s.length() > 0) {
                    nameFilled = true;
                    // Enabling needs the other flag as well, but emptying either field disables
                    // the button at once, whatever the other flag holds.
                    if (phoneFilled == true) {
                        btnLoginLogin.setEnabled(true);
                    }
                } else {
                    nameFilled = false;
                    btnLoginLogin.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifyPhoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed before testing, so text made only of spaces clears the flag and disables
                // the button.
                if (s.toString().trim().length() > 0) {
                    phoneFilled = true;
                    if (nameFilled == true) {
                        btnLoginLogin.setEnabled(true);
                    }
                } else {
                    phoneFilled = false;
                    btnLoginLogin.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setupEditFields() {
        verifyPhoneEdit.setSeparator(" ");
        verifyPhoneEdit.setPattern(new int[] {3, 4, 4});
        // Matches each character outside ASCII letters, digits, the middle dot, the bullet and the
        // range U+4E00 to U+9FA5. It is passed with the value 20 to the name field's input filter.
        Pattern userNameFilter = Pattern.compile("[^a-zA-Z0-9\u00B7\u2022\\u4E00-\\u9FA5]");
        CommonUtils.setInputFilter(verifyNameEdit, userNameFilter, 20);
        if (!TextUtils.isEmpty(mobile)) {
            verifyPhoneEdit.setText(mobile);
        }
        /* 秘钥提示 */
        SecretTipsHelper.setTipsChecked(false);
        // The helper's checked flag is reset to false just before the register tips are shown in
        // the text, icon and layout views.
        SecretTipsHelper.showTips(getActivity() ,
                getString(R.string.register_tips), tvSecretTips, ivSecretTips, clIv);

    }

    private void initHeader() {
        // This fragment is passed as the header's click listener; in onClick, a click on
        // tv_header_left finishes the host activity.
        mHeader.bindLeftView(R.mipmap.ic_header_back_black ,null ,this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Only the submit id and tv_header_left have actions. Every click, handled or not, is
        // reported to the analytics helper after the switch.
        switch (v.getId()) {
            case R.id.btn_login_login:
                String realName = verifyNameEdit.getTextTrimmed();
                // Shadows the mobile field, so validation and the duplicate check use the number
                // as typed now, not the one passed in.
                String mobile = verifyPhoneEdit.getTextTrimmed();
                // Checks stop at the first failure: empty name, empty number, then the format test
                // by CommonUtils.isMobile. Only a number that passes all three reaches the network
                // check.
                if (realName == null || "".equals(realName)) {
                    CommonUtils.showToast(getActivity() ,
                            getResources().getString(R.string.name_must_not_empty));
                } else if (mobile == null || "".equals(mobile)) {
                    CommonUtils.showToast(getActivity() ,
                            getResources().getString(R.string.phone_must_not_empty));
                } else if (CommonUtils.isMobile(mobile)) {
                    checkMobileDuplicated(realName ,mobile);
                } else {
                    CommonUtils.showToast(getActivity() ,
                            getResources().getString(R.string.phone_must_not_correct));
                }
                break;
            case R.id.tv_header_left:
                getActivity().finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static VerifyPhoneFragment newInstance() {
        return new VerifyPhoneFragment();
    }

    private void checkMobileDuplicated(final String realName, final String phone) {
        // bindLifecycle wraps the request before subscribing. The first callback handles the
        // server's reply, and the second handles any error by showing only a generic failure
        // message.
        bindLifecycle(getDataLayer().getApiService().checkMobileDuplicated(phone))
                .subscribe(new Action1<BaseEntry<MobileDuplicatedEntry>>() {
                    @Override
                    public void call(BaseEntry<MobileDuplicatedEntry> entry) {
                        int code = entry.getCode();
                        String message = entry.getMessage();
                        // Code 0 with a map decides the path: not duplicated opens registration,
                        // duplicated shows the dialog. A nonzero code or a missing map shows the
                        // server's message instead.
                        if (code == 0) {
                            MobileDuplicatedMap map = entry.getData().getMap();
                            if (map != null) {
                                if (!map.isIsduplicated()) {
                                    // The extras realName, mobile and unionid carry the typed
                                    // name, the checked number and the stored union id to
                                    // RegisterActivity.
                                    Intent intent = new Intent(getActivity() ,RegisterActivity.class);
                                    intent.putExtra("realName" ,realName);
                                    intent.putExtra("mobile" ,phone);
                                    intent.putExtra("unionid" ,unionId);
                                    startActivity(intent);
                                } else {
                                    showDuplicateDialog();
                                }
                            } else {
                                showMessage(message);
                            }
                        } else {
                            showMessage(message);
                        }
                    }
                }
                , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showFailureMessage();
                    }
                });
    }

    private void showDuplicateDialog() {
        // Built once from the verify_phone_number and login_go strings; later duplicate results
        // show the same instance.
        if (confirmDialog == null) {
            confirmDialog = new MyConfirmDialog(getContext() ,
                    getResources().getString(R.string.verify_phone_number) ,
                    getResources().getString(R.string.login_go) ,
                    new MyConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming closes the host activity, not just the dialog.
                            getActivity().finish();
                        }
                    });
        }
        confirmDialog.show();
    }
}
