/*
 * Shows the library. On creation it injects its three services from the application graph,
 * inflates the library layout and fills the cover grid through a CoverAdapter. That adapter is
 * built from the view model, the preview provider and the view model's displayable folios.
 * showAuthentication is a separate entry point: it asks for a user name and password in a dialog
 * and hands them to the EntitlementService, which is only set once onCreate has injected it.
 */
package com.altavan.android.walsworth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.altavan.android.walsworth.entitlement.EntitlementService;
import com.altavan.android.walsworth.library.CoverAdapter;
import com.altavan.android.walsworth.library.CoverGridView;
import com.altavan.android.walsworth.library.model.LibraryViewModel;
import com.altavan.android.walsworth.library.preview.FolioPreviewProvider;

import javax.inject.Inject;

/**
 * The library screen, and the app's launcher.
 */
public class LibraryActivity extends Activity {

    @Inject
    EntitlementService _entitlementService;

    @Inject
    LibraryViewModel _libraryViewModel;

    @Inject
    FolioPreviewProvider _previewProvider;

    /**
     * Shows the cover grid over the view model's displayable folios.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the adapter is built below, because until this call
        // _libraryViewModel and _previewProvider are null.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        setContentView(R.layout.library);
        CoverGridView coverGrid = findViewById(R.id.cover_grid);
        // The view model goes in twice: once as the adapter's model and once as the source of its
        // folio list.
        coverGrid.setAdapter(new CoverAdapter(this, _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios()));
    }

    /**
     * A sign-in dialog whose button signs in through the EntitlementService.
     */
    public void showAuthentication() {
        // The fields are inflated with a null parent so the dialog's setView can attach them. The
        // two EditTexts are final so the click listener can read them later.
        View fields = getLayoutInflater().inflate(R.layout.sign_in, null);
        final EditText userName = fields.findViewById(R.id.sign_in_user_name);
        final EditText password = fields.findViewById(R.id.sign_in_password);

        new AlertDialog.Builder(this)
                .setTitle(R.string.sign_in)
                .setView(fields)
                .setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when the button is pressed, so whatever was typed up to
                        // then is sent. Empty fields are passed on as empty strings.
                        _entitlementService.signIn(userName.getText().toString(), password.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
