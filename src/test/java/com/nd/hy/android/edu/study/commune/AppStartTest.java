/*
 * Checks app start-up under TestApp. After start the data and app components exist, the launch
 * intent resolves to MainActivity, and the network-change handler records the new state.
 * initTripartite runs only after privacy consent, and the unsigned test package fails the
 * signature check.
 */
package com.nd.hy.android.edu.study.commune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.nd.hy.android.commune.data.inject.component.DataComponent;
import com.nd.hy.android.edu.study.commune.data.inject.compoent.AppComponent;
import com.nd.hy.android.edu.study.commune.view.home.MainActivity;
import com.nd.hy.android.edu.study.commune.view.util.AppVersionInfoWrapper;
import com.nd.hy.android.edu.study.commune.view.util.SPUtil;
import com.nd.hy.android.edu.study.commune.view.util.SignatureVerifier;
import com.nd.hy.android.edu.study.commune.view.util.updateStudyTimeUtils.NetStateManager1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AppStartTest {

    private TestApp app() {
        return (TestApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void startInitialisesAndOpensTheLauncher() throws Exception {
        app().start(true);
        assertNotNull(DataComponent.Instance.get());
        assertNotNull(AppComponent.Instance.get());
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(main.getDataLayer());

        // Network back after none: the login is checked again and the new state remembered.
        app().before_netstate = NetStateManager1.NetState.NOWAY;
        // onNetStateChange must store the new state in before_netstate; starting from NOWAY makes
        // this a change from no network to wifi.
        app().onNetStateChange(NetStateManager1.NetState.WIFI);
        assertEquals(NetStateManager1.NetState.WIFI, app().before_netstate);
    }

    @Test
    public void privacyGateStartsTripartiteOnlyAfterConsent() throws Exception {
        // Without consent, start skips initTripartite, so the earlier version stays 0; the second
        // start has consent, runs it and stores the current version code.
        app().start(false);
        assertEquals(0, AppVersionInfoWrapper.INSTANCE.getBeforeVersionCode());
        app().start(true);
        assertEquals(BuildConfig.VERSION_CODE, AppVersionInfoWrapper.INSTANCE.getBeforeVersionCode());
    }

    @Test
    public void versionCacheTakesUpdateAndRegularRuns() throws Exception {
        app().start(true);
        // If VERSION_CODE were 10, a stored 9 gives 10 afterwards, while a stored 11 gives 11, as
        // the two asserts check.
        SPUtil.putInt("app_version_code", BuildConfig.VERSION_CODE - 1);
        app().initTripartite();
        assertEquals(BuildConfig.VERSION_CODE, AppVersionInfoWrapper.INSTANCE.getBeforeVersionCode());
        SPUtil.putInt("app_version_code", BuildConfig.VERSION_CODE + 1);
        app().initTripartite();
        assertEquals(BuildConfig.VERSION_CODE + 1, AppVersionInfoWrapper.INSTANCE.getBeforeVersionCode());
    }

    @Test
    public void unsignedPackageFailsTheSignatureCheck() {
        // The package Robolectric builds carries no signing certificate matching the app's, so the
        // MD5 check must fail.
        assertFalse(new SignatureVerifier(app(), "MD5").isValid());
    }
}
