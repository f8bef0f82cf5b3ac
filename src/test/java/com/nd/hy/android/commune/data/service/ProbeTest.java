package com.nd.hy.android.commune.data.service;

import com.nd.hy.android.edu.study.commune.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        DataLayer d = Backend.start("student01", "study123");
        System.out.println("ERR=" + Backend.error(d.getCourseService().courseStatics(9999, 601, 501)));
    }
}
