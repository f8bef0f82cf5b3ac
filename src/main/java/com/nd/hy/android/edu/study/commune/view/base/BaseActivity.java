/*
 * Runs a fixed onCreate order for subclasses: inject the dependencies, set the layout from
 * getLayoutResId(), bind the views with ButterKnife, then call initContent. Subclasses can
 * therefore use mDataLayer and their bound views inside initContent. onDestroy releases the view
 * bindings before the framework teardown.
 */
package com.nd.hy.android.edu.study.commune.view.base;

import android.os.Bundle;

import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.edu.study.commune.data.inject.compoent.AppComponent;
import com.nd.hy.android.hermes.frame.view.AbsRxCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Screen base: gets its DataLayer injected, shows getLayoutResId(), binds the views, then runs initContent. */
public abstract class BaseActivity extends AbsRxCompatActivity {

    /**
     * Set by AppComponent's inject in onCreate and null before that call.
     */
    DataLayer mDataLayer;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.Instance.get().inject(this);
        setContentView(getLayoutResId());
        // Must follow setContentView, because ButterKnife looks the views up in the content view
        // that was just set.
        mUnbinder = ButterKnife.bind(this);
        initContent(savedInstanceState);
    }

    protected abstract int getLayoutResId();

    protected void initContent(Bundle savedInstanceState) {
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
