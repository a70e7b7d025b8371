/*
 * Checks that the bundled banner counts as available and that the library screen's banner loads it
 * from the app's asset folder.
 */
package com.altavan.android.walsworth.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altavan.android.walsworth.jsapi.Bridge;
import com.altavan.android.walsworth.utils.AssetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntitlementBannerViewTest {

    @Test
    public void libraryScreenBannerLoadsTheBundledBannerPage() {
        // This passes only if the banner page is packaged as an asset.
        assertTrue(new AssetUtils(RuntimeEnvironment.getApplication()).evaluateBannerAvailability());
        assertEquals("file:///android_asset/" + AssetUtils.BANNER_PAGE, Bridge.library().lastUrl());
    }
}
