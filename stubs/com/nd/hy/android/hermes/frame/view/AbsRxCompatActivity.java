// Stands in for the maker's Hermes AbsRxCompatActivity: event receivers and rx lifecycle on an AppCompatActivity.
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.subjects.PublishSubject;

/** @ReceiveEvents methods get events from onCreate to onDestroy. */
public abstract class AbsRxCompatActivity extends AppCompatActivity {

    private final PublishSubject<Void> mDestroyed = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    protected void onDestroy() {
        mDestroyed.onNext(null);
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    /** Subscribes on the io scheduler, delivers on the main thread, and stops when the activity is destroyed. */
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return AbsRxHermesFragment.bind(observable, mDestroyed);
    }
}
