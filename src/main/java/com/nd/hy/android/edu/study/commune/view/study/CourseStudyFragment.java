package com.nd.hy.android.edu.study.commune.view.study;

import android.widget.BaseAdapter;

/**
 * Holds the course list adapter that DownloadedReceiver refreshes (set while the course list shows).
 */
public class CourseStudyFragment {

    public static BaseAdapter mAdapter;
}
