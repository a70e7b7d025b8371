package com.altavan.android.walsworth.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The {@code transactionService} JavaScript bridge exposed model.
 */
@Singleton
public class TransactionApi extends PathOnlyApiService {

    @Inject
    TransactionApi() {}

    @Override
    public String getName() {
        return "transactionService";
    }
}
