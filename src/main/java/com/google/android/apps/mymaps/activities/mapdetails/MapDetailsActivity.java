/*
 * Hosts a MapDetailsFragment in the window's content view, sends the up button through back
 * handling, and logs a screen view on each start.
 */
package com.google.android.apps.mymaps.activities.mapdetails;

import android.os.Bundle;
import android.view.MenuItem;

import unnamed.AnalyticsTracker;
import unnamed.BaseDrawerActivity;
import unnamed.MapDetailsFragment;
import unnamed.ScreenName;
import unnamed.FragmentTransaction;

public class MapDetailsActivity extends BaseDrawerActivity
{
    public static final int DEFAULT_ID = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment, and adding it again would give a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new MapDetailsFragment());
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // Runs on every onStart, so each return to this screen logs another view.
        super.onStart();
        //Analytics
        AnalyticsTracker.sendScreenView(getApplication(), ScreenName.MAP_DETAILS);
    }
}
