/*
 * Records every created activity in a static list in creation order and drops it when destroyed;
 * the other lifecycle callbacks do nothing, and nothing is recorded unless this is registered with
 * the Application.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the app's live activities, oldest first.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Copy-on-write, so a loop over the list sees a snapshot and is not broken by activities
     * created or destroyed meanwhile.
     */
    private static final List<Activity> sActivities = new CopyOnWriteArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sActivities.remove(activity);
    }
}
