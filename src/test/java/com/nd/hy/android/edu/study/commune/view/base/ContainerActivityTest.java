/*
 * Opens ContainerActivity through Screens as the app opens it, with privacy not agreed. A tag that
 * maps to a fragment shows that fragment in the container, and a tag without one makes the
 * activity finish at once.
 */
package com.nd.hy.android.edu.study.commune.view.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.login.ForgetPasswordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ContainerActivityTest {

    @Test
    public void opensTheTaggedFragmentAndClosesOnATagWithoutCase() throws Exception {
        ((TestApp) RuntimeEnvironment.getApplication()).start(false);
        ContainerActivity shown = Screens.open(MenuFragmentTag.forgetPassword, new Bundle());
        assertNotNull(((ForgetPasswordFragment) Screens.shown(shown)).getDataLayer());

        // SettingFragment serves here as a tag the activity has no case for; the only check is
        // that the activity finishes.
        ContainerActivity none = Screens.open(MenuFragmentTag.SettingFragment, null);
        assertTrue(none.isFinishing());
    }
}
