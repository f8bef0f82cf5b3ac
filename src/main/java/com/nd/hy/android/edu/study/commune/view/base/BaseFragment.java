/*
 * Fragments built on this class get their dependencies injected in onCreate. Their views are bound
 * to the root from the superclass's onCreateView and unbound in onDestroyView, so every view
 * creation has a matching unbind. showMessage and showFailureMessage display toasts through
 * UITOOL. genLoaderId gives out loader ids from a counter that all fragments share.
 */
package com.nd.hy.android.edu.study.commune.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.data.inject.compoent.AppComponent;
import com.nd.hy.android.edu.study.commune.view.util.UITOOL;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesFragment;

import java.util.concurrent.atomic.AtomicInteger;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Fragment base: gets its DataLayer injected, binds the views of its layout, and shows messages. */
public abstract class BaseFragment extends AbsRxHermesFragment {

    /**
     * Static and atomic, so ids are unique across every fragment and thread in the process. It
     * starts at 0, so the first id handed out is 1.
     */
    private static final AtomicInteger sLoaderIds = new AtomicInteger();

    DataLayer mDataLayer;
    private Unbinder mUnbinder;

    protected static int genLoaderId() {
        return sLoaderIds.incrementAndGet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.Instance.get().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The binding targets the root view returned by the superclass, which creates the layout.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    protected void showMessage(String message) {
        UITOOL.showToast(getActivity(), message);
    }

    /**
     * Shows the shared request-failed text as a toast.
     */
    protected void showFailureMessage() {
        showMessage(getString(R.string.scr_request_failed));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings of the view just destroyed. A later onCreateView binds again and
        // stores a new Unbinder.
        mUnbinder.unbind();
    }
}
