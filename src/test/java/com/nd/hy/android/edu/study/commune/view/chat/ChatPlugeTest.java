/*
 * Verifies the ChatPluge and DataPluge callbacks. Connection conflicts, account removal and
 * expired logins must clear the cached login and relaunch MainActivity with a boolean extra naming
 * the cause. The chat navigation callbacks must open ContainerActivity with a fragment tag and
 * arguments. setUp starts the app and caches a login before each test, and mainRelaunch is the
 * shared check run after each forced logout.
 */
package com.nd.hy.android.edu.study.commune.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.base.DataHelper;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ChatPlugeTest {

    private TestApp app;

    @Before
    public void setUp() throws Exception {
        app = (TestApp) RuntimeEnvironment.getApplication();
        app.start(false);
        // The cached login makes the later assertFalse(isLogin) show that the callback itself
        // logged out.
        AuthProvider.INSTANCE.cacheLoginInfo("session", "student1", "secret");
    }

    /**
     * getNextStartedActivity consumes the intent, so each call checks the newest relaunch.
     * NEW_TASK is tested with a mask, so other flags may also be set. The named extra must be
     * true, and its default false catches a missing extra.
     */
    private Intent mainRelaunch(String extra) {
        assertFalse(AuthProvider.INSTANCE.isLogin());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(started.getBooleanExtra(extra, false));
        return started;
    }

    @Test
    public void conflictingAccountLogsOutAndRelaunchesMain() {
        new ChatPluge().onConnectionConflict();
        mainRelaunch("conflict");
    }

    @Test
    public void removedAccountLogsOutAndRelaunchesMain() {
        new ChatPluge().onCurrentAccountRemoved();
        mainRelaunch("account_removed");
    }

    @Test
    public void dataPlugeIsRegisteredAndHandlesExpiredLogin() {
        // The data layer's registered interface must be a DataPluge, so the onLoginNeed call below
        // is routed through it.
        assertTrue(DataHelper.getInstance().getDataInterface() instanceof DataPluge);
        DataHelper.getInstance().getDataInterface().onLoginNeed();
        mainRelaunch("login_out_of_date");
        // The login is cached again because the relaunch above logged out. Without it, the
        // conflict check would pass on the earlier logout alone.
        AuthProvider.INSTANCE.cacheLoginInfo("session", "student1", "secret");
        new DataPluge().onConnectionConflict();
        mainRelaunch("conflict");
    }

    @Test
    public void chatScreensOpenByTagAndBlankIdsOpenNothing() {
        ChatPluge plugin = new ChatPluge();
        // An empty user name and a single-space group id both count as blank, so neither may start
        // an activity.
        plugin.onOpenChatPersonalInfo(app, "", true);
        plugin.onOpenGroupPersonList(app, " ");
        assertNull(shadowOf(app).getNextStartedActivity());

        plugin.onOpenChatPersonalInfo(app, "student2", true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
        // The extras "menu_fragment_tag" and "menu_fragment_args" carry the fragment to show and
        // the Bundle of its arguments.
        assertEquals(MenuFragmentTag.ChatPersonalInfoFragment, started.getSerializableExtra("menu_fragment_tag"));
        Bundle args = started.getBundleExtra("menu_fragment_args");
        assertEquals("student2", args.getSerializable("user_name"));
        // "is_from_chat" echoes the true passed to onOpenChatPersonalInfo.
        assertTrue(args.getBoolean("is_from_chat"));

        // DataPluge must open the group member list through the same ContainerActivity route.
        new DataPluge().onOpenGroupPersonList(app, "g1");
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuFragmentTag.GroupPersonListFragment, started.getSerializableExtra("menu_fragment_tag"));
        plugin.onOpenAddFriend(app);
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuFragmentTag.SearchUserFragment, started.getSerializableExtra("menu_fragment_tag"));
    }
}
