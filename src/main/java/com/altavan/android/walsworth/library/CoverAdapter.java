/*
 * Feeds a list view with rows of folio covers. The flat folio list is cut into rows of
 * _numColumns, and each row is a CoverGroup whose cover views show consecutive folios, with slots
 * past the end set to null. The adapter follows the library view model's changed signal, swapping
 * in the new displayable folios on the UI thread when they differ, and stops following once an
 * observer is unregistered. Filtering only asks the view model to recompute its displayable
 * folios; the result then reaches the adapter through that same signal. The grid view sets the
 * column count and spacing from outside.
 */
package com.altavan.android.walsworth.library;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.altavan.android.walsworth.library.model.LibraryViewModel;
import com.altavan.android.walsworth.library.preview.FolioPreviewProvider;
import com.altavan.android.walsworth.library.preview.PreviewLoadPriority;
import com.altavan.android.walsworth.model.Folio;
import com.altavan.android.walsworth.signal.Signal;

import java.util.List;

/**
 * {@link com.altavan.android.walsworth.library.CoverGridView} are arranged as a list, with each list item being a
 * horizontal list of covers ({@link com.altavan.android.walsworth.library.CoverView}), the number of which
 * depends on the _numColumns value.
 */
public class CoverAdapter extends BaseAdapter implements Filterable {
    /**
     * Flat list of folios in display order; each row is a slice of it.
     */
    private List<Folio> _folioList = null;
    private final Activity _activity;
    private CoverFilter _coverFilter = null;
    /**
     * Covers per row. It starts at 1, and setNumColumns accepts only positive values, so the
     * divisions below never divide by zero.
     */
    private int _numColumns = 1;
    private int _verticalSpacing;
    private int _horizontalSpacing;

    FolioPreviewProvider _previewProvider;
    /**
     * Shared by every CoverGroup this adapter builds; all of them use the IN_VIEW load reason.
     */
    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;

    private LibraryViewModel _libraryViewModel;
    /**
     * Kept in a field so the same instance can be removed from the signal later.
     */
    private final Signal.Handler<Void> _changeHandler;

    public CoverAdapter(Activity activity,
                        final LibraryViewModel libraryViewModel,
                        FolioPreviewProvider previewProvider,
                        List<Folio> folioList) {
        super();

        _previewProvider = previewProvider;
        _activity = activity;
        _folioList = folioList;

        _libraryViewModel = libraryViewModel;
        _changeHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void value) {
                // Replaces the list with the view model's current displayable folios; setFolioList
                // moves that work onto the UI thread.
                setFolioList(libraryViewModel.getDisplayableFolios());
            }
        };
        libraryViewModel.getChangedSignal().add(_changeHandler);

        _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
    }

    /**
     * The grid lets go of its observer when it leaves its window, as its screen is destroyed; the
     * view model outlives the adapter, so the adapter stops following it then.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().remove(_changeHandler);
    }

    /**
     * Ignores zero, negative and unchanged values, so only a real change triggers a refresh. This
     * matters because the grid calls it on every measure.
     */
    public void setNumColumns(int numColumns) {
        if (numColumns > 0 && _numColumns != numColumns) {
            _numColumns = numColumns;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Read only when getView builds a new CoverGroup; setting it does not trigger a refresh.
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing){
        this._verticalSpacing = verticalSpacing;
        this._horizontalSpacing = horizontalSpacing;
    }

    /**
     * Number of rows, rounded up so a partial last row counts. For example, 7 folios in 3 columns
     * gives 7/3 = 2.33, which rounds up to 3 rows; a null list gives 0.
     */
    @Override
    public int getCount() {
        double count = _folioList == null ? 0 : (_folioList.size() / (double)_numColumns);
        return (int)Math.ceil(count);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Returns the slice of folios for one row. With 3 columns, row 2 starts at index 6 and ends at
     * 9, clipped to the list size, so with 7 folios it holds only index 6.
     */
    @Override
    public Object getItem(int position) {
        int start = _numColumns * position;
        int end = Math.min(start + _numColumns, _folioList.size());
        return _folioList == null ? null : _folioList.subList(start, end);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView only if it is a CoverGroup with the current column count. After a column
     * change, old rows are rebuilt because their slot count no longer fits.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoverGroup coverGroup = null;
        if (convertView instanceof CoverGroup && ((CoverGroup)convertView).getNumColumns() == _numColumns) {
            coverGroup = (CoverGroup)convertView;
        } else {
            coverGroup = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);
        }

        // Fills slot i with folio position*columns+i. Slots past the end of the list, which occur
        // only in the last row, get a null folio rather than keeping a recycled row's folio.
        for (int i = 0; i < _numColumns; i += 1) {
            int folioIndex = (position * _numColumns) + i;
            CoverView coverView = coverGroup.getCoverView(i);
            if (folioIndex < _folioList.size()) {
                coverView.setFolio(_folioList == null ? null : _folioList.get(folioIndex));
            }
            else {
                coverView.setFolio(null);
            }
        }
        
        return coverGroup;
    }

    /**
     * Runs on the UI thread because a ListView adapter's data may only change there. Null or equal
     * lists are ignored, so a signal that brings no change causes no redraw.
     */
    private void setFolioList(final List<Folio> newList) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newList != null && !newList.equals(_folioList)) {
                    _folioList = newList;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Created lazily on first request and reused afterwards.
     */
    @Override
    public Filter getFilter() {
        if (_coverFilter == null) {
            _coverFilter = new CoverFilter();
        }
        return _coverFilter;
    }

    /**
     * Filtering is delegated to the view model. performFiltering runs on the Filter's worker
     * thread, ignores the constraint, triggers updateDisplayableFolios and returns null results.
     * The new list arrives through the changed signal, so publishResults has nothing to do.
     */
    private class CoverFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            _libraryViewModel.updateDisplayableFolios();
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Nothing to do here
        }
    }
}
