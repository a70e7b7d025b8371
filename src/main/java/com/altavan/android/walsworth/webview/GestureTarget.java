package com.altavan.android.walsworth.webview;

/**
 * This enumerator will contain list of possible targets for MotionEvents. This could be either the central layer or the user interactable webviews. 
 */
public enum GestureTarget
{
    /**
     * UNKNOWN covers events whose target has not been determined.
     */
    WEBVIEW, CENTRAL, UNKNOWN;
}
