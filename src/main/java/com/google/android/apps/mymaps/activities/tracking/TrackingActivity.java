/*
 * Records a walked path on a map while a bound GpsService tracks location. onCreate reads the map
 * id from the intent and builds a content URI for that map's locations. onStart binds the service
 * and onStop unbinds it, while onResume and onPause register and unregister a
 * FeatureContentObserver that is given this activity as its FeatureListener. onFeature extends the
 * drawn polyline, moves the camera and updates the distance label. A start time kept in user
 * preferences drives the chronometer, and onTrackingStopped turns the stored track points into a
 * line for FeatureCreateActivity.
 */
package com.google.android.apps.mymaps.activities.tracking;

import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.featureedit.FeatureCreateActivity;
import com.google.android.apps.mymaps.services.tracking.GpsService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BaseDrawerActivity;
import unnamed.ChronometerFormatter;
import unnamed.DistanceFormatter;
import unnamed.FeatureContentObserver;
import unnamed.FeatureListener;
import unnamed.FeatureUtils;
import unnamed.MapLocation;
import unnamed.MapUtils;
import unnamed.MyMapsLocationsContract;
import unnamed.PrefsFactory;
import unnamed.TrackingPermissionCallback;
import unnamed.TrackingServiceConnection;
import unnamed.TrackingToggleListener;
import unnamed.UserPrefs;
import unnamed.ValueFormatter;

public class TrackingActivity extends BaseDrawerActivity implements OnMapReadyCallback, FeatureListener {
    private static final String TAG = TrackingActivity.class.getSimpleName();
    /**
     * Intent extra key for the map id; onCreate reads it as a long and falls back to -1 when it is
     * absent.
     */
    public static final String mapIdExtra = TAG + ".mapId";
    public Chronometer timer;
    private FeatureContentObserver trackingObserver;
    private TextView distanceText;
    public GpsService gpsService;
    public boolean gpsBound;
    private GoogleMap googleMap;
    private FloatingActionButton recordButton;
    private Polyline polyline;
    private ServiceConnection gpsConnection;
    public UserPrefs preferences;
    private long mapId;
    private Uri mapUri;
    /**
     * Holds every point received during the current recording, in arrival order; the polyline is
     * redrawn from this whole list each time.
     */
    private ArrayList<LatLng> pathPoints = new ArrayList();

    public final void updateViews() {
        // Nothing changes until a service is stored here; after that the button shows stop while
        // tracking and record otherwise.
        if (this.gpsService != null) {
            if (this.gpsService.tracking) {
                this.recordButton.setImageResource(R.drawable.quantum_ic_stop_white_24);
                this.recordButton.setContentDescription(this.getString(R.string.end_recording));
            } else {
                this.recordButton.setImageResource(R.drawable.quantum_ic_fiber_manual_record_white_24);
                this.recordButton.setContentDescription(this.getString(R.string.begin_recording));
            }
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        this.googleMap = map;
        this.googleMap.setMapType(DistanceFormatter.getPositiveCount(this.mapStore.getMap(this.mapId)));
        // Enabling the my-location layer throws SecurityException when location permission is
        // missing; the screen then shows a toast and finishes.
        try {
            this.googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            this.showToast("You must grant access to fine locations to track your path");
            this.finish();
        }
        PolylineOptions options = new PolylineOptions();
        options.geodesic();
        this.polyline = this.googleMap.addPolyline(options);
        Location location = MapUtils.getLastKnownLocation(this);
        if (location != null) {
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18.0f));
        }
    }

    @Override
    public final void onFeature(MapLocation mapLocation, double meters) {
        this.updateDistance(meters);
        LatLng latLng = new LatLng(mapLocation.location.getLatitude(), mapLocation.location.getLongitude());
        this.pathPoints.add(latLng);
        // The map arrives asynchronously, so points received before it are kept only in pathPoints
        // and are drawn with the next setPoints call.
        if (this.polyline != null) {
            this.polyline.setPoints(this.pathPoints);
        }
        if (this.googleMap != null) {
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    public final void onBegin() {
        // Called from onCreate before the map exists, so there polyline is still null and only the
        // list is cleared.
        this.pathPoints.clear();
        if (this.polyline != null) {
            this.polyline.setPoints(this.pathPoints);
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tracking_activity);
        this.mapId = this.getIntent().getLongExtra(mapIdExtra, -1L);
        this.onBegin();
        ((SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        this.trackingObserver = new FeatureContentObserver(new Handler(), this, this, this.mapId);
        // Appends a single path segment made of a slash, a hash sign and the id; for example,
        // mapId 42 gives the segment "/#42".
        this.mapUri = MyMapsLocationsContract.CONTENT_URI.buildUpon().appendPath(new StringBuilder(22).append("/#").append(this.mapId).toString()).build();
        this.preferences = PrefsFactory.getPrefs(this);
        long mapId = this.mapId;
        this.distanceText = (TextView) this.findViewById(R.id.distance_text);
        this.updateDistance(0);
        this.timer = (Chronometer) this.findViewById(R.id.recording_timer);
        this.timer.setOnChronometerTickListener(new ChronometerFormatter());
        this.recordButton = (FloatingActionButton) this.findViewById(R.id.recording_button);
        this.recordButton.setOnClickListener(new TrackingToggleListener(this, mapId));
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // The observer is registered in onResume and removed here, so location changes are handled
        // only while the screen is in the foreground.
        this.getContentResolver().unregisterContentObserver(this.trackingObserver);
        this.timer.stop();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (!this.permissionManager.hasLocationPermission(this)) {
            this.permissionManager.requestLocationPermission(this, new TrackingPermissionCallback(this));
        }
        this.getContentResolver().registerContentObserver(this.mapUri, false, this.trackingObserver);
        ValueFormatter.getPlatformCompat().registerObserver(this.trackingObserver, this.mapUri);
        // A start time of -1 means no recording is running, so the timer shows 00:00:00. Otherwise
        // the timer counts on from the stored time, which, as a Chronometer base, must be on the
        // SystemClock.elapsedRealtime clock.
        long startTime = this.preferences.getLong("started.tracking.time", -1L);
        if (startTime == -1L) {
            this.timer.setText(String.format(Locale.US, "%02d:%02d:%02d", new Object[]{0, 0, 0}));
        } else {
            this.timer.setBase(startTime);
            this.timer.start();
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        this.gpsConnection = new TrackingServiceConnection(this);
        // BIND_AUTO_CREATE starts the service if it is not running; a new
        // TrackingServiceConnection is made on each start.
        this.bindService(new Intent(this, GpsService.class), this.gpsConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        if (this.gpsBound) {
            this.unbindService(this.gpsConnection);
            this.gpsBound = false;
        }
    }

    private void updateDistance(double meters) {
        // The US locale shows feet under a mile, and otherwise miles, using 0.000189… = 1/5280.
        // For example, 1000 m gives 3281 ft, and 2000 m gives 6562 ft, shown as 1.24 mi. Other
        // locales show meters below 1000 after rounding and kilometers above that, so 999.6 m
        // rounds to 1000 and shows as 0.9996 km.
        if (this.getResources().getConfiguration().locale.equals(Locale.US)) {
            double feet = 3.28084 * meters;
            int round = (int) Math.round(feet);
            if (round < 5280) {
                this.distanceText.setText(this.getString(R.string.recording_distance_feet, round));
            } else {
                this.distanceText.setText(this.getString(R.string.recording_distance_miles, feet * 0.0001893939393939394));
            }
        } else {
            int round = (int) Math.round(meters);
            if (round < 1000) {
                this.distanceText.setText(this.getString(R.string.recording_distance_meters, round));
            } else {
                this.distanceText.setText(this.getString(R.string.recording_distance_kilometers, meters * 0.001));
            }
        }
    }

    public final void onTrackingStopped() {
        // Track points are read from the map store rather than from pathPoints.
        List<MapLocation> recorded = this.mapStore.getTrackPoints(this.mapId);
        List<com.google.android.gms.maps.model.LatLng> locations = new ArrayList<>();
        for (MapLocation location: recorded) {
            locations.add(new LatLng(location.location.getLatitude(), location.location.getLongitude()));
        }
        // A line needs at least two points; with fewer, only an error toast is shown and the
        // stored points stay. googleMap must already be set, since its camera position is passed
        // to the new activity.
        if (locations.size() >= 2) {
            this.startActivity(FeatureCreateActivity.newIntent(this, this.mapId, FeatureUtils.createLineGeometry(locations), null, null, this.googleMap.getCameraPosition()));
            for (MapLocation location: recorded) {
                // Each point's row is deleted by an _id equal to its time field, after the create
                // intent has been sent.
                this.mapStore.resolver.delete(MyMapsLocationsContract.CONTENT_URI, "_id=?", new String[]{Long.toString(location.time)});
            }
        } else {
            this.showToast(this.getString(R.string.recording_location_error));
        }
        this.finish();
    }
}
