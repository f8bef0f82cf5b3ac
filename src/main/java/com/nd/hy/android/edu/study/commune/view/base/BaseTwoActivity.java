/*
 * Injects mDataLayer in onCreate and, unlike BaseActivity, leaves the layout and view binding to
 * the subclass.
 */
package com.nd.hy.android.edu.study.commune.view.base;

import android.os.Bundle;

import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.edu.study.commune.data.inject.compoent.AppComponent;
import com.nd.hy.android.hermes.frame.view.AbsRxCompatActivity;

/** Screen base that only gets its DataLayer injected. */
public abstract class BaseTwoActivity extends AbsRxCompatActivity {

    DataLayer mDataLayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.Instance.get().inject(this);
    }
}
