/*
 * Hosts the settings screen: onCreate inflates the layout, makes the toolbar the action bar with
 * an up arrow, and swaps a settings fragment into the content frame. The up arrow is routed to
 * onBackPressed. createIntent builds an explicit intent that starts this activity.
 */
package com.google.android.apps.mymaps.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.apps.mymaps.R;

import unnamed.BaseDrawerActivity;
import unnamed.SettingsFragment;

public class SettingsActivity extends BaseDrawerActivity {
    public static final String TAG = SettingsActivity.class.getSimpleName();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar)findViewById(R.id.my_toolbar);
        toolbar.setTitle(R.string.title_activity_settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // replace removes whatever fragment already sits in the content frame, so a recreated
        // activity shows one settings fragment rather than two.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment()).commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home is the up arrow enabled in onCreate, and handling it as back closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }
}
