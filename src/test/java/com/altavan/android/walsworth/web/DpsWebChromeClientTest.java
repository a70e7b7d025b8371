/*
 * Checks the setup that EntitlementBannerView gets: JavaScript and DOM storage turned on, and a
 * DpsWebChromeClient installed. It then drives that client directly. Console errors are logged at
 * error level, and tips at debug level, under the Dps.WEBVIEW tag. Alerts are confirmed and
 * reported as handled. An exceeded database quota is raised to a fixed value for the sizes given.
 */
package com.altavan.android.walsworth.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebStorage;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.library.EntitlementBannerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DpsWebChromeClientTest {

    @Test
    public void webViewsGetTheViewerConfigAndChromeClient() {
        // The banner is built with no attribute set, the same way code builds it rather than a
        // layout.
        EntitlementBannerView banner = new EntitlementBannerView(MainApplication.getApplication(), null);
        assertTrue(banner.getSettings().getJavaScriptEnabled());
        assertTrue(banner.getSettings().getDomStorageEnabled());
        // The chrome client is read back from the shadow, so the test uses the instance the view
        // itself installed.
        DpsWebChromeClient chrome = (DpsWebChromeClient) shadowOf(banner).getWebChromeClient();

        chrome.onConsoleMessage(new ConsoleMessage("broken", "page.js", 3, ConsoleMessage.MessageLevel.ERROR));
        chrome.onConsoleMessage(new ConsoleMessage("hint", "page.js", 4, ConsoleMessage.MessageLevel.TIP));
        // Only the last two entries are checked, because earlier code may already have logged
        // under this tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Dps.WEBVIEW");
        assertEquals(Log.ERROR, logs.get(logs.size() - 2).type);
        assertEquals(Log.DEBUG, logs.get(logs.size() - 1).type);

        // A one-element final array lets the anonymous receiver write a result that the test can
        // read afterwards.
        final boolean[] confirmed = {false};
        assertTrue(chrome.onJsAlert(banner, "page", "hello", new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                confirmed[0] = result.getResult();
            }
        })));
        // A true result shows the client confirmed the alert instead of only reporting it handled.
        assertTrue(confirmed[0]);

        final long[] quota = {0};
        // The arguments are current quota 0, estimated size 5000 and total quota 0; the test
        // expects the client to grant 10000.
        chrome.onExceededDatabaseQuota("page", "db", 0, 5000, 0, new WebStorage.QuotaUpdater() {
            @Override
            public void updateQuota(long newQuota) {
                quota[0] = newQuota;
            }
        });
        assertEquals(10000, quota[0]);
    }
}
