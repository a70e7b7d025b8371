/*
 * Maps each registered overlay to its view and, for buttons, wires the view's click to the
 * button's CLICK bindings, each of which opens its link through the navigation controller.
 * unregisterOverlay clears only a listener set by an earlier registerOverlay. Neither method reads
 * its article argument.
 */
package com.altavan.android.walsworth.content.overlays.binding;

import android.view.View;

import com.altavan.android.walsworth.foliomodel.ButtonOverlay;
import com.altavan.android.walsworth.foliomodel.OnEventOverlayBinding;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.folioview.controller.NavigationController;
import com.altavan.android.walsworth.model.Article;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the views of the registered overlays (those in view, near or far). A registered button's
 * view runs the actions of the button's CLICK bindings when clicked, until it is unregistered.
 */
@Singleton
public class OverlayBindingActionService {
    /**
     * Keys compare by identity, since Overlay defines no equals or hashCode.
     */
    private final Map<Overlay, View> _views = new HashMap<Overlay, View>();
    private final NavigationController _navigationController;

    @Inject
    public OverlayBindingActionService(NavigationController navigationController) {
        _navigationController = navigationController;
    }

    public void registerOverlay(Article article, final Overlay overlay, View view) {
        // Registering the same overlay again replaces the stored view. The earlier view keeps its
        // click listener, because unregistering clears only the view that is stored.
        _views.put(overlay, view);
        if (overlay instanceof ButtonOverlay) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bindings are read at click time, in list order, so each CLICK binding opens
                    // its action in turn. A button with no bindings does nothing when clicked.
                    for (OnEventOverlayBinding binding : ((ButtonOverlay) overlay).bindings) {
                        if (binding.type == OnEventOverlayBinding.Type.CLICK) {
                            binding.action.open(_navigationController);
                        }
                    }
                }
            });
        }
    }

    public void unregisterOverlay(Article article, Overlay overlay) {
        View view = _views.remove(overlay);
        // An overlay that was never registered, or was already removed, finds no view, and nothing
        // happens.
        if (view != null) {
            view.setOnClickListener(null);
        }
    }
}
