/*
 * Turns folio data into JSON for the page and forwards each batch of a folio's property changes to
 * the subclass as one update object. init builds the single shared handler, so it must run before
 * addFolioSignals. The same handler instance is then added to and removed from each folio's
 * changed signal, which is what lets removeFolioSignals detach it.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.model.PropertyChange;
import com.altavan.android.walsworth.signal.Signal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that shows folios to the page and reports each change of a folio's properties as an
 * update of that folio.
 */
public abstract class FolioApiService extends JsApiService {
    private Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler = null;

    protected void init() {
        _folioChangedHandler = new Signal.Handler<List<PropertyChange<Folio>>>() {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes) {
                try {
                    JSONObject update = new JSONObject();
                    // Each change becomes one key, so a title change to "Spring" yields
                    // {"title":"Spring"}. A later change of the same property in the batch
                    // overwrites the earlier key.
                    for (PropertyChange<Folio> change : changes) {
                        update.put(change.getPropertyName(), change.getNewValue());
                    }
                    // The folio sent with the update is the source of the first change in the
                    // batch.
                    sendFolioUpdate(update, changes.get(0).getSource());
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
    }

    protected void addFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().add(_folioChangedHandler);
        }
    }

    protected void removeFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().remove(_folioChangedHandler);
        }
    }

    /**
     * Returns null for a null folio.
     */
    protected JSONObject getFolioJson(Folio folio) throws JSONException {
        if (folio == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("id", folio.getId());
        json.put("title", folio.getTitle());
        return json;
    }

    protected abstract void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException;
}
