/*
 * Checks the authenticationService of a library page: its init values, the sign-in dialog that
 * displaySignIn opens, and the update the page gets once the user signs in there. Each test opens
 * its own library screen through Bridge, completes the handshake and sends calls as the page
 * would. Dialogs are read from Robolectric's latest alert dialog.
 */
package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.altavan.android.walsworth.LibraryActivity;
import com.altavan.android.walsworth.R;
import com.altavan.android.walsworth.entitlement.EntitlementService;
import com.altavan.android.walsworth.library.settings.SettingsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationApiTest {

    @Test
    public void displaySignInShowsTheDialogAndSigningInThereSendsTheUpdate() throws Exception {
        Bridge bridge = Bridge.library();
        // ready returns the _initialize packet, and init picks the authenticationService's values
        // out of it.
        JSONObject init = Bridge.init(bridge.ready("LibraryAPIReady"), "authenticationService");
        assertFalse(init.getBoolean("isUserAuthenticated"));
        // Signed out, the token is an empty string.
        assertEquals("", init.getString("token"));

        bridge.call("authenticationService", "{\"method\":\"displaySignIn\"}");
        // The dialog is filled in through its own fields and confirmed as a user would.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sign_in_user_name)).setText("reader");
        ((EditText) dialog.findViewById(R.id.sign_in_password)).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the reply is read.
        Bridge.idle();

        // update asserts that the last reply is an _update packet and takes its first message.
        JSONObject update = bridge.update();
        assertEquals("authenticationService", update.getString("path"));
        assertTrue(update.getJSONObject("update").getBoolean("isUserAuthenticated"));
        assertEquals("reader", update.getJSONObject("update").getString("userName"));
        // The token sent is the one EntitlementService holds after the sign-in.
        assertEquals(Bridge.graph(EntitlementService.class).getToken(), update.getJSONObject("update").getString("token"));
    }

    @Test
    public void displaySignInDoesNothingOutsideTheLibraryOrWhenSignedIn() throws Exception {
        Bridge bridge = Bridge.library();
        bridge.ready("LibraryAPIReady");

        // A settings screen started after the library one; displaySignIn then shows no dialog.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        bridge.call("authenticationService", "{\"method\":\"displaySignIn\"}");
        assertNull(ShadowAlertDialog.getLatestDialog());

        // Signs in directly through the service, then starts a library screen again; signed in,
        // displaySignIn still shows nothing.
        Bridge.graph(EntitlementService.class).signIn("reader", "secret");
        Robolectric.buildActivity(LibraryActivity.class).setup();
        bridge.call("authenticationService", "{\"method\":\"displaySignIn\"}");
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
