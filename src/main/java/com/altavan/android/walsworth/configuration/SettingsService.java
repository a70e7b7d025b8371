package com.altavan.android.walsworth.configuration;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, read from the bool resources of res/values/settings.xml by name.
 */
@Singleton
public class SettingsService {
    private final Context _context;

    @Inject
    public SettingsService(Context context) {
        _context = context;
    }

    /**
     * Returns null when the setting is not in the settings resource.
     */
    public Boolean getBoolean(String name) {
        int id = _context.getResources().getIdentifier(name, "bool", _context.getPackageName());
        return id == 0 ? null : _context.getResources().getBoolean(id);
    }

    /**
     * Whether this is a content-viewer build, which shows no entitlement banner.
     */
    public boolean isAdobeContentViewer() {
        return Boolean.TRUE.equals(getBoolean("ContentViewer"));
    }
}
