/*
 * Keeps the shared list of wrappers in step with DataSet's download records. update() wraps each
 * record not yet done whose title no wrapper has, starts waiting ones, pulls task state into the
 * records, saves DataSet once if any record changed, and drops finished wrappers. resumeDownLoad
 * and pauseAllDownload act on the same list, and all three public methods are synchronized on the
 * class, so they don't interleave with each other.
 */
package com.nd.hy.android.edu.study.commune.view.drm.download;

import com.nd.hy.android.edu.study.commune.view.drm.util.DataSet;
import com.nd.hy.android.commune.data.model.DownloadInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Drives the unfinished DownloadInfo records of DataSet through their DownloadWrapper; DownloadServices
 * calls update() every second.
 */
public class DownloadController {

    /**
     * Copy-on-write, so update() can remove a wrapper inside its own loop: the loop walks a
     * snapshot and gets no ConcurrentModificationException.
     */
    public static final List<DownloadWrapper> downloadingList = new CopyOnWriteArrayList<>();

    /**
     * Wraps new unfinished records, starts waiting ones, copies the task state into the records
     * (saved when one changed) and drops finished ones from the list.
     */
    public static synchronized void update() {
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            // Records are matched by title alone, so a second record with a title that is already
            // wrapped gets no wrapper of its own.
            if (info.getStatus() != 400 && find(info) == null) {
                downloadingList.add(new DownloadWrapper(info));
            }
        }
        boolean changed = false;
        for (DownloadWrapper wrapper : downloadingList) {
            if (wrapper.getDownloadInfo().getStatus() == 100) {
                // start() sets 200 at once; the update() right after then copies the engine task's
                // own status over it.
                wrapper.start();
            }
            if (wrapper.update()) {
                DataSet.updateDownloadInfoNoSave(wrapper.getDownloadInfo());
                changed = true;
            }
            // Checked after update(), so a task that has just completed is saved as 400 and
            // dropped in the same pass.
            if (wrapper.getDownloadInfo().getStatus() == 400) {
                downloadingList.remove(wrapper);
            }
        }
        if (changed) {
            // One save per pass, after every record has been written with the NoSave call.
            DataSet.saveData();
        }
    }

    private static DownloadWrapper find(DownloadInfo info) {
        for (DownloadWrapper wrapper : downloadingList) {
            if (wrapper.getDownloadInfo().getTitle().equals(info.getTitle())) {
                return wrapper;
            }
        }
        return null;
    }

    public static synchronized void resumeDownLoad() {
        for (DownloadWrapper wrapper : downloadingList) {
            // Only paused wrappers (300) restart; failed ones (0) stay as they are.
            if (wrapper.getDownloadInfo().getStatus() == 300) {
                wrapper.start();
            }
        }
    }

    public static synchronized void pauseAllDownload() {
        for (DownloadWrapper wrapper : downloadingList) {
            int status = wrapper.getDownloadInfo().getStatus();
            // Waiting (100) or downloading (200).
            if (status == 100 || status == 200) {
                wrapper.pause();
            }
        }
    }
}
