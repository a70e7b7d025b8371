package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.altavan.android.walsworth.LibraryActivity;
import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.R;
import com.altavan.android.walsworth.content.overlays.web.WebOverlayView;
import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.webview.DpsAbstractWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the page's side of a mediator that an app's view registered: sends events through out(),
 * as the bundled scripts do, and reads the replies that the mediator loads into its WebView.
 */
public class Bridge {
    private static final Pattern INPUT = Pattern.compile("javascript:window\\.dpsBridge\\.input\\((.*),'(\\w+)'\\)", Pattern.DOTALL);

    public final WebView webView;
    public final JsApiMediator mediator;

    private Bridge(WebView webView) {
        this.webView = webView;
        this.mediator = (JsApiMediator) shadowOf(webView).getJavascriptInterface(DpsAbstractWebView.JS_API_MEDIATOR);
    }

    /**
     * The mediator of the entitlement banner on a newly started library screen.
     */
    public static Bridge library() {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        return new Bridge((WebView) activity.findViewById(R.id.entitlement_banner_view_root));
    }

    /**
     * The mediator of the web overlay on a newly started reading screen of spring-2026, once the
     * overlay has auto-started, so that the view loads nothing but the mediator's replies after.
     */
    public static Bridge reading() throws InterruptedException {
        FolioActivity activity = Robolectric.buildActivity(FolioActivity.class,
                FolioActivity.intentFor(RuntimeEnvironment.getApplication(), "spring-2026")).setup().get();
        Bridge bridge = new Bridge(webOverlay(activity.getWindow().getDecorView()));
        for (int i = 0; i < 100 && bridge.lastUrl() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return bridge;
    }

    private static WebOverlayView webOverlay(View view) {
        if (view instanceof WebOverlayView) {
            return (WebOverlayView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebOverlayView found = webOverlay(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * An object of the app's graph.
     */
    public static <T> T graph(Class<T> type) {
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }

    /**
     * Initializes the bridge and sends the ready event, as the early bridge script and the banner
     * page do; returns the _initialize packet.
     */
    public JSONArray ready(String readyType) throws JSONException {
        send("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"window.dpsBridge\"}}");
        send("{\"event\":{\"type\":\"" + readyType + "\",\"version\":\"1.0\",\"id\":\"page\"}}");
        return packet("_initialize");
    }

    public void send(String json) {
        mediator.out(json);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one call action to a service of the library API.
     */
    public void call(String service, String data) {
        call("LibraryAPIActions", service, data);
    }

    public void call(String actionsType, String service, String data) {
        send("{\"event\":{\"type\":\"" + actionsType + "\",\"actions\":[{\"destination\":\"" + service
                + "\",\"action\":\"call\",\"data\":" + data + "}]}}");
    }

    public String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * The message array of the last reply, which must carry the given packet id, percent-decoded
     * as a WebView does before it runs a javascript: URL.
     */
    public JSONArray packet(String packetId) throws JSONException {
        Matcher matcher = INPUT.matcher(Uri.decode(lastUrl()));
        assertTrue(lastUrl(), matcher.matches() && matcher.group(2).equals(packetId));
        return new JSONArray(matcher.group(1));
    }

    /**
     * The init command of one service in an _initialize packet.
     */
    public static JSONObject init(JSONArray packet, String service) throws JSONException {
        for (int i = 0; i < packet.length(); i++) {
            if (packet.getJSONObject(i).optString("path").equals(service)) {
                return packet.getJSONObject(i).getJSONObject("update");
            }
        }
        throw new AssertionError(service + " not in " + packet);
    }

    /**
     * The one update of the last reply.
     */
    public JSONObject update() throws JSONException {
        return packet("_update").getJSONObject(0);
    }
}
