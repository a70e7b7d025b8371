/*
 * Builds a horizontal row of CoverViews, one per column, which the caller fills through
 * getCoverView.
 */
package com.altavan.android.walsworth.library;

import android.content.Context;
import android.widget.LinearLayout;

import com.altavan.android.walsworth.library.preview.FolioPreviewProvider;
import com.altavan.android.walsworth.library.preview.PreviewLoadPriority;

/**
 * One row of the cover grid: numColumns covers of equal width. horizontalSpacing is left before,
 * between and after the covers, verticalSpacing below them.
 */
public class CoverGroup extends LinearLayout {
    private final int _numColumns;

    public CoverGroup(Context context, int numColumns, int horizontalSpacing, int verticalSpacing,
                      PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator,
                      FolioPreviewProvider previewProvider) {
        super(context);
        _numColumns = numColumns;
        setPadding(horizontalSpacing, 0, 0, verticalSpacing);
        for (int i = 0; i < numColumns; i++) {
            // Zero width with weight 1 splits the width left after padding and margins evenly. A
            // 1000 px row with 3 columns and spacing 10 loses 10 + 3 × 10, leaving 320 px for each
            // cover.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.rightMargin = horizontalSpacing;
            addView(new CoverView(context, previewProvider), params);
        }
    }

    public int getNumColumns() {
        return _numColumns;
    }

    /**
     * Every child is a CoverView, so the cast holds for indexes 0 to numColumns - 1.
     */
    public CoverView getCoverView(int index) {
        return (CoverView) getChildAt(index);
    }
}
