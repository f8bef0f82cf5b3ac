/*
 * Drives StudyProgressUploadTask by hand: the test calls call() and then passes its result to
 * onSuccess or its exception to onException. setUp logs student01 in with a raw form POST to the
 * backend, caches the session cookie, and registers this object on EventBus so that
 * "updateStudyFlag" and "Study_Progress_Upload_Task_Failure" events are collected in events. The
 * failure count stored through UITOOL is the shared state checked: a success brings it back to 1,
 * online failures raise it up to 5, and an offline failure or missing progress leaves it
 * unchanged.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.model.StudyProgress;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.util.UITOOL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StudyProgressUploadTaskTest {

    private TestApp app;
    /**
     * Event payloads in arrival order; a null payload is stored as the string "failure" so the
     * failure event can be told apart in assertions.
     */
    private final List<Object> events = new ArrayList<>();

    @ReceiveEvents(name = {"updateStudyFlag", "Study_Progress_Upload_Task_Failure"})
    public void onEvent(Object data) {
        events.add(data == null ? "failure" : data);
    }

    @Before
    public void setUp() throws Exception {
        app = (TestApp) RuntimeEnvironment.getApplication();
        app.start(false);
        HttpURLConnection connection = (HttpURLConnection) new URL(TestApp.backend().baseUrl() + "api/userLogin").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("userName=student01&password=study123".getBytes(StandardCharsets.UTF_8));
        }
        // Keeps only "name=value" of the first cookie, and the part after '=' is cached as the
        // session; a reply without Set-Cookie throws a NullPointerException here.
        String cookie = connection.getHeaderField("Set-Cookie").split(";")[0];
        AuthProvider.INSTANCE.cacheLoginInfo(cookie.substring(cookie.indexOf('=') + 1), "student01", "study123");
        EventBus.registerAnnotatedReceiver(this);
    }

    @After
    public void tearDown() {
        EventBus.unregisterAnnotatedReceiver(this);
    }

    /**
     * StudyProgress fields are set through reflection: the resource id given, circle 501, 2 study
     * minutes and the offline flag.
     */
    private static StudyProgress progress(long resourceId, boolean offline) {
        StudyProgress p = new StudyProgress();
        ReflectionHelpers.setField(p, "resourceId", resourceId);
        ReflectionHelpers.setField(p, "circleId", 501L);
        ReflectionHelpers.setField(p, "studyMins", 2L);
        ReflectionHelpers.setField(p, "offline", offline);
        return p;
    }

    @SuppressWarnings("unchecked")
    private static long storedMins(BaseEntry entry) {
        Map<String, Object> map = (Map<String, Object>) ((Map<String, Object>) entry.getData()).get("map");
        return ((Number) map.get("studyMins")).longValue();
    }

    @Test
    public void uploadIsStoredAndResetsTheFailureCountItSends() throws Exception {
        // Starting from 3 makes the drop to 1 after a successful upload visible.
        UITOOL.setFailureTime(3, app);
        StudyProgressUploadTask task = new StudyProgressUploadTask(app, progress(4001, false));
        BaseEntry first = task.call();
        task.onSuccess(first);
        assertEquals(1, UITOOL.getFailureTime(app));
        // The updateStudyFlag payload is a Pair whose first element is the uploaded resource id,
        // 4001.
        Pair<?, ?> flag = (Pair<?, ?>) events.get(0);
        assertEquals(4001L, flag.first);

        BaseEntry second = task.call();
        // Uploading the same progress a second time must be stored with one more minute than the
        // first reply reported.
        assertEquals(storedMins(first) + 1, storedMins(second));
    }

    @Test
    public void failedUploadRaisesTheCountUpToFive() throws Exception {
        // Resource 999999 makes every online call() fail, so each round goes through onException.
        StudyProgressUploadTask task = new StudyProgressUploadTask(app, progress(999999, false));
        UITOOL.setFailureTime(1, app);
        // From 1, four failures give 2, 3, 4 and 5, and no event may be posted on the way.
        for (int expected = 2; expected <= 5; expected++) {
            try {
                task.call();
            } catch (Exception e) {
                task.onException(e);
            }
            assertEquals(expected, UITOOL.getFailureTime(app));
        }
        assertTrue(events.isEmpty());
        // One more failure at 5 keeps the count at 5 and only now posts the failure event,
        // recorded as "failure".
        task.onException(new RuntimeException("again"));
        assertEquals(5, UITOOL.getFailureTime(app));
        assertEquals("failure", events.get(0));
    }

    @Test
    public void offlineFailureLeavesTheCountAndNoProgressUploadsNothing() throws Exception {
        UITOOL.setFailureTime(2, app);
        // An offline progress that fails leaves the count at 2.
        StudyProgressUploadTask task = new StudyProgressUploadTask(app, progress(999999, true));
        try {
            task.call();
        } catch (Exception e) {
            task.onException(e);
        }
        assertEquals(2, UITOOL.getFailureTime(app));
        // With no progress, call() returns null and onSuccess(null) must still leave the count at
        // 2.
        StudyProgressUploadTask none = new StudyProgressUploadTask(app, null);
        BaseEntry nothing = none.call();
        assertNull(nothing);
        none.onSuccess(nothing);
        assertEquals(2, UITOOL.getFailureTime(app));
    }
}
