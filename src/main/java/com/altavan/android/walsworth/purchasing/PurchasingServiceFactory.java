package com.altavan.android.walsworth.purchasing;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Billing stand-in: no store is reachable, so no purchasing service is available and nothing can
 * be bought.
 */
@Singleton
public class PurchasingServiceFactory {

    @Inject
    public PurchasingServiceFactory() {}

    public Object getPurchasingService() {
        return null;
    }
}
