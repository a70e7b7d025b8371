package com.altavan.android.walsworth.content.delegates;

import com.altavan.android.walsworth.folioview.controller.WindowLocation;

/**
 * The moves of a piece of content through the reading window: far from view, near it, in view,
 * and out of reach again (exit far); and its focus.
 */
public interface IContentLifecycle {

    enum LifecycleState {
        NONE, FAR, NEAR, IN_VIEW
    }

    void onInView();

    void onNear(int direction, WindowLocation windowLocation);

    void onFar(int direction, WindowLocation windowLocation);

    void onExitFar();

    void onFocus();

    void onUnfocus();
}
