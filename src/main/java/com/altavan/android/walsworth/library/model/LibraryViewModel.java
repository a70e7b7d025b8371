package com.altavan.android.walsworth.library.model;

import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.signal.Signal;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios that the library screen shows: all of LibraryModel's folios, in their order. They
 * are recomputed when folios are added to or removed from the library, and the changed signal
 * fires on each recomputation.
 */
@Singleton
public class LibraryViewModel {
    private final LibraryModel _libraryModel;
    private final Signal<Void> _changedSignal = new Signal<Void>();
    private volatile List<Folio> _displayableFolios;

    @Inject
    public LibraryViewModel(LibraryModel libraryModel) {
        _libraryModel = libraryModel;
        Signal.Handler<List<Folio>> foliosHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                updateDisplayableFolios();
            }
        };
        _libraryModel.getFolios().getAddSignal().add(foliosHandler);
        _libraryModel.getFolios().getRemoveSignal().add(foliosHandler);
        updateDisplayableFolios();
    }

    public List<Folio> getDisplayableFolios() {
        return _displayableFolios;
    }

    public Signal<Void> getChangedSignal() {
        return _changedSignal;
    }

    public void updateDisplayableFolios() {
        _displayableFolios = new ArrayList<Folio>(_libraryModel.getFolios().values());
        _changedSignal.dispatch(null);
    }
}
