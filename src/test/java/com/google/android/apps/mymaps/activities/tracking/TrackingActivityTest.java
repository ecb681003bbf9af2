/*
 * Tests recording a GPS track. The tracking and map screens bind to a GpsService that Robolectric
 * hands them directly, and location fixes are simulated through the LocationManager shadow. The
 * test then checks that the track points land in MyMapsDao and on the shown GoogleMap's polylines.
 * Ending a recording must hand the points to FeatureCreateActivity as one line geometry and clear
 * the stored points. setUp grants fine location and inserts the map whose id the service and
 * screens share. recordFixes and mapOf both idle the main looper, so posted callbacks run before
 * each assertion.
 */
package com.google.android.apps.mymaps.activities.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.featureedit.FeatureCreateActivity;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.services.tracking.GpsService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.GeometryProto;
import unnamed.MapStoreFactory;
import unnamed.MessageLite;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.MyMapsLocationsContract;
import unnamed.PointListProto;

@RunWith(RobolectricTestRunner.class)
public class TrackingActivityTest {
  private Application app;
  private MyMapsDao dao;
  private long mapId;
  private GoogleMap shownMap;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Granted before any screen starts, so location permission checks in the tracking code pass.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    dao = MapStoreFactory.getMapStore(app);
    MyMap map = new MyMap();
    map.title = "Hike";
    mapId = dao.insertMap(map);
  }

  @Test
  public void recordsFixesAndSavesTheTrackAsALine() throws Exception {
    GpsService service = Robolectric.setupService(GpsService.class);
    // Robolectric does not perform real binding. Registering this binder makes the activity's
    // bindService receive this same service instance, so the test can read its tracking flag.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, GpsService.class), service.onBind(new Intent(app, GpsService.class)));
    TrackingActivity activity = Robolectric.buildActivity(TrackingActivity.class,
        new Intent(app, TrackingActivity.class).putExtra(TrackingActivity.mapIdExtra, mapId)).setup().get();
    // Runs the posted service-connection callback before the record button is clicked.
    ShadowLooper.idleMainLooper();

    activity.findViewById(R.id.recording_button).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(service.tracking);
    assertNotNull(shadowOf(service).getLastForegroundNotification());
    recordFixes(3);
    // One stored point for each simulated fix.
    assertEquals(3, dao.getTrackPoints(mapId).size());
    assertEquals(3, mapOf(activity, R.id.map).polylines.get(0).getPoints().size());

    activity.findViewById(R.id.recording_button).performClick();
    assertFalse(service.tracking);
    Intent create = shadowOf(activity).getNextStartedActivity();
    assertEquals(FeatureCreateActivity.class.getName(), create.getComponent().getClassName());
    GeometryProto line = MessageLite.parseFrom(GeometryProto.DEFAULT_INSTANCE,
        create.getByteArrayExtra("FeatureCreateActivity.newFeatureGeometry"));
    // The whole track becomes the first line of the geometry, so three fixes give three points.
    assertEquals(3, ((PointListProto) line.lines.get(0)).points.size());
    // The stored points are cleared once they are handed to the create screen.
    assertTrue(dao.getTrackPoints(mapId).isEmpty());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void openMapShowsTheTrack() throws Exception {
    GpsService service = Robolectric.setupService(GpsService.class);
    // Set directly rather than through the record button, so the map screen opens while a
    // recording is already running.
    service.mapId = mapId;
    service.startTracking();
    service.tracking = true; // as the record button sets it
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, GpsService.class), service.onBind(new Intent(app, GpsService.class)));
    MapActivity activity = Robolectric.buildActivity(MapActivity.class,
        MapActivity.createIntent(app, mapId, -1L, null)).setup().get();
    ShadowLooper.idleMainLooper();
    recordFixes(2);
    GoogleMap map = mapOf(activity, R.id.map_fragment);
    assertEquals(2, map.polylines.get(0).getPoints().size());
    assertTrue(map.myLocationEnabled);
  }

  private void recordFixes(int count) {
    LocationManager locationManager = app.getSystemService(LocationManager.class);
    for (int i = 0; i < count; i++) {
      // Advancing the clock 2 seconds per fix gives each fix a later wall time and elapsed
      // realtime than the one before.
      ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
      Location fix = new Location(LocationManager.GPS_PROVIDER);
      // Latitude steps by 0.001 degrees per fix (47.000, 47.001, 47.002 for three fixes), so
      // consecutive points differ.
      fix.setLatitude(47.0 + 0.001 * i);
      fix.setLongitude(8.0);
      fix.setTime(System.currentTimeMillis());
      fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      shadowOf(locationManager).simulateLocation(fix);
      // The platform passes the provider's change on to observers of URIs under it; Robolectric
      // does not, so the test does that for the screens' "/#<map id>" observers.
      app.getContentResolver().notifyChange(
          MyMapsLocationsContract.CONTENT_URI.buildUpon().appendPath("/#" + mapId).build(), null);
      // Runs the observers' posted callbacks before the next fix is simulated.
      ShadowLooper.idleMainLooper();
    }
  }

  private GoogleMap mapOf(android.app.Activity activity, int id) {
    ((SupportMapFragment) activity.getFragmentManager().findFragmentById(id)).getMapAsync(map -> shownMap = map);
    ShadowLooper.idleMainLooper();
    return shownMap;
  }
}
