/*
 * Tests the verify-phone fragment, opened with a union id. Submitting a name and a number the
 * backend does not know opens RegisterActivity with both values and the union id. A known number
 * shows a MyConfirmDialog whose confirm button finishes the activity, and empty or malformed input
 * shows a toast. setUp opens a fresh ContainerActivity for each test, and submit fills both fields
 * and presses the button.
 */
package com.nd.hy.android.edu.study.commune.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.base.Screens;
import com.nd.hy.android.edu.study.commune.view.dialog.MyConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VerifyPhoneFragmentTest {

    private ContainerActivity activity;

    @Before
    public void setUp() throws Exception {
        ((TestApp) RuntimeEnvironment.getApplication()).start(false);
        Bundle args = new Bundle();
        args.putString("unionid", "wx-u1");
        activity = Screens.open(MenuFragmentTag.VerifyPhoneFragment, args);
    }

    private void submit(String name, String mobile) {
        ((TextView) activity.findViewById(R.id.verify_name_edit)).setText(name);
        ((TextView) activity.findViewById(R.id.verify_phone_edit)).setText(mobile);
        // The form is sent through the button with id btn_login_login.
        activity.findViewById(R.id.btn_login_login).performClick();
    }

    @Test
    public void newPhoneGoesOnToRegister() throws Exception {
        // The backend's answer for this number decides the register path; the duplicate test uses
        // a number one digit apart.
        submit("赵老师", "13800000005");
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("赵老师", next.getStringExtra("realName"));
        assertEquals("13800000005", next.getStringExtra("mobile"));
        assertEquals("wx-u1", next.getStringExtra("unionid"));
    }

    @Test
    public void duplicatePhoneShowsTheDialogWhoseConfirmCloses() throws Exception {
        submit("李华", "13800000002");
        // The dialog is awaited because the duplicate check answers asynchronously.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof MyConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.verify_phone_number),
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming the dialog closes the whole screen, not only the dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrMalformedInputIsRefused() {
        // The checks run in order: an empty name, then an empty phone, then a 10-digit number
        // starting with 2, and each submit shows the first failing rule's toast.
        submit("", "13800000005");
        assertEquals(activity.getString(R.string.name_must_not_empty), Screens.lastToast());
        submit("李华", "");
        assertEquals(activity.getString(R.string.phone_must_not_empty), Screens.lastToast());
        submit("李华", "2380000000");
        assertEquals(activity.getString(R.string.phone_must_not_correct), Screens.lastToast());
    }
}
