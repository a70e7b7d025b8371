/*
 * Presents the folio open in the reader to page script as the readingService service, under the
 * currentFolio key. On first activation it watches that folio's own signals and the view model's
 * current-folio change signal. When the current folio changes, signals move from the old folio to
 * the new one and a full update for the new folio is sent; changes within the folio go out under
 * the currentFolio path.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;
import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.signal.ChangeSignalMessage;
import com.altavan.android.walsworth.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@code readingService} JavaScript bridge exposed model.
 */
@Singleton
public class ReadingApi extends FolioApiService {
    private FolioViewModel _folioViewModel = null;

    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

    @Inject
    public ReadingApi(FolioViewModel folioViewModel) {
        _folioViewModel = folioViewModel;
    }

    @Override
    public String getName() {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;
        try {
            // If building the JSON throws, json stays null and initializeServices sends no init
            // command for this service.
            json = getFolioUpdateJson(getCurrentFolio());
        } catch (JSONException jsonEx) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonEx);
        }

        return json;
    }

    @Override
    public JSONObject onActivate() {
        // Must come before the registration below, because it creates the change handler.
        init();

        // Set up our signal handlers on our (minimal) amount of data.
        Folio currentFolio = getCurrentFolio();
        addFolioSignals(currentFolio);

        // Now add our current folio changed handler so we know if we need to report
        // to the web side.
        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);

        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("update", update);
        // The path becomes readingService.currentFolio, and the message is {"update": update}.
        sendUpdate(msg, "currentFolio");
    }

    @Override
    protected void init() {
        super.init();

        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
            @Override
            public void onDispatch(ChangeSignalMessage<Folio> data) {
                onCurrentFolioChanged(data.getOldValue(), data.getNewValue());
            }
        };
    }

    private Folio getCurrentFolio() {
        return _folioViewModel.getCurrentFolio();
    }

    private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
        // Remove signals from outgoing current folio.
        removeFolioSignals(oldFolio);

        // When the reader has no current folio, the old folio's signals are still removed, but no
        // update is sent.
        if (newFolio != null) {
            addFolioSignals(newFolio);

            // Send an update for the new current folio.
            try {
                JSONObject updateJson = getFolioUpdateJson(newFolio);
                // With no path, sendUpdate targets readingService itself; sendJsonUpdate
                // overwrites the message's path key with the same value.
                sendUpdate(updateJson);
            } catch (JSONException jsonEx) {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonEx);
            }
        }
    }

    private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("path", getName());

        JSONObject updateJson = new JSONObject();
        updateJson.put("currentFolio", getFolioJson(folio));
        // Result shape: {"path":"readingService","update":{"currentFolio":folio}}.
        json.put("update", updateJson);

        return json;
    }
}
