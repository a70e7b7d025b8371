package com.altavan.android.walsworth.folioview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.folioview.model.FolioViewModel;
import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.model.Folio;

import javax.inject.Inject;

/**
 * The reading screen: opens the folio named in its intent and makes it the current folio.
 */
public class FolioActivity extends Activity {
    public static final String EXTRA_FOLIO_ID = "folioId";

    @Inject
    LibraryModel _libraryModel;

    @Inject
    FolioViewModel _folioViewModel;

    public static Intent intentFor(Context context, String folioId) {
        return new Intent(context, FolioActivity.class).putExtra(EXTRA_FOLIO_ID, folioId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        openFolio(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openFolio(intent);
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

        TextView title = new TextView(this);
        title.setText(folio.getTitle());
        setContentView(title);
    }
}
