/*
 * onCreate builds a scrolling column that holds a title and an overlay container. onResume opens
 * the folio named by the intent and then subscribes to current-article changes; onPause
 * unsubscribes. Both the resume path and the signal handler go through showArticle, which rebuilds
 * the container only when the article differs from the one shown. The last article shown stays in
 * _article, so a later resume can make it current again.
 */
package com.altavan.android.walsworth.folioview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.content.overlays.IOverlayView;
import com.altavan.android.walsworth.content.overlays.OverlayFactory;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;
import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.signal.ChangeSignalMessage;
import com.altavan.android.walsworth.signal.Signal;
import com.altavan.android.walsworth.utils.DeviceUtils;

import javax.inject.Inject;

/**
 * The reading screen: opens the folio named in its intent, makes it the current folio, and shows
 * the title and the current article's overlays, one under another. It follows changes of the
 * current article.
 */
public class FolioActivity extends Activity {
    /**
     * The intent extra key that intentFor writes and openFolio reads.
     */
    public static final String EXTRA_FOLIO_ID = "folioId";

    @Inject
    LibraryModel _libraryModel;

    @Inject
    FolioViewModel _folioViewModel;

    @Inject
    OverlayFactory _overlayFactory;

    @Inject
    DeviceUtils _deviceUtils;

    private TextView _title;
    LinearLayout _overlays;
    private Article _article;

    private final Signal.Handler<ChangeSignalMessage<Article>> _articleChangedHandler =
            new Signal.Handler<ChangeSignalMessage<Article>>() {
                @Override
                public void onDispatch(ChangeSignalMessage<Article> message) {
                    showArticle(message.getNewValue());
                }
            };

    public static Intent intentFor(Context context, String folioId) {
        return new Intent(context, FolioActivity.class).putExtra(EXTRA_FOLIO_ID, folioId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onResume, which reads the injected fields.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        _title = new TextView(this);
        layout.addView(_title);
        _overlays = new LinearLayout(this);
        _overlays.setOrientation(LinearLayout.VERTICAL);
        layout.addView(_overlays);
        // The column sits in a ScrollView so that a long list of overlays can be scrolled.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    /**
     * Coming to the front, the screen makes its own folio, and the article it showed, current
     * again; it follows the current article only while it is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        openFolio(getIntent());
        // The handler is added only after openFolio has shown the article directly. Changes made
        // while opening therefore reach the screen through that direct call.
        _folioViewModel.getCurrentArticleChangedSignal().add(_articleChangedHandler);
    }

    @Override
    protected void onPause() {
        // Once removed, changes to the current article made while the screen is paused are not
        // shown.
        _folioViewModel.getCurrentArticleChangedSignal().remove(_articleChangedHandler);
        super.onPause();
    }

    /**
     * An unknown folio id closes the screen.
     */
    private void openFolio(Intent intent) {
        String folioId = intent.getStringExtra(EXTRA_FOLIO_ID);
        Folio folio = _libraryModel.getFolios().get(folioId);
        if (folio == null) {
            DpsLog.w(DpsLogCategory.LIBRARY, "No folio %s", folioId);
            finish();
            return;
        }
        _folioViewModel.setCurrentFolio(folio);
        // This runs after setCurrentFolio, so a resumed screen returns to the article it last
        // showed. On the first resume _article is null, and the model's current article is used
        // instead.
        if (_article != null) {
            _folioViewModel.setCurrentArticle(_article);
        }
        _title.setText(folio.getTitle());
        showArticle(_folioViewModel.getCurrentArticle());
    }

    /**
     * Replaces the shown overlays by the article's; overlays that get no view are left out.
     */
    private void showArticle(Article article) {
        // Comparison is by reference. Showing the same article again does nothing, so repeated
        // resumes do not rebuild views; a null article while nothing is shown also returns here.
        if (article == _article) {
            return;
        }
        _article = article;
        // Old views are dropped before the null check, so a null article leaves the container
        // empty.
        _overlays.removeAllViews();
        if (article == null) {
            return;
        }
        Orientation orientation = _deviceUtils.getCurrentOrientation();
        for (Overlay overlay : article.getOverlays()) {
            // Top-level overlays get no data store from this screen.
            IOverlayView content = _overlayFactory.contentForOverlay(this, article, overlay, null, orientation);
            if (content != null) {
                _overlays.addView(content.getView());
            }
        }
    }
}
