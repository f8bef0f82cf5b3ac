/*
 * Checks Learning6Activity, which shows a study web page. It loads the studyUrl extra with extra
 * query parameters appended. Through its JavaScript bridge, the page asks to save an archive or a
 * certificate after a confirm dialog, and to go back. With no network it shows an empty view whose
 * refresh button loads the page. postFromPage calls the bridge the way page script would, then
 * idles the looper so work posted to it runs.
 */
package com.nd.hy.android.edu.study.commune.view.home.sub.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.base.Screens;
import com.nd.hy.android.edu.study.commune.view.util.myWebView.GrtWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class Learning6ActivityTest {

    private TestApp app;
    private String base;

    @Before
    public void setUp() throws Exception {
        app = (TestApp) RuntimeEnvironment.getApplication();
        app.start(false);
        base = TestApp.backend().baseUrl();
    }

    private Learning6Activity open() {
        // The studyUrl extra already has a query, so the activity's added parameters must join
        // with "&".
        Intent intent = new Intent(app, Learning6Activity.class).putExtra("studyUrl", base + "study/page?id=7");
        return Robolectric.buildActivity(Learning6Activity.class, intent).setup().get();
    }

    /** What the page's ReactNativeWebView.postMessage(message) does. */
    private static void postFromPage(GrtWebView web, String message) throws Exception {
        // The bridge object is registered under "ReactNativeWebView"; its postMessage is reached
        // by reflection, and setAccessible allows a non-public class.
        Object bridge = shadowOf(web).getJavascriptInterface("ReactNativeWebView");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every save first asks for confirmation; clicking the AlertDialog's positive button lets the
     * download run.
     */
    private static void confirmSaveDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pageLoadsAndItsBridgeSavesAndCloses() throws Exception {
        Learning6Activity activity = open();
        GrtWebView web = activity.findViewById(R.id.learning6WebView);
        // ufo-agent, platform and env are appended; env may take any value.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base + "study/page?id=7&ufo-agent=enaea&platform=android&env="));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        postFromPage(web, "enaea://archive-download?url=" + base + "files/c4003.pdf");
        confirmSaveDialog();
        Screens.await(Screens.toastShows("保存成功"));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        // The file name is learning_archive_, then 14 digits, then .pdf. Exactly one 65536-byte
        // file must be in Downloads.
        assertTrue(saved[0].getName().matches("learning_archive_\\d{14}\\.pdf"));
        assertEquals(65536, saved[0].length());
        // After saving, the activity runs page JavaScript that contains closeDownloadLoading.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("closeDownloadLoading"));

        // A certificate is saved to the gallery and reported with a different toast from the
        // archive.
        postFromPage(web, "enaea://certificate-download?url=" + base + "files/avatar_1001.png");
        confirmSaveDialog();
        Screens.await(Screens.toastShows("图片保存图库成功"));

        postFromPage(web, "enaea://goBack");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void certificateThatFailsToDownloadOnAndroid9IsNotReportedSaved() throws Exception {
        Learning6Activity activity = open();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTask work runs inline on the calling thread, so the failing download completes
        // before the assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to P (API 28) and restored in finally, so only this save takes that
        // branch.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            postFromPage(activity.findViewById(R.id.learning6WebView), "enaea://certificate-download?url=" + base + "files/none.png");
            confirmSaveDialog();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The success toast must not be the last toast shown when the image could not be fetched.
        assertNotEquals("图片保存图库成功", Screens.lastToast());
    }

    @Test
    public void offlineShowsTheFailureViewWhoseRefreshReloads() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored after the offline start.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Learning6Activity activity = open();
        GrtWebView web = activity.findViewById(R.id.learning6WebView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_empty_container).getVisibility());
        // While offline no URL is loaded; the refresh below must load it.
        assertNull(shadowOf(web).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.tv_refresh).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.vg_empty_container).getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base + "study/page?id=7"));
        // The header's left button finishes the activity.
        activity.findViewById(R.id.tv_header_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
