/*
 * Keeps a persisted on/off flag for analytics and turns tracking calls into log lines. Each public
 * track method fills an ordered map with its own named variables; the purchase and custom methods
 * also add screen and stack ids and numbered custom variables. The map then goes to the
 * two-argument track, which checks the flag, drops null or empty values and logs the event type
 * with what is left. The flag lives in private preferences and defaults to enabled.
 * setTrackerEnabled saves a new value and notifies the signal's listeners.
 */
package com.altavan.android.walsworth.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.foliomodel.parser.OverlayType;
import com.altavan.android.walsworth.signal.Signal;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the analytics collection: it keeps the user's enabled flag and, while enabled,
 * writes each tracked event with its variables to the log instead of sending it to a server.
 */
@Singleton
public class TrackerService {
    private static final String PREFERENCES = "tracker";
    private static final String ENABLED = "enabled";

    private final SharedPreferences _preferences;
    private final Signal<Boolean> _trackerEnabledSignal = new Signal<Boolean>();

    @Inject
    public TrackerService(Context context) {
        _preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean getTrackerEnabled() {
        // The flag is read from preferences on each call, and is true when nothing has been saved,
        // so tracking is on until it is turned off.
        return _preferences.getBoolean(ENABLED, true);
    }

    /**
     * Saves the flag; the signal fires only when it changes.
     */
    public void setTrackerEnabled(boolean enabled) {
        if (enabled != getTrackerEnabled()) {
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so the next getTrackerEnabled already sees the new value.
            _preferences.edit().putBoolean(ENABLED, enabled).apply();
            _trackerEnabledSignal.dispatch(enabled);
        }
    }

    public Signal<Boolean> getTrackerEnabledSignal() {
        return _trackerEnabledSignal;
    }

    public void trackFolioPurchaseExtra(TrackEventType type, PurchaseType purchaseType, String productId,
                                        String folioTitle, String folioManifestId, String purchasePrice,
                                        String articleId, String articleTitle, String screenId,
                                        String stackId, String stackTitle, String... customVariables) {
        // LinkedHashMap keeps insertion order, so the logged line lists these variables first, in
        // this order, followed by the ones the private track adds.
        Map<String, Object> variables = new LinkedHashMap<String, Object>();
        variables.put("purchaseType", purchaseType);
        variables.put("productId", productId);
        variables.put("folioTitle", folioTitle);
        variables.put("folioManifestId", folioManifestId);
        variables.put("purchasePrice", purchasePrice);
        variables.put("articleId", articleId);
        variables.put("articleTitle", articleTitle);
        track(type, variables, screenId, stackId, stackTitle, customVariables);
    }

    public void trackCustom(TrackEventType type, String productId, String folioManifestId, String purchasePrice,
                            String screenId, String stackId, String stackTitle, String... customVariables) {
        Map<String, Object> variables = new LinkedHashMap<String, Object>();
        variables.put("productId", productId);
        variables.put("folioManifestId", folioManifestId);
        variables.put("purchasePrice", purchasePrice);
        track(type, variables, screenId, stackId, stackTitle, customVariables);
    }

    public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType) {
        Map<String, Object> variables = new LinkedHashMap<String, Object>();
        variables.put("url", url);
        variables.put("destination", destination);
        variables.put("overlayId", overlayId);
        variables.put("overlayType", overlayType);
        track(TrackEventType.URL_CLICK, variables);
    }

    private void track(TrackEventType type, Map<String, Object> variables, String screenId, String stackId,
                       String stackTitle, String... customVariables) {
        variables.put("screenId", screenId);
        variables.put("stackId", stackId);
        variables.put("stackTitle", stackTitle);
        // Custom variables are numbered from 1: extras "a" and "b" become customVariable1=a and
        // customVariable2=b. An empty array adds nothing.
        for (int i = 0; i < customVariables.length; i++) {
            variables.put("customVariable" + (i + 1), customVariables[i]);
        }
        track(type, variables);
    }

    /**
     * Empty variables are left out of the line.
     */
    private void track(TrackEventType type, Map<String, Object> variables) {
        // The flag is checked for each event, so events tracked while disabled are dropped rather
        // than queued.
        if (!getTrackerEnabled()) {
            return;
        }
        Map<String, Object> line = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> variable : variables.entrySet()) {
            // Values are tested through toString, so a productId of "" and an articleId of null
            // both vanish from the line. A PurchaseType is kept, because its toString is its name.
            if (variable.getValue() != null && !variable.getValue().toString().isEmpty()) {
                line.put(variable.getKey(), variable.getValue());
            }
        }
        // The map prints in its {key=value, ...} form after the event type.
        DpsLog.i(DpsLogCategory.ANALYTICS, "%s %s", type, line);
    }
}
