package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays the page's side of a mediator: sends events through out() and reads the replies that the
 * mediator loads into its WebView.
 */
public class Bridge {
    private static final Pattern INPUT = Pattern.compile("javascript:bridge\\.input\\((.*),'(\\w+)'\\)", Pattern.DOTALL);

    public final WebView webView;
    public final JsApiMediator mediator;

    public Bridge(WebView webView, JsApiMediator mediator) {
        this.webView = webView;
        this.mediator = mediator;
    }

    /**
     * Initializes the bridge and sends the ready event; returns the _initialize packet.
     */
    public JSONArray ready(String readyType) throws JSONException {
        send("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}}");
        send("{\"event\":{\"type\":\"" + readyType + "\",\"version\":\"1.1\",\"id\":\"page\"}}");
        return packet("_initialize");
    }

    public void send(String json) {
        mediator.out(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void call(String actionsType, String service, String data) {
        send("{\"event\":{\"type\":\"" + actionsType + "\",\"actions\":[{\"destination\":\"" + service
                + "\",\"action\":\"call\",\"data\":" + data + "}]}}");
    }

    public String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * The message array of the last reply, which must carry the given packet id.
     */
    public JSONArray packet(String packetId) throws JSONException {
        Matcher matcher = INPUT.matcher(lastUrl());
        assertTrue(lastUrl(), matcher.matches() && matcher.group(2).equals(packetId));
        return new JSONArray(matcher.group(1));
    }

    /**
     * The one update of the last reply.
     */
    public JSONObject update() throws JSONException {
        return packet("_update").getJSONObject(0);
    }
}
