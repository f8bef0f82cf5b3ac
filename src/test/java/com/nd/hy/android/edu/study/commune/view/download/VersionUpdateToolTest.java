/*
 * Exercises the app's update check from start to finish. When the version check finds a newer
 * version, a CustomDialog appears, and its button starts UpdateService with a download URL. The
 * service saves the APK in the app's files folder, broadcasts the length it finished, and
 * MainActivity then starts an install intent. Other tests cover a record without a URL, the
 * mobile-network warning that cancels the download, and an installed version high enough that only
 * a toast appears. Answers arrive on other threads, so await alternates idling the looper with
 * sleeping.
 */
package com.nd.hy.android.edu.study.commune.view.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.dialog.CustomDialog;
import com.nd.hy.android.edu.study.commune.view.home.MainActivity;
import com.nd.hy.android.edu.study.commune.view.update.DownloadAPKConstants;
import com.nd.hy.android.edu.study.commune.view.update.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VersionUpdateToolTest {

    private TestApp app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = (TestApp) RuntimeEnvironment.getApplication();
        app.start(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (loopj and the download answer from their own threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The wait is capped at 15 seconds. Each round runs callbacks posted to the main looper,
        // then sleeps 20 ms so the worker threads can progress. assertTrue fails with "timed out"
        // once the deadline passes.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void newerVersionShowsDialogThenDownloadsAndInstallsTheApk() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // checks on opening
        // The dialog is awaited, not asserted at once, because the version answer comes back
        // asynchronously.
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("更新", ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());

        // A connected WiFi network and granted storage permissions come before the click, so the
        // click reaches the branch that starts the service. mobileNetworkAsksBeforeDownloading
        // covers the mobile-network branch.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // In this dialog the negative-button view starts the download.
        dialog.findViewById(R.id.custom_dialog_negative).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // The service intent carries an "update" Bundle, and its "downloadURL" must point into the
        // backend's files path.
        String url = service.getBundleExtra("update").getString("downloadURL");
        assertTrue(url, url.startsWith(TestApp.backend().baseUrl() + "files/"));

        ServiceController<UpdateService> controller =
                Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        await(() -> shadowOf(controller.get()).isStoppedBySelf());
        File apk = new File(app.getFilesDir(), "institutionalNetwork.apk"); // the app's own folder
        assertTrue(apk.length() > 0);
        Intent finished = null;
        // If more than one finish broadcast was sent, the loop keeps the last one.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (DownloadAPKConstants.APK_FINISH_DOWNLOAD.equals(broadcast.getAction())) {
                finished = broadcast;
            }
        }
        // The int extra must equal the saved file's length; the -1 default fails the test if the
        // extra is missing.
        assertEquals(apk.length(), finished.getIntExtra("downloadLength", -1));

        // MainActivity hands the finished APK to InstallApk
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI, not as a file path.
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void failedDownloadStopsTheService() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("downloadURL", ""); // a version record without a package URL
        Intent service = new Intent(app, UpdateService.class).putExtra("update", bundle);
        ServiceController<UpdateService> controller =
                Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // The test passes only if the service stops itself despite the empty URL; otherwise await
        // fails on its timeout.
        await(() -> shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void mobileNetworkAsksBeforeDownloading() throws Exception {
        VersionUpdateTool.VersionUpdatedialog(activity, true);
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The network is switched to mobile after the dialog shows, so the click meets the
        // mobile-network check.
        dialog.findViewById(R.id.custom_dialog_negative).performClick();
        CustomDialog netDialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("注意：当前是移动网络",
                ((TextView) netDialog.findViewById(R.id.custom_dialog_title)).getText().toString());
        // The positive button in the warning cancels: both dialogs close and no service is
        // started.
        netDialog.findViewById(R.id.custom_dialog_positive).performClick();
        assertTrue(!netDialog.isShowing() && !dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The installed versionCode is raised to 100000 so the check treats the app as current.
        // The result is a toast with the custom tv_title view and no dialog.
        info.versionCode = 100000;
        VersionUpdateTool.VersionUpdatedialog(activity, false);
        await(() -> ShadowToast.getLatestToast() != null);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("当前已是最新版本", ((TextView) toast.findViewById(R.id.tv_title)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
