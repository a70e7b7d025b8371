/*
 * The two orientations, portrait and landscape; there is no other value.
 */
package com.altavan.android.walsworth.model;

public enum Orientation {
    PORTRAIT, LANDSCAPE
}
