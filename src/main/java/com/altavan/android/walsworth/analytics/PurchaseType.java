package com.altavan.android.walsworth.analytics;

public enum PurchaseType {
    SINGLE, SUBSCRIPTION, FREE, UNKNOWN;

    /**
     * Matches a name case-insensitively; anything else, null included, is UNKNOWN.
     */
    public static PurchaseType fromString(String value) {
        for (PurchaseType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
