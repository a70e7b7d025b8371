package com.altavan.android.walsworth.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.altavan.android.walsworth.content.overlays.IOverlayView;
import com.altavan.android.walsworth.content.overlays.web.WebOverlayView;
import com.altavan.android.walsworth.jsapi.Bridge;
import com.altavan.android.walsworth.jsapi.JsApiMediator;
import com.altavan.android.walsworth.webview.DpsAbstractWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {
    private final FolioActivity _activity = Robolectric.buildActivity(FolioActivity.class,
            FolioActivity.intentFor(RuntimeEnvironment.getApplication(), "spring-2026")).setup().get();

    private List<String> shownOverlayIds() {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < _activity._overlays.getChildCount(); i++) {
            ids.add(((IOverlayView) _activity._overlays.getChildAt(i)).getData().id);
        }
        return ids;
    }

    @Test
    public void showsTheCurrentArticlesOverlaysAndANavtoLinkShowsItsArticles() {
        assertEquals(Arrays.asList("cover-art", "cover-photo", "cover-map", "cover-plan", "to-gardens", "site-link",
                "to-summer", "poll", "slides"), shownOverlayIds());

        assertTrue(_activity._overlays.getChildAt(4).performClick());
        assertEquals(Arrays.asList("gardens-page", "gardens-video", "gardens-frame", "gardens-growth",
                "gardens-panorama", "gardens-birdsong", "back-to-cover"), shownOverlayIds());
    }

    @Test
    public void anAutoStartWebOverlayLoadsItselfOnceShown() throws InterruptedException {
        WebOverlayView poll = (WebOverlayView) _activity._overlays.getChildAt(7);
        for (int i = 0; i < 100 && shadowOf(poll).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://www.example.com/spring/poll.html", shadowOf(poll).getLastLoadedUrl());
    }

    @Test
    public void aTapLoadsAWebOverlayAndTracksTheClickAndItsPageGetsTheReadingServices() throws Exception {
        _activity._overlays.getChildAt(4).performClick();
        WebOverlayView page = (WebOverlayView) _activity._overlays.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String uri = "https://www.example.com/spring/gardens.html";
        assertEquals(uri, shadowOf(page).getLastLoadedUrl());
        assertTrue(ShadowLog.getLogsForTag("Dps.ANALYTICS").get(0).msg.contains(uri));

        JsApiMediator mediator = (JsApiMediator) shadowOf(page).getJavascriptInterface(DpsAbstractWebView.JS_API_MEDIATOR);
        assertEquals("readingService", new Bridge(page, mediator).ready("ReadingAPIReady").getJSONObject(0).getString("path"));
    }
}
