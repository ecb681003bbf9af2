/*
 * Shows a map's title, description and date, looked up from the id extra, with edit, share and
 * delete actions. onCreate binds the views and asks for an expedited sync when the map has no
 * layers or an unknown type, keeping the request flag across recreation. updateEditability then
 * sets canEdit, which drives both the edit view and the options menu. onResume binds the fields
 * and registers a content observer, which onPause removes. isDeleting is set by the delete action
 * and tells bindMapInfo whether the map's disappearance was expected.
 */
package com.google.android.apps.mymaps.activities.mapinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.mapinfoedit.MapInfoEditActivity;

import java.text.DateFormat;

import unnamed.ActivityCategory;
import unnamed.AnalyticsAction;
import unnamed.AnalyticsTracker;
import unnamed.BaseDrawerActivity;
import unnamed.ConfirmListener;
import unnamed.DistanceFormatter;
import unnamed.ItemType;
import unnamed.MapsContract;
import unnamed.MapInfoClickListener;
import unnamed.MapInfoContentObserver;
import unnamed.MapShareHelper;
import unnamed.MapSyncHelper;
import unnamed.MapType;
import unnamed.MyMap;
import unnamed.ScreenName;

public class MapInfoActivity extends BaseDrawerActivity implements ConfirmListener {

    private static final String simpleName = MapInfoActivity.class.getSimpleName();
    public static final String EXTRA_MAP_ID = simpleName + ".mapId";
    private static final String NETWORK_REQUEST_KEY = simpleName + ".hasIssuedNetworkRequest";

    /**
     * Made visible in onCreate when an expedited sync is requested.
     */
    public ProgressBar progressBar;
    private TextView titleView;
    private TextView descriptionView;
    private TextView dateView;
    private View actionView;
    private long mapId;
    private MapInfoContentObserver mapObserver;
    /**
     * Keeps the expedited sync to one request per activity instance, including its recreations.
     */
    private boolean hasIssuedRequest;
    /**
     * True from the delete menu pick until bindMapInfo next finds the map or onResume clears it.
     */
    private boolean isDeleting;
    private boolean canEdit;

    @Override
    public void onConfirmed()
    {
        throw null;
    }

    /**
     * Keeps the network request flag across configuration changes.
     */
    @Override
    protected void onSaveInstanceState(final Bundle out)
    {
        super.onSaveInstanceState(out);
        out.putBoolean(NETWORK_REQUEST_KEY, hasIssuedRequest);
    }

    public void loadMap()
    {
        // When the map no longer exists, the screen is treated as deleted; otherwise the map is
        // handed to MapShareHelper.shareMap.
        MyMap map = mapStore.getMap(mapId);
        if (map == null) {
            onCurrentMapDeleted(true);
        } else {
            MapShareHelper.shareMap(map, this);
        }
    }

    public void openEditScreen() {
        Intent intent = MapInfoEditActivity.createIntent(MapInfoActivity.this, mapId, false);
        startActivity(intent);
    }

    public void updateEditability()
    {
        MyMap ownMap = mapStore.getMap(mapId);
        canEdit = DistanceFormatter.isEditableMyMap(ownMap);
        //Hide edit map button
        if (actionView != null) {
            // INVISIBLE keeps the view's space in the layout, and clearing clickable also blocks
            // taps on the hidden view.
            actionView.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
            actionView.setClickable(canEdit);
        }
        //Invalidate options menu (and make delete button hidden)
        supportInvalidateOptionsMenu();
    }

    public void bindMapInfo()
    {
        MyMap map = mapStore.getMap(mapId);
        if (map == null) {
            // Passes false when the user chose delete from this screen, so the map's disappearance
            // was expected, and true when it vanished any other way.
            onCurrentMapDeleted(!isDeleting);
        } else {
            isDeleting = false;
            // The title view shows map.description, falling back to the unnamed-map string, and
            // the description view shows map.creator, falling back to an add prompt.
            if (map.description.isEmpty()) {
                titleView.setText(getString(R.string.unnamed_map));
            } else {
                titleView.setText(map.description);
            }
            if (map.creator.isEmpty()) {
                descriptionView.setText(getString(R.string.description_add_prompt));
            } else {
                descriptionView.setText(map.creator);
            }
            long modifyTime = map.createTime;
            // DateFormat.format accepts a Number as epoch milliseconds, so the long createTime is
            // formatted as a date in the default locale.
            DateFormat formatter = DateFormat.getDateInstance();
            String modifyTimeStr = formatter.format(modifyTime);
            dateView.setText(getString(R.string.last_modified, modifyTimeStr));
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            hasIssuedRequest = savedInstanceState.getBoolean(NETWORK_REQUEST_KEY, false);
        }

        Intent intent = getIntent();
        // -1 when the extra is absent.
        mapId = intent.getLongExtra(EXTRA_MAP_ID, -1);
        setContentView(R.layout.activity_map_info);

        titleView = (TextView) findViewById(R.id.info_title);
        descriptionView = (TextView) findViewById(R.id.info_description);
        dateView = (TextView) findViewById(R.id.info_date);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.map_info_title);
        setTitle(R.string.map_info_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = (ProgressBar) findViewById(R.id.progress);
        actionView = findViewById(R.id.info_edit);
        actionView.setOnClickListener(new MapInfoClickListener(this, 1));

        findViewById(R.id.info_share).setOnClickListener(new MapInfoClickListener(this));

        // With no layers the map is not looked up, so the type stays unknown; a sync is requested
        // with 0 layers, or with 3 layers and an unknown type.
        int layersCount = mapStore.getLayersForMap(mapId).size();
        MapType type = MapType.UNKNOWN_MAP_TYPE;
        if (layersCount > 0) {
            MyMap map = mapStore.getMap(mapId);
            if (map != null){
                type = map.mapType;
            }
        }
        if (layersCount <= 0 || type == MapType.UNKNOWN_MAP_TYPE) {
            // The flag restored from saved state stops a rotation from sending the request again.
            if (!hasIssuedRequest) {
                MapSyncHelper.requestExpeditedSync(getAccountName(), mapId);
                hasIssuedRequest = true;
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        // Runs last so that actionView exists and canEdit is set before the menu is first built.
        updateEditability();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_edit_map_option, menu);
        if (!(canEdit)) {
            menu.findItem(R.id.menu_edit).setVisible(false);
            menu.findItem(R.id.menu_delete).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_edit) {
            AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_INFO_MENU, AnalyticsAction.EDIT_MAP_INFO);
            openEditScreen();
            return true;
        } else if (item.getItemId() == R.id.menu_delete) {
            AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_INFO, AnalyticsAction.DELETE_MAP);
            showFeatureMenu(mapId, ItemType.MAP);
            // Set after the feature menu opens so that a later bindMapInfo finding the map gone
            // treats the loss as expected.
            isDeleting = true;
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        bindMapInfo();
        // Cleared only after binding, so bindMapInfo sees any pending delete first.
        isDeleting = false;

        // The observer is registered for this exact URI with notifyForDescendants false, so
        // changes reported under deeper paths do not reach it.
        Uri mapUri = MapsContract.CONTENT_URI.buildUpon()
                .appendPath("/#" + mapId).build();
        // A new observer is made on each resume; onPause unregisters it and clears the field, so
        // registrations do not pile up.
        mapObserver = new MapInfoContentObserver(this, new Handler());
        getContentResolver().registerContentObserver(mapUri, false,  mapObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mapObserver != null) {
            getContentResolver().unregisterContentObserver(mapObserver);
            mapObserver = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Analytics
        AnalyticsTracker.sendScreenView(getApplication(), ScreenName.MAP_INFO);
    }
}
