/*
 * Adds an auto-start timer and binding-service registration on top of the content lifecycle
 * callbacks. Callbacks that can make the content startable (in view, focus, removing a blocker)
 * call autoStart. Callbacks that can make it unstartable (near, far, exit far, adding a blocker, a
 * paused FolioActivity) cancel the pending DelayedStarter. The starter checks canAutoStart again
 * after its wait and only then calls onAutoStart, which may run on the executor's thread. The
 * paused-activity handler is added in the constructor and removed in onExitFar.
 */
package com.altavan.android.walsworth.content.overlays;

import android.app.Activity;

import com.altavan.android.walsworth.content.LoadPriority;
import com.altavan.android.walsworth.content.delegates.ContentLifecycleDelegate;
import com.altavan.android.walsworth.content.delegates.IContentLifecycle;
import com.altavan.android.walsworth.content.overlays.binding.OverlayBindingActionService;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.folioview.controller.WindowLocation;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.signal.Signal;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;

import java.util.concurrent.Executor;

/**
 * This is ContentLifecycleDelegate subclass. In addition to the base behavior,
 * it also adds the ability to request that content automatically start after
 * a certain amount of time in IN_VIEW and in focus without visibility blockers.
 * <p/>
 * You can also ask this delegate to register with the OverlayBindingActionService
 * so that the overlay gets registered while in view, near or far, and unregistered when it exits far.
 */
public class OverlayLifecycleDelegate extends ContentLifecycleDelegate {
    private boolean _autoStart;
    /**
     * Non-null while a start is pending or after one has started, and any non-null value stops
     * autoStart from creating another. Only resetAutoStart clears it after a start has happened.
     */
    private DelayedStarter _starter;
    /**
     * Milliseconds, since DelayedStarter passes it to wait.
     */
    private int _autoStartDelay;
    private OverlayBindingActionService _bindingService;
    private Executor _executor;
    private final Signal.Handler<Activity> _activityPausedHandler;
    private final ActivityLifecycleService _activityLifecycleService;

    public OverlayLifecycleDelegate(IOverlayView content,
                                    OverlayBindingActionService bindingService,
                                    boolean autoStart,
                                    int autoStartDelay,
                                    Executor executor,
                                    ActivityLifecycleService als,
                                    SignalFactory signalFactory) {
        super(content, LoadPriority.ContentType.OVERLAY, signalFactory);
        _bindingService = bindingService;
        _autoStart = autoStart;
        _autoStartDelay = autoStartDelay;
        _executor = executor;
        // Without a lifecycle service, pausing the activity does not cancel a pending auto start.
        if (als != null) {
            _activityLifecycleService = als;
            _activityPausedHandler = new Signal.Handler<Activity>() {

                @Override
                public void onDispatch(Activity value) {
                    // only a paused folio activity cancels the auto start
                    if (value instanceof FolioActivity) {
                        cancelAutoStart();
                    }
                }
            };
            als.getActivityPausedSignal().add(_activityPausedHandler);
        } else {
            _activityLifecycleService = null;
            _activityPausedHandler = null;
        }
    }

    public OverlayLifecycleDelegate(IOverlayView overlay,
                                    boolean autoStart,
                                    int autoStartDelay,
                                    Executor executor,
                                    ActivityLifecycleService als,
                                    SignalFactory signalFactory) {
        // With no binding service, the overlay is never registered or unregistered.
        this(overlay, null, autoStart, autoStartDelay, executor, als, signalFactory);
    }

    public OverlayLifecycleDelegate(IOverlayView overlay, OverlayBindingActionService bindingService,
                                    SignalFactory signalFactory) {
        // Auto start is off here, so the null executor is never used.
        this(overlay, bindingService, false, 0, null, null, signalFactory);
    }

    @Override
    public void onInView() {
        registerWithBindingService();
        super.onInView();

        // autoStart runs after super.onInView, and canAutoStart requires _state to be IN_VIEW.
        autoStart();
    }

    public void onAutoStart() {
        // subclasses that need to auto start should override this
    }

    /**
     * Allows subclasses to request to manually start. Logs an error when not IN_VIEW,
     * otherwise cancels any pending auto start.
     */
    public void manuallyStart() {
        if (_state != IContentLifecycle.LifecycleState.IN_VIEW) {
            DpsLog.e(DpsLogCategory.OVERLAYS, "OverlayLifecycleDelegate.manuallyStart(%s) _state(%s) != LifecycleState.IN_VIEW",
                     _content.getClass().getSimpleName(), _state);
        } else {
            // Cancelling stops a pending auto start from starting the content a second time. If it
            // has already started, cancel returns false and _starter is kept.
            cancelAutoStart();
        }
    }

    @Override
    public void onNear(int direction, WindowLocation windowLocation) {
        registerWithBindingService();
        super.onNear(direction, windowLocation);
        cancelAutoStart();
    }

    @Override
    public void onFar(int direction, WindowLocation windowLocation) {
        registerWithBindingService();

        super.onFar(direction, windowLocation);
        cancelAutoStart();
    }

    @Override
    public void onExitFar() {
        super.onExitFar();
        cancelAutoStart();

        // Unregistering happens on exit far only, while registering repeats on every in-view, near
        // and far entry.
        unregisterWithBindingService();

        if (_activityLifecycleService != null) {
            // The handler is removed only here.
            _activityLifecycleService.getActivityPausedSignal().remove(_activityPausedHandler);
        }
    }

    @Override
    public void onFocus() {
        super.onFocus();

        autoStart();
    }

    @Override
    public void onUnfocus() {
        super.onUnfocus();
        // Unlike cancelAutoStart, this clears _starter even when the start already ran, so a later
        // focus can auto start again.
        resetAutoStart();

    }

    @Override
    public boolean addVisibilityBlocker(Object blocker) {
        cancelAutoStart();

        return super.addVisibilityBlocker(blocker);
    }

    @Override
    public boolean removeVisibilityBlocker(Object blocker) {
        // Removing the last blocker can make canAutoStart true, so a start is attempted
        // afterwards.
        boolean mapChanged = super.removeVisibilityBlocker(blocker);
        autoStart();

        return mapChanged;
    }

    protected boolean canAutoStart() {
        // All three must hold: in view, focused, and no visibility blockers.
        return (_state == IContentLifecycle.LifecycleState.IN_VIEW &&
                _isFocused && _visibilityBlockers.isEmpty());
    }

    private void autoStart() {
        if (_autoStart && _starter == null && canAutoStart()) {
            // With a delay of zero or less, the starter runs on the executor if there is one,
            // otherwise at once on the calling thread. A positive delay requires a non-null
            // executor.
            if (_autoStartDelay <= 0) {
                _starter = new DelayedStarter(0);
                if (_executor != null) {
                    _executor.execute(_starter);
                } else {
                    _starter.run();
                }
            } else {
                _starter = new DelayedStarter(_autoStartDelay);
                _executor.execute(_starter);
            }
        }
    }

    protected void resetAutoStart() {
        if (_starter != null) {
            _starter.cancel();
            _starter = null;
        }
    }

    private void cancelAutoStart() {
        if (_starter != null) {
            // cancel returns false once onAutoStart has run, so _starter stays set and blocks
            // further auto starts until resetAutoStart.
            if (_starter.cancel()) {
                _starter = null;
            }
        }
    }

    private void registerWithBindingService() {
        if (_bindingService != null) {
            Article article = _content.getArticle();
            Overlay overlay = _content.getData();
            _bindingService.registerOverlay(article, overlay, _content.getView());
        }
    }

    private void unregisterWithBindingService() {
        if (_bindingService != null) {
            Article article = _content.getArticle();
            Overlay overlay = _content.getData();
            _bindingService.unregisterOverlay(article, overlay);
        }
    }

    /**
     * run and cancel both synchronize on the starter. Because wait releases the monitor, cancel
     * can run during the delay, and its notifyAll ends the wait early.
     */
    private class DelayedStarter implements Runnable {
        private int _delay;
        private boolean _canceled = false;
        private boolean _hasStarted = false;

        public DelayedStarter(int delay) {
            _delay = delay;
        }

        @Override
        public synchronized void run() {
            if (_delay > 0) {
                try {
                    // An interrupt also ends the wait, and the checks below still decide whether
                    // to start.
                    wait(_delay);
                } catch (InterruptedException ignored) {
                }
            }

            // double check the state to make sure we are still autoStartable
            // could go in and out of focus while we are waiting
            // could also CANCEL
            if (!_canceled) {
                // The state may have changed during the wait, so focus, view state and blockers
                // are checked again here.
                if (canAutoStart()) {
                    _hasStarted = true;
                    onAutoStart();
                }

            }
        }

        public synchronized boolean cancel() {
            _canceled = true;
            notifyAll();
            // For example, with a 500 ms delay and cancel called at 200 ms, the wait ends early,
            // nothing starts, and cancel returns true, so the caller drops _starter.
            return !_hasStarted;
        }
    }
}
