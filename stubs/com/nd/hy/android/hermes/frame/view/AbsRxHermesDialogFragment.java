// Stands in for the maker's Hermes AbsRxHermesDialogFragment: the dialog form of AbsRxHermesFragment.
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class AbsRxHermesDialogFragment extends DialogFragment {

    protected View mRootView;
    private final PublishSubject<Void> mViewDestroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbsRxHermesFragment.restore(this, getArguments());
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mViewDestroyed.onNext(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return AbsRxHermesFragment.bind(observable, mViewDestroyed);
    }
}
