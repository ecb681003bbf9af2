/*
 * Tests the two geofence services that post notifications. The monitoring service compares each
 * delivered location with the areas and paths chosen for alerts. The transitions service reads
 * platform geofence-transition intents. setUp builds a synced map holding a square area and a path
 * that crosses it, then stores the preferences that choosing that map for alerts would write. The
 * tests read notification texts by id (3, 4 and 5 here) and cancel all notifications between
 * steps, so each check sees only new ones.
 */
package com.google.android.apps.mymaps.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;

import com.google.android.apps.mymaps.R;
import com.google.android.gms.location.internal.ParcelableGeofence;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.FeatureUtils;
import unnamed.GeometryProto;
import unnamed.Layer;
import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.PointListProto;
import unnamed.PolygonProto;
import unnamed.PrefsFactory;
import unnamed.ProtoList;
import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class GeofenceNotificationsTest {
  private Application app;
  private NotificationManager manager;
  private ShadowNotificationManager notifications;
  private long areaId;

  /** A list the test can fill; the message runtime writes any list. */
  static final class Items extends ArrayList<Object> implements ProtoList<Object> {
    public boolean isModifiable() {
      return true;
    }

    public void makeImmutable() {
    }
  }

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    notifications = shadowOf(manager);
    // A map made in the app and synced: its title holds the server id, its description the name.
    long mapId = MyMap.create(app, "test", "Hike", "");
    MyMap map = MapStoreFactory.getMapStore(app).getMap(mapId);
    map.title = "m7";
    MapStoreFactory.getMapStore(app).updateMap(map);
    // MyMap.create makes the map's first layer along with it; both features go into that layer.
    long layerId = ((Layer) MapStoreFactory.getMapStore(app).getLayersForMap(mapId).get(0)).id;
    // A square of about 1 km and a path crossing it from west to east.
    GeometryProto ring = FeatureUtils.createLineGeometry(Arrays.asList(new LatLng(47.0, 8.0),
        new LatLng(47.01, 8.0), new LatLng(47.01, 8.01), new LatLng(47.0, 8.01), new LatLng(47.0, 8.0)));
    // Messages are filled by writing the builder's instance fields directly; the ring's single
    // line becomes the polygon's outer ring.
    PolygonProto polygon = (PolygonProto) PolygonProto.DEFAULT_INSTANCE.createBuilder().instance;
    polygon.outerRing = (PointListProto) ring.lines.get(0);
    GeometryProto area = (GeometryProto) GeometryProto.DEFAULT_INSTANCE.createBuilder().instance;
    area.polygons = new Items();
    area.polygons.add(polygon);
    areaId = FeatureUtils.insertFeature(app, layerId, area, new ArrayList(), null, "test");
    // The path runs along latitude 47.005 from longitude 7.99 to 8.02, so it enters the square at
    // 8.0 and leaves it at 8.01.
    long pathId = FeatureUtils.insertFeature(app, layerId, FeatureUtils.createLineGeometry(
        Arrays.asList(new LatLng(47.005, 7.99), new LatLng(47.005, 8.02))), new ArrayList(), null, "test");
    // What choosing the map for area alerts would store.
    UserPrefs prefs = PrefsFactory.getPrefs(app);
    prefs.putLong("geofenced.map.id", mapId);
    // Feature ids are kept as decimal strings in these sets.
    prefs.addToSet("geofenced.polygons", Long.toString(areaId));
    prefs.addToSet("geofenced.polylines", Long.toString(pathId));
  }

  @Test
  public void locationUpdatesNotifyOnEnteringAndLeavingAreasAndPaths() {
    GeofenceMonitoringIntentService service = Robolectric.setupService(GeofenceMonitoringIntentService.class);
    // 47.005, 8.005 is the middle of the square and lies on the path, so the first update posts
    // both "back on path" (id 4) and "entered" (id 5).
    service.onHandleIntent(locationUpdate(47.005, 8.005));
    assertEquals(app.getString(R.string.path_back_on), text(4));
    // The area has no name, so the no-data string fills the feature slot; "Hike" is the map name
    // taken from the description.
    assertEquals(app.getString(R.string.geofence_monitor_entered, app.getString(R.string.feature_no_data), "Hike"), text(5));

    manager.cancelAll();
    // A move of 0.0001 degrees stays inside the area and on the path. The test expects a
    // notification only when the inside or on-path state changes, so none is posted here.
    service.onHandleIntent(locationUpdate(47.0051, 8.0051));
    assertEquals(0, notifications.size());

    // 47.1, 8.5 is far outside the square and off the path, so both "left" notices follow.
    service.onHandleIntent(locationUpdate(47.1, 8.5));
    assertEquals(app.getString(R.string.path_left), text(4));
    assertEquals(app.getString(R.string.geofence_monitor_left, app.getString(R.string.feature_no_data), "Hike"), text(5));
  }

  @Test
  public void geofenceTransitionsNotifyWithTheFeatureNames() {
    GeofenceTransitionsIntentService service = Robolectric.setupService(GeofenceTransitionsIntentService.class);
    // With type 2 the service posts the exit text under id 3. The fence's request id is the area
    // id, which is how the feature and map names are found.
    service.onHandleIntent(transition(2, new ParcelableGeofence(Long.toString(areaId), 47.005, 8.005, 500f)));
    assertEquals(app.getString(R.string.geofence_transition_exit, app.getString(R.string.feature_no_data), "Hike"), text(3));

    manager.cancelAll();
    Intent failed = transition(1, new ParcelableGeofence(Long.toString(areaId), 47.005, 8.005, 500f));
    // With the error-code extra set, the transition posts no notification.
    service.onHandleIntent(failed.putExtra("gms_error_code", 1000));
    assertNull(notifications.getNotification(3));
  }

  private static Intent locationUpdate(double latitude, double longitude) {
    Location location = new Location("gps");
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    return new Intent().putExtra("com.google.android.location.LOCATION", location);
  }

  /** The intent the platform delivers for a geofence transition. */
  private static Intent transition(int type, ParcelableGeofence fence) {
    // The fence is written to a parcel, and its bytes go into a list, which is the form this extra
    // carries.
    Parcel parcel = Parcel.obtain();
    fence.writeToParcel(parcel, 0);
    ArrayList<byte[]> fences = new ArrayList<>();
    fences.add(parcel.marshall());
    // marshall has already returned the bytes, so the parcel can go back to the pool.
    parcel.recycle();
    return new Intent().putExtra("com.google.android.location.intent.extra.transition", type)
        .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
  }

  private String text(int id) {
    // Throws a NullPointerException if no notification has that id.
    return notifications.getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
  }
}
