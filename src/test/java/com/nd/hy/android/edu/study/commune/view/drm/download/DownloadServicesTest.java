/*
 * Tests DownloadServices against DownloadController's static downloadingList. In the first test,
 * adding a DownloadInfo through DataSet starts the service, whose update loop downloads the file.
 * The record ends at status 400, the list is emptied and the course list adapter is notified, and
 * a stop broadcast then ends the service and cancels its timer. The second test sends connectivity
 * broadcasts: on network loss a listed record moves to 300, and it returns to 200 on mobile data
 * when "allow_mobile_net_download" is set. tearDown clears the static list.
 */
package com.nd.hy.android.edu.study.commune.view.drm.download;

import static com.nd.hy.android.download.core.DownloadTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.widget.ArrayAdapter;

import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.model.DownloadInfo;
import com.nd.hy.android.download.core.DownloadTestSupport;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.drm.util.DataSet;
import com.nd.hy.android.edu.study.commune.view.drm.util.MediaUtil;
import com.nd.hy.android.edu.study.commune.view.study.CourseStudyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DownloadServicesTest {

    @After
    public void tearDown() {
        DownloadController.downloadingList.clear(); // the controller's list outlives a test
    }

    @Test
    public void updateLoopDownloadsAddedRecordsAndStopBroadcastStopsIt() throws Exception {
        TestApp app = DownloadTestSupport.startApp();
        // The cached user name matches the one set on the record below.
        AuthProvider.INSTANCE.cacheLoginInfo("session", "teacher01", null);
        DataSet.init(app);
        final AtomicInteger refreshed = new AtomicInteger();
        // The static adapter is replaced with an empty ArrayAdapter whose observer counts
        // notifyDataSetChanged calls, so a refresh from the download path can be seen.
        CourseStudyFragment.mAdapter = new ArrayAdapter<String>(app, 0);
        CourseStudyFragment.mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed.incrementAndGet();
            }
        });

        final DownloadInfo info = new DownloadInfo();
        info.setTitle("第四讲");
        info.setVideoId("c4004.mp4");
        info.setUserName("teacher01");
        info.setVersionCode(16);
        info.setStatus(100);
        DataSet.addDownloadInfo(info);
        // The filter picks the DownloadServices intent from all started services, and get() throws
        // if none was started.
        Intent start = shadowOf(app).getAllStartedServices().stream() // adding a record starts the service
                .filter(i -> i.getComponent().getClassName().equals(DownloadServices.class.getName()))
                .findFirst().get();

        ServiceController<DownloadServices> service = Robolectric.buildService(DownloadServices.class, start)
                .create().startCommand(0, 1);
        waitFor(() -> info.getStatus() == 400);
        // 131072 bytes is 128 KiB. Both the record's size and the file on disk must match; the
        // file name comes from the title plus the MP4 suffix.
        assertEquals(131072, info.getSize());
        assertEquals(131072, MediaUtil.createFile("第四讲", MediaUtil.MP4_FILE_SUFFIX, app).length());
        assertTrue(DownloadController.downloadingList.isEmpty());
        assertTrue(refreshed.get() > 0); // DownloadedReceiver got the service's broadcast

        // A custom action that the running service listens for; idling the looper delivers it.
        app.sendBroadcast(new Intent("demo.stop.service.download"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // java.util.Timer throws IllegalStateException when asked to schedule after cancel, so
        // this shows that destroy cancelled the timer.
        assertThrows(IllegalStateException.class, () -> service.get().timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0)); // the update timer was cancelled
    }

    @Test
    public void lostNetworkPausesAndMobileDataResumesWhenAllowed() throws Exception {
        TestApp app = DownloadTestSupport.startApp();
        // commit writes synchronously, so the setting is in place before the service reads it on
        // the broadcasts.
        app.getSharedPreferences("download_settings", 0).edit().putBoolean("allow_mobile_net_download", true).commit();
        DownloadInfo info = new DownloadInfo();
        info.setTitle("第七讲");
        info.setVideoId("c4007.mp4");
        info.setStatus(200);
        // The record goes straight into the list, so the service is only created, with no
        // startCommand, and reacts purely to the broadcasts.
        DownloadController.downloadingList.add(new DownloadWrapper(info));
        ServiceController<DownloadServices> service = Robolectric.buildService(DownloadServices.class).create();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // SDK_INT is forced to 19 only while this broadcast is handled. The finally block restores
        // it so later steps and tests see the real level.
        int sdk = Build.VERSION.SDK_INT;
        try { // an older device without mobile data, its WiFi lost
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
            // Setting the mobile network info to null models a device without mobile data.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(300, info.getStatus());

        // All networks are dropped and one connected mobile network is added, so the resume
        // depends on the mobile-data setting stored above.
        shadowOf(cm).clearAllNetworks(); // then only mobile data comes back
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(0), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, info.getStatus());
        service.destroy();
    }
}
