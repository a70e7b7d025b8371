/*
 * Drives the client, JavaScript interface and gesture handling of a DpsAbstractWebView through an
 * EntitlementBannerView. Each test begins with spring-2026 as the current folio and a fresh
 * banner. The tests use the WebViewClient and the interface object registered under JS_WEB_VIEW.
 * Link handling covers navto and goto schemes, network checks, the in-app browser and outside
 * apps. Calls that arrive on another thread are checked to take effect only after the main looper
 * runs. Page touch events are checked to reach the parent's intercept flag.
 */
package com.altavan.android.walsworth.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.altavan.android.walsworth.LibraryActivity;
import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;
import com.altavan.android.walsworth.library.EntitlementBannerView;
import com.altavan.android.walsworth.library.model.LibraryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The client, JavaScript interface and gesture listener that every DpsAbstractWebView uses, on the
 * entitlement banner.
 */
@RunWith(RobolectricTestRunner.class)
public class DpsAbstractWebViewTest {
    /**
     * The bundled banner page; the client treats it as local content and injects the bridge
     * scripts into it.
     */
    private static final String PAGE = "file:///android_asset/banner/index.html";
    private MainApplication _app;
    private FolioViewModel _folioViewModel;
    private EntitlementBannerView _banner;
    private DpsWebViewJavascriptInterface _js;

    @Before
    public void setUp() {
        _app = MainApplication.getApplication();
        _folioViewModel = _app.getApplicationGraph().get(FolioViewModel.class);
        // navto links look up article ids in the current folio, so one must be set before any test
        // navigates.
        _folioViewModel.setCurrentFolio(_app.getApplicationGraph().get(LibraryModel.class).getFolios().get("spring-2026"));
        _banner = new EntitlementBannerView(_app, null);
        // The interface is fetched by the name it was registered under, the same name page scripts
        // use to reach it.
        _js = (DpsWebViewJavascriptInterface) shadowOf(_banner).getJavascriptInterface(DpsAbstractWebView.JS_WEB_VIEW);
    }

    @Test
    public void navigationLinksGoToTheControllerAndHttpLinksNeedTheNetwork() {
        WebViewClient client = shadowOf(_banner).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(_banner, "navto://gardens"));
        assertEquals("gardens", _folioViewModel.getCurrentArticle().getId());
        // An unknown article id is still consumed, so the WebView never tries to load the navto
        // URL itself.
        assertTrue(client.shouldOverrideUrlLoading(_banner, "navto://nowhere"));
        assertEquals("gardens", _folioViewModel.getCurrentArticle().getId());
        assertTrue(client.shouldOverrideUrlLoading(_banner, "goto://summer-2026"));
        assertEquals("summer-2026", shadowOf(_app).getNextStartedActivity().getStringExtra(FolioActivity.EXTRA_FOLIO_ID));
        // While online, http links are left for the WebView to load.
        assertFalse(client.shouldOverrideUrlLoading(_banner, "https://example.com/"));

        shadowOf((ConnectivityManager) _app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the same link is intercepted instead of loaded.
        assertTrue(client.shouldOverrideUrlLoading(_banner, "https://example.com/"));
        // The asset page is not intercepted even offline, since it needs no network.
        assertFalse(client.shouldOverrideUrlLoading(_banner, PAGE));
    }

    @Test
    public void pagesGetTheBridgeScriptsAndShowWhenFinished() {
        WebViewClient client = shadowOf(_banner).getWebViewClient();
        client.onPageStarted(_banner, "about:blank", null);
        client.onPageFinished(_banner, "about:blank");
        // about:blank gets no injected script and leaves the banner invisible, so only real pages
        // are shown.
        assertNull(shadowOf(_banner).getLastEvaluatedJavascript());
        assertEquals(View.INVISIBLE, _banner.getVisibility());

        client.onPageStarted(_banner, PAGE, null);
        // The bridge setup script is injected when the page starts, before it finishes loading.
        assertTrue(shadowOf(_banner).getLastEvaluatedJavascript().contains("BridgeInitialized"));
        client.onPageFinished(_banner, PAGE);
        assertTrue(shadowOf(_banner).getLastEvaluatedJavascript().contains("openInNewWindow"));
        assertEquals(View.VISIBLE, _banner.getVisibility());
    }

    @Test
    public void newWindowsOpenInTheInAppBrowserWhichKeepsLinksOrInAnotherApp() {
        // An empty URL starts no activity.
        _js.openInNewWindow("");
        assertNull(shadowOf(_app).getNextStartedActivity());
        _js.openInNewWindow("https://example.com/");
        // The started intent is used to build InAppBrowserActivity, and its first content child is
        // the browser WebView.
        WebView browser = (WebView) ((ViewGroup) Robolectric.buildActivity(InAppBrowserActivity.class,
                shadowOf(_app).getNextStartedActivity()).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/", shadowOf(browser).getLastLoadedUrl());
        // A link clicked inside the in-app browser is loaded in that same WebView, not passed on
        // to another app.
        assertTrue(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "https://example.org/"));
        assertEquals("https://example.org/", shadowOf(browser).getLastLoadedUrl());

        Uri mail = Uri.parse("mailto:reader@example.com");
        _js.openInNewWindow(mail.toString());
        // With no app able to handle mailto, nothing is started.
        assertNull(shadowOf(_app).getNextStartedActivity());
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail";
        mailApp.activityInfo.name = "Mail";
        shadowOf(_app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, mail), mailApp);
        _js.openInNewWindow(mail.toString());
        assertEquals(mail, shadowOf(_app).getNextStartedActivity().getData());
        // Opening a link in an outside app is also logged under the analytics tag, with the URI in
        // the message.
        assertTrue(ShadowLog.getLogsForTag("Dps.ANALYTICS").get(0).msg.contains(mail.toString()));
        Uri page = Uri.parse("https://example.com/");
        shadowOf(_app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), mailApp);
        // _navigationController is reached directly from the test's package to call handleUri
        // without going through openInNewWindow.
        _js._navigationController.handleUri(page, false);
        assertEquals(Intent.ACTION_VIEW, shadowOf(_app).getNextStartedActivity().getAction());
    }

    @Test
    public void navigationFromTheBridgeThreadRunsOnTheUiThread() throws Exception {
        Thread bridgeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                _js.openInNewWindow("navto://gardens");
            }
        });
        bridgeThread.start();
        // join makes sure the call has returned before the first check, so an unchanged article
        // shows the navigation was posted, not run.
        bridgeThread.join();
        assertEquals("cover", _folioViewModel.getCurrentArticle().getId());
        // Running the main looper carries out the posted navigation.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gardens", _folioViewModel.getCurrentArticle().getId());
    }

    @Test
    public void pageEventsReachTheViewAndItsScrollsPassTheGestureListener() {
        FrameLayout parent = new FrameLayout(_app);
        parent.addView(_banner);
        // The parent must be attached to an activity's window for the touch handling to reach it.
        Robolectric.buildActivity(LibraryActivity.class).setup().get().setContentView(parent);
        // Touch events from the page are posted to the UI thread, so the looper is run before each
        // check.
        _js.jsEvent("touchstart", 5, 5, 5, 5, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(parent).getDisallowInterceptTouchEvent());
        _js.jsEvent("touchstart", 5, 5, 5, 5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(parent).getDisallowInterceptTouchEvent());
        // api15CanScroll is called with arguments 5, 5, 0 and 12, and the test expects it to allow
        // the scroll.
        assertTrue(_js.api15CanScroll(5, 5, 0, 12));
    }
}
