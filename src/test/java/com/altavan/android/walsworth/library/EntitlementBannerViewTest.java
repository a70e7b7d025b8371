package com.altavan.android.walsworth.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;

import com.altavan.android.walsworth.LibraryActivity;
import com.altavan.android.walsworth.R;
import com.altavan.android.walsworth.jsapi.Bridge;
import com.altavan.android.walsworth.jsapi.JsApiMediator;
import com.altavan.android.walsworth.utils.AssetUtils;
import com.altavan.android.walsworth.webview.DpsAbstractWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EntitlementBannerViewTest {

    @Test
    public void bundledBannerPageShowsSignInStateAndAsksForTheSignInDialog() throws Exception {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        assertTrue(new AssetUtils(activity).evaluateBannerAvailability());
        EntitlementBannerView banner = (EntitlementBannerView) LayoutInflater.from(activity).inflate(R.layout.entitlement_banner, null)
                .findViewById(R.id.entitlement_banner_view_root);
        assertEquals("file:///android_asset/" + AssetUtils.BANNER_PAGE, shadowOf(banner).getLastLoadedUrl());

        Bridge bridge = new Bridge(banner, (JsApiMediator) shadowOf(banner).getJavascriptInterface(DpsAbstractWebView.JS_API_MEDIATOR));
        JSONObject authentication = bridge.ready("LibraryAPIReady").getJSONObject(0);
        assertEquals("authenticationService", authentication.getString("path"));
        assertFalse(authentication.getJSONObject("update").getBoolean("isUserAuthenticated"));

        bridge.call("LibraryAPIActions", "authenticationService", "{\"method\":\"displaySignIn\"}");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
