/*
 * Checks that LiveLessonEnterTestActivity can be created, started and resumed and that its content
 * frame then holds a layout.
 */
package com.nd.hy.android.edu.study.commune.view.test;

import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.nd.hy.android.edu.study.commune.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LiveLessonEnterTestActivityTest {

    @Test
    public void opensWithItsLayout() {
        LiveLessonEnterTestActivity activity = Robolectric.buildActivity(LiveLessonEnterTestActivity.class).setup().get();
        // android.R.id.content is the frame that setContentView fills, so a child at index 0 means
        // a layout was set.
        assertNotNull(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
