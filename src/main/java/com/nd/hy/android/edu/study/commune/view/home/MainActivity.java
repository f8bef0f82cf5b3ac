package com.nd.hy.android.edu.study.commune.view.home;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.BaseActivity;

/** The launcher, and the screen that pushes, plug-ins and the study card return to. */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }
}
