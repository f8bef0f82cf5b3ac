/*
 * Exercises the download list UI with rows built directly from DownloadInfo, so the engine
 * downloads nothing. It covers the expandable adapter's group and child views, view reuse between
 * rows in different states, selection and deletion in edit mode, and reuse of the downloaded
 * list's view holder. startApp runs first so the app's statics and resources are ready before any
 * adapter is created.
 */
package com.nd.hy.android.edu.study.commune.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.nd.hy.android.commune.data.model.DownloadGroupItem;
import com.nd.hy.android.commune.data.model.DownloadInfo;
import com.nd.hy.android.download.core.DownloadTestSupport;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.adapter.intermediary.DownloadAfterIntermediary;
import com.nd.hy.android.edu.study.commune.view.drm.download.DownloadWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DownloadListAdapterTest {

    /**
     * Sets the same text through both setTitle and setTitl, so whichever field the views read
     * holds it; the status is passed as a raw int.
     */
    private static DownloadWrapper row(String title, int status) {
        DownloadInfo info = new DownloadInfo();
        info.setTitle(title);
        info.setTitl(title);
        info.setStatus(status);
        return new DownloadWrapper(info);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowDownloadsByCourseWithSelectionAndDelete() throws Exception {
        DownloadTestSupport.startApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadWrapper done = row("第一讲", 400);
        DownloadWrapper paused = row("第二讲", 300);
        HashMap<DownloadGroupItem, List<DownloadWrapper>> groups = new HashMap<>();
        groups.put(new DownloadGroupItem("作文教学", "小学语文研修一班", false), new ArrayList<>(Arrays.asList(done, paused)));
        DownloadListAdapter adapter = new DownloadListAdapter(activity);
        adapter.setData(groups);
        ExpandableListView list = new ExpandableListView(activity);
        list.setAdapter(adapter);

        assertEquals("[隶属项目]小学语文研修一班", text(adapter.getGroupView(0, true, null, list), R.id.tv_group_project));
        // The length is set only on the first row, and only after setData, so the child view has
        // to read it when the view is built.
        done.getDownloadInfo().setLength("700");
        View reused = adapter.getChildView(0, 0, false, null, list);
        assertEquals("12分钟", text(reused, R.id.tv_length));
        // Passes the first row's view as convertView for the second row; the next assert checks
        // that reuse clears the length left from the first row.
        assertEquals("暂停中", text(adapter.getChildView(0, 1, false, reused, list), R.id.tv_extra_info));
        assertEquals("", text(reused, R.id.tv_length));
        adapter.setEditStatus(true);
        // In edit mode, selecting one row and deleting the selection leaves a single child in the
        // group.
        adapter.onCheckedChange(paused);
        adapter.deleteSelect(adapter.getSelectedList());
        assertEquals(1, adapter.getChildrenCount(0));

        // The order is paused, then done, so position 1 is the finished row, placed into the
        // holder that last showed the paused one.
        DownloadAfterIntermediary downloaded = new DownloadAfterIntermediary(activity, Arrays.asList(paused, done));
        DownloadAfterIntermediary.DownloadAfterViewHolder holder = downloaded.getViewHolder(list, 0);
        downloaded.populateViewHolder(holder, 0);
        downloaded.populateViewHolder(holder, 1); // the paused row's holder reused for the finished one
        assertEquals("第一讲", text(holder.itemView, R.id.tv_title));
        // Nothing from the paused row may remain: the extra info text must be empty and the
        // progress bar hidden.
        assertEquals("", text(holder.itemView, R.id.tv_extra_info));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void groupTapPicksAllRowsAndASecondUnpicksThem() throws Exception {
        DownloadTestSupport.startApp();
        DownloadWrapper first = row("第一讲", 400);
        DownloadWrapper second = row("第二讲", 300);
        DownloadGroupItem group = new DownloadGroupItem("作文教学", "小学语文研修一班", false);
        HashMap<DownloadGroupItem, List<DownloadWrapper>> groups = new HashMap<>();
        groups.put(group, new ArrayList<>(Arrays.asList(first, second)));
        DownloadListAdapter adapter = new DownloadListAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        adapter.setData(groups);
        adapter.setEditStatus(true);

        // Tapping the group in edit mode selects both of its rows and marks the group selected;
        // the second tap deselects all of them.
        adapter.onGroupCheckedChange(group);
        assertEquals(2, (int) adapter.getSelectedCount());
        assertTrue(adapter.getGroupItemSelectedStatusById(group));
        adapter.onGroupCheckedChange(group);
        assertEquals(0, (int) adapter.getSelectedCount());
    }
}
