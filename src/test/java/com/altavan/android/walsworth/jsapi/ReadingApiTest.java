/*
 * Checks that the reading service's currentFolio follows FolioActivity. Opening the activity for
 * another folio sends the whole currentFolio object at the service root. A later title change on
 * that folio arrives as a narrower update at the currentFolio path.
 */
package com.altavan.android.walsworth.jsapi;

import static org.junit.Assert.assertEquals;

import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingApiTest {

    @Test
    public void currentFolioFollowsTheFolioOpenedInFolioActivity() throws Exception {
        Bridge bridge = Bridge.reading();
        JSONObject init = Bridge.init(bridge.ready("ReadingAPIReady"), "readingService");
        assertEquals("spring-2026", init.getJSONObject("currentFolio").getString("id"));

        // Building the activity with intentFor's extra is what changes the current folio; the test
        // never sets it directly.
        Robolectric.buildActivity(FolioActivity.class,
                FolioActivity.intentFor(RuntimeEnvironment.getApplication(), "summer-2026")).setup();
        JSONObject update = bridge.update();
        assertEquals("readingService", update.getString("path"));
        assertEquals("Summer 2026", update.getJSONObject("update").getJSONObject("currentFolio").getString("title"));

        // The view model from the graph now holds the summer folio, so renaming it should send
        // only the changed field.
        Bridge.graph(FolioViewModel.class).getCurrentFolio().setTitle("Summer Special");
        update = bridge.update();
        assertEquals("readingService.currentFolio", update.getString("path"));
        assertEquals("Summer Special", update.getJSONObject("update").getString("title"));
    }
}
