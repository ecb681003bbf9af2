/*
 * Keeps an ordered vertex list and a selected index as the state that every edit goes through. Map
 * taps insert a vertex after the selection, deletions move the selection back, and each change
 * posts one redraw that rebuilds the polyline and a marker per vertex. onCreate reads the extras
 * and must install the handler before the map arrives, because onMapReady and the edit methods
 * post to it. Search and location only move the camera. Finishing hands the points to feature
 * creation or back to the caller.
 */
package com.google.android.apps.mymaps.activities.addline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.featureedit.FeatureCreateActivity;
import com.google.android.apps.mymaps.activities.search.SearchActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCategory;
import unnamed.AddLineClickListener;
import unnamed.AddLineDelayedTask;
import unnamed.AddLineRequest;
import unnamed.AddLineTarget;
import unnamed.AddLineZoomRunnable;
import unnamed.AnalyticsAction;
import unnamed.AnalyticsTracker;
import unnamed.BaseDrawerActivity;
import unnamed.FeatureUtils;
import unnamed.HtmlTextUtil;
import unnamed.MapUtils;
import unnamed.ParcelableMapData;
import unnamed.PermissionCallback;
import unnamed.RemoteWrapperException;
import unnamed.ScreenName;

/**
 * Lets the user draw a line by tapping its vertices on a map, or redraw the line of an existing
 * feature. A new line goes on to feature creation; a redrawn one is returned as the result.
 */
public class AddLineActivity extends BaseDrawerActivity implements OnMapReadyCallback, PermissionCallback {

    private static final String TAG = AddLineActivity.class.getSimpleName();
    /** Public because FeatureEditActivity reads the drawn points back from the result. */
    public static final String EXTRA_LINE_POINTS = TAG + ".linePoints";
    /**
     * The extra keys share the simple class name as prefix, and createIntent and onCreate must use
     * the same constants, or the values read back are the defaults.
     */
    private static final String EXTRA_MAP_ID = TAG + ".mapId";
    private static final String EXTRA_FEATURE_ID = TAG + ".featureId";
    private static final String EXTRA_CAMERA_POSITION = TAG + ".cameraPosition";

    /** The next serial number of an AddLineRequest. */
    public static int nextRequestSerial;

    /**
     * A value of -1 is the missing-map sentinel that makes onCreate finish at once.
     */
    private long mapId;
    /**
     * True when the intent's feature id was -1; it decides the title and what finishLine does with
     * the points.
     */
    private boolean isNewFeature;
    private CameraPosition cameraPosition;
    /** The vertices in drawing order. */
    public final ArrayList<LatLng> points = new ArrayList<>();
    /** The selected vertex, after which a new one is inserted; -1 when there is none. */
    public int selectedIndex = -1;
    /**
     * Null until onMapReady, so the methods here check it before they use it.
     */
    public GoogleMap map;
    public Handler handler;
    /**
     * One shared instance, so removeCallbacks can cancel a redraw that is already queued before it
     * is posted again.
     */
    private final Runnable redrawTask = new AddLineDelayedTask(this);
    private Polyline line;
    /**
     * Maps each vertex marker to a target holding its index; it is rebuilt on every redraw, so the
     * indices match the current list.
     */
    private final Map<Marker, AddLineTarget> vertexMarkers = new HashMap<>();

    /**
     * Returns an Intent that opens the line editor; a featureId of -1 draws a new line, any other
     * redraws that feature's line.
     */
    public static Intent createIntent(Context context, long mapId, long featureId, CameraPosition cameraPosition) {
        Intent intent = new Intent(context, AddLineActivity.class);
        intent.putExtra(EXTRA_MAP_ID, mapId);
        intent.putExtra(EXTRA_FEATURE_ID, featureId);
        intent.putExtra(EXTRA_CAMERA_POSITION, cameraPosition);
        return intent;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a map id there is nothing to edit. finish does not stop this method, so the
        // return is needed.
        mapId = getIntent().getLongExtra(EXTRA_MAP_ID, -1);
        if (mapId == -1) {
            Log.w(TAG, "No map id provided to AddLineActivity, exiting immediately");
            finish();
            return;
        }
        long featureId = getIntent().getLongExtra(EXTRA_FEATURE_ID, -1);
        isNewFeature = featureId == -1;
        if (!isNewFeature) {
            ParcelableMapData feature = mapStore.getFeature(featureId);
            // A missing feature, or one whose style data yields no points, ends the activity.
            List featurePoints = feature == null ? null : FeatureUtils.getPoints(feature.styleData);
            if (featurePoints == null) {
                Log.w(TAG, "No line found for feature " + featureId);
                finish();
                return;
            }
            points.addAll(featurePoints);
            // Selecting the last vertex makes new taps extend the line from its end: with 4 points
            // the index is 3, and the next vertex goes to position 4.
            selectedIndex = points.size() - 1;
        }
        cameraPosition = MapUtils.withoutTilt((CameraPosition) getIntent().getParcelableExtra(EXTRA_CAMERA_POSITION));
        // Mode 2 gives this activity its handler.
        new AddLineDelayedTask(this, 2).run();

        setContentView(R.layout.activity_add_line);
        Toolbar toolbar = (Toolbar) findViewById(R.id.add_line_toolbar);
        String title = getString(isNewFeature ? R.string.panel_add_line : R.string.edit_point_location_title);
        toolbar.setTitle(title);
        setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.add_line_map)).getMapAsync(this);
        findViewById(R.id.add_line_my_location).setOnClickListener(new AddLineClickListener(this, 0));
        findViewById(R.id.add_line_add).setOnClickListener(new AddLineClickListener(this, 1));
        findViewById(R.id.add_line_undo).setOnClickListener(new AddLineClickListener(this, 5));
        findViewById(R.id.add_line_done).setOnClickListener(view -> finishLine());
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // With no vertices, the caller's camera, if one was passed, is applied directly.
        if (points.isEmpty()) {
            if (cameraPosition != null) {
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } else {
            // An existing line is fitted into view with 32dp of padding, then its first vertex selected.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (LatLng point : points) {
                boundsBuilder.include(point);
            }
            handler.post(new AddLineZoomRunnable(this, boundsBuilder.build(), HtmlTextUtil.dpToPixels(this, 32.0f)));
        }
        try {
            // A tap on the map adds a vertex there; a tap on a vertex selects it.
            googleMap.setOnMapClickListener(this::addVertex);
        } catch (RemoteException e) {
            throw new RemoteWrapperException(e);
        }
        // Returning true only for vertex markers consumes those taps, and any other marker keeps
        // the map's default handling.
        googleMap.setOnMarkerClickListener(marker -> {
            AddLineTarget target = vertexMarkers.get(marker);
            if (target != null) {
                target.activity.selectVertex(target.index);
            }
            return target != null;
        });
        // Draws the vertices loaded in onCreate, which were added before the map existed.
        redrawLine();
    }

    /** Inserts a vertex after the selected one and selects it. */
    public final void addVertex(LatLng point) {
        // Incrementing first lets -1 mean insert at the front, so on an empty list the first
        // vertex lands at 0. With [A, B, C] and B selected, a tap at D gives [A, B, D, C] with D
        // selected.
        selectedIndex++;
        points.add(selectedIndex, point);
        // Removing and then posting turns several edits made in one pass of the handler into a
        // single redraw.
        handler.removeCallbacks(redrawTask);
        handler.post(redrawTask);
    }

    /** Adds a vertex at the centre of the map. */
    public final void addVertexAtCamera() {
        if (map != null) {
            addVertex(map.getCameraPosition().target);
        }
    }

    /** Selects the vertex at the index, if there is one, and moves the map to it. */
    public final void selectVertex(int index) {
        // Out-of-range indices, including -1, are ignored and send no analytics event.
        if (index < 0 || index >= points.size()) {
            return;
        }
        AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.LINE_ADD_EDIT, AnalyticsAction.VERTEX_SELECTED);
        selectedIndex = index;
        if (map != null) {
            // Only the camera moves; a selection does not redraw the markers.
            map.moveCamera(CameraUpdateFactory.newLatLng(points.get(index)));
        }
    }

    /** Deletes the selected vertex (the last one added, unless another was selected). */
    public final void deleteSelectedVertex() {
        // The code here leaves selectedIndex at -1 only for an empty line, so then there is
        // nothing to delete.
        if (selectedIndex >= 0) {
            new AddLineRequest(this, selectedIndex).dispatch();
        }
    }

    /** Removes the vertex at the index and selects the one before it. */
    public final void removeVertex(int index) {
        // The index must be in range, or ArrayList throws. Removing index 2 selects 1, removing 0
        // selects the new first vertex, and removing the only vertex leaves -1.
        points.remove(index);
        selectedIndex = index > 0 ? index - 1 : (points.isEmpty() ? -1 : 0);
        handler.removeCallbacks(redrawTask);
        handler.post(redrawTask);
    }

    /** Redraws the line and its vertices. */
    public final void redrawLine() {
        if (map == null) {
            return;
        }
        // Everything is removed and redrawn from points, so markers never keep stale indices after
        // an insert or a delete.
        for (Marker marker : vertexMarkers.keySet()) {
            marker.remove();
        }
        vertexMarkers.clear();
        if (line != null) {
            line.remove();
            line = null;
        }
        // A single vertex shows as a marker only, because a polyline needs two points.
        if (points.size() >= 2) {
            PolylineOptions options = new PolylineOptions();
            options.addAll(points);
            options.width = HtmlTextUtil.dpToPixels(this, 3.0f);
            line = map.addPolyline(options);
        }
        for (int i = 0; i < points.size(); i++) {
            vertexMarkers.put(MapUtils.addMarker(map, points.get(i)), new AddLineTarget(this, i));
        }
    }

    /** Moves the map to the user's location once location permission is available. */
    public final void moveToMyLocation() {
        // When requestPermission returns false the call ends here, and the later permission result
        // arrives at onLocationPermissionResult.
        if (map == null || !requestPermission(this)) {
            return;
        }
        AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.LINE_ADD_EDIT, AnalyticsAction.MY_LOCATION);
        // A SecurityException, such as when permission is withdrawn after the check, leaves the
        // camera where it is.
        try {
            MapUtils.focusOnUserLocation(this, map, false);
        } catch (SecurityException e) {
        }
    }

    @Override
    public final void onLocationPermissionResult(int grantResult) {
        permissionRequester.runWhenPermitted(grantResult, new AddLineDelayedTask(this, 1));
    }

    /** Opens the address search; its result only moves the map. */
    public final void openSearch() {
        if (map != null) {
            LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
            // Request code 5 is the only one that onActivityResult acts on.
            startActivityForResult(SearchActivity.newIntent(this, mapId, true, bounds, null, map.getCameraPosition()), 5);
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. A missing Intent, another request or a map that is not
        // ready yet ends here.
        if (requestCode != 5 || map == null || data == null) {
            return;
        }
        // Bounds win over a single location when both are present.
        if (data.hasExtra(SearchActivity.EXTRA_RESULT_BOUNDS)) {
            MapUtils.moveToBounds(map, (LatLngBounds) data.getParcelableExtra(SearchActivity.EXTRA_RESULT_BOUNDS), 0);
        } else if (data.hasExtra(SearchActivity.EXTRA_RESULT_LOCATION)) {
            MapUtils.moveToLocation(map, (LatLng) data.getParcelableExtra(SearchActivity.EXTRA_RESULT_LOCATION));
        }
    }

    /**
     * Ends drawing: a new line opens feature creation, a redrawn line becomes the result. Fewer than
     * two vertices make no line, so nothing happens.
     */
    public final void finishLine() {
        if (points.size() < 2) {
            return;
        }
        if (isNewFeature) {
            AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.LINE_ADD_EDIT, AnalyticsAction.NEW_LINE);
            // Before the map is ready, the camera passed in at start is forwarded instead of the
            // live one.
            startActivity(FeatureCreateActivity.newIntent(this, mapId, FeatureUtils.createLineGeometry(points), null, null,
                    map == null ? cameraPosition : map.getCameraPosition()));
        } else {
            Intent result = new Intent();
            // The points are returned in drawing order.
            result.putParcelableArrayListExtra(EXTRA_LINE_POINTS, points);
            setResult(RESULT_OK, result);
        }
        // Both branches end the activity; for a new line it leaves after starting feature
        // creation.
        finish();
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
            // Up behaves like back, so a redraw sets no result.
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_search_place) {
            new AddLineClickListener(this, 2).onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Sent on every start, so returning from search counts as another view.
        AnalyticsTracker.sendScreenView(getApplication(), ScreenName.ADD_LINE);
    }
}
