package com.altavan.android.walsworth.folioview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.altavan.android.walsworth.content.overlays.IOverlayView;
import com.altavan.android.walsworth.content.overlays.web.WebOverlayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {

    private static FolioActivity open(String folioId) {
        return Robolectric.buildActivity(FolioActivity.class,
                FolioActivity.intentFor(RuntimeEnvironment.getApplication(), folioId)).setup().get();
    }

    private static List<String> shownOverlayIds(FolioActivity activity) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < activity._overlays.getChildCount(); i++) {
            ids.add(((IOverlayView) activity._overlays.getChildAt(i)).getData().id);
        }
        return ids;
    }

    @Test
    public void showsTheCurrentArticlesOverlaysAndFollowsArticleChanges() {
        FolioActivity activity = open("spring-2026");
        assertEquals(Arrays.asList("cover-art", "cover-photo", "cover-map", "cover-plan", "to-gardens", "site-link",
                "to-summer", "poll", "slides"), shownOverlayIds(activity));

        activity._folioViewModel.setCurrentArticle(activity._folioViewModel.getCurrentFolio().getArticles().get(1));
        assertEquals(Arrays.asList("gardens-page", "gardens-video", "gardens-frame", "gardens-growth",
                "gardens-panorama", "gardens-birdsong", "back-to-cover"), shownOverlayIds(activity));
    }

    @Test
    public void anAutoStartWebOverlayLoadsItselfOnceShown() throws InterruptedException {
        WebOverlayView poll = (WebOverlayView) open("spring-2026")._overlays.getChildAt(7);
        for (int i = 0; i < 100 && shadowOf(poll).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://www.example.com/spring/poll.html", shadowOf(poll).getLastLoadedUrl());
    }
}
