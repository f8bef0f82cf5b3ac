package com.nd.hy.android.edu.study.commune.view.home.base;

import android.os.Bundle;

import com.nd.hy.android.edu.study.commune.view.base.BaseFragment;

/** A titled page; its views are set up in initViews. */
public abstract class AbsSubFragment extends BaseFragment {

    public abstract CharSequence getTitle();

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    protected void initViews(Bundle savedInstanceState) {
    }
}
