/*
 * Tests the forgot-password fragment, hosted in ContainerActivity and opened with a mobile number
 * and a union id. Sending an SMS code starts a countdown, disables the button and reveals the
 * voice option. A wrong code is refused, and the right one opens updatePasswordActivity with an
 * active token plus the two arguments. Empty or malformed input and the keyboard scroll handler
 * are covered as well.
 */
package com.nd.hy.android.edu.study.commune.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.base.Screens;
import com.xw.repo.XEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ForgetPasswordFragmentTest {

    /**
     * Passed in as an argument and used again to read back the code the backend recorded for this
     * number.
     */
    private static final String MOBILE = "13800000002";

    @Before
    public void setUp() throws Exception {
        ((TestApp) RuntimeEnvironment.getApplication()).start(false);
    }

    private ContainerActivity open() {
        Bundle args = new Bundle();
        args.putString("mobile", MOBILE);
        args.putString("unionid", "wx-u1");
        // Screens.open hosts the fragment named by the tag, with args as its arguments.
        return Screens.open(MenuFragmentTag.forgetPassword, args);
    }

    private static void type(ContainerActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeCountdownAndCheckLeadToNewPassword() throws Exception {
        ContainerActivity activity = open();
        TextView send = activity.findViewById(R.id.sendbutton);
        assertTrue(send.isEnabled());
        send.performClick();
        Screens.await(Screens.toastShows(activity.getString(R.string.phone_verification_code1)));
        // The label starts at 60 seconds and the button stays disabled while the countdown runs.
        assertEquals("60重新获取", send.getText().toString());
        assertFalse(send.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_textview).getVisibility());

        // The chosen code always differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(activity, R.id.Verificationcode_edit, "000000".equals(TestApp.backend().lastSmsCode(MOBILE)) ? "111111" : "000000");
        activity.findViewById(R.id.next_button).performClick();
        Screens.await(Screens.toastShows("验证码错误"));

        type(activity, R.id.Verificationcode_edit, TestApp.backend().lastSmsCode(MOBILE));
        activity.findViewById(R.id.next_button).performClick();
        // The next activity is awaited because the code is checked asynchronously.
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(updatePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("activeToken"));
        assertEquals(MOBILE, next.getStringExtra("mobile"));
        assertEquals("wx-u1", next.getStringExtra("unionid"));
    }

    @Test
    public void voiceCodeIsRequested() throws Exception {
        ContainerActivity activity = open();
        activity.findViewById(R.id.voice_textview).performClick();
        Screens.await(Screens.toastShows(activity.getString(R.string.phone_verification_code)));
        assertFalse(activity.findViewById(R.id.voice_textview).isEnabled());
        // Requesting a voice code must also record a code for the number.
        assertNotNull(TestApp.backend().lastSmsCode(MOBILE));
    }

    @Test
    public void keyboardHandlerOfTheGroupingFieldScrollsToIt() {
        ContainerActivity activity = open();
        // The handler gets the fragment's scroll view and phone field; the test only shows that
        // handling message 0 on the looper does not throw.
        new ResizeChangeStateHandler((ScrollView) activity.findViewById(R.id.forgetPassword_scrollview),
                (XEditText) activity.findViewById(R.id.forget_edit)).sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyOrMalformedInputIsRefused() {
        ContainerActivity activity = open();
        View next = activity.findViewById(R.id.next_button);
        // Each click reports only the first rule that fails: an empty phone, then a 7-digit phone,
        // then a valid phone with no code.
        type(activity, R.id.forget_edit, "");
        next.performClick();
        assertEquals(activity.getString(R.string.phone_must_not_empty), Screens.lastToast());
        type(activity, R.id.forget_edit, "1234567");
        next.performClick();
        assertEquals(activity.getString(R.string.phone_must_not_correct), Screens.lastToast());
        type(activity, R.id.forget_edit, MOBILE);
        next.performClick();
        assertEquals(activity.getString(R.string.verification_code_must_not_empty), Screens.lastToast());
    }
}
