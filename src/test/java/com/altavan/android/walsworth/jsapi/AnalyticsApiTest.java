/*
 * Checks that analytics calls a library page sends through the bridge reach the tracker, read back
 * as the lines logged under Dps.ANALYTICS. setUp opens a fresh library screen and completes the
 * handshake before any call. track() wraps a method, event fields and variables into one
 * analyticsService call, and each expected line is the event name followed by its variables map.
 */
package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altavan.android.walsworth.analytics.TrackerService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsApiTest {
    private Bridge _bridge;

    @Before
    public void setUp() throws Exception {
        _bridge = Bridge.library();
        // Calls are only sent once the handshake is done.
        _bridge.ready("LibraryAPIReady");
    }

    @Test
    public void trackingCallsReachTheTrackerWhileAnalyticsIsEnabled() {
        track("trackPurchaseStart", "", "{\"productId\":\"p1\",\"entitlementCategory\":\"single\",\"customVariable2\":\"cv2\"}");
        track("trackPurchaseComplete", "", "{\"productId\":\"p1\",\"purchasePrice\":\"2.99\"}");
        track("trackCustomEvent", ",\"analyticsEvent\":\"customEvent10\"", "{\"screenId\":\"s1\"}");

        List<String> lines = tracked();
        assertEquals(3, lines.size());
        // entitlementCategory single gives purchaseType SINGLE; the complete event has no category
        // and gets UNKNOWN.
        assertEquals("FOLIO_PURCHASE_START {purchaseType=SINGLE, productId=p1, customVariable2=cv2}", lines.get(0));
        assertEquals("FOLIO_PURCHASE_COMPLETE {purchaseType=UNKNOWN, productId=p1, purchasePrice=2.99}", lines.get(1));
        // customEvent10 is logged as CUSTOM_EVENT10 with only its variables.
        assertEquals("CUSTOM_EVENT10 {screenId=s1}", lines.get(2));
    }

    @Test
    public void nothingIsTrackedWhileDisabledOrForAnUnknownOrIncompleteEvent() {
        // customEvent11 is not tracked, and the next event, which has no variables at all, is not
        // tracked either.
        track("trackCustomEvent", ",\"analyticsEvent\":\"customEvent11\"", "{}");
        _bridge.call("analyticsService", "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":\"customEvent1\"}}");
        assertTrue(tracked().isEmpty());

        // Disables the app's tracker, after which even customEvent1 with variables logs nothing.
        Bridge.graph(TrackerService.class).setTrackerEnabled(false);
        track("trackCustomEvent", ",\"analyticsEvent\":\"customEvent1\"", "{}");
        assertTrue(tracked().isEmpty());
    }

    private void track(String method, String eventFields, String variables) {
        // eventFields must be empty or start with a comma: trackCustomEvent,
        // ,"analyticsEvent":"customEvent10" and {"screenId":"s1"} give
        // {"method":"trackCustomEvent","event":{"variables":{"screenId":"s1"},"analyticsEvent":"customEvent10"}}.
        _bridge.call("analyticsService", "{\"method\":\"" + method + "\",\"event\":{\"variables\":" + variables
                + eventFields + "}}");
    }

    private static List<String> tracked() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Dps.ANALYTICS")) {
            lines.add(log.msg);
        }
        return lines;
    }
}
