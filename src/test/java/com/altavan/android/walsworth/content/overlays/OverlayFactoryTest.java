/*
 * Checks the view that OverlayFactory builds for overlays of the spring folio, which is held by
 * the app's LibraryModel and taken from the application's object graph. A helper finds an overlay
 * by id across the folio's articles and asks the factory for its view in the given orientation.
 * Tests cover the view class for each overlay type, image layering, overlays that yield no view in
 * landscape, a multi-state overlay's first state and the audio notification helpers.
 */
package com.altavan.android.walsworth.content.overlays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.R;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;

import dagger.ObjectGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayFactoryTest {
    private final Context _context = RuntimeEnvironment.getApplication();
    /**
     * The graph the app itself builds, so the factory and the library model come from the app's
     * own wiring.
     */
    private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
    private final OverlayFactory _factory = _graph.get(OverlayFactory.class);

    /**
     * The view of the overlay with this id in the spring folio.
     */
    private IOverlayView build(String id, Orientation orientation) {
        // Searches every article in order and returns the view for the first overlay whose id
        // matches.
        for (Article article : _graph.get(LibraryModel.class).getFolios().get("spring-2026").getArticles()) {
            for (Overlay overlay : article.getOverlays()) {
                if (overlay.id.equals(id)) {
                    return _factory.contentForOverlay(_context, article, overlay, null, orientation);
                }
            }
        }
        // An unknown id fails with that id as the message instead of returning null, which could
        // be mistaken for the factory's own null result.
        throw new AssertionError(id);
    }

    private int layers(String id) {
        // The cast fails the test unless the overlay was built as a crossfade; the child count is
        // the number of layers.
        return ((CrossfadeOverlayView) build(id, Orientation.PORTRAIT)).getChildCount();
    }

    @Test
    public void eachOverlayTypeGetsItsView() {
        // Pairs of overlay id and the simple class name its view must have; the view must also
        // carry the overlay it came from.
        String[][] views = {{"to-summer", "ButtonOverlayView"}, {"poll", "WebOverlayView"},
                {"gardens-video", "VideoOverlayView"}, {"gardens-frame", "ScrollableFrameOverlayView"},
                {"gardens-growth", "ImageSequenceOverlayView"}, {"gardens-panorama", "ImagePanOverlayView"},
                {"gardens-birdsong", "AudioOverlayView"}};
        for (String[] view : views) {
            IOverlayView content = build(view[0], Orientation.PORTRAIT);
            assertEquals(view[1], content.getClass().getSimpleName());
            assertEquals(view[0], content.getData().id);
        }
    }

    @Test
    public void anImageIsBareForARasterWithoutThumbnailElseACrossfadeOfLayers() {
        IOverlayView art = build("cover-art", Orientation.PORTRAIT);
        assertEquals(ImageOverlayView.class, art.getClass());
        assertEquals("Spring cover art", art.getView().getContentDescription());
        assertEquals(320, ((ImageOverlayView) art).getDrawable().getIntrinsicWidth());
        assertEquals(2, layers("cover-photo"));
        assertEquals(2, layers("cover-map"));
        assertEquals(3, layers("cover-plan"));
        assertNull(build("cover-photo", Orientation.LANDSCAPE));
    }

    @Test
    public void aHyperlinkIsAButtonOnlyWhereItHasBounds() {
        assertTrue(build("site-link", Orientation.PORTRAIT) instanceof ButtonOverlayView);
        assertNull(build("site-link", Orientation.LANDSCAPE));
    }

    @Test
    public void aMultiStateOverlayShowsTheFirstOfItsStateViews() {
        MultiStateOverlayView slides = (MultiStateOverlayView) build("slides", Orientation.PORTRAIT);
        assertEquals(2, slides.getChildCount());
        // State views are children in order. Only the first is VISIBLE, and the rest are GONE so
        // that they take no space.
        StateView first = (StateView) slides.getChildAt(0);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, slides.getChildAt(1).getVisibility());
        // The first state view wraps the overlay view of its first state.
        assertEquals("slide-1", ((IOverlayView) first.getChildAt(0)).getData().id);
    }

    @Test
    public void theAudioNotificationHelpersGiveItsViewsAndABuilder() {
        assertEquals(R.layout.audio_notification, _factory.getViewForAudioNotification().getLayoutId());
        // The notification built after setContent must carry the same content layout as the
        // helper's remote views.
        assertEquals(R.layout.audio_notification, _factory.getBuilderForAudioNotification(_context)
                .setContent(_factory.getViewForAudioNotification()).getNotification().contentView.getLayoutId());
    }
}
