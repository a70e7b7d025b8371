package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryApiMediatorTest {

    @Test
    public void handshakeInitializesTheEightLibraryServicesInOrder() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        Bridge bridge = new Bridge(webView, new LibraryApiMediator(webView));
        JSONArray init = bridge.ready("LibraryAPIReady");
        String[] names = {"authenticationService", "libraryService", "transactionService", "dialogService",
                "deviceService", "configurationService", "analyticsService", "settingsService"};
        assertEquals(names.length, init.length());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], init.getJSONObject(i).getString("path"));
        }
    }
}
