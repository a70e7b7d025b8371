/*
 * Builds a button overlay's view as a TextView whose background is a pressed/normal state list
 * chosen for the current orientation. The art is rendered through RendererFactory. Without normal
 * art, the overlay id is drawn as centred white text over a solid block. Attaching to a window
 * moves the OverlayLifecycleDelegate to in view and focused, and detaching reverses that. The
 * OverlayTracker it owns is exposed for timing interactions.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.altavan.android.walsworth.analytics.overlays.OverlayTracker;
import com.altavan.android.walsworth.content.RendererFactory;
import com.altavan.android.walsworth.content.overlays.binding.OverlayBindingActionService;
import com.altavan.android.walsworth.foliomodel.Asset;
import com.altavan.android.walsworth.foliomodel.ButtonOverlay;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.BitmapUtils;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;

/**
 * A button of its bounds' size showing its normal art, and its down art while pressed; a button
 * without art shows its overlay's id on a plain block. While in the window it is registered with
 * the OverlayBindingActionService, which runs its CLICK bindings when it is clicked.
 */
public class ButtonOverlayView extends TextView implements IOverlayView {
    private static final int NORMAL_COLOR = 0xFF37474F;
    private static final int DOWN_COLOR = 0xFF101518;

    private final Article _article;
    private final ButtonOverlay _overlay;
    private final OverlayLifecycleDelegate _delegate;
    private final OverlayTracker _tracker = new OverlayTracker();

    @SuppressWarnings("deprecation")
    public ButtonOverlayView(Article article, ButtonOverlay overlay, IOverlayDataStore dataStore, Context context,
                             Orientation orientation, OverlayBindingActionService bindingService,
                             RendererFactory rendererFactory, SignalFactory signalFactory, ThreadUtils threadUtils,
                             BitmapUtils bitmapUtils) {
        super(context);
        _article = article;
        _overlay = overlay;
        // The delegate receives this view, the binding service and the signal factory. Within this
        // class it is driven only by the attach and detach callbacks below.
        _delegate = new OverlayLifecycleDelegate(this, bindingService, signalFactory);
        // Any orientation other than PORTRAIT uses the landscape bounds and art.
        boolean portrait = orientation == Orientation.PORTRAIT;
        Rect bounds = portrait ? overlay.portraitBounds : overlay.landscapeBounds;
        // Missing bounds leave the view's minimum size unset instead of failing.
        if (bounds != null) {
            setMinimumWidth(bounds.width());
            setMinimumHeight(bounds.height());
        }
        Drawable normal = render(rendererFactory, article, portrait ? overlay.portraitNormalAsset : overlay.landscapeNormalAsset);
        Drawable down = render(rendererFactory, article, portrait ? overlay.portraitDownAsset : overlay.landscapeDownAsset);
        // Without normal art, the button falls back to text over colour blocks. Existing down art
        // is kept; otherwise a second fixed colour marks the press. If normal art exists but down
        // art does not, the button shows no pressed look.
        if (normal == null) {
            setText(overlay.id);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
            normal = new ColorDrawable(NORMAL_COLOR);
            down = down == null ? new ColorDrawable(DOWN_COLOR) : down;
        }
        // The pressed entry must be added before the empty state set. A StateListDrawable uses the
        // first matching entry, and the empty set matches every state.
        StateListDrawable states = new StateListDrawable();
        if (down != null) {
            states.addState(new int[] {android.R.attr.state_pressed}, down);
        }
        states.addState(new int[0], normal);
        // setBackgroundDrawable is the deprecated call that the suppression on the constructor
        // covers.
        setBackgroundDrawable(states);
    }

    private static Drawable render(RendererFactory rendererFactory, Article article, Asset asset) {
        return asset == null ? null : rendererFactory.rendererForAsset(article, asset);
    }

    public OverlayTracker getTracker() {
        return _tracker;
    }

    /**
     * In the window it is in view and focused.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        _delegate.onInView();
        _delegate.onFocus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        _delegate.onUnfocus();
        // Unfocus comes before exit far, the reverse of the attach order.
        _delegate.onExitFar();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Article getArticle() {
        return _article;
    }

    @Override
    public Overlay getData() {
        return _overlay;
    }
}
