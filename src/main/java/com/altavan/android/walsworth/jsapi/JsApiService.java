package com.altavan.android.walsworth.jsapi;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Base class for a named service exposed to the page. One instance may serve several mediators,
 * and updates go to every mediator that activated it.
 */
public abstract class JsApiService {
    protected boolean _active = false;
    /**
     * Copy-on-write lets sendUpdate iterate while another thread activates a mediator. Set
     * semantics keep a repeated activation from adding the same mediator twice.
     */
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

    /**
     * Called when the service is first activated against a mediator (i.e. connected to the JS side).
     *
     * Returns a JSONObject that is the transient "init" command for this service, that will be sent
     * if needed to the newly connected mediator. If the return value is null, no init command will be sent.
     */
    public JSONObject onActivate() {
        return getInitJson();
    }

    /**
     * onActivate runs only on the first activation ever, because _active is never reset. Later
     * mediators only get a fresh getInitJson() snapshot.
     */
    public JSONObject activate(JsApiMediator mediator) {
        _mediators.add(mediator);

        JSONObject initJson = null;
        if (!_active) {
            _active = true;
            initJson = onActivate();
        } else {
            initJson = getInitJson();
        }
        return initJson;
    }

    public void processAction(JsApiAction action) {
        if (action.action.equals("add")) {
            add(action);
        } else if (action.action.equals("call")) {
            call(action);
        } else {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    protected void add(JsApiAction action) {
        // nothing to do by default
    }

    protected void call(JsApiAction action) {
        // nothing to do by default
    }

    protected void sendUpdate(JSONObject update) {
        sendUpdate(update, null);
    }

    /**
     * Updates are dropped until the first activation. For example, name "libraryService" with path
     * "folioMap" becomes "libraryService.folioMap". A null or empty path sends to the name alone.
     */
    protected void sendUpdate(JSONObject update, String path) {
        if (!_active) { return; }

        String fullPath = getName();
        if (!Strings.isNullOrEmpty(path)) {
            fullPath += ("." + path);
        }

        for (JsApiMediator mediator : _mediators) {
            mediator.sendJsonUpdate(update, fullPath);
        }
    }

    public abstract String getName();
    protected abstract JSONObject getInitJson();
}
