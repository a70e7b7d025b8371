/*
 * Presents the library's folio collection to page script as the libraryService service. On first
 * activation it creates handlers, attaches them to the model's add and remove signals, and
 * attaches per-folio signals to the folios already present. Later additions and removals are
 * pushed as add or remove messages under folioMap, and changes to a single folio under
 * folioMap['id']. The init command carries every folio present when it is built.
 */
package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.signal.Signal;
import com.altavan.android.walsworth.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@code libraryService} JavaScript bridge exposed model.
 */
@Singleton
public class LibraryApi extends FolioApiService {
    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;
    private LibraryModel _libraryModel = null;

    @Inject
    LibraryApi(LibraryModel libraryModel) {
        _libraryModel = libraryModel;
    }

    @Override
    public String getName() {
        return "libraryService";
    }

    /**
     * activate calls this only once, for the first mediator; init must come first because it
     * creates the handlers that are registered below.
     */
    @Override
    public JSONObject onActivate() {
        // Create our folio signal handlers to detect when folios are added / removed.
        init();

        // Add the handlers to the library model.
        SignalingMap<String, Folio> folios = _libraryModel.getFolios();
        // If the model has no folio map yet, nothing is registered here.
        if (folios != null) {
            folios.getAddSignal().add(_folioAddedHandler);
            folios.getRemoveSignal().add(_folioRemovedHandler);

            // Add folio signals to any existing folios.
            for (Folio folio : folios.values()) {
                addFolioSignals(folio);
            }
        }

        // The base version returns getInitJson, so the first mediator receives the full folio
        // list.
        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("path", getName());

            JSONObject updateJson = new JSONObject();

            JSONArray folios = new JSONArray();
            SignalingMap<String, Folio> libraryFolios = _libraryModel.getFolios();
            // When the model's map is null, folioMap is sent as an empty array, not left out.
            Map<String, Folio> folioMap = libraryFolios != null ? libraryFolios.clone() : null;
            if (folioMap != null) {
                for (Folio folio : folioMap.values()) {
                    folios.put(getFolioJson(folio));
                }
            }
            updateJson.put("folioMap", folios);

            // Result shape: {"path":"libraryService","update":{"folioMap":[folio, ...]}}.
            json.put("update", updateJson);
        } catch (JSONException jsonEx) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonEx);
            // A null return makes initializeServices skip this service's init command.
            json = null;
        }

        return json;
    }

    @Override
    protected void init() {
        // Base setup runs before the two folio-list handlers are created.
        super.init();

        _folioAddedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> data) {
                onFolioAdded(data);
            }
        };

        _folioRemovedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> data) {
                onFolioRemoved(data);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("update", update);

        // sendUpdate prefixes the service name, so a folio with id abc is sent at
        // libraryService.folioMap['abc'] as {"update": update}.
        sendUpdate(msg, "folioMap['" + folio.getId() + "']");
    }

    private void sendFolioMapUpdate(JSONObject update) throws JSONException {
        sendUpdate(update, "folioMap");
    }

    private void onFolioAdded(List<Folio> folios) {
        try {
            JSONObject msg = new JSONObject();
            JSONArray addedFolios = new JSONArray();

            for (Folio folio : folios) {
                // Each new folio gets its own signals, so later changes to it are reported as
                // well.
                addFolioSignals(folio);
                addedFolios.put(getFolioJson(folio));
            }

            msg.put("add", addedFolios);
            // Sends {"add":[folio, ...]} at path libraryService.folioMap.
            sendFolioMapUpdate(msg);
        } catch (JSONException jsonEx) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonEx);
        }
    }

    private void onFolioRemoved(List<Folio> folios) {
        try {
            JSONObject msg = new JSONObject();
            JSONArray removedFolios = new JSONArray();

            for (Folio folio : folios) {
                removeFolioSignals(folio);
                // Removals carry only the folio ids, not their full JSON.
                removedFolios.put(folio.getId());
            }

            msg.put("remove", removedFolios);
            sendFolioMapUpdate(msg);
        } catch  (JSONException jsonEx) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonEx);
        }
    }
}
