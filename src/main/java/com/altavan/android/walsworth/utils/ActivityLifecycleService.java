/*
 * Tracks which activity is resumed and broadcasts each pause, as an Application lifecycle
 * callback. A resume sets the current activity, destroying that same activity clears it, and a
 * pause dispatches the activity on the signal without changing the current one. Create, start,
 * stop and save-state are ignored.
 */
package com.altavan.android.walsworth.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.altavan.android.walsworth.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the resumed activity and dispatches each activity that pauses.
 */
@Singleton
public class ActivityLifecycleService implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until the first resume, and again after the current activity is destroyed.
     */
    private Activity _currentActivity;
    private final Signal<Activity> _activityPausedSignal = new Signal<Activity>();

    @Inject
    public ActivityLifecycleService() {}

    public Activity getCurrentActivity() {
        return _currentActivity;
    }

    public Signal<Activity> getActivityPausedSignal() {
        return _activityPausedSignal;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        _currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        _activityPausedSignal.dispatch(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying any other activity, such as one left behind after a newer one resumed, leaves
        // the current one in place.
        if (_currentActivity == activity) {
            _currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
