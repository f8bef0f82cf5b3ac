/*
 * Redeems a learning card code typed by the user. The input shows the code in space-separated
 * groups of four, and the login button is enabled only while the field has text. Pressing the
 * button sends the trimmed code to the card API. On success, the response's cluster data decides
 * whether to open the project list or the main screen, and then the host activity finishes. On
 * failure, the button is re-enabled and either a single-button dialog or a plain message is shown.
 * The button's enabled state, together with a 3-second fast-click check, is what stops duplicate
 * requests.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.nd.hy.android.base.tracking.recorder.AutoActionRecorder;
import com.nd.hy.android.commons.ui.XEditText;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.model.useCourseCardClusterDTO;
import com.nd.hy.android.commune.data.model.useCourseCardEntry;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.dialog.CommonSingleDialogFragment;
import com.nd.hy.android.edu.study.commune.view.home.MainActivity;
import com.nd.hy.android.edu.study.commune.view.home.base.AbsSubFragment;
import com.nd.hy.android.edu.study.commune.view.callback.IOnClickListener;
import com.nd.hy.android.edu.study.commune.view.util.FastClickUtils;
import com.nd.hy.android.edu.study.commune.view.util.LogUtil;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;
import com.nd.hy.android.edu.study.commune.view.util.ToastUtils;
import com.nd.hy.android.edu.study.commune.view.util.ViewUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.functions.Action1;

/**
 * 使用卡码登录项目
 */
public class UserCardFragment extends AbsSubFragment implements View.OnClickListener {

    @BindView(R.id.bind_Card_header)
    SimpleHeaders mFrgHeader;
    @BindView(R.id.cet_login_bindcard)
    XEditText mAccount;
    @BindView(R.id.btn_login_useCard)
    Button mBtnLogin;
    @BindView(R.id.user_card)
    LinearLayout mResizeLayout;


    /**
     * Set to true when a successful bind reports circle plan status 2 or -1, and passed to
     * MainActivity as "isUseLearningCard"; nothing in this class sets it back to false.
     */
    boolean useLearningCard = false;

    private void initListeners() {

        mBtnLogin.setOnClickListener(this);
        // The initial state checks the trimmed text, so a field holding only spaces starts
        // disabled, while later edits in onTextChanged check the raw length.
        if (!TextUtils.isEmpty(mAccount.getTextTrimmed())) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 设置卡码格式
     */
    private void initAccountPattern() {

        mAccount.setSeparator(" ");
        // Nineteen groups of four joined by single spaces, so typed input "12345678" displays as
        // "1234 5678".
        mAccount.setPattern(new int[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4});

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The header setup also makes mResizeLayout visible, and the listeners are attached only
        // after the pattern is set on the field.
        initHeader();

        initAccountPattern();

        initListeners();

    }

    public static UserCardFragment newInstance() {
        return new UserCardFragment();
    }


    private void showCommonDialog(String content, String know) {

        // Both button callbacks are empty, so the dialog only shows the message; its simple class
        // name is used as the fragment tag.
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                CommonSingleDialogFragment dialog = CommonSingleDialogFragment.newInstance(content, know);
                dialog.setOnClickListener(new IOnClickListener() {
                    @Override
                    public void onLeftBtnCallBack() {

                    }

                    @Override
                    public void onRightBtnCallBack() {

                    }
                });
                return dialog;
            }
        }, CommonSingleDialogFragment.class.getSimpleName());

    }


    private void initHeader() {
        mFrgHeader.setCenterText(getString(R.string.bind_cards));
        // Left and right header views pass this fragment as their listener, so their clicks reach
        // onClick as tv_header_left and tv_header_right.
        mFrgHeader.bindLeftView(R.mipmap.ic_header_back_black, null, this);
        mFrgHeader.setRightView(R.mipmap.question_mark, "帮助", this);
        mFrgHeader.setRightTextColor(R.color.red_ffe2241d);
        mFrgHeader.setRightTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mResizeLayout.setVisibility(View.VISIBLE);
    }

    //  登录
    private void login() {
        AutoActionRecorder.record(UserCardFragment.class, getActivity(), getActivity());
        // A second tap within 3000 ms returns here, before the button is disabled, so no request
        // is sent.
        if (FastClickUtils.isFastClick(3000L)) {
            return;
        }
        // Disabled for the duration of the request; the empty-input path, both response branches
        // and the error handler each enable it again.
        mBtnLogin.setEnabled(false);
        String number = mAccount.getTextTrimmed();
        // getTextTrimmed may return null or an empty string; either case restores the button and
        // shows a prompt instead of calling the API.
        if (number == null || "".equals(number)) {
            mBtnLogin.setEnabled(true);
            ToastUtils.showToast(getActivity(), "请输入学习卡信息");
            return;
        }
        requestBindCard(number);



    }

    private void requestBindCard(String number) {

        // The first Action1 handles any parsed response, including non-zero codes; the second
        // handles a thrown error, such as a network failure.
        bindLifecycle(getDataLayer().getApiService().useCourseCard(number)).subscribe(new Action1<BaseEntry<useCourseCardEntry>>() {
                    @Override
                    public void call(BaseEntry<useCourseCardEntry> response) {
                        int code = response.getCode();
                        String message = response.getMessage();
                        if (code == 0) {
                            // Starts at -1, so a null cluster DTO falls through to the
                            // MainActivity branch below.
                            int ttcdw = -1;
                            //绑定成功，
                            useCourseCardClusterDTO data = response.getData().getUseCourseCardMap().getClusterDTO();
                            if (data != null) {
                                data.isConfineEnabled();
                                long circlePlanStatus = data.getCirclePlanStatus();
                                ttcdw = data.getTtcdw();
                                // For example, status 2 or -1 sets the flag, while status 1 leaves
                                // it at its previous value.
                                if (circlePlanStatus == 2 || circlePlanStatus == -1) {
                                    useLearningCard = true;
                                }
                            }
                            mBtnLogin.setEnabled(true);
                            // If the fragment is detached when the response arrives, no toast,
                            // navigation or finish happens.
                            if (getActivity() != null) {
                                // A ttcdw of 1 opens MineProjectFragment inside ContainerActivity;
                                // every other value, including the default -1, opens MainActivity.
                                if (ttcdw == 1) {
                                    ToastUtils.showToast(getActivity(), getString(R.string.binding_user_card));
                                    ContainerActivity.start(getContext(), MenuFragmentTag.MineProjectFragment, null);

                                    LogUtil.e("TAG", "ttcdw: ------------1111");
                                } else {
                                    ToastUtils.showToast(getActivity(), getString(R.string.binding_user_card));
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    // MainActivity reads checkedId and isUseLearningCard from
                                    // these extras.
                                    intent.putExtra("checkedId", 2);
                                    intent.putExtra("isUseLearningCard",useLearningCard);
                                    LogUtil.e("TAG", "isUseLearningCard: ------------" + useLearningCard);
                                    startActivity(intent);
                                }

                                // Runs after either navigation, so this card screen is removed
                                // from the back stack.
                                getActivity().finish();

                            }
                        } else {
                            mBtnLogin.setEnabled(true);
                            String alertType = response.getAlertType();
                            // Alert type "A1" shows the message in a modal dialog with a "know"
                            // button; a null or any other type uses showMessage.
                            if (alertType != null && alertType.equals("A1")) {
                                showCommonDialog(message,getString(R.string.know));

                            } else {
                                showMessage(message);

                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error may arrive after the fragment is removed, and mBtnLogin can
                        // already be null once views are unbound.
                        if (isAdded()) {
                            if (mBtnLogin != null) {
                                mBtnLogin.setEnabled(true);
                            }
                            showFailureMessage();
                        }
                    }
                });

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Clicks are told apart only by view id: the header back view, the header help view and
        // the login button.
        switch (v.getId()) {
            //返回
            case R.id.tv_header_left:
                if (getActivity() != null) {
                    getActivity().finish();
                    // Only reached when an activity exists; the button is re-enabled after
                    // finish() is requested.
                    mBtnLogin.setEnabled(true);
                }
                break;

            // 右键跳转
            case R.id.tv_header_right:
                if (getActivity() != null) {

                    ContainerActivity.start(getContext(), MenuFragmentTag.CommonProblemFragment, null);
                }
                break;

            //  登录
            case R.id.btn_login_useCard:
                LogUtil.e("TAG", "juege: ------------");
                login();
                break;


        }
        // Runs for every click, including ids the switch does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_card;
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Records the same action as login() does, this time while the fragment is being
        // destroyed.
        AutoActionRecorder.record(UserCardFragment.class, getActivity(), getActivity());
        // Views may already be unbound by this point, hence the null check.
        if (mBtnLogin != null) {
            mBtnLogin.setEnabled(true);
        }
    }

}
