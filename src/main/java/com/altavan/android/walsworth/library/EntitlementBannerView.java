package com.altavan.android.walsworth.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * TEMP stand-in for issue 3's entitlement banner web view, so that CoverGridView builds here.
 */
public class EntitlementBannerView extends View {

    public EntitlementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
