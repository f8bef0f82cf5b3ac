/*
 * Exercises DownloadController and VideoLauncher under Robolectric against a CourseContent parsed
 * from JSON before each test. signIn caches a login and saves that user's selected
 * ClusterForMobile, which lets the first test check that a finished download is seen only while
 * its user and project are signed in. The engine test resets the DownloadManager singleton through
 * reflection, so it relies on setUp having started the app through DownloadTestSupport first.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import static com.nd.hy.android.download.core.DownloadTestSupport.fileUrl;
import static com.nd.hy.android.download.core.DownloadTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.CourseContent;
import com.nd.hy.android.commune.data.model.DownloadNeedInfo;
import com.nd.hy.android.commune.data.model.VideoPlayNeedInfo;
import com.nd.hy.android.download.core.DownloadManager;
import com.nd.hy.android.download.core.DownloadTestSupport;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.util.VideoHelperUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DownloadControllerTest {

    /**
     * Course content 4004 of course 3002, parsed fresh for every test so no test sees another's
     * changes.
     */
    private CourseContent content;

    @Before
    public void setUp() throws Exception {
        DownloadTestSupport.startApp();
        // The content id 4004 parsed here is the id the tests later pass to getDownloadTask and
        // expect back as the play resource id.
        content = ObjectMapperUtils.getMapperInstance().readValue("{\"courseContentId\":4004,\"courseId\":3002,"
                + "\"contentTitle\":\"第四讲\",\"courseName\":\"作文教学\",\"videoUrl\":\"nullc4004.mp4\"}", CourseContent.class);
    }

    /**
     * Caches the session "session-" + userName and saves the project marked selected for that
     * user; in downloadsAreKeptPerUserAndProject, the second call is what makes the teacher's
     * finished download invisible.
     */
    private static void signIn(String userName, long circleId) throws Exception {
        AuthProvider.INSTANCE.cacheLoginInfo("session-" + userName, userName, null);
        ClusterForMobile project = ObjectMapperUtils.getMapperInstance()
                .readValue("{\"circleId\":" + circleId + "}", ClusterForMobile.class);
        project.setUserName(userName);
        project.setSelected(true);
        project.save();
    }

    @Test
    public void downloadsAreKeptPerUserAndProject() throws Exception {
        signIn("teacher01", 501);
        // The need info must carry the video URL resolved to the test file URL for "c4004.mp4".
        DownloadNeedInfo needInfo = DownloadController.getDownNeedInfo(content);
        assertEquals(fileUrl("c4004.mp4"), needInfo.getVideoUrl());
        DownloadController.addTask(needInfo);
        // The task is looked up again on every poll until it reports STATUS_COMPLETED, and only
        // then is the file expected on disk.
        waitFor(() -> DownloadController.getDownloadTask(4004).getStatus() == DownloadStatus.STATUS_COMPLETED);
        assertEquals(1, DownloadController.getAllDownloadInfo().size());
        assertTrue(VideoHelperUtil.isFileExist(DownloadController.getDownloadTask(4004)));

        // Signed in as student01 in project 502, the teacher's task 4004 must not be found and the
        // download list must be empty.
        signIn("student01", 502);
        assertNull(DownloadController.getDownloadTask(4004));
        assertTrue(DownloadController.getAllDownloadInfo().isEmpty());
    }

    @Test
    public void pauseAllTasksStartsTheEngineWhenNothingHasYet() throws Exception {
        // finish() stops the running engine and clearing the private static sInstance leaves no
        // engine at all, so pauseAllTasks must create one itself for isInitialized to hold.
        Field engine = DownloadManager.class.getDeclaredField("sInstance");
        engine.setAccessible(true);
        DownloadManager.getInstance().finish();
        engine.set(null, null); // as in a process that has not started the engine
        DownloadController.pauseAllTasks(RuntimeEnvironment.getApplication());
        assertTrue(DownloadManager.isInitialized());
    }

    @Test
    public void playInfoIsOnlineOrFromTheDownloadedFile() throws Exception {
        // With a null local path the play info is online, with the resolved URL, title and id;
        // with a path it is offline and carries that path.
        VideoPlayNeedInfo online = VideoLauncher.getNeedInfo(content, null);
        assertFalse(online.isOffline());
        assertEquals(fileUrl("c4004.mp4"), online.getVideoUrl());
        assertEquals("第四讲", online.getResoruceTitle());
        assertEquals(4004, online.getResourceId());

        VideoPlayNeedInfo offline = VideoLauncher.getNeedInfo(content, "/sdcard/c4004.mp4");
        assertTrue(offline.isOffline());
        assertEquals("/sdcard/c4004.mp4", offline.getVideoPath());
    }
}
