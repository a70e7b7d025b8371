/*
 * Creates the Dagger object graph when the application starts and exposes both the graph and the
 * application through static accessors. It also takes the ActivityLifecycleService from that graph
 * and registers it for activity lifecycle callbacks. getCurrentActivity answers from that service.
 */
package com.altavan.android.walsworth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.utils.Version;

import dagger.ObjectGraph;

/**
 * Builds the application's object graph and keeps track of the resumed activity.
 */
public class MainApplication extends Application {
    public static final Version VIEWER_VERSION = new Version(1, 0, 0);

    private static MainApplication _application;

    private ObjectGraph _applicationGraph;
    private ActivityLifecycleService _activityLifecycleService;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before the graph is built. Before onCreate runs, the static
        // accessors return null and getCurrentActivity throws a NullPointerException.
        _application = this;
        _applicationGraph = ObjectGraph.create(new AppModule(this));
        _activityLifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
        registerActivityLifecycleCallbacks(_activityLifecycleService);
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }

    public static MainApplication getApplication() {
        return _application;
    }

    public static Context getAppContext() {
        return _application;
    }

    public static Activity getCurrentActivity() {
        return _application._activityLifecycleService.getCurrentActivity();
    }
}
