/*
 * Shows a single checkbox whose state reads and writes the tracker service's enabled flag.
 */
package com.altavan.android.walsworth.library.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.altavan.android.walsworth.MainApplication;
import com.altavan.android.walsworth.R;
import com.altavan.android.walsworth.analytics.TrackerService;

import javax.inject.Inject;

/**
 * The settings screen: one checkbox that turns analytics on and off.
 */
public class SettingsActivity extends Activity {

    @Inject
    TrackerService _trackerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills _trackerService from the application graph, so it must come before the service is
        // read below.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        CheckBox analytics = new CheckBox(this);
        // The id lets Android save and restore the checkbox's checked state with the activity.
        analytics.setId(R.id.settings_analytics);
        analytics.setText(R.string.settings_analytics);
        // The initial state is set before the listener is attached, so setting it does not call
        // setTrackerEnabled.
        analytics.setChecked(_trackerService.getTrackerEnabled());
        analytics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                _trackerService.setTrackerEnabled(isChecked);
            }
        });
        setContentView(analytics);
    }
}
