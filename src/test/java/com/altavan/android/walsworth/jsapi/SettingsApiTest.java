/*
 * Checks the settings service both ways between the page and SettingsActivity. In the first test
 * the analytics setting starts enabled and supported. Clicking the settings checkbox pushes an
 * update that turns it off, and it also turns off the tracker. In the second test a call from the
 * page opens the settings screen.
 */
package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.altavan.android.walsworth.R;
import com.altavan.android.walsworth.analytics.TrackerService;
import com.altavan.android.walsworth.library.settings.SettingsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsApiTest {

    @Test
    public void analyticsSettingFollowsTheSettingsCheckbox() throws Exception {
        Bridge bridge = Bridge.library();
        // Here init returns settingsService, and its analytics entry carries its values inside an
        // update object.
        JSONObject analytics = Bridge.init(bridge.ready("LibraryAPIReady"), "settingsService")
                .getJSONObject("analytics").getJSONObject("update");
        assertTrue(analytics.getBoolean("isEnabled"));
        assertTrue(analytics.getBoolean("isSupported"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox checkBox = settings.findViewById(R.id.settings_analytics);
        // A single click turns the box off, since analytics starts enabled.
        checkBox.performClick();

        JSONObject update = bridge.update();
        assertEquals("settingsService.analytics", update.getString("path"));
        assertFalse(update.getJSONObject("update").getBoolean("isEnabled"));
        // The tracker service shows that the click reaches analytics itself, not only the value
        // sent to the page.
        assertFalse(Bridge.graph(TrackerService.class).getTrackerEnabled());
    }

    @Test
    public void displaySettingsDialogOpensTheSettingsScreen() throws Exception {
        Bridge bridge = Bridge.library();
        bridge.ready("LibraryAPIReady");

        // The call's JSON body names the service method to run.
        bridge.call("settingsService", "{\"method\":\"displaySettingsDialog\"}");

        // Robolectric's shadow records activities the application starts, so this shows the call
        // led to SettingsActivity being started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }
}
