package com.altavan.android.walsworth.content.delegates;

import com.altavan.android.walsworth.content.LoadPriority;
import com.altavan.android.walsworth.content.overlays.IOverlayView;
import com.altavan.android.walsworth.folioview.controller.WindowLocation;
import com.altavan.android.walsworth.signal.SignalFactory;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a content's lifecycle state, its focus and the blockers of its visibility, for a view to
 * delegate its lifecycle to. Subclasses act on the moves. The state and focus are read from other
 * threads too (OverlayLifecycleDelegate's delayed start), hence volatile.
 */
public class ContentLifecycleDelegate implements IContentLifecycle {
    protected final IOverlayView _content;
    protected volatile LifecycleState _state = LifecycleState.NONE;
    protected volatile boolean _isFocused = false;
    protected final Set<Object> _visibilityBlockers = new HashSet<Object>();

    /**
     * The content type and signal factory are not used by this delegate.
     */
    public ContentLifecycleDelegate(IOverlayView content, LoadPriority.ContentType contentType,
                                    SignalFactory signalFactory) {
        _content = content;
    }

    @Override
    public void onInView() {
        _state = LifecycleState.IN_VIEW;
    }

    @Override
    public void onNear(int direction, WindowLocation windowLocation) {
        _state = LifecycleState.NEAR;
    }

    @Override
    public void onFar(int direction, WindowLocation windowLocation) {
        _state = LifecycleState.FAR;
    }

    @Override
    public void onExitFar() {
        _state = LifecycleState.NONE;
    }

    @Override
    public void onFocus() {
        _isFocused = true;
    }

    @Override
    public void onUnfocus() {
        _isFocused = false;
    }

    /**
     * Returns whether the blocker was new.
     */
    public boolean addVisibilityBlocker(Object blocker) {
        return _visibilityBlockers.add(blocker);
    }

    /**
     * Returns whether the blocker was there.
     */
    public boolean removeVisibilityBlocker(Object blocker) {
        return _visibilityBlockers.remove(blocker);
    }
}
