/*
 * Drives a password-reset screen: the user enters a mobile number, asks the server to send an SMS
 * or voice verification code, then submits the code to get an active token that is passed to
 * updatePasswordActivity. Two TextWatchers keep accountFilled and codeFilled current, and the next
 * button is enabled only while both are set. Send requests go through judgeMobileNum, which checks
 * the number and signs a timestamp before requestData runs. A successful send calls
 * initButtonTime; on the voice path this starts a Timer whose task posts to voiceHandler once per
 * second to count time down. The shared AsyncHttpClient, the TimeButton and the voice Timer are
 * released in the destroy callbacks.
 */
package com.nd.hy.android.edu.study.commune.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.commune.data.protocol.ApiUrl;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.BaseFragment;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.callback.IOnClickListener;
import com.nd.hy.android.edu.study.commune.view.dialog.CommonSingleDialogFragment;
import com.nd.hy.android.edu.study.commune.view.util.FastClickUtils;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;
import com.nd.hy.android.edu.study.commune.view.util.UITOOL;
import com.nd.hy.android.edu.study.commune.view.util.ViewUtil;
import com.nd.hy.android.edu.study.commune.view.widget.ResizeLayout;
import com.nd.hy.android.edu.study.commune.view.widget.TimeButton;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.xw.repo.XEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so one onClick switch on view id serves the header back
 * view, next button, send button, voice text and problem link.
 */
public class ForgetPasswordFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.simple_header)
    SimpleHeaders mHeader;//头部
    @BindView(R.id.Verificationcode_edit)
    XEditText mVerifyCode;// *验证码
    @BindView(R.id.forget_edit)
    XEditText mAccount;//*手机号
    @BindView(R.id.next_button)
    Button mBtnLogin;//下一步按钮
    @BindView(R.id.forget_password)
    ResizeLayout mResizeLayout;//键盘弹出，布局监听
    @BindView(R.id.forgetPassword_scrollview)
    ScrollView mScrollView;//能滑动的布局
    @BindView(R.id.voice_textview)
    TextView mVoiceTextview;//语音验证码
    @BindView(R.id.sendbutton)
    TimeButton timeButton;
    @BindView(R.id.login_problem)
    TextView loginProblem;

    /**
     * Created in afterCreate, or in either request method if it is null, always with a 20000 ms
     * timeout; onDestroy cancels its requests and sets it to null.
     */
    private AsyncHttpClient client;//异步框架
    /**
     * When non-empty, this number is written into the account field in afterCreate.
     */
    @Restore("mobile")
    private String mobileTell;
    /**
     * Used only as an extra for updatePasswordActivity after a successful code check.
     */
    @Restore("unionid")
    private String unionid;

    //判断手机和验证码是否为空，控制下一步按钮可用
    boolean accountFilled = false;
    boolean codeFilled = false;
    /**
     * Sent as the uvc parameter: true after a tap on the voice text, false after the send button;
     * it also picks the branch that initButtonTime takes.
     */
    boolean uvc = false; // 是不是语音
    /**
     * Sent as the fresh parameter: the voice path sets it false while the TimeButton still holds a
     * timer and task, and true otherwise.
     */
    boolean fresh = true;// 是不是重新获取
    String voiceText = "";
    /**
     * The voice and send clicks share this value, so any request within 2000 ms of the last one
     * from either control is ignored.
     */
    private long exitTime = 0; // 记录按钮的点击时间
    /**
     * Given to the TimeButton and also used as the default voice countdown, where it is counted
     * down in steps of 1000 like time.
     */
    private long length = UITOOL.BUTTON_COUNTDOWN;
    private Timer timer; //定时器
    private TimerTask timerTask; //定时任务
    /**
     * Remaining voice countdown in the same units as length; voiceHandler subtracts 1000 per tick
     * and re-enables the voice text once time drops below zero.
     */
    private long time; //记录定时器运行的时间

    public ForgetPasswordFragment() {
    }

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password_layout;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // An existing client is kept and not replaced.
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
        }
        // A restored number fills the account field and enables the send button before the
        // TextWatchers exist; bindListener then reads this text to set accountFilled.
        if (!TextUtils.isEmpty(mobileTell)) {
            mAccount.setText(mobileTell);
            timeButton.setEnabled(true);
        }
        // The TimeButton gets the saved state, its before and after labels and its length before
        // the click listener is attached.
        timeButton.onCreate(savedInstanceState);
        timeButton.setTextAfter("重新获取").setTextBefore("获取短信验证码").setLength(length);
        timeButton.setOnClickListener(this);

        initHeader();
        bindView();
        bindListener();
    }

    private void initHeader() {
        mHeader.bindLeftView(R.mipmap.ic_header_back_black, null, this);
    }

    private void bindView() {
        // Shows the account number split into groups of 3, 4 and 4 characters with a space between
        // them.
        mAccount.setSeparator(" ");
        mAccount.setPattern(new int[]{3, 4, 4});
        mBtnLogin.setOnClickListener(this);
        mVoiceTextview.setOnClickListener(this);
        voiceText = getString(R.string.voice_verification_code);
        SpannableStringBuilder spannable1 = new SpannableStringBuilder(voiceText);
        // Colours the voice hint from index 11 to its end, so the string resource must be at least
        // 11 characters long; voiceHandler applies the same span again.
        spannable1.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.color_primary)), 11, voiceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //开始位置和结束位置
        mVoiceTextview.setText(spannable1);
    }

    private void bindListener() {
        mVerifyCode.setLongClickable(false);
        mBtnLogin.setOnClickListener(this);
        loginProblem.setOnClickListener(this);
        // The starting flags come from text already in the fields, such as a restored number, so
        // the next button starts in the matching state.
        if (!TextUtils.isEmpty(mAccount.getTextTrimmed())) {
            accountFilled = true;
        }
        if (!TextUtils.isEmpty(mVerifyCode.getTextTrimmed())) {
            codeFilled = true;
        }
        if (accountFilled && codeFilled) {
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
                // Account text is trimmed before the check, so a field holding only spaces
                // disables both the send and next buttons. Next is enabled only when the code
                // field is also filled.
                if (s.toString().trim().length() > 0) {
                    timeButton.setEnabled(true);
                    accountFilled = true;
                    if (codeFilled) {
                        mBtnLogin.setEnabled(true);
                    }
                } else {
                    timeButton.setEnabled(false);
                    accountFilled = false;
                    mBtnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });//返回下一步button的可用状态
        mVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the account watcher, this check does not trim, so a single space marks
                // the code as filled.
                if (s.length() > 0) {
                    codeFilled = true;
                    if (accountFilled) {
                        mBtnLogin.setEnabled(true);
                    }
                } else {
                    codeFilled = false;
                    mBtnLogin.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                judge();
                break;
            case R.id.tv_header_left:
                // Back runs the same teardown as onDestroyView: it sends the broadcast, finishes
                // the activity and stops the TimeButton.
                if (getActivity() != null) {
                    //发送广播，改变按钮的状态
                    getActivity().sendBroadcast(new Intent("1"));
                    //销毁当前Activity
                    getActivity().finish();
                }
                if (timeButton != null) {
                    timeButton.onDestroy();
                }

                break;
            case R.id.voice_textview:
                //获取语音验证码
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Example: a voice tap 1500 ms after the last request is dropped; a tap at 2500 ms
                // goes ahead and resets exitTime.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    uvc = true;
                    // A TimeButton that still has its timer and task means an SMS countdown is
                    // running, so the voice request is sent with fresh set to false.
                    if (timeButton.timer != null && timeButton.timerTask != null) {
                        fresh = false;
                    } else {
                        fresh = true;
                    }
                    judgeMobileNum(mAccount.getTextTrimmed());
                    exitTime = System.currentTimeMillis();
                }
                break;
            case R.id.sendbutton:
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    // The send button always asks for a fresh SMS code.
                    uvc = false;
                    fresh = true;
                    judgeMobileNum(mAccount.getTextTrimmed());
                    exitTime = System.currentTimeMillis();
                }
                break;
            case R.id.login_problem:
                ContainerActivity.start(getActivity(), MenuFragmentTag.CommonProblemFragment, null);
                break;
            default:
                break;

        }
    }

    //判断
    private void judge() {
        String mobile = mAccount.getTextTrimmed();
        String verifyCode = mVerifyCode.getTextTrimmed();
        // The checks run in order: empty number, number format, then empty code. Each failure
        // shows a toast and sends nothing.
        if (mobile == null || "".equals(mobile)) {
            UITOOL.showToast(getActivity(), getResources().getString(R.string.phone_must_not_empty));
        } else {
            if (UITOOL.isMobile(mobile)) {
                //当验证码不为空的时候
                if (verifyCode != null && !"".equals(verifyCode)) {
                    requestFindSec(mobile, verifyCode);

                } else {
                    UITOOL.showToast(getActivity(), getResources().getString(R.string.verification_code_must_not_empty));
                }
            } else {
                UITOOL.showToast(getActivity(), getResources().getString(R.string.phone_must_not_correct));
            }
        }
    }

    //点击下一步后，校验验证码
    private void requestFindSec(final String mobile, String verifyCode) {
        //上传数据到服务器 
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("verifycode", verifyCode);
        // Sends the entered code with source resetpsd. A Code 0 reply must carry
        // Data.map.activeToken.
        params.put("source", "resetpsd");
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
        }
        client.get(ApiUrl.Verification_verification_CODE, params, new AsyncHttpResponseHandler() {
            @Override//成功 
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String sc = new String(responseBody);
                    JSONObject jsonResult = new JSONObject(sc);
                    String message = jsonResult.getString("Message");
                    int code = jsonResult.getInt("Code");
                    // On Code 0 the token, number and unionid go to updatePasswordActivity; any
                    // other code shows the server's Message. A missing key or a body that is not
                    // JSON throws, and the exception is only printed.
                    if (code == 0) {
                        JSONObject data = jsonResult.getJSONObject("Data");
                        JSONObject map = data.getJSONObject("map");
                        String activeToken = map.getString("activeToken");
                        Intent intent = new Intent(getActivity(), updatePasswordActivity.class);
                        intent.putExtra("activeToken", activeToken);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("unionid", unionid);
                        startActivity(intent);
                    } else {
                        UITOOL.showToast(getActivity(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network and HTTP errors in both request methods go to the same
                // showFailureMessage.
                showFailureMessage();

            }
        });
    }

    /**
     * 校验手机号后请求验证码
     */
    public void judgeMobileNum(String number) {
        if (number == null || "".equals(number)) {
            UITOOL.showToast(getActivity(), getResources().getString(R.string.phone_must_not_empty));
        } else {
            // The request is signed with the MD5 of a fixed prefix plus the current millisecond
            // timestamp, and both the hash and the timestamp are sent.
            if (UITOOL.isMobile(number)) {//把时间戳和MD5一同发到后台 做验证
                String ct = String.valueOf(System.currentTimeMillis());
                String token = MD5.toMd5("asasasas-message-as" + ct);
                requestData(number, token, ct);
            } else {
                UITOOL.showToast(getActivity(), getResources().getString(R.string.phone_must_not_correct));
            }

        }
    }


    /**
     * 初始化 倒计时 time
     */
    private void initButtonTime() {
        // Voice path: time continues from the TimeButton's remaining time when that is positive,
        // otherwise starts at length, and then the voice timer starts. SMS path: a positive time
        // is only extended, e.g. length 60000 and time 20000 give 80000. The voice text is then
        // shown.
        if (uvc) {
            long lastTime = timeButton.getTime();
            if (lastTime > 0) {
                time = lastTime;
            } else {
                time = length;
            }
            initVoice();
        } else {
            if (time > 0) {
                time = time + length;
            }
            mVoiceTextview.setVisibility(View.VISIBLE);
            // Sends a broadcast with action "0", the counterpart of the "1" sent on back and on
            // destroy.
            getActivity().sendBroadcast(new Intent("0"));// 发送广播
        }
    }

    //点击获取验证码后，公共数据上传服务器
    private void requestData(final String number, String token, String ct) {
        //上传数据到服务器 
        RequestParams params = new RequestParams();
        params.put("mobile", number);
        params.put("token", token);
        params.put("ct", ct);
        // hasRegister is always true here; uvc and fresh are the flags set in onClick, turned into
        // strings by UITOOL.getString.
        params.put("hasRegister", "true");
        //是否是语音引导
        params.put("uvc", UITOOL.getString(uvc));
        params.put("fresh", UITOOL.getString(fresh));
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
        }
        client.get(ApiUrl.Send_SMS_LOOPJ, params, new AsyncHttpResponseHandler() {
            @Override//成功 
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String sc = new String(responseBody);
                    JSONObject jsonResult = new JSONObject(sc);
                    String message = jsonResult.getString("Message");
                    int code = jsonResult.getInt("Code");
                    // Code 0 starts the countdown and then shows the SMS or voice toast. Code 3
                    // keeps the voice text visible and shows the daily-limit dialog. Any other
                    // code shows the server message.
                    if (code == 0) {
                        //初始化timebutton 或 voicetime
                        initButtonTime();
                        if(uvc) {
                            UITOOL.showToast(getActivity(), getResources().getString(R.string.phone_verification_code));
                        }else{
                            UITOOL.showToast(getActivity(), getResources().getString(R.string.phone_verification_code1));
                        }
                    } else if (code == 3) {
                        mVoiceTextview.setVisibility(View.VISIBLE);
                        initDialogA1("您当日累计获取验证码已达10次，请于24小时后重试！", getString(R.string.know));
                    } else {
                        UITOOL.showToast(getActivity(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showFailureMessage();

            }
        });
    }


    //初始化语音定时器
    private void initVoice() {
        Log.e("TAG", "initVoice:----------- ");
        //定时器开始
        mVoiceTextview.setEnabled(false);
        mVoiceTextview.setText(voiceText);
        initTimer();
        // The first tick runs at once and then every 1000 ms. With time 60000 the text is
        // re-enabled on the 61st tick, when time reaches -1000.
        timer.schedule(timerTask, 0, 1000);
    }

    //初始化定时器
    private void initTimer() {
        Log.e("TAG", "initTimer: ---" + length);
        Log.e("TAG", "initTimer: +++" + time);
        // Replaces the timer and timerTask fields with new objects; clearTimer cancels only what
        // these fields hold.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.e("TAG", "time----" + time / 1000);
                // The task runs on the Timer's background thread, so it only posts a message and
                // leaves view changes to voiceHandler.
                Message message = new Message();
                message.what = 1;
                voiceHandler.sendMessage(message);
            }
        };
    }


    /**
     * Created with the looper of the thread that builds the fragment. Each message lowers time by
     * 1000; once time is below zero it restores the coloured, enabled voice text and cancels the
     * timer.
     */
    Handler voiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time = time - 1000; //每秒递减倒计时
            if (time < 0) {
                mVoiceTextview.setEnabled(true);
                SpannableStringBuilder spannable1 = new SpannableStringBuilder(voiceText);
                spannable1.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.color_primary)), 11, voiceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //开始位置和结束位置
                mVoiceTextview.setText(spannable1);
                //清除定时器
                clearTimer();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 清除定时器
     */
    private void clearTimer() {
        // Cancels the task and the timer and sets both to null, so a second call, as from
        // onDestroyView after the countdown has ended, does nothing.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    private void initDialogA1(final String message, final String butStr) {
        // Shows a one-button dialog tagged with the dialog class's simple name; both button
        // callbacks are empty here.
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                CommonSingleDialogFragment dialogFragment = CommonSingleDialogFragment.newInstance(message, butStr);
                dialogFragment.setOnClickListener(new IOnClickListener() {
                    @Override
                    public void onLeftBtnCallBack() {

                    }

                    @Override
                    public void onRightBtnCallBack() {

                    }
                });
                return dialogFragment;
            }
        }, CommonSingleDialogFragment.class.getSimpleName());

    }

    //销毁 
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the view also broadcasts "1" and finishes the host activity, the same as the
        // back button.
        if (getActivity() != null) {
            //发送广播，改变按钮的状态
            getActivity().sendBroadcast(new Intent("1"));
            //销毁当前Activity
            getActivity().finish();
        }
        if (timeButton != null) {
            timeButton.onDestroy();
        }
        // Stops the voice countdown so that no more ticks arrive once the view is gone.
        clearTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null) {
            // Pending requests are cancelled with interruption allowed. The TimeButton is stopped
            // again here because onDestroy runs after onDestroyView has already done so.
            client.cancelAllRequests(true);
        }
        client = null;
        if (timeButton != null) {
            timeButton.onDestroy();
        }
    }
}
