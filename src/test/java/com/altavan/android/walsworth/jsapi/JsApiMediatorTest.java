/*
 * Checks the mediator's handshake and its handling of bad input. The _initialize packet must list
 * each service's init in a fixed order, one list for the library page and one for the reading
 * page. A call to an unknown service and a truncated JSON event must produce no reply, and the
 * truncated one must log a parse error under Dps.JS_BRIDGE.
 */
package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JsApiMediatorTest {

    @Test
    public void handshakeInitializesTheLibraryServicesInRegistrationOrder() throws Exception {
        // Eight library services, in the order the packet must list them.
        assertPaths(Bridge.library().ready("LibraryAPIReady"), "authenticationService", "libraryService",
                "transactionService", "dialogService", "deviceService", "configurationService", "analyticsService",
                "settingsService");
    }

    @Test
    public void handshakeInitializesTheReadingServicesInRegistrationOrder() throws Exception {
        // The reading page's seven, readingService first.
        assertPaths(Bridge.reading().ready("ReadingAPIReady"), "readingService", "transactionService",
                "dialogService", "deviceService", "configurationService", "analyticsService", "folioDataService");
    }

    @Test
    public void actionsForAnUnknownServiceAreDroppedAndMalformedJsonIsLogged() throws Exception {
        Bridge bridge = Bridge.library();
        bridge.ready("LibraryAPIReady");
        // The _initialize reply; nothing sent after it may replace it.
        String initialized = bridge.lastUrl();

        // configurationService would reply to this call
        bridge.call("noSuchService", "{\"method\":\"canOpenURL\",\"url\":\"geo:0,0\",\"callbackId\":\"c1\"}");
        // Truncated JSON that cannot be parsed.
        bridge.send("{\"event\": [");

        assertEquals(initialized, bridge.lastUrl());
        boolean logged = false;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Dps.JS_BRIDGE")) {
            // Any one matching log line is enough.
            logged |= log.msg.startsWith("Can't parse JSON data from bridge");
        }
        assertTrue(logged);
    }

    private static void assertPaths(JSONArray init, String... paths) throws Exception {
        // Compares the count first, so an extra or missing service fails even when the listed ones
        // match.
        assertEquals(paths.length, init.length());
        for (int i = 0; i < paths.length; i++) {
            assertEquals(paths[i], init.getJSONObject(i).getString("path"));
        }
    }
}
