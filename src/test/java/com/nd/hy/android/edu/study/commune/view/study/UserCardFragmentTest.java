/*
 * Drives the study-card screen opened through Screens with MenuFragmentTag.useStudyCard, after
 * logging student01 in through the activity's own user service. use() types a card number and taps
 * the use button, and each test reads the outcome from the next started activity, the last toast
 * or the single-button dialog. SC20240001 opens the project list and is then refused as used,
 * SC20240003 opens MainActivity, and blank or unknown numbers are refused with a toast.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.base.Screens;
import com.nd.hy.android.edu.study.commune.view.dialog.CommonSingleDialogFragment;
import com.nd.hy.android.edu.study.commune.view.home.MainActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserCardFragmentTest {

    private ContainerActivity activity;

    @Before
    public void setUp() throws Exception {
        ((TestApp) RuntimeEnvironment.getApplication()).start(false);
        // Opening the screen before logging in gives the login call the activity's data layer to
        // run on.
        activity = Screens.open(MenuFragmentTag.useStudyCard, null);
        final AtomicReference<Object> login = new AtomicReference<>();
        // Both the result and an error are stored in login, so the await ends on either; which one
        // arrived is not checked.
        activity.getDataLayer().getUserService().userLogin("student01", "study123").subscribe(login::set, login::set);
        Screens.await(() -> login.get() != null);
    }

    private void use(String number) {
        ((TextView) activity.findViewById(R.id.cet_login_bindcard)).setText(number);
        activity.findViewById(R.id.btn_login_useCard).performClick();
    }

    private Intent nextScreen() throws Exception {
        // Waits until an activity has been started, then takes it off the queue so a later check
        // sees only newer starts.
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardOfATtcdwCircleOpensTheProjectListAndIsThenUsed() throws Exception {
        use("SC20240001");
        Intent next = nextScreen();
        // The project list is opened through ContainerActivity with MineProjectFragment as its
        // menu tag, the binding toast is shown, and the card screen finishes.
        assertEquals(MenuFragmentTag.MineProjectFragment, next.getSerializableExtra("menu_fragment_tag"));
        assertEquals(activity.getString(R.string.binding_user_card), Screens.lastToast());
        assertTrue(activity.isFinishing());

        // Using the same card again on a fresh screen must now show the used-card message in a
        // CommonSingleDialogFragment, looked up by its simple class name as tag.
        activity = Screens.open(MenuFragmentTag.useStudyCard, null);
        use("SC20240001");
        Screens.await(() -> activity.getSupportFragmentManager().findFragmentByTag(CommonSingleDialogFragment.class.getSimpleName()) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommonSingleDialogFragment.class.getSimpleName());
        assertEquals("该学习卡已被使用", ((TextView) dialog.getDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    @Test
    public void otherCardOpensMain() throws Exception {
        use("SC20240003");
        Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is opened on checkedId 2 with isUseLearningCard set.
        assertEquals(2, next.getIntExtra("checkedId", 0));
        assertTrue(next.getBooleanExtra("isUseLearningCard", false));
    }

    @Test
    public void emptyOrUnknownCardIsRefused() throws Exception {
        // A blank number is refused with a toast before any request is made.
        use("  ");
        assertEquals("请输入学习卡信息", Screens.lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the fast-tap guard
        use("SC99999999");
        Screens.await(Screens.toastShows("学习卡不存在"));
        // After the unknown-card refusal the button must be enabled again for another try.
        assertTrue(activity.findViewById(R.id.btn_login_useCard).isEnabled());
    }
}
