/*
 * Tests when an overlay's lifecycle delegate fires its auto-start and when it attaches the
 * overlay's click handling. The callbacks are driven by hand on one overlay built from the app's
 * graph. The helper builds a delegate whose onAutoStart only counts and whose executor only queues
 * runnables into a list, so each test decides when a queued start runs by running it by index. The
 * last test uses the other constructor and reads the view's click listeners instead.
 */
package com.altavan.android.walsworth.content.overlays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altavan.android.walsworth.LibraryActivity;
import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.utils.ActivityLifecycleService;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayLifecycleDelegateTest {
    private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
    /**
     * First article of the spring-2026 folio in the library model; its overlay at index 6 is the
     * button below.
     */
    private final Article _cover = _graph.get(LibraryModel.class).getFolios().get("spring-2026").getArticles().get(0);
    // the "to-summer" button, not in a window, so only the delegate under test moves it
    private final IOverlayView _button = _graph.get(OverlayFactory.class).contentForOverlay(
            RuntimeEnvironment.getApplication(), _cover, _cover.getOverlays().get(6), null, Orientation.PORTRAIT);
    /**
     * Runnables handed to the fake executor, in order; none runs unless a test runs it.
     */
    private final List<Runnable> _pending = new ArrayList<Runnable>();
    /**
     * How many times onAutoStart has been called in this test.
     */
    private int _starts;

    /**
     * Builds an auto-starting delegate with the given delay in milliseconds; with withExecutor
     * false it gets a null executor.
     */
    private OverlayLifecycleDelegate autoStarting(int delay, boolean withExecutor) {
        Executor executor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                _pending.add(runnable);
            }
        };
        return new OverlayLifecycleDelegate(_button, true, delay, withExecutor ? executor : null,
                                            _graph.get(ActivityLifecycleService.class), null) {
            // Replaces the real start with a counter, so the test sees only how many starts
            // happened.
            @Override
            public void onAutoStart() {
                _starts++;
            }
        };
    }

    @Test
    public void startsOnceInViewFocusedAndUnblockedAfterItsDelayOnTheExecutor() {
        OverlayLifecycleDelegate delegate = autoStarting(30, true);
        Object blocker = new Object();
        delegate.addVisibilityBlocker(blocker);
        delegate.onInView();
        delegate.onFocus();
        // While the blocker is held, being in view and focused queues nothing.
        assertTrue(_pending.isEmpty());
        delegate.removeVisibilityBlocker(blocker);
        long start = System.nanoTime();
        // Runs on the test thread, so any wait happens inside this call.
        _pending.get(0).run();
        // 30 ms is 30,000,000 ns, so the delay is spent inside the queued runnable, not before it
        // is queued.
        assertTrue(System.nanoTime() - start >= 30000000L);
        assertEquals(1, _starts);
        // A second focus after the start queues nothing new, so the list still holds one runnable.
        delegate.onFocus();
        assertEquals(1, _pending.size());
    }

    @Test
    public void aBlockerAddedWhileAStartWaitsHoldsItUntilRemoved() {
        OverlayLifecycleDelegate delegate = autoStarting(0, true);
        delegate.onInView();
        delegate.onFocus();
        Object blocker = new Object();
        delegate.addVisibilityBlocker(blocker);
        // This start was queued before the blocker arrived; running it now starts nothing.
        _pending.get(0).run();
        assertEquals(0, _starts);
        delegate.removeVisibilityBlocker(blocker);
        // Removing the blocker queues a fresh runnable at index 1, and that one starts.
        _pending.get(1).run();
        assertEquals(1, _starts);
    }

    @Test
    public void withoutDelayOrExecutorItStartsAtOnce() {
        OverlayLifecycleDelegate delegate = autoStarting(0, false);
        // With a null executor and no delay the start happens inside the callback, here with focus
        // coming before being in view.
        delegate.onFocus();
        delegate.onInView();
        assertEquals(1, _starts);
    }

    @Test
    public void onlyAPausedFolioActivityCancelsAPendingStartAndUnfocusResetsIt() {
        OverlayLifecycleDelegate delegate = autoStarting(0, true);
        delegate.onInView();
        delegate.onFocus();
        // Pausing a library screen leaves the queued start in force.
        Robolectric.buildActivity(LibraryActivity.class).setup().pause();
        _pending.get(0).run();
        assertEquals(1, _starts);

        // Losing and regaining focus queues a new start at index 1.
        delegate.onUnfocus();
        delegate.onFocus();
        // Pausing a reading screen cancels that start, so the count stays at 1.
        Robolectric.buildActivity(FolioActivity.class,
                FolioActivity.intentFor(RuntimeEnvironment.getApplication(), "spring-2026")).setup().pause();
        _pending.get(1).run();
        assertEquals(1, _starts);
    }

    @Test
    public void anOverlayIsRegisteredWhileInViewNearOrFarAndUnregisteredWhenItExitsFar() {
        // Uses the constructor that takes the factory's binding service instead of auto-start
        // settings.
        OverlayLifecycleDelegate delegate = new OverlayLifecycleDelegate(_button,
                _graph.get(OverlayFactory.class)._bindingService, null);
        // A click listener is attached as soon as the overlay is far, and it stays while near and
        // in view.
        delegate.onFar(0, null);
        assertTrue(_button.getView().hasOnClickListeners());
        delegate.onNear(0, null);
        delegate.onInView();
        assertTrue(_button.getView().hasOnClickListeners());
        // Only leaving the far range takes it away.
        delegate.onExitFar();
        assertFalse(_button.getView().hasOnClickListeners());
    }
}
