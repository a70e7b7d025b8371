package com.altavan.android.walsworth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altavan.android.walsworth.entitlement.EntitlementService;
import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.model.Folio;

import javax.inject.Inject;

/**
 * The library screen, and the app's launcher.
 */
public class LibraryActivity extends Activity {

    @Inject
    EntitlementService _entitlementService;

    @Inject
    LibraryModel _libraryModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getApplication().getApplicationGraph().inject(this);

        LinearLayout folios = new LinearLayout(this);
        folios.setOrientation(LinearLayout.VERTICAL);
        for (final Folio folio : _libraryModel.getFolios().values()) {
            TextView title = new TextView(this);
            title.setText(folio.getTitle());
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(FolioActivity.intentFor(LibraryActivity.this, folio.getId()));
                }
            });
            folios.addView(title);
        }
        setContentView(folios);
    }

    /**
     * A sign-in dialog whose button signs in through the EntitlementService.
     */
    public void showAuthentication() {
        View fields = getLayoutInflater().inflate(R.layout.sign_in, null);
        final EditText userName = (EditText) fields.findViewById(R.id.sign_in_user_name);
        final EditText password = (EditText) fields.findViewById(R.id.sign_in_password);

        new AlertDialog.Builder(this)
                .setTitle(R.string.sign_in)
                .setView(fields)
                .setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        _entitlementService.signIn(userName.getText().toString(), password.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
