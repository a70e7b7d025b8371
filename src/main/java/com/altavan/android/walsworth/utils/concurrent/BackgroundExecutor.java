/*
 * Hands each task to a cached thread pool, which reuses idle threads and otherwise starts a new
 * one with no bound, so a task never waits behind another.
 */
package com.altavan.android.walsworth.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the UI thread.
 */
@Singleton
public class BackgroundExecutor implements Executor {
    private final ExecutorService _executor = Executors.newCachedThreadPool();

    @Inject
    public BackgroundExecutor() {}

    @Override
    public void execute(Runnable runnable) {
        _executor.execute(runnable);
    }
}
