/*
 * Lets the user pick or move the location of a point feature on a map, then starts feature
 * creation at that point. onCreate reads the intent built by newIntent and finishes early when the
 * map id or point location is missing. A point of interest in the intent skips picking and goes
 * straight to startFeatureCreate. The map arrives later in onMapReady, which stores it in the
 * shared map field, positions the camera and registers the load and camera-idle listeners;
 * onMapLoaded then animates to the point. Menu actions, location requests and search results check
 * map for null because they can happen before it is ready.
 */
package com.google.android.apps.mymaps.activities.addpoint;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.featureedit.FeatureCreateActivity;
import com.google.android.apps.mymaps.activities.search.SearchActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PointOfInterest;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCategory;
import unnamed.AddPointClickListener;
import unnamed.AddPointHolder;
import unnamed.AddPointUpdateRunnable;
import unnamed.AddressFragment;
import unnamed.AddressListener;
import unnamed.AnalyticsAction;
import unnamed.AnalyticsTracker;
import unnamed.BaseDrawerActivity;
import unnamed.CameraIdleListenerWrapper;
import unnamed.FeatureUtils;
import unnamed.FragmentTransaction;
import unnamed.GeometryProto;
import unnamed.MapLoadedCallbackWrapper;
import unnamed.MapUtils;
import unnamed.DistanceFormatter;
import unnamed.PermissionCallback;
import unnamed.RemoteWrapperException;
import unnamed.ScreenName;

/**
 * Lets the user pick the location of a point feature on a map.
 */
public class AddPointActivity extends BaseDrawerActivity implements OnMapReadyCallback, OnMapLoadedCallback, AddressListener, PermissionCallback {

    private static final String TAG = AddPointActivity.class.getSimpleName();
    /**
     * Public because FeatureEditActivity reads the chosen point back from the result intent under
     * this key.
     */
    public static final String EXTRA_POINT_LOCATION = TAG + ".pointLocation";

    private static final String EXTRA_MAP_ID = TAG + ".mapId";
    private static final String EXTRA_FEATURE_ID = TAG + ".featureId";
    private static final String EXTRA_CAMERA_POSITION = TAG + ".cameraPosition";
    private static final String EXTRA_POINT_OF_INTEREST = TAG + ".pointOfInterest";

    private long mapId;
    private LatLng pointLocation;
    /**
     * True when the intent carries no feature id (-1). It picks the toolbar title and the
     * analytics screen name, and gates useCameraPosition.
     */
    public boolean isNewFeature;

    /**
     * When true, the map first shows the caller's view and onMapLoaded then animates to the point;
     * otherwise onMapReady jumps straight to the point.
     */
    private boolean useCameraPosition;
    private CameraPosition cameraPosition;
    /**
     * Set from a point of interest or a search result, and passed on to feature creation along
     * with placeName.
     */
    private String placeId;
    private String placeName;

    public AddressFragment pointFragment;
    private TextView addressView;

    /**
     * Null until onMapReady runs.
     */
    public GoogleMap map;

    /**
     * Returns a Intent that opens the Add Point Activity
     */
    public static Intent newIntent(Context context, long mapId, long featureId, LatLng pointLocation, CameraPosition cameraPosition, PointOfInterest pointOfInterest) {
        // A featureId of -1 opens the screen for a new feature; pointOfInterest may be null, as
        // FeatureEditActivity passes it.
        Intent intent = new Intent(context, AddPointActivity.class);
        intent.putExtra(EXTRA_MAP_ID, mapId);
        intent.putExtra(EXTRA_FEATURE_ID, featureId);
        intent.putExtra(EXTRA_POINT_LOCATION, pointLocation);
        intent.putExtra(EXTRA_CAMERA_POSITION, cameraPosition);
        intent.putExtra(EXTRA_POINT_OF_INTEREST, pointOfInterest);
        return intent;
    }

    /**
     * Opens feature creation in 'mapId' with the provided point location.
     *
     * @param pointLocation the point location
     */
    public final void startFeatureCreate(LatLng pointLocation) {
        GeometryProto geometry = FeatureUtils.createPointGeometry(pointLocation);
        // Before the map is ready, the intent's camera position is used in place of the live one.
        Intent intent = FeatureCreateActivity.newIntent(this, mapId, geometry, placeId, placeName, map == null ? cameraPosition : map.getCameraPosition());
        startActivity(intent);
    }

    /**
     * Moves the map to the user's location when location permission is available.
     */
    public final void enableMyLocation() {

        // Does nothing until onMapReady has stored the map.
        if (map == null) return;

        // Stops before the analytics event when requestPermission(this) returns false.
        if (!requestPermission(this)) {
            return;
        }

        AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.POINT_ADD_EDIT, AnalyticsAction.MY_LOCATION);

        // A SecurityException from the location call is ignored, so the button then has no effect.
        try {
            MapUtils.focusOnUserLocation(this, map, false);
        } catch (SecurityException e) {
        }
    }

    /**
     * Shows the given address, or hides the address view when there is none.
     */
    @Override
    public final void onAddressFound(Address address) {
        // A max line index of -1 means the address has no lines, so it is treated like no address.
        if ((address == null) || (address.getMaxAddressLineIndex() < 0)) {
            addressView.setVisibility(View.GONE);
        } else {
            int n = address.getMaxAddressLineIndex();
            List<String> addressComponents = new ArrayList<String>(n + 1);
            for (int i = 0; i <= n; ++i) {
                addressComponents.add(address.getAddressLine(i));
            }

            // For example, lines "1 Main St" and "Springfield" become "1 Main St, Springfield".
            String addressString = TextUtils.join(", ", addressComponents);
            addressView.setText(addressString);
            addressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animates the camera to the point once the map has loaded, when starting from a given camera position
     */
    @Override
    public final void onMapLoaded() {
        if (useCameraPosition) {
            // newLatLng keeps the current zoom, so only the centre moves, over 1000 ms.
            map.animateCamera(CameraUpdateFactory.newLatLng(pointLocation), 1000, null);
        }
    }

    /**
     * Sets up the map when it's ready to be used and moves focus to point
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored first, so the listeners registered below and later callbacks see a non-null map.
        map = googleMap;
        try {
            // The map's loaded callback reaches this activity as its OnMapLoadedCallback. A
            // RemoteException from the delegate is rethrown unchecked.
            googleMap.delegate.setOnMapLoadedCallback(new MapLoadedCallbackWrapper(this));
        } catch (RemoteException e) {
            throw new RemoteWrapperException(e);
        }

        // Describes the current map record for the map's accessibility content description.
        String mapDescription = DistanceFormatter.describeMap(mapStore.getMap(mapId));
        googleMap.setContentDescription(mapDescription);

        if (useCameraPosition) {

            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            // Use zoom of the given camera position, or a default zoom if there is none.
            float zoom =
                    cameraPosition != null ? cameraPosition.zoom : 16.0F;

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pointLocation, zoom));
        }

        AddPointHolder addPointHolder = new AddPointHolder(this);
        try {
            googleMap.delegate.setOnCameraIdleListener(new CameraIdleListenerWrapper(addPointHolder));
        } catch (RemoteException e) {
            throw new RemoteWrapperException(e);
        }
    }

    /**
     * Passes a permission request result on to the permission handler
     */
    @Override
    public final void onLocationPermissionResult(int grantResult) {
        AddPointUpdateRunnable addPointUpdateRunnable = new AddPointUpdateRunnable(this);
        // The grant result and a runnable bound to this activity go to permissionRequester, which
        // decides whether to run it.
        permissionRequester.runWhenPermitted(grantResult, addPointUpdateRunnable);
    }

    /**
     * Handles the changes to map when search result is selected and sets search result fields
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5 is the request code of the address search.
        if (requestCode == 5) {
            // Nothing is applied when the search returned no data or the map is not ready.
            if (map == null || data == null) return;

            // When both are present, the result bounds win over a single location.
            if (data.hasExtra(SearchActivity.EXTRA_RESULT_BOUNDS)) {
                LatLngBounds bounds = data.getParcelableExtra(SearchActivity.EXTRA_RESULT_BOUNDS);
                MapUtils.moveToBounds(map, bounds, 0);
            } else if (data.hasExtra(SearchActivity.EXTRA_RESULT_LOCATION)) {
                LatLng pointLocation = data.getParcelableExtra(SearchActivity.EXTRA_RESULT_LOCATION);
                MapUtils.moveToLocation(map, pointLocation);
            }

            // Place id and name are overwritten only when present, so values from the point of
            // interest or an earlier search otherwise carry through to startFeatureCreate.
            if (data.hasExtra(SearchActivity.EXTRA_RESULT_PLACE_ID)) {
                placeId = data.getStringExtra(SearchActivity.EXTRA_RESULT_PLACE_ID);
            }

            if (data.hasExtra(SearchActivity.EXTRA_RESULT_PLACE_NAME)) {
                placeName = data.getStringExtra(SearchActivity.EXTRA_RESULT_PLACE_NAME);
            }
        }
    }

    /**
     * Initializes the AddPointActivity and sets up the map to be used.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is the default that marks a missing map id.
        mapId = getIntent().getLongExtra(EXTRA_MAP_ID, -1);
        if (mapId == -1) {
            Log.w(TAG, "No map id provided to AddPointActivity, exiting immediately");
            finish();
            return;
        }

        long featureId = getIntent().getLongExtra(EXTRA_FEATURE_ID, -1);
        // The feature id is read only to decide between adding and editing.
        isNewFeature = featureId == -1;

        pointLocation = getIntent().getParcelableExtra(EXTRA_POINT_LOCATION);
        if (pointLocation == null) {
            Log.w(TAG, "No point location provided to AddPointActivity, exiting immediately");
            finish();
            return;
        }

        // The caller's camera position is kept with its tilt removed.
        cameraPosition = MapUtils.withoutTilt((CameraPosition)
                getIntent().getParcelableExtra(EXTRA_CAMERA_POSITION));
        useCameraPosition = isNewFeature && cameraPosition != null;

        PointOfInterest pointOfInterest = getIntent().getParcelableExtra(EXTRA_POINT_OF_INTEREST);
        if (pointOfInterest != null) {
            placeId = pointOfInterest.placeId;
            placeName = pointOfInterest.name;
            if (placeName != null) {
                // Newlines in the place name become spaces, for example "Cafe\nCorner" becomes
                // "Cafe Corner".
                placeName = placeName.replaceAll("\n", " ");
            }

            // Feature creation starts at the point of interest's own location, and finish is
            // requested, but the rest of onCreate still runs.
            startFeatureCreate(pointOfInterest.latLng);
            finish();
        }

        setContentView(R.layout.activity_add_point);

        pointFragment = ((AddressFragment) getSupportFragmentManager().findFragmentByTag(AddressFragment.TAG));
        // After recreation the fragment manager already holds the AddressFragment under its tag,
        // so a new one is added only on first creation.
        if (pointFragment == null) {
            pointFragment = new AddressFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(pointFragment, AddressFragment.TAG);
            transaction.commit();
        }

        SupportMapFragment mapFragment
                = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.add_point_map);
        // The map is delivered later through onMapReady.
        mapFragment.getMapAsync(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.add_point_toolbar);

        String title;
        if (isNewFeature) {
            title = getString(R.string.add_point_title);
        } else {
            title = getString(R.string.edit_point_location_title);
        }

        toolbar.setTitle(title);
        setTitle(title);
        setSupportActionBar(toolbar);

        // The up arrow is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.add_point_my_location).setOnClickListener(new AddPointClickListener(this, 1));
        findViewById(R.id.add_point_confirm).setOnClickListener(new AddPointClickListener(this));
        addressView = (TextView) findViewById(R.id.add_point_address);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_point, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_search_place) {
            AnalyticsTracker.sendEventAction(this.getApplication(),
                    ActivityCategory.POINT_ADD_EDIT, AnalyticsAction.SEARCH_BY_ADDRESS);
            if (map != null) {
                // The search is scoped to the currently visible region and gets the current
                // camera; its result returns through onActivityResult with request code 5.
                LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
                Intent intent = SearchActivity.newIntent(this, mapId, true, bounds, null, map.getCameraPosition());
                startActivityForResult(intent, 5);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports the shown screen to analytics
     */
    @Override
    protected final void onStart() {
        super.onStart();
        // The screen view reports adding or editing according to isNewFeature.
        ScreenName screenName =
                isNewFeature ? ScreenName.ADD_POINT : ScreenName.EDIT_POINT;
        AnalyticsTracker.sendScreenView(getApplication(), screenName);
    }
}
