package com.altavan.android.walsworth.foliomodel;

/**
 * An interactive element placed on an article.
 */
public abstract class Overlay {
    public final String id;
    public String contentDescriptionForAutomation;

    protected Overlay(String id) {
        this.id = id;
    }
}
