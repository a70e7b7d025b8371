package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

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
 * A button of its bounds' size showing its normal art. While in the window it is registered with
 * the OverlayBindingActionService, which runs its CLICK bindings when it is clicked.
 */
public class ButtonOverlayView extends ImageView implements IOverlayView {
    private final Article _article;
    private final ButtonOverlay _overlay;
    private final OverlayLifecycleDelegate _delegate;
    private final OverlayTracker _tracker = new OverlayTracker();

    public ButtonOverlayView(Article article, ButtonOverlay overlay, IOverlayDataStore dataStore, Context context,
                             Orientation orientation, OverlayBindingActionService bindingService,
                             RendererFactory rendererFactory, SignalFactory signalFactory, ThreadUtils threadUtils,
                             BitmapUtils bitmapUtils) {
        super(context);
        _article = article;
        _overlay = overlay;
        _delegate = new OverlayLifecycleDelegate(this, bindingService, signalFactory);
        boolean portrait = orientation == Orientation.PORTRAIT;
        Rect bounds = portrait ? overlay.portraitBounds : overlay.landscapeBounds;
        if (bounds != null) {
            setMinimumWidth(bounds.width());
            setMinimumHeight(bounds.height());
        }
        Asset normal = portrait ? overlay.portraitNormalAsset : overlay.landscapeNormalAsset;
        if (normal != null) {
            setImageDrawable(rendererFactory.rendererForAsset(article, normal));
        }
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
