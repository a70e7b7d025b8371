/*
 * Lays out the library as a list of cover rows and decides how many covers each row holds. On
 * construction it is injected, reads spacing from its XML attributes, and adds header views: an
 * optional entitlement banner, then a spacer as tall as the vertical spacing. It then subscribes
 * to the library model's changes. Only a CoverAdapter is accepted; it receives the spacing, and on
 * each measure its column count is picked from the orientation and the view's width in
 * density-independent units. Signed-in changes show or hide the banner, and the subscription ends
 * when the view leaves its window.
 */
package com.altavan.android.walsworth.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.R;
import com.altavan.android.walsworth.configuration.SettingsService;
import com.altavan.android.walsworth.library.model.LibraryModel;
import com.altavan.android.walsworth.model.Orientation;
import com.altavan.android.walsworth.model.PropertyChange;
import com.altavan.android.walsworth.signal.Signal;
import com.altavan.android.walsworth.utils.AssetUtils;
import com.altavan.android.walsworth.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Cover grid view.  Handles layout of catalog tiles and tile group placement.
 *
 * Use standard xml view definition for layout purposes.
 *
 * The number of columns depends on the measured width of this view, the
 * screen density and the device orientation.
 *
 * Some layout attributes can be specified for this component:
 *
 *      verticalSpacing: Number of pixels space between two adjacent rows
 */
public class CoverGridView extends ListView {

    /**
     * The injected fields are filled by the application graph in each constructor, before
     * processAttributes reads them.
     */
    @Inject
    DeviceUtils _deviceUtils;

    @Inject
    SettingsService _settingsService;

    @Inject
    LibraryModel _libraryModel;

    @Inject
    AssetUtils _assetUtils;

    /**
     * Held only once setAdapter has received a CoverAdapter; while it is null, onMeasure skips
     * choosing columns.
     */
    private CoverAdapter _adapter;

    /**
     * Pixel offset from the verticalSpacing attribute, or 0 if absent. It sizes the spacer header
     * and is passed to the adapter.
     */
    private int _verticalSpacing = 0;

    /**
     * Pixel offset from the edgePadding attribute, or 0 if absent; it is passed to the adapter as
     * horizontal spacing.
     */
    private int _horizontalSpacing = 0;

    /**
     * Horizontal physical pixels per inch divided by the 160 baseline density; dividing a width in
     * pixels by it gives density-independent units.
     */
    private float _dpiMultiplier;
    private Context _context;
    private AttributeSet _attrs;

    /**
     * A null value is treated like false in canShowEntitlementBanner.
     */
    private Boolean _bannerAutoHide;
    private boolean _bannerAvailable = false;
    /**
     * Only set when the banner is configured; the code below reaches it only behind
     * entitlementBannerConfigured() or when a visibility change was found.
     */
    private EntitlementBannerView _entitlementBanner;

    /**
     * Both constructors run the same steps in order: inject, read attributes and add headers,
     * compute the density multiplier, then subscribe to library changes.
     */
    public CoverGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);

        // processAttributes reads these two fields, so they are stored first.
        _context = context;
        _attrs = attrs;
        processAttributes();
        // For example, xdpi 320 gives a multiplier of 2.0, so a 1080-pixel-wide view measures 540
        // units.
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;

        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    /**
     * Same steps as the two-argument constructor, with a default style passed to the superclass.
     */
    public CoverGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);

        _context = context;
        _attrs = attrs;
        processAttributes();
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;

        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    private void processAttributes(){
        _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
        _bannerAvailable = _assetUtils.evaluateBannerAvailability();

        // The TypedArray must be recycled once read; here it is released after the headers are
        // added.
        TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
        _horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_edgePadding, 0);
        _verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_verticalSpacing, 0);

        // Headers are added here during construction, so they are in place before any adapter is
        // set.
        addHeaders();

        a.recycle();
    }

    /**
     * Any other adapter type is ignored and super.setAdapter is not called for it, so the list
     * keeps its previous adapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {

        if (adapter instanceof CoverAdapter){
            ((CoverAdapter) adapter).setSpacing(_horizontalSpacing, _verticalSpacing);

            super.setAdapter(adapter);

            _adapter = (CoverAdapter)adapter;
        }
    }

    /**
     * Picks the column count after the standard measure. Portrait uses 1 to 4 columns, with breaks
     * at 300, 512 and 1024 units; landscape uses 2 to 6, with breaks at 400, 500, 700 and 1024.
     * For example, a 1080-pixel portrait width at multiplier 2.0 is 540 units, giving 3 columns.
     * setNumColumns refreshes only when the count changes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float viewWidthPixels = getMeasuredWidth();
        float dpiWidth = viewWidthPixels / _dpiMultiplier;

        if (_adapter != null) {
            if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT) {
                if (dpiWidth < 300) {
                    _adapter.setNumColumns(1);
                } else if (dpiWidth < 512) {
                    _adapter.setNumColumns(2);
                } else if (dpiWidth < 1024) {
                    _adapter.setNumColumns(3);
                } else {
                    _adapter.setNumColumns(4);
                }
            }
            else {
                // Any orientation other than portrait takes this branch.
                if (dpiWidth < 400) {
                    _adapter.setNumColumns(2);
                } else if (dpiWidth < 500) {
                    _adapter.setNumColumns(3);
                } else if (dpiWidth < 700) {
                    _adapter.setNumColumns(4);
                } else if (dpiWidth < 1024) {
                    _adapter.setNumColumns(5);
                } else {
                    _adapter.setNumColumns(6);
                }
            }
        }
    }

    /**
     * The grid leaves its window when its screen is destroyed; the library model outlives it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        _libraryModel.getChangedSignal().remove(_changeHandler);
    }

    /**
     * The banner header, if any, is added before the spacer, so the spacer sits between the banner
     * and the first cover row.
     */
    private void addHeaders(){
        addEntitlementBanner();

        View view = new View(getContext());
        // Full width and _verticalSpacing tall, giving a gap above the first row.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, _verticalSpacing);
        view.setLayoutParams(lp);

        addHeaderView(view);
    }

    /**
     * Whenever the banner is configured, it is inflated and added as a header that starts hidden,
     * so later sign-in changes only toggle it without adding headers. It is shown at once only if
     * canShowEntitlementBanner allows.
     */
    private void addEntitlementBanner() {
        if (entitlementBannerConfigured()) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View bannerView = inflater.inflate(R.layout.entitlement_banner, null);

            _entitlementBanner = bannerView.findViewById(R.id.entitlement_banner_view_root);
            _entitlementBanner.setVisibility(View.GONE);

            addHeaderView(bannerView);

            if (canShowEntitlementBanner()) {
                _entitlementBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True when the banner is configured and the user is either signed out or auto-hide is false
     * or null. Among configured cases, only signed in with auto-hide true hides it.
     */
    private boolean canShowEntitlementBanner() {
        return entitlementBannerConfigured() && (!_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide);
    }

    /**
     * Requires the asset availability check to pass and the settings service's content-viewer flag
     * to be false.
     */
    private boolean entitlementBannerConfigured() {
        return _bannerAvailable && !_settingsService.isAdobeContentViewer();
    }

    /**
     * Reads the actual visibility; the configured check comes first so the banner field is not
     * read when no banner was configured.
     */
    private boolean isShowingEntitlementBanner() {
        return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != View.GONE;
    }

    /**
     * Only "isSignedIn" changes are considered, and only when the desired and actual visibility
     * differ. The change is posted so it runs on this view's UI thread, where it sets the
     * visibility wanted at that time.
     */
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> value) {
            for (PropertyChange<LibraryModel> change : value) {
                // When the banner is not configured, both sides are false, so nothing is posted
                // and the null banner field is not touched.
                if (change.getPropertyName().equals("isSignedIn") && canShowEntitlementBanner() != isShowingEntitlementBanner()) {
                    // One run is posted per matching change. Each run rechecks the desired state
                    // when it executes, so a run that is no longer needed only sets the same
                    // visibility again.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!canShowEntitlementBanner()) {
                                _entitlementBanner.setVisibility(View.GONE);
                            } else {
                                _entitlementBanner.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }
    };
}
