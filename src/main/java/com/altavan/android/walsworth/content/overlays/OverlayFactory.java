/*
 * Turns folio overlay model objects into IOverlayView views, choosing a view class by the
 * overlay's runtime type and handing each view the injected services it needs. An image overlay
 * may be built from up to three image layers (thumbnail, normal, PDF viewport) wrapped in a
 * crossfade view. A hyperlink overlay is rewritten into a synthetic button model whose click
 * binding opens the link, then built like any button. Multi-state overlays receive this factory
 * itself, so their states are built back through createStateView. The factory also creates the
 * remote views and builder for audio notifications.
 */
package com.altavan.android.walsworth.content.overlays;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.R;
import com.altavan.android.walsworth.analytics.overlays.OverlayTracker;
import com.altavan.android.walsworth.content.LoadPriority;
import com.altavan.android.walsworth.content.MediaPlaybackManager;
import com.altavan.android.walsworth.content.RendererFactory;
import com.altavan.android.walsworth.content.overlays.binding.OverlayBindingActionService;
import com.altavan.android.walsworth.content.overlays.web.WebOverlayView;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.foliomodel.Asset;
import com.altavan.android.walsworth.foliomodel.AudioOverlay;
import com.altavan.android.walsworth.foliomodel.ButtonOverlay;
import com.altavan.android.walsworth.foliomodel.Dimension;
import com.altavan.android.walsworth.foliomodel.HyperlinkOverlay;
import com.altavan.android.walsworth.foliomodel.ImageOverlay;
import com.altavan.android.walsworth.foliomodel.ImagePanOverlay;
import com.altavan.android.walsworth.foliomodel.ImageSequenceOverlay;
import com.altavan.android.walsworth.foliomodel.MultiStateOverlay;
import com.altavan.android.walsworth.foliomodel.OnEventOverlayBinding;
import com.altavan.android.walsworth.foliomodel.OpenLinkAction;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.foliomodel.PdfAsset;
import com.altavan.android.walsworth.foliomodel.RasterAsset;
import com.altavan.android.walsworth.foliomodel.ScrollableFrameOverlay;
import com.altavan.android.walsworth.foliomodel.VideoOverlay;
import com.altavan.android.walsworth.foliomodel.WebviewOverlay;
import com.altavan.android.walsworth.folioview.controller.FolioViewUtils;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;
import com.altavan.android.walsworth.folioview.model.VideoOverlayViewModel;
import com.altavan.android.walsworth.image.BitmapFactory;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.pdf.PdfManager;
import com.altavan.android.walsworth.signal.SignalFactory;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;
import com.altavan.android.walsworth.utils.BitmapUtils;
import com.altavan.android.walsworth.utils.MediaUtils;
import com.altavan.android.walsworth.utils.concurrent.BackgroundExecutor;
import com.altavan.android.walsworth.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * There is one instance per object graph. Its fields are filled by injection after construction,
 * so no method here works before that.
 */
@Singleton
public class OverlayFactory {

    @Inject
    RendererFactory     _rendererFactory;
    @Inject
    FolioViewUtils      _folioViewUtils;
    @Inject
    BitmapFactory       _bitmapFactory;
    @Inject
    PdfManager          _pdfManager;
    @Inject
    FolioViewModel      _folioViewModel;
    @Inject
    ThreadUtils         _threadUtils;
    @Inject
    SignalFactory       _signalFactory;
    @Inject
    ActivityLifecycleService _activityLifecycleService;
    @Inject
    OverlayBindingActionService _bindingService;
    @Inject
    BitmapUtils         _bitmapUtils;
    @Inject
    BackgroundExecutor  _executor;
    @Inject
    MediaPlaybackManager _mediaManager;
    @Inject
    MediaUtils          _mediaUtils;

    public OverlayFactory() {}

    /**
     * The type checks run in order and the first match wins, so if one overlay class extends
     * another listed here, the earlier check takes it. The result is null for any type not listed,
     * and also when the image or hyperlink branch finds no asset or bounds for the orientation, so
     * callers must handle null.
     */
    public IOverlayView contentForOverlay(Context context, Article article,
                                          Overlay overlay, IOverlayDataStore dataStore,
                                          Orientation orientation) {
        IOverlayView content = null;

        if (overlay instanceof ImageOverlay) {
            content = contentForImageOverlay(context, article, (ImageOverlay) overlay, orientation);
        }
        else if (overlay instanceof HyperlinkOverlay) {
            content = contentForHyperlinkOverlay(context, article, (HyperlinkOverlay) overlay, dataStore, orientation);
        }
        else if (overlay instanceof MultiStateOverlay) {
            content = contentForContainerOverlay(context, article, (MultiStateOverlay) overlay, dataStore, orientation);
        }
        else if (overlay instanceof ButtonOverlay) {
            content = contentForButtonOverlay(context, article, (ButtonOverlay) overlay, dataStore, orientation);
        }
        else if (overlay instanceof WebviewOverlay) {
            content = new WebOverlayView(context, article, (WebviewOverlay)overlay, dataStore,
                                         _activityLifecycleService, _signalFactory);
        }
        else if (overlay instanceof VideoOverlay) {
            // Unlike the other types, a video view is built from the shared FolioViewModel's model
            // for this overlay rather than from the overlay itself. The cast requires getOverlay
            // to return a VideoOverlayViewModel for a video overlay.
            VideoOverlayViewModel model = (VideoOverlayViewModel) _folioViewModel.getOverlay(overlay, article);
            content = new VideoOverlayView(context, article, model, orientation, _bindingService, _activityLifecycleService,
                                           _signalFactory);
        }
        else if (overlay instanceof ScrollableFrameOverlay) {
            content = new ScrollableFrameOverlayView(context, article, (ScrollableFrameOverlay)overlay, orientation, _signalFactory);
        }
        else if (overlay instanceof ImageSequenceOverlay) {
            content = new ImageSequenceOverlayView(article, (ImageSequenceOverlay)overlay, context, orientation, _bitmapUtils, _activityLifecycleService);
        }
        else if (overlay instanceof ImagePanOverlay) {
            content = new ImagePanOverlayView(context, article, (ImagePanOverlay)overlay, orientation, _signalFactory);
        }
        else if (overlay instanceof AudioOverlay) {
            content = new AudioOverlayView(context, article, (AudioOverlay)overlay, orientation, _bindingService,
                                           _executor, _activityLifecycleService, _threadUtils, _mediaUtils, _mediaManager,
                                           _bitmapFactory, _bitmapUtils, _signalFactory);
        }


        return content;
    }

    private IOverlayView contentForImageOverlay(Context context, Article article,
                                                ImageOverlay overlay, Orientation orientation) {
        // get the appropriate art for this orientation
        Asset asset, thumbnail;
        // Any orientation other than PORTRAIT uses the landscape asset and thumbnail.
        if (orientation == Orientation.PORTRAIT) {
            asset = overlay.portraitAsset;
            thumbnail = overlay.portraitPdfThumbnail;
        }
        else {
            asset = overlay.landscapeAsset;
            thumbnail = overlay.landscapePdfThumbnail;
        }
        // if we don't have an asset then bail
        if (asset == null) {
            DpsLog.w(DpsLogCategory.OVERLAYS, "OverlayFactory.contentForImageOverlay asset is NULL for %s", orientation);
            // The null is passed straight back to contentForOverlay's caller.
            return null;
        }

        // set up the thumbnail and normal views
        boolean isPdf = (asset instanceof PdfAsset);
        ImageOverlayView normal = null;
        ImageOverlayView thumbnailView = null;
        if (thumbnail != null) {
            // The thumbnail layer is tagged with the OVERLAY_BACKGROUND content type. For a PDF it
            // renders the thumbnail asset itself.
            thumbnailView = new ImageOverlayView(context, article, overlay, thumbnail, orientation,
                                                 isPdf ? _rendererFactory.rendererForAsset(article, thumbnail)
                                                 : _rendererFactory.rendererForAsset(article, asset),
                                                 LoadPriority.ContentType.OVERLAY_BACKGROUND, _signalFactory, !isPdf);
        }
        // The normal layer always exists. For a PDF it uses rendererForPdfAsset with flags (true,
        // false), while the viewport layer below uses (true, true).
        normal = new ImageOverlayView(context, article, overlay, asset, orientation,
                                      isPdf ? _rendererFactory.rendererForPdfAsset(article, (PdfAsset)asset, true, false)
                                      : _rendererFactory.rendererForAsset(article, asset),
                                      LoadPriority.ContentType.OVERLAY, _signalFactory, !isPdf);

        ImageOverlayView viewport = null;
        if (isPdf) {
            viewport = new ImageOverlayView(context, article, overlay, asset, orientation,
                                            _rendererFactory.rendererForPdfAsset(article, (PdfAsset)asset, true, true),
                                            LoadPriority.ContentType.OVERLAY_VIEWPORT, _signalFactory,
                                            !isPdf);
        }

        IOverlayView content;
        // With a raster asset and no thumbnail, the plain normal view is returned. With a raster
        // asset and a thumbnail, a crossfade is built with a null viewport. A PDF asset always has
        // a viewport, so it is always wrapped in a crossfade.
        if (viewport != null || thumbnailView != null) {
            content = new CrossfadeOverlayView(context, LoadPriority.ContentType.OVERLAY,
                                               thumbnailView, normal, viewport,
                                               _signalFactory, article, overlay, -1);
        }
        else {
            content = normal;
        }

        if (overlay.contentDescriptionForAutomation != null) {
            // The description is set on the outermost view, which is the crossfade wrapper when
            // one was built.
            content.getView().setContentDescription(overlay.contentDescriptionForAutomation);
        }

        return content;
    }


    /**
     * Returns null when the current orientation has no bounds. Otherwise it builds a ButtonOverlay
     * with the hyperlink's id, so bindings and tracking refer to the same overlay.
     */
    private ButtonOverlayView contentForHyperlinkOverlay(Context context, Article article,
                                                         HyperlinkOverlay overlay, IOverlayDataStore dataStore,
                                                         Orientation orientation) {
        // determine which bounds to use
        Rect bounds;
        if (orientation == Orientation.PORTRAIT)
            bounds = overlay.portraitBounds;
        else
            bounds = overlay.landscapeBounds;


        // if we've got bounds then create the button view
        ButtonOverlayView button = null;
        if (bounds == null) {
            button = null;
        }
        else {
            // create the button model
            ButtonOverlay buttonOverlay = new ButtonOverlay(overlay.id);
            // Both orientations' bounds are copied even though only the current one was checked,
            // so the other may still be null.
            buttonOverlay.portraitBounds = overlay.portraitBounds;
            buttonOverlay.landscapeBounds = overlay.landscapeBounds;
            buttonOverlay.contentDescriptionForAutomation = overlay.contentDescriptionForAutomation;

            // create the action for the hyperlink
            OnEventOverlayBinding binding = new OnEventOverlayBinding(OnEventOverlayBinding.Type.CLICK);
            // The single click binding opens the link, carrying the confirmation and
            // open-in-application flags from the hyperlink.
            binding.action = new OpenLinkAction(overlay.uri, overlay.requestNavigationConfirmation,
                                                overlay.openInApplication);
            buttonOverlay.bindings.add(binding);

            // create the normal asset
            if (overlay.upStateAssetUri != null) {
                // The asset is sized from the current orientation's bounds and shared by both
                // orientations. For example, portrait bounds of 200 by 80 give a Dimension of
                // (200, 80), and that same asset is used in landscape.
                RasterAsset normal = new RasterAsset(overlay.upStateAssetUri, new Dimension(bounds.width(), bounds.height()));
                buttonOverlay.portraitNormalAsset = normal;
                buttonOverlay.landscapeNormalAsset = normal;
            }

            // create the down asset
            if (overlay.downStateAssetUri != null) {
                // The down-state asset is sized and shared the same way as the normal one; if
                // either state URI is null, that state has no asset.
                RasterAsset down = new RasterAsset(overlay.downStateAssetUri, new Dimension(bounds.width(), bounds.height()));
                buttonOverlay.portraitDownAsset = down;
                buttonOverlay.landscapeDownAsset = down;

            }

            // create the button
            button = contentForButtonOverlay(context, article, buttonOverlay, dataStore, orientation);

            // turn off the button view's own tracking
            button.getTracker().setOwnTrackingEnabled(false);
        }
        // A non-null result is a button view whose own tracking has been turned off.
        return button;
    }

    /**
     * Both real button overlays and those synthesized from hyperlinks are built here with the same
     * set of services.
     */
    private ButtonOverlayView contentForButtonOverlay(Context context, Article article,
                                                      ButtonOverlay overlay, IOverlayDataStore dataStore,
                                                      Orientation orientation) {
        return new ButtonOverlayView(article, overlay, dataStore, context, orientation, _bindingService,
                                     _rendererFactory, _signalFactory, _threadUtils, _bitmapUtils);
    }

    private MultiStateOverlayView contentForContainerOverlay(Context context, Article article,
                                                             MultiStateOverlay overlay, IOverlayDataStore dataStore,
                                                             Orientation orientation) {
        // Passing this lets the multi-state view call back into createStateView. Each view gets
        // its own new PlaySlideshowTaskFactory.
        return new MultiStateOverlayView(article, overlay, dataStore, context, orientation,
                                         this, _activityLifecycleService,
                                         new MultiStateOverlayView.PlaySlideshowTaskFactory(),
                                         _signalFactory, _threadUtils, _bindingService);
    }

    /**
     * Package-private and used to build the view for one state of a multi-state overlay. It passes
     * this factory and the caller's tracker on to the StateView.
     */
    StateView createStateView(Context context, Article article, MultiStateOverlay.State state,
                              IOverlayDataStore dataStore, Orientation orientation,
                              OverlayTracker tracker) {
        return new StateView(context, article, state,
                             dataStore, orientation, this,
                             _folioViewUtils, _threadUtils, tracker, _signalFactory);
    }

    RemoteViews getViewForAudioNotification() {
        // Uses the application context's package name rather than a passed context, and returns a
        // new RemoteViews on every call.
        return new RemoteViews(MainApplication.getAppContext().getPackageName(), R.layout.audio_notification);
    }

    NotificationCompat.Builder getBuilderForAudioNotification(Context context) {
        // Returns a new, unconfigured builder on every call.
        return new NotificationCompat.Builder(context);
    }
}
