/*
 * Drives the library screen under Robolectric. Each test starts a LibraryActivity, finds the cover
 * grid and reads rows through the CoverAdapter, which is unwrapped from the grid's header adapter.
 * Sign-in and library changes are followed by idling the main looper, so that work posted to it
 * has run before anything is asserted.
 */
package com.altavan.android.walsworth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.library.CoverAdapter;
import com.altavan.android.walsworth.library.CoverGridView;
import com.altavan.android.walsworth.library.CoverGroup;
import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.signal.Signal;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The library screen: the cover grid (CoverGridView), its rows (CoverAdapter) and its covers.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreenTest {

    /**
     * setup runs create, start, resume and the visible step, so the grid is attached and laid out
     * before a test touches it.
     */
    private static LibraryActivity start() {
        return Robolectric.buildActivity(LibraryActivity.class).setup().get();
    }

    private static CoverGridView grid(LibraryActivity activity) {
        return activity.findViewById(R.id.cover_grid);
    }

    private static CoverAdapter adapter(CoverGridView grid) {
        // The grid has header views, so its adapter is a HeaderViewListAdapter wrapping the
        // CoverAdapter; casting the outer adapter directly would fail.
        return (CoverAdapter) ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
    }

    private static int columns(CoverGridView grid) {
        // Builds a fresh first row, with no view to recycle, and reads how many columns it was
        // given.
        return ((CoverGroup) adapter(grid).getView(0, null, grid)).getNumColumns();
    }

    /**
     * The banner is the grid's first header.
     */
    private static View banner(CoverGridView grid) {
        // Asks the outer adapter rather than the CoverAdapter, so that position 0 is the header
        // and not the first row of covers.
        return grid.getAdapter().getView(0, null, grid);
    }

    private static void signIn(LibraryActivity activity) {
        activity._entitlementService.signIn("reader", "secret");
        // Drains the main looper so that any UI updates posted by the sign-in have run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridTakesColumnsFromWidthSpacingFromLayoutAndHidesBannerOnSignIn() {
        LibraryActivity activity = start();
        CoverGridView grid = grid(activity);
        CoverGroup row = (CoverGroup) adapter(grid).getView(0, null, grid);
        // 320 dp wide in portrait, and the layout's 12dp edgePadding and 16dp verticalSpacing at mdpi
        assertEquals(2, row.getNumColumns());
        assertEquals(12, row.getPaddingLeft());
        assertEquals(16, row.getPaddingBottom());

        View banner = banner(grid);
        assertEquals(R.id.entitlement_banner_view_root, banner.getId());
        assertEquals(View.VISIBLE, banner.getVisibility());
        signIn(activity);
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * The library model and view model outlive the screen, so they must let go of a destroyed one.
     */
    @Test
    public void aDestroyedScreenIsReleased() throws Exception {
        ActivityController<LibraryActivity> screen = Robolectric.buildActivity(LibraryActivity.class).setup();
        // Only a weak reference is kept, so the grid can be collected once nothing else holds the
        // screen.
        WeakReference<CoverGridView> grid = new WeakReference<CoverGridView>(grid(screen.get()));
        screen.pause().stop().destroy();
        // Clears the test's own strong path to the controller and its activity, leaving the weak
        // reference as the test's only link.
        screen = null;
        // Garbage collection can only be requested, so the request is repeated up to 50 times with
        // 20 ms pauses (about one second at most), stopping as soon as the grid is gone.
        for (int i = 0; i < 50 && grid.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(grid.get());
    }

    @Test
    public void columnThresholdsInBothOrientations() {
        CoverGridView grid = grid(start());
        // Pairs of measured width and expected columns on both sides of every step; for example,
        // in portrait 511 gives 2 and 512 gives 3.
        int[][] portrait = {{299, 1}, {300, 2}, {511, 2}, {512, 3}, {1023, 3}, {1024, 4}};
        int[][] landscape = {{399, 2}, {400, 3}, {499, 3}, {500, 4}, {699, 4}, {700, 5}, {1023, 5}, {1024, 6}};
        for (int[][] thresholds : new int[][][] {portrait, landscape}) {
            for (int[] widthColumns : thresholds) {
                // Width is exact and height is fixed at 800, so only width and orientation vary
                // the column count.
                grid.measure(MeasureSpec.makeMeasureSpec(widthColumns[0], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
                assertEquals("width " + widthColumns[0], widthColumns[1], columns(grid));
            }
            // Switches the configuration to landscape after the portrait table, so the second
            // table is measured in landscape.
            RuntimeEnvironment.setQualifiers("+land");
        }
    }

    /**
     * An unset or false AutoHideEntitlementBanner keeps the banner on sign-in; with it true (as in
     * settings.xml) a screen started while signed in starts without the banner.
     */
    @Test
    public void bannerStaysOnSignInWithoutAutoHideAndStartsHiddenWhenSignedIn() throws Exception {
        // Reaches the grid's private auto-hide setting by reflection to override it per screen,
        // after each screen has loaded its own value.
        Field autoHide = CoverGridView.class.getDeclaredField("_bannerAutoHide");
        autoHide.setAccessible(true);
        LibraryActivity unset = start();
        LibraryActivity off = start();
        autoHide.set(grid(unset), null);
        autoHide.set(grid(off), false);
        // The banners are taken before the sign-in, so the checks below look at the header views
        // that were showing when it happened.
        View unsetBanner = banner(grid(unset));
        View offBanner = banner(grid(off));

        signIn(unset);
        assertEquals(View.VISIBLE, unsetBanner.getVisibility());
        assertEquals(View.VISIBLE, offBanner.getVisibility());
        assertEquals(View.GONE, banner(grid(start())).getVisibility());
    }

    @Test
    @Config(qualifiers = "w600dp-h900dp")
    public void libraryChangesRefreshTheRowsOfCovers() {
        CoverGridView grid = grid(start());
        CoverAdapter adapter = adapter(grid);
        // 600 dp wide in portrait falls in the 512 to 1023 band, which gives 3 columns, so the
        // three folios the screen starts with fill one row.
        assertEquals(1, adapter.getCount());

        LibraryModel libraryModel = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
        for (int i = 0; i < 4; i++) {
            // Distinct keys, so each put adds a folio rather than replacing one.
            libraryModel.getFolios().put("extra" + i,
                    new Folio("extra" + i, "Extra " + i, new ArrayList<Article>(), "covers/spring-2026.png"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // 7 folios in 3 columns: 3 rows, the last with one cover
        assertEquals(3, adapter.getCount());
        assertEquals(grid.getHeaderViewsCount() + 3, grid.getCount());
        CoverGroup lastRow = (CoverGroup) adapter.getView(2, null, grid);
        assertEquals(View.VISIBLE, lastRow.getCoverView(0).getVisibility());
        // Unused slots of a short row are INVISIBLE rather than GONE, so they still take their
        // space and the single cover keeps its column width.
        assertEquals(View.INVISIBLE, lastRow.getCoverView(1).getVisibility());
        assertEquals(View.INVISIBLE, lastRow.getCoverView(2).getVisibility());
    }

    @Test
    public void filteringAsksTheViewModelToRecompute() throws Exception {
        LibraryActivity activity = start();
        final CountDownLatch recomputed = new CountDownLatch(1);
        // The changed signal may fire off the test thread, so a latch records it and the await
        // below waits at most five seconds.
        activity._libraryViewModel.getChangedSignal().add(new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void value) {
                recomputed.countDown();
            }
        });
        // Filters with a null constraint; even this is expected to trigger a recompute.
        adapter(grid(activity)).getFilter().filter(null);
        assertTrue(recomputed.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void screenShowsCoversWithPreviewsAndATapOpensTheFolio() {
        LibraryActivity activity = start();
        CoverGridView grid = grid(activity);
        List<String> titles = new ArrayList<String>();
        List<ImageView> previews = new ArrayList<ImageView>();
        // Walks only visible views in child order, so titles come out row by row, left to right.
        collect(grid, titles, previews);
        assertEquals(Arrays.asList("Spring 2026", "Summer 2026", "Autumn 2026"), titles);
        assertEquals(3, previews.size());

        ((CoverGroup) grid.getChildAt(grid.getHeaderViewsCount())).getCoverView(0).performClick();
        // The tap on the first row's first cover must start an activity whose intent carries that
        // folio's id under FolioActivity's extra key; the shadow records the intent without
        // launching anything.
        assertEquals("spring-2026", shadowOf(activity).getNextStartedActivity().getStringExtra(FolioActivity.EXTRA_FOLIO_ID));
    }

    /**
     * The visible titles, and the visible images that show a preview.
     */
    private static void collect(View view, List<String> titles, List<ImageView> previews) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            previews.add((ImageView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles, previews);
            }
        }
    }
}
