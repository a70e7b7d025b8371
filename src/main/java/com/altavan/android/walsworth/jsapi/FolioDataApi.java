package com.altavan.android.walsworth.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The {@code folioDataService} JavaScript bridge exposed model.
 */
@Singleton
public class FolioDataApi extends PathOnlyApiService {

    @Inject
    FolioDataApi() {}

    @Override
    public String getName() {
        return "folioDataService";
    }
}
