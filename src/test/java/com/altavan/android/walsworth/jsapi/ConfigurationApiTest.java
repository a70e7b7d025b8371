/*
 * Checks the configurationService of a library page: the application and viewer versions in its
 * init values, and canOpenURL, which answers whether an installed activity handles a URL. The
 * package manager is taught one handler through Robolectric's shadow. Replies are read as _update
 * packets from the bridge's WebView.
 */
package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.altavan.android.walsworth.MainApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationApiTest {
    private final Application _context = RuntimeEnvironment.getApplication();

    @Test
    public void initGivesTheApplicationAndViewerVersions() throws Exception {
        JSONObject init = Bridge.init(Bridge.library().ready("LibraryAPIReady"), "configurationService");
        // The app's package name, and the version this build carries.
        assertEquals("com.altavan.android.walsworth", init.getString("applicationID"));
        assertEquals("1.0.0", init.getString("applicationVersion"));
        // The viewer version is the app's own constant, given as a string.
        assertEquals(MainApplication.VIEWER_VERSION.toString(), init.getString("adobeApplicationVersion"));
    }

    @Test
    public void canOpenURLAnswersWhetherAnInstalledAppHandlesTheUrl() throws Exception {
        // A fake activity for ACTION_VIEW of geo:0,0, registered with the shadow package manager
        // so a resolve of that exact intent finds it.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.maps";
        viewer.activityInfo.name = "com.example.maps.MapActivity";
        shadowOf(_context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")), viewer);
        Bridge bridge = Bridge.library();
        bridge.ready("LibraryAPIReady");

        bridge.call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"geo:0,0\",\"callbackId\":\"c1\"}");
        // The reply carries the callbackId given in the call, so the page can match it to its
        // request.
        JSONObject reply = bridge.update();
        assertEquals("configurationService", reply.getString("path"));
        assertEquals("c1", reply.getJSONObject("update").getString("callbackId"));
        assertTrue(reply.getJSONObject("update").getBoolean("urlCanBeOpened"));

        // No handler is registered for this scheme, so the answer is false.
        bridge.call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"nohandler:x\",\"callbackId\":\"c2\"}");
        assertFalse(bridge.update().getJSONObject("update").getBoolean("urlCanBeOpened"));

        // Neither an empty URL nor a call without a callbackId gets a reply, so the last loaded
        // URL stays the c2 answer.
        String last = bridge.lastUrl();
        bridge.call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"\",\"callbackId\":\"c3\"}");
        bridge.call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"geo:0,0\"}");
        assertEquals(last, bridge.lastUrl());
    }
}
