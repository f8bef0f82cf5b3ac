/*
 * Drives the download engine end to end under Robolectric. Each test adds a task built with
 * TaskCreator and lets worker threads fetch files from the local test server. It then pumps the
 * main looper through waitFor until the task's stored status, or the events the listener recorded,
 * reach the expected state. The shared listener appends one string per pause, completion, error or
 * deletion, so each test checks both the final state and the exact order of callbacks. setUp
 * restarts the app for every test, which gives a fresh DownloadManager singleton before the
 * listener is added.
 */
package com.nd.hy.android.download.core;

import static com.nd.hy.android.download.core.DownloadTestSupport.fetch;
import static com.nd.hy.android.download.core.DownloadTestSupport.fileUrl;
import static com.nd.hy.android.download.core.DownloadTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.nd.hy.android.download.core.data.loader.DownloadTaskDao;
import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.data.model.DownloadTask;
import com.nd.hy.android.download.core.data.model.ResourceRepository;
import com.nd.hy.android.download.core.service.url.UrlResolver;
import com.nd.hy.android.edu.study.commune.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.Reference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DownloadManagerTest {

    private TestApp app;
    private DownloadManager manager;
    /**
     * Filled only by listener callbacks, which reach it while waitFor idles the main looper; tests
     * compare it with an exact list, so an extra or missing callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Pauses are recorded by enum name, such as STATUS_PAUSE, and errors with their message, so an
     * unexpected error shows its text in the assertion failure.
     */
    private final DownloadListener listener = new SimpleDownloadListener() {
        @Override
        public void onPause(long taskId, DownloadStatus pausedBy) {
            events.add(pausedBy.name());
        }

        @Override
        public void onComplete(long taskId) {
            events.add("complete");
        }

        @Override
        public void onError(long taskId, ErrorType errorType) {
            events.add("error " + errorType.getMessage());
        }

        @Override
        public void onDeleted(long taskId) {
            events.add("deleted");
        }
    };

    @Before
    public void setUp() throws Exception {
        app = DownloadTestSupport.startApp();
        // Read after startApp, because TestApp.start finishes and clears the previous singleton; a
        // reference taken earlier would belong to the engine of an older Application.
        manager = DownloadManager.getInstance();
        manager.addDownloadListener(listener);
    }

    /**
     * Dereferences the task record directly, so it throws once the task is deleted and
     * getDownloadTask returns null; it is only used before delete.
     */
    private DownloadStatus status(long taskId) {
        return manager.getDownloadTask(taskId).getStatus();
    }

    @Test
    public void taskDownloadsPausesResumesAndDeletesItsFiles() throws Exception {
        // The resolver blocks the first resolution until release is counted down, so the test can
        // pause the task at a known point: the worker has started resolving but has read no bytes.
        final CountDownLatch resolving = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        manager.setUrlResolver(new UrlResolver() {
            @Override
            public ResolvedUrl resolve(ResourceRepository rp, long aid) throws Exception {
                resolving.countDown();
                release.await();
                return new ResolvedUrl(rp.getUri());
            }
        });
        byte[] first = fetch(fileUrl("c4001.mp4"));
        byte[] second = fetch(fileUrl("c4002.mp4"));
        File secondFile = new File(manager.getRootDownloadDirectory(), "second.mp4");
        // The partial file holds the first 1000 bytes of the real content, so a correct resume
        // must append from byte 1000 on and end equal to second byte for byte.
        try (FileOutputStream part = new FileOutputStream(secondFile.getPath() + ".download")) {
            part.write(second, 0, 1000); // left by an earlier run: resumed with a Range request
        }
        // The first file goes in as a repository with no local path, the second as a resource with
        // an explicit path; the engine later lists the first one's resource at index 1 with a path
        // it chose itself.
        final long id = manager.add(TaskCreator.creator().setTitle("two files")
                .addRepository(fileUrl("c4001.mp4"), null)
                .addResource(fileUrl("c4002.mp4"), secondFile.getPath(), null)).getTaskId();

        // Ensures the worker is inside resolve, so the pause below hits a running task.
        assertTrue(resolving.await(10, TimeUnit.SECONDS));
        manager.pause(id); // interrupts the running task thread
        // The resolver returns only after the pause, so the worker finishes resolving after it has
        // been interrupted.
        release.countDown();
        // Waits on the stored repository record, not the status, so the following assertion sees
        // what the interrupted worker left behind.
        waitFor(() -> DownloadTaskDao.getTask(id).getRepositories().get(0).isConsume());
        assertEquals(DownloadStatus.STATUS_PAUSE, status(id)); // the interrupted thread reports nothing

        manager.start(id);
        waitFor(() -> status(id) == DownloadStatus.STATUS_COMPLETED);
        List<DownloadResource> resources = manager.getDownloadTask(id).getResources();
        assertEquals(2, resources.size());
        File firstFile = new File(resources.get(1).getLocalPath());
        assertArrayEquals(first, Files.readAllBytes(firstFile.toPath()));
        assertArrayEquals(second, Files.readAllBytes(secondFile.toPath()));
        // Must equal the sum of both downloads; a resume that counted the 1000 seeded bytes again
        // would make it 1000 too large.
        assertEquals(first.length + second.length, manager.getDownloadTask(id).getFileSize());

        // Passing true also removes the local files, which the next wait checks together with the
        // task record.
        manager.delete(id, true);
        waitFor(() -> !firstFile.exists() && !secondFile.exists() && manager.getDownloadTask(id) == null);
        // Exactly one pause, one completion and one deletion: the interrupted worker reported no
        // error, and resuming reported no second pause.
        assertEquals(Arrays.asList("STATUS_PAUSE", "complete", "deleted"), events);
    }

    @Test
    public void wrongSizeIsCorrectedFromTheServer() throws Exception {
        File file = new File(manager.getRootDownloadDirectory(), "sized.mp4");
        // Declares a size of 5 for a file the server serves as 98304 bytes; the engine must
        // replace the declared size with the real one, both on disk and in the task record.
        final long id = manager.add(TaskCreator.creator().addResource(fileUrl("c4005.mp4"), file.getPath(), 5, null))
                .getTaskId();
        waitFor(() -> status(id) == DownloadStatus.STATUS_COMPLETED);
        assertEquals(98304, file.length());
        assertEquals(98304, manager.getDownloadTask(id).getFileSize());
    }

    @Test
    public void partAsLongAsTheFileIsDownloadedAgain() throws Exception {
        byte[] data = fetch(fileUrl("c4007.mp4"));
        File file = new File(manager.getRootDownloadDirectory(), "full.mp4");
        // A partial file already as long as the whole file puts the resume point past the end; the
        // engine must fetch the file again and still report success.
        Files.write(new File(file.getPath() + ".download").toPath(), data); // its range request gets 416
        manager.add(TaskCreator.creator().addResource(fileUrl("c4007.mp4"), file.getPath(), null));
        // Waits for the first event of any kind, so an error would show up as a wrong first entry
        // rather than as a timeout.
        waitFor(() -> !events.isEmpty());
        assertEquals(Arrays.asList("complete"), events);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void listenerRemovesItselfWhenCalledAndTasksRunAfterTheServiceIsDestroyed() throws Exception {
        // Removes itself from inside its own onComplete. The removal runs on another thread and
        // must return within 5 seconds; if it waited for this dispatch to end, get would time out
        // and the AssertionError would fail the test.
        final DownloadListener once = new SimpleDownloadListener() {
            @Override
            public void onComplete(long taskId) {
                try { // a removal inside the dispatch must not wait for its end (on this thread: never)
                    CompletableFuture.runAsync(() -> manager.removeDownloadListener(this)).get(5, TimeUnit.SECONDS);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                events.add("once");
            }
        };
        manager.addDownloadListener(once);
        // Three tasks run one after another: the first with once attached, the second and third
        // after finish has unbound the service, so the engine must still run tasks after that.
        for (int i = 0; i < 3; i++) {
            if (i == 1) {
                waitFor(() -> events.contains("once")); // sent after the task is saved as completed
                // The shared listener was added in setUp before once, so its entry comes first.
                assertEquals(Arrays.asList("complete", "once"), events);
                manager.finish();
                shadowOf(Looper.getMainLooper()).idle(); // the unbound service is destroyed: close()
            }
            File file = new File(manager.getRootDownloadDirectory(), "run" + i + ".mp4");
            final long id = manager.add(TaskCreator.creator().addResource(fileUrl("c4006.mp4"), file.getPath(), null))
                    .getTaskId();
            waitFor(() -> status(id) == DownloadStatus.STATUS_COMPLETED);
        }
        // Keeps once strongly reachable up to here; otherwise it could be collected before the
        // first completion, and the wait for "once" would time out.
        Reference.reachabilityFence(once); // listeners are held weakly
    }

    @Test
    public void mobileNetworkPausesWifiOnlyTasksUntilResumed() throws Exception {
        // Through the Robolectric shadow, makes the active network a connected mobile one before
        // the wifi-only setting is turned on and the task is added.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        manager.setDownloadOnlyWifi(true);
        File file = new File(manager.getRootDownloadDirectory(), "wifi.mp4");
        final long id = manager.add(TaskCreator.creator().addResource(fileUrl("c4006.mp4"), file.getPath(), null))
                .getTaskId();
        // On mobile data with wifi-only on, the task must stop in the network pause state before
        // it creates its output file.
        waitFor(() -> status(id) == DownloadStatus.STATUS_PAUSE_FOR_NETWORK);
        assertFalse(file.exists());

        // Turning the setting off and calling start lets the same task run on the mobile network.
        manager.setDownloadOnlyWifi(false);
        manager.start(id);
        // The task is saved as completed before its event is sent, so the wait is for the event.
        waitFor(() -> events.contains("complete"));
        assertEquals(DownloadStatus.STATUS_COMPLETED, status(id));
        assertEquals(81920, file.length());
        // The network pause arrives through onPause with STATUS_PAUSE_FOR_NETWORK, followed by a
        // single completion.
        assertEquals(Arrays.asList("STATUS_PAUSE_FOR_NETWORK", "complete"), events);
    }
}
