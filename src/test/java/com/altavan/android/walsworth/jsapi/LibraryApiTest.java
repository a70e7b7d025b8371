/*
 * Checks that the library service's folioMap, as the page receives it, mirrors LibraryModel's
 * folio map. The test reads the initial map from the ready handshake, then adds a folio, renames
 * it and removes it in the model. After each change it checks the single update the bridge
 * produces: an add, then an update on that entry's path, then a remove.
 */
package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertEquals;

import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Folio;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryApiTest {

    @Test
    public void folioMapFollowsTheLibraryModel() throws Exception {
        // The model comes from the same graph the bridge serves, so edits made here should show up
        // as page updates.
        LibraryModel model = Bridge.graph(LibraryModel.class);
        Bridge bridge = Bridge.library();
        JSONArray folioMap = Bridge.init(bridge.ready("LibraryAPIReady"), "libraryService").getJSONArray("folioMap");
        assertEquals(model.getFolios().values().size(), folioMap.length());
        assertEquals("spring-2026", folioMap.getJSONObject(0).getString("id"));

        model.getFolios().put("winter-2026", new Folio("winter-2026", "Winter 2026", Collections.<Article>emptyList(),
                "covers/winter-2026.png"));
        JSONObject update = bridge.update();
        assertEquals("libraryService.folioMap", update.getString("path"));
        assertEquals("Winter 2026", update.getJSONArray("add").getJSONObject(0).getString("title"));

        // The percent sign checks that a title containing % reaches the page unchanged.
        model.getFolios().get("winter-2026").setTitle("Winter Special 100%Eco");
        update = bridge.update();
        assertEquals("libraryService.folioMap['winter-2026']", update.getString("path"));
        assertEquals("Winter Special 100%Eco", update.getJSONObject("update").getString("title"));

        Folio removed = model.getFolios().remove("winter-2026");
        update = bridge.update();
        assertEquals("winter-2026", update.getJSONArray("remove").getString(0));

        // An unchanged lastUrl shows that renaming a folio already removed from the map sends
        // nothing more to the page.
        String last = bridge.lastUrl();
        removed.setTitle("Gone");
        assertEquals(last, bridge.lastUrl());
    }
}
