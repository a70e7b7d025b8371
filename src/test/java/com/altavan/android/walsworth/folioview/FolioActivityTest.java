/*
 * Drives a spring-2026 reading screen along the path a user's taps take, and checks what the
 * overlays show, load, start and log. Each test works on the activity built in the field
 * initializer. shown() reads the overlay container's children in order, and touch() and tap() turn
 * an overlay into window-relative touch events, letting the main looper run between them. Network
 * state is switched through the shadow ConnectivityManager, and started activities and dialogs are
 * read back from Robolectric's shadows.
 */
package com.altavan.android.walsworth.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.content.overlays.IOverlayView;
import com.altavan.android.walsworth.content.overlays.web.WebOverlayView;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;
import com.altavan.android.walsworth.jsapi.Bridge;
import com.altavan.android.walsworth.webview.InAppBrowserActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The reading screen as a user taps it: every touch goes through the activity's window at the
 * overlay's place.
 */
@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {
    private final MainApplication _app = MainApplication.getApplication();
    /**
     * Built and taken through create, start and resume once per test instance, so every test
     * begins on a fresh reading screen of spring-2026.
     */
    private final ActivityController<FolioActivity> _controller = Robolectric.buildActivity(FolioActivity.class,
            FolioActivity.intentFor(_app, "spring-2026")).setup();
    private final FolioActivity _activity = _controller.get();

    private List<IOverlayView> shown() {
        List<IOverlayView> contents = new ArrayList<IOverlayView>();
        for (int i = 0; i < _activity._overlays.getChildCount(); i++) {
            View child = _activity._overlays.getChildAt(i);
            // A child of the overlay container is either the overlay view itself or a group whose
            // first child is the overlay; anything else fails the cast.
            contents.add((IOverlayView) (child instanceof IOverlayView ? child : ((ViewGroup) child).getChildAt(0)));
        }
        return contents;
    }

    private List<String> shownOverlayIds() {
        List<String> ids = new ArrayList<String>();
        for (IOverlayView content : shown()) {
            ids.add(content.getData().id);
        }
        return ids;
    }

    private IOverlayView shown(String id) {
        // An id that is not shown gives index -1 and so an IndexOutOfBoundsException rather than
        // null.
        return shown().get(shownOverlayIds().indexOf(id));
    }

    /**
     * Scrolls the overlay's view into the screen and touches its middle through the window.
     */
    private void touch(IOverlayView content, int action) {
        View view = content.getView();
        // Running pending main-looper work first lets layout settle, so the size and place read
        // below are current.
        shadowOf(Looper.getMainLooper()).idle();
        // Immediate scrolling, so the view is on screen before its place is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] place = new int[2];
        view.getLocationInWindow(place);
        long now = SystemClock.uptimeMillis();
        // The touch lands on the view's centre in window coordinates: a 200 by 60 view at (100,
        // 40) is touched at (200, 70).
        _activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, place[0] + view.getWidth() / 2,
                place[1] + view.getHeight() / 2, 0));
        // Moves the looper clock 200 ms on, so callbacks delayed after the touch run before the
        // next step.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
    }

    private void tap(IOverlayView content) {
        touch(content, MotionEvent.ACTION_DOWN);
        touch(content, MotionEvent.ACTION_UP);
        // The extra second lets whatever the tap posted, such as a change of article, run before
        // the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void showsTheCurrentArticlesOverlaysAndANavtoLinkShowsItsArticles() {
        // The cover article's overlays in container order; the navto link then replaces them with
        // the gardens article's.
        assertEquals(Arrays.asList("cover-art", "cover-photo", "cover-map", "cover-plan", "to-gardens", "site-link",
                "to-summer", "poll", "slides"), shownOverlayIds());

        tap(shown("to-gardens"));
        assertEquals(Arrays.asList("gardens-page", "gardens-video", "gardens-frame", "gardens-growth",
                "gardens-panorama", "gardens-birdsong", "back-to-cover"), shownOverlayIds());
    }

    @Test
    public void anAutoStartWebOverlayLoadsItselfOnceShown() throws InterruptedException {
        // Bridge.reading() builds a reading screen of its own and polls up to 100 times at 10 ms
        // for its web overlay to load something; the poll page is expected without any tap.
        assertEquals("https://www.example.com/spring/poll.html", Bridge.reading().lastUrl());
    }

    @Test
    public void aTapLoadsAWebOverlayAndTracksTheClickOnlyWhileOnline() {
        tap(shown("to-gardens"));
        WebOverlayView page = (WebOverlayView) shown("gardens-page");
        ConnectivityManager connectivity = (ConnectivityManager) _app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(page);
        // Offline, the tap loads nothing and logs no click.
        assertNull(shadowOf(page).getLastLoadedUrl());
        assertTrue(ShadowLog.getLogsForTag("Dps.ANALYTICS").isEmpty());

        // Restores the network info saved before going offline.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(page);
        String uri = "https://www.example.com/spring/gardens.html";
        assertEquals(uri, shadowOf(page).getLastLoadedUrl());
        // The click log names the loaded page.
        assertTrue(ShadowLog.getLogsForTag("Dps.ANALYTICS").get(0).msg.contains(uri));
    }

    @Test
    public void aScreenThatComesBackAfterAGotoShowsItsOwnFolioAgain() {
        // The goto opens another reading screen; its intent is read from the shadow and a
        // controller is built from it.
        tap(shown("to-summer"));
        ActivityController<FolioActivity> summer = Robolectric.buildActivity(FolioActivity.class,
                shadowOf(_app).getNextStartedActivity());
        // Follows Android's order for one screen covering another: the old one pauses, the new one
        // is set up and resumed, then the old one stops.
        _controller.pause();
        summer.setup();
        _controller.stop();

        // And back again: the covering screen pauses, the old one restarts and resumes, then the
        // covering one stops and is destroyed.
        summer.pause();
        _controller.restart().start().resume();
        summer.stop().destroy();
        // Once the first screen resumes, the shared view model must point at spring-2026 again,
        // not at the folio of the screen that covered it.
        assertEquals("spring-2026", _app.getApplicationGraph().get(FolioViewModel.class).getCurrentFolio().getId());
        assertEquals("cover-art", shownOverlayIds().get(0));
    }

    @Test
    public void aButtonShowsItsDownArtWhilePressedAndALinkWithoutArtShowsItsId() {
        View button = shown("to-summer").getView();
        // getCurrent gives the drawable for the present state, so a different object after the
        // press shows the background changed with it.
        Drawable normal = button.getBackground().getCurrent();
        // Only the down event is sent, so the button stays pressed.
        touch(shown("to-summer"), MotionEvent.ACTION_DOWN);
        assertTrue(button.isPressed());
        assertNotSame(normal, button.getBackground().getCurrent());
        // A link with no art is shown as a TextView holding its overlay id.
        assertEquals("site-link", ((TextView) shown("site-link")).getText().toString());
    }

    /**
     * Taps the site link, which asks first in an alert dialog, and clicks the given button of that
     * dialog.
     */
    private void answerLink(int button) {
        tap(shown("site-link"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLinkThatAsksFirstOpensOnlyOnOpen() {
        answerLink(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling starts no activity.
        assertNull(shadowOf(_app).getNextStartedActivity());

        // Opening starts the in-app browser.
        answerLink(AlertDialog.BUTTON_POSITIVE);
        assertEquals(InAppBrowserActivity.class.getName(),
                shadowOf(_app).getNextStartedActivity().getComponent().getClassName());
    }
}
