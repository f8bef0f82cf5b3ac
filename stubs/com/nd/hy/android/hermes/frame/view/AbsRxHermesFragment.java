// Stands in for the maker's Hermes AbsRxHermesFragment: layout, @Restore arguments, event receivers and rx lifecycle.
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

import java.lang.reflect.Field;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Inflates getLayoutId() into mRootView and calls afterCreate once the activity is created.
 * Fields marked @Restore are filled from the arguments in onCreate, and @ReceiveEvents methods
 * get events from onCreate to onDestroy.
 */
public abstract class AbsRxHermesFragment extends Fragment {

    protected View mRootView;
    private final PublishSubject<Void> mViewDestroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restore(this, getArguments());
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

    /** Subscribes on the io scheduler, delivers on the main thread, and stops when the view is destroyed. */
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return bind(observable, mViewDestroyed);
    }

    static <T> Observable<T> bind(Observable<T> observable, Observable<Void> end) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).takeUntil(end);
    }

    static void restore(Object target, Bundle args) {
        if (args == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                if (restore != null && args.containsKey(restore.value())) {
                    field.setAccessible(true);
                    try {
                        field.set(target, args.get(restore.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
