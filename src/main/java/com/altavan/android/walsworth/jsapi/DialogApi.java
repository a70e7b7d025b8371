package com.altavan.android.walsworth.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The {@code dialogService} JavaScript bridge exposed model.
 */
@Singleton
public class DialogApi extends PathOnlyApiService {

    @Inject
    DialogApi() {}

    @Override
    public String getName() {
        return "dialogService";
    }
}
