/*
 * Shared helpers for download tests. startApp mounts external storage, registers its disk stats
 * and starts TestApp with privacy agreed. waitFor pumps the main looper while worker threads run,
 * and fetch and fileUrl read files from the local test server so tests can compare them with what
 * was downloaded.
 */
package com.nd.hy.android.download.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.nd.hy.android.edu.study.commune.TestApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

/** Starts the app with its download engine bound to the real DownloadService, as users run it. */
public final class DownloadTestSupport {

    private DownloadTestSupport() {
    }

    public static TestApp startApp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers stats for the external storage root so that free-space checks find storage;
        // each of the three values is 1 << 20 = 1048576.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        app.start(true);
        // Runs the work posted during start before the test touches the engine.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** Runs the main looper (download events) until the condition holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A twenty-second limit; once it passes, the failing assertTrue ends the wait with "timed
        // out".
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the condition holds, so events posted alongside the state change are
        // delivered before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public static String fileUrl(String name) throws IOException {
        return TestApp.backend().baseUrl() + "files/" + name;
    }
}
