package com.altavan.android.walsworth.folioview.model;

import com.altavan.android.walsworth.foliomodel.Overlay;
import com.altavan.android.walsworth.foliomodel.VideoOverlay;
import com.altavan.android.walsworth.model.Article;
import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.signal.ChangeSignalMessage;
import com.altavan.android.walsworth.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio being read and its current article. Each change is dispatched with the old and new
 * value.
 */
@Singleton
public class FolioViewModel {
    private Folio _currentFolio = null;
    private Article _currentArticle = null;
    private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal = new Signal<ChangeSignalMessage<Folio>>();
    private final Signal<ChangeSignalMessage<Article>> _currentArticleChangedSignal = new Signal<ChangeSignalMessage<Article>>();

    @Inject
    public FolioViewModel() {}

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    /**
     * Setting the folio that is already current changes nothing. A new folio starts at its first
     * article.
     */
    public void setCurrentFolio(Folio folio) {
        if (folio == _currentFolio) {
            return;
        }
        Folio oldFolio = _currentFolio;
        _currentFolio = folio;
        _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
        setCurrentArticle(folio == null || folio.getArticles().isEmpty() ? null : folio.getArticles().get(0));
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }

    public Article getCurrentArticle() {
        return _currentArticle;
    }

    public void setCurrentArticle(Article article) {
        if (article == _currentArticle) {
            return;
        }
        Article oldArticle = _currentArticle;
        _currentArticle = article;
        _currentArticleChangedSignal.dispatch(new ChangeSignalMessage<Article>(oldArticle, article));
    }

    public Signal<ChangeSignalMessage<Article>> getCurrentArticleChangedSignal() {
        return _currentArticleChangedSignal;
    }

    /**
     * A new view model of the overlay: a VideoOverlayViewModel for a video overlay.
     */
    public OverlayViewModel getOverlay(Overlay overlay, Article article) {
        if (overlay instanceof VideoOverlay) {
            return new VideoOverlayViewModel((VideoOverlay) overlay);
        }
        return new OverlayViewModel(overlay);
    }
}
