package com.nd.hy.android.edu.study.commune.view.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LiveCourseWebDetailActivityTest {

    private TestApp app;

    @Before
    public void setUp() throws Exception {
        app = (TestApp) RuntimeEnvironment.getApplication();
        app.start(false);
    }

    /**
     * Builds the intent by hand and runs the activity through setup(), that is create, start and
     * resume, so the page has been requested by the time it returns.
     */
    private LiveCourseWebDetailActivity open(String url) {
        Intent intent = new Intent(app, LiveCourseWebDetailActivity.class).putExtra("ttcdwUrl", url);
        return Robolectric.buildActivity(LiveCourseWebDetailActivity.class, intent).setup().get();
    }

    @Test
    public void loadsItsPageAndClosesOnTheBackLink() throws Exception {
        String page = TestApp.backend().baseUrl() + "live/course?id=3";
        LiveCourseWebDetailActivity activity = open(page);
        WebView web = activity.findViewById(R.id.live_course_web_view);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.vg_empty_container).getVisibility());
        // An ordinary page link is not overridden and stays in the WebView; the goBack link is
        // consumed and must finish the activity.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "&next=1"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "enaea://goBack"));
        assertTrue(activity.isFinishing());

        // A second activity is needed for the back-key case, since the first is already finishing.
        LiveCourseWebDetailActivity reopened = open(page);
        reopened.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void withoutAnAddressShowsTheServerError() {
        LiveCourseWebDetailActivity activity = open(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_empty_container).getVisibility());
        assertEquals(activity.getString(R.string.server_exception_and_retry),
                ((TextView) activity.findViewById(R.id.tv_empty)).getText().toString());
    }
}
