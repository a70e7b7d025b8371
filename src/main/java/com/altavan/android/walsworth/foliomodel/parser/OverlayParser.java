/*
 * Builds overlay model objects from JSON, one per array element and in order. parseOverlays and
 * parseOverlay call each other for multi-state overlays, so a state's overlays go through the same
 * code at any depth. Each type branch sets the fields of its model, and the shared description is
 * read last. Required keys use getX and throw JSONException when absent. Optional keys use optX
 * and fall back to null, false or 0.
 */
package com.altavan.android.walsworth.foliomodel.parser;

import android.graphics.Rect;
import android.net.Uri;

import com.altavan.android.walsworth.foliomodel.Asset;
import com.altavan.android.walsworth.foliomodel.AudioOverlay;
import com.altavan.android.walsworth.foliomodel.ButtonOverlay;
import com.altavan.android.walsworth.foliomodel.Dimension;
import com.altavan.android.walsworth.foliomodel.HyperlinkOverlay;
import com.altavan.android.walsworth.foliomodel.ImageOverlay;
import com.altavan.android.walsworth.foliomodel.ImagePanOverlay;
import com.altavan.android.walsworth.foliomodel.ImageSequenceOverlay;
import com.altavan.android.walsworth.foliomodel.MultiStateOverlay;
import com.altavan.android.walsworth.foliomodel.OnEventOverlayBinding;
import com.altavan.android.walsworth.foliomodel.OpenLinkAction;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.foliomodel.PdfAsset;
import com.altavan.android.walsworth.foliomodel.RasterAsset;
import com.altavan.android.walsworth.foliomodel.ScrollableFrameOverlay;
import com.altavan.android.walsworth.foliomodel.VideoOverlay;
import com.altavan.android.walsworth.foliomodel.WebviewOverlay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the overlay entries of an article in assets/library.json into the foliomodel classes.
 * An entry has an "id", a "type" (an OverlayType name), an optional "description" (for
 * automation) and the keys of its type. Assets are {"uri", "width", "height"}, a PDF when the uri
 * ends in ".pdf"; bounds are [left, top, right, bottom].
 */
public final class OverlayParser {

    private OverlayParser() {}

    /**
     * A missing array gives no overlays.
     */
    public static List<Overlay> parseOverlays(JSONArray json) throws JSONException {
        List<Overlay> overlays = new ArrayList<Overlay>();
        // The null check is in the loop condition, so a missing array returns an empty, non-null
        // list. The multi-state branch relies on this when it passes optJSONArray output, which is
        // null for an absent key.
        for (int i = 0; json != null && i < json.length(); i++) {
            // An element that is not an object throws, and the whole parse fails instead of
            // skipping that element.
            overlays.add(parseOverlay(json.getJSONObject(i)));
        }
        return overlays;
    }

    private static Overlay parseOverlay(JSONObject json) throws JSONException {
        String id = json.getString("id");
        Overlay overlay;
        // valueOf throws IllegalArgumentException, not JSONException, for any name that is not
        // exactly an OverlayType constant, such as "image" in lower case.
        switch (OverlayType.valueOf(json.getString("type"))) {
            case IMAGE:
                ImageOverlay image = new ImageOverlay(id);
                image.portraitAsset = parseAsset(json.optJSONObject("portraitAsset"));
                image.landscapeAsset = parseAsset(json.optJSONObject("landscapeAsset"));
                image.portraitPdfThumbnail = parseAsset(json.optJSONObject("portraitThumbnail"));
                image.landscapePdfThumbnail = parseAsset(json.optJSONObject("landscapeThumbnail"));
                overlay = image;
                break;
            case HYPERLINK:
                HyperlinkOverlay hyperlink = new HyperlinkOverlay(id);
                hyperlink.uri = Uri.parse(json.getString("uri"));
                hyperlink.portraitBounds = parseRect(json.optJSONArray("portraitBounds"));
                hyperlink.landscapeBounds = parseRect(json.optJSONArray("landscapeBounds"));
                // optBoolean gives false for a missing key, so confirmation and in-app opening are
                // off by default.
                hyperlink.requestNavigationConfirmation = json.optBoolean("confirm");
                hyperlink.openInApplication = json.optBoolean("openInApp");
                // The null fallback keeps an absent art key as null rather than an empty string.
                hyperlink.upStateAssetUri = json.optString("upStateAsset", null);
                hyperlink.downStateAssetUri = json.optString("downStateAsset", null);
                overlay = hyperlink;
                break;
            case BUTTON:
                ButtonOverlay button = new ButtonOverlay(id);
                button.portraitBounds = parseRect(json.optJSONArray("portraitBounds"));
                button.landscapeBounds = parseRect(json.optJSONArray("landscapeBounds"));
                button.portraitNormalAsset = parseAsset(json.optJSONObject("portraitNormalAsset"));
                button.landscapeNormalAsset = parseAsset(json.optJSONObject("landscapeNormalAsset"));
                button.portraitDownAsset = parseAsset(json.optJSONObject("portraitDownAsset"));
                button.landscapeDownAsset = parseAsset(json.optJSONObject("landscapeDownAsset"));
                // Unlike the other button keys, bindings is required, so a button without it
                // throws.
                JSONArray bindings = json.getJSONArray("bindings");
                for (int i = 0; i < bindings.length(); i++) {
                    JSONObject bindingJson = bindings.getJSONObject(i);
                    // Each binding's type must name an OnEventOverlayBinding.Type constant. Its
                    // uri, confirm and openInApp build the action the button runs on that event.
                    OnEventOverlayBinding binding = new OnEventOverlayBinding(
                            OnEventOverlayBinding.Type.valueOf(bindingJson.getString("type")));
                    binding.action = new OpenLinkAction(Uri.parse(bindingJson.getString("uri")),
                            bindingJson.optBoolean("confirm"), bindingJson.optBoolean("openInApp"));
                    button.bindings.add(binding);
                }
                overlay = button;
                break;
            case MULTISTATE:
                MultiStateOverlay multiState = new MultiStateOverlay(id);
                multiState.states = new ArrayList<MultiStateOverlay.State>();
                // Each state is an object whose overlays array may be missing, which gives a state
                // with no overlays.
                JSONArray states = json.getJSONArray("states");
                for (int i = 0; i < states.length(); i++) {
                    multiState.states.add(new MultiStateOverlay.State(
                            parseOverlays(states.getJSONObject(i).optJSONArray("overlays"))));
                }
                overlay = multiState;
                break;
            case WEBVIEW:
                WebviewOverlay webview = new WebviewOverlay(id);
                webview.uri = Uri.parse(json.getString("uri"));
                webview.autoStart = json.optBoolean("autoStart");
                // A missing delay reads as 0.
                webview.autoStartDelay = json.optInt("autoStartDelay");
                overlay = webview;
                break;
            case VIDEO:
                overlay = new VideoOverlay(id);
                break;
            case SCROLLABLE_FRAME:
                overlay = new ScrollableFrameOverlay(id);
                break;
            case IMAGE_SEQUENCE:
                overlay = new ImageSequenceOverlay(id);
                break;
            case IMAGE_PAN:
                overlay = new ImagePanOverlay(id);
                break;
            // Only AUDIO reaches this branch, because every other OverlayType constant has its own
            // case.
            default:
                overlay = new AudioOverlay(id);
                break;
        }
        // This is read after the switch so that every type, nested ones included, gets its
        // description. An absent key gives null.
        overlay.contentDescriptionForAutomation = json.optString("description", null);
        return overlay;
    }

    private static Asset parseAsset(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        String uri = json.getString("uri");
        Dimension size = new Dimension(json.getInt("width"), json.getInt("height"));
        // The suffix test is case-sensitive: "page.pdf" gives a PdfAsset, and "page.PDF" gives a
        // RasterAsset.
        return uri.endsWith(".pdf") ? new PdfAsset(uri, size) : new RasterAsset(uri, size);
    }

    private static Rect parseRect(JSONArray json) throws JSONException {
        // The four ints are taken as left, top, right and bottom. An array shorter than four
        // throws, and extra entries are ignored. For example, [10, 20, 110, 70] gives a rect 100
        // wide and 50 high.
        return json == null ? null : new Rect(json.getInt(0), json.getInt(1), json.getInt(2), json.getInt(3));
    }
}
