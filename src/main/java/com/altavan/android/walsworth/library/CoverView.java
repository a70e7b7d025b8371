/*
 * Shows one folio as a preview image over its title. setFolio fills or blanks the view, and the
 * click listener reads the folio held at the moment of the tap.
 */
package com.altavan.android.walsworth.library;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altavan.android.walsworth.folioview.FolioActivity;
import com.altavan.android.walsworth.library.preview.FolioPreviewProvider;
import com.altavan.android.walsworth.model.Folio;

/**
 * One cover of the grid: the folio's preview image above its title. A tap opens the folio.
 */
public class CoverView extends LinearLayout {
    private final FolioPreviewProvider _previewProvider;
    private final ImageView _preview;
    private final TextView _title;
    private Folio _folio;

    public CoverView(Context context, FolioPreviewProvider previewProvider) {
        super(context);
        _previewProvider = previewProvider;
        setOrientation(VERTICAL);

        _preview = new ImageView(context);
        // Lets the image view keep the bitmap's aspect ratio when it is scaled to the cover's
        // width.
        _preview.setAdjustViewBounds(true);
        addView(_preview);
        _title = new TextView(context);
        addView(_title);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank cover ignores taps.
                if (_folio != null) {
                    getContext().startActivity(FolioActivity.intentFor(getContext(), _folio.getId()));
                }
            }
        });
    }

    /**
     * A null folio shows nothing, while the cover keeps its place in the row.
     */
    public void setFolio(Folio folio) {
        _folio = folio;
        // INVISIBLE rather than GONE keeps the cover's share of the row's width.
        setVisibility(folio == null ? INVISIBLE : VISIBLE);
        _title.setText(folio == null ? null : folio.getTitle());
        // The provider may return null, which leaves the image empty.
        _preview.setImageBitmap(folio == null ? null : _previewProvider.getPreview(folio));
    }
}
