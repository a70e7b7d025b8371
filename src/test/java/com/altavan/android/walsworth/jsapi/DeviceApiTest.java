/*
 * Checks the deviceService of a library page: the device values in its init, and the update the
 * page gets when connectivity changes. The test sets the network to none and the ANDROID_ID before
 * the screen opens. It then sets a connected Wi-Fi network and sends the connectivity broadcast,
 * reading the reply through the bridge.
 */
package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceApiTest {
    private final Application _context = RuntimeEnvironment.getApplication();

    @Test
    public void initDescribesTheDeviceAndAConnectivityChangeSendsTheNetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so init reports offline with network type UNKNOWN.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The device id reported is the secure ANDROID_ID setting.
        Settings.Secure.putString(_context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Bridge bridge = Bridge.library();
        JSONObject init = Bridge.init(bridge.ready("LibraryAPIReady"), "deviceService");
        assertEquals("device-1", init.getString("deviceId"));
        // Built from the platform's own Build values, so the expected strings follow whatever the
        // test environment reports.
        assertEquals("Android " + Build.VERSION.RELEASE, init.getString("os"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, init.getString("deviceName"));
        assertFalse(init.getBoolean("isPurchasingEnabled"));
        assertFalse(init.getBoolean("isOnline"));
        assertEquals("UNKNOWN", init.getString("networkType"));

        // Connected Wi-Fi, subtype 0, marked available.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is what prompts the update; idling delivers it and lets the reply load.
        _context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Bridge.idle();

        JSONObject update = bridge.update();
        assertEquals("deviceService", update.getString("path"));
        // TYPE_WIFI is reported as WIFI.
        assertEquals("WIFI", update.getJSONObject("update").getString("networkType"));
        assertTrue(update.getJSONObject("update").getBoolean("isOnline"));
    }
}
