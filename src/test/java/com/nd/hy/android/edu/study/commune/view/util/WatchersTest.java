/*
 * Robolectric tests for two watchers. NetworkStateHelper reports a state code to its listener for
 * each connectivity broadcast while it is registered. SDCardFileObserver reacts to a file event by
 * showing CommonSingleDialogFragment only when shadow StatFs reports little space. Both tests idle
 * the main looper after each trigger so that queued work runs before the asserts.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.dialog.CommonSingleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WatchersTest {

    @Test
    public void networkStateHelperReportsWifiMobileAndNone() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final List<Integer> states = new ArrayList<>();
        // The listener records each state code in order, and the final assert compares that list.
        NetworkStateHelper helper = new NetworkStateHelper(new NetworkStateHelper.OnNetStateChangeListener() {
            @Override
            public void onNetChanged(int state) {
                states.add(state);
            }
        });
        // It is registered on the application context, so broadcasts sent through that same
        // context reach it.
        helper.registerReceiver(app);
        // Wifi, then mobile, then no active network (null); the expected list 1, 2, 3 fixes one
        // code for each of these in that order.
        NetworkInfo[] networks = {network(ConnectivityManager.TYPE_WIFI, "WIFI"),
                network(ConnectivityManager.TYPE_MOBILE, "MOBILE"), null};
        for (NetworkInfo network : networks) {
            shadowOf(cm).setActiveNetworkInfo(network);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The broadcast reaches the receiver only when the paused main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A broadcast sent after unregistering must add nothing, so the list stays at three
        // entries.
        helper.unregisterReceiver(app);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2, 3), states);
    }

    /**
     * Builds a connected, available NetworkInfo of the given type with subtype 0.
     */
    private static NetworkInfo network(int type, String name) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // The type name is set by reflection because newInstance takes no name argument.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    @Test
    public void sdCardObserverWarnsOnlyWhenSpaceIsLow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The folder is created first so the observer watches a path that exists.
        activity.getExternalFilesDir("CCDownloadk").mkdirs();
        SDCardFileObserver observer = new SDCardFileObserver(activity.getExternalFilesDir("CCDownloadk").getPath(), activity);
        String tag = CommonSingleDialogFragment.class.getSimpleName();
        // The stats are registered for the external storage root rather than the watched folder,
        // so the observer's space check has to read that root.
        String sd = Environment.getExternalStorageDirectory().getPath();

        // Arguments are total, free and available block counts; 7,000,000 blocks of the shadow's
        // 4096 bytes is about 28.7 GB free, and no dialog may appear.
        ShadowStatFs.registerStats(sd, 8_000_000, 7_000_000, 7_000_000);
        observer.onEvent(FileObserver.CREATE, "a.mp4");
        // Idling runs any queued fragment transaction before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));

        // Only 1,000 available blocks, about 4 MB, so this event must show the dialog.
        ShadowStatFs.registerStats(sd, 8_000_000, 1_000, 1_000);
        observer.onEvent(FileObserver.CREATE, "b.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
