/*
 * Reads the bundled library description once, in the constructor, into a map of folios keyed by
 * id, and forwards sign-in changes from the AuthenticationProvider as property changes of the
 * model. isSignedIn asks the provider on each call rather than keeping a copy. IO and JSON errors
 * are logged, not thrown, so a bad or missing asset leaves the model with fewer folios or none.
 */
package com.altavan.android.walsworth.library.model;

import android.content.Context;

import com.altavan.android.walsworth.auth.AuthenticationProvider;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.foliomodel.parser.OverlayParser;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.model.PropertyChange;
import com.altavan.android.walsworth.signal.Signal;
import com.altavan.android.walsworth.signal.collection.SignalingMap;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The folios of the library, loaded at creation from the bundled assets/library.json, which
 * stands in for the library server. A change of the sign-in state is dispatched as an
 * "isSignedIn" property change.
 */
@Singleton
public class LibraryModel {
    static final String LIBRARY_ASSET = "library.json";

    private final SignalingMap<String, Folio> _folios = new SignalingMap<String, Folio>();
    private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal = new Signal<List<PropertyChange<LibraryModel>>>();
    private final AuthenticationProvider _authenticationProvider;

    @Inject
    public LibraryModel(Context context, AuthenticationProvider authenticationProvider) {
        _authenticationProvider = authenticationProvider;
        _authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean isSignedIn) {
                // Each sign-in change is sent as a one-element list whose new value is the Boolean
                // the provider dispatched.
                _changedSignal.dispatch(Collections.singletonList(
                        new PropertyChange<LibraryModel>(LibraryModel.this, "isSignedIn", isSignedIn)));
            }
        });

        // The Closer closes the asset stream in the finally block whether parsing succeeds or
        // fails.
        final Closer closer = Closer.create();
        try {
            InputStream is = closer.register(context.getAssets().open(LIBRARY_ASSET));
            // The asset must be a JSON object whose "folios" member is an array; anything else
            // throws JSONException.
            JSONArray folios = new JSONObject(CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8)))
                    .getJSONArray("folios");
            for (int i = 0; i < folios.length(); i++) {
                Folio folio = parseFolio(folios.getJSONObject(i));
                // Folios are put one at a time, so when a later entry fails to parse, the earlier
                // ones stay in the map.
                _folios.put(folio.getId(), folio);
            }
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot load %s", LIBRARY_ASSET);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot load %s", LIBRARY_ASSET);
        } finally {
            try {
                // A failure to close is ignored, since the content has already been read or the
                // load has already failed.
                closer.close();
            } catch (IOException e) {
                // don't care
            }
        }
    }

    private Folio parseFolio(JSONObject json) throws JSONException {
        List<Article> articles = new ArrayList<Article>();
        // Each folio needs "id", "title", "preview" and an "articles" array, and each article
        // needs an "id". A missing one throws and ends the whole load. "overlays" is optional, and
        // optJSONArray passes it on as null when absent.
        JSONArray articlesJson = json.getJSONArray("articles");
        for (int i = 0; i < articlesJson.length(); i++) {
            JSONObject article = articlesJson.getJSONObject(i);
            articles.add(new Article(article.getString("id"), OverlayParser.parseOverlays(article.optJSONArray("overlays"))));
        }
        return new Folio(json.getString("id"), json.getString("title"), articles, json.getString("preview"));
    }

    public SignalingMap<String, Folio> getFolios() {
        return _folios;
    }

    public boolean isSignedIn() {
        return _authenticationProvider.isAuthenticated();
    }

    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
        return _changedSignal;
    }
}
