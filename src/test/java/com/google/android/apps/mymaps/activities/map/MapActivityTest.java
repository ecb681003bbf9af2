/*
 * Robolectric tests of the map screen. Each test creates a map with one layer under the current
 * account, adds point, line or polygon features through FeatureUtils and opens the screen. It then
 * taps markers, the map, drawer rows, buttons and dialogs, and checks what is drawn, which card
 * shows, what is stored and which screens, intents and sync requests follow. AsyncTask work runs
 * inline and the tracking service binds to a real binder, so idling the main looper is enough to
 * finish the screen's loads. Sync requests are counted per account and provider authority before
 * and after an action.
 */
package com.google.android.apps.mymaps.activities.map;

import com.google.android.apps.mymaps.services.tracking.GpsService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.apps.mymaps.activities.addline.AddLineActivity;
import com.google.android.apps.mymaps.activities.addpoint.AddPointActivity;
import com.google.android.apps.mymaps.activities.mediadisplay.StreetViewActivity;
import com.google.android.apps.mymaps.activities.maplist.MapListActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PointOfInterest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountConfirmDialogFragment;
import unnamed.BitmapLoader;
import unnamed.CardState;
import unnamed.FeatureDetailsFragment;
import unnamed.FeatureUtils;
import unnamed.GeometryProto;
import unnamed.Layer;
import unnamed.MapDetailFragment;
import unnamed.MapStoreFactory;
import unnamed.MapsContract;
import unnamed.MapSyncAdapter;
import unnamed.MapType;
import unnamed.MapTypeDialogFragment;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.NavigationItem;
import unnamed.PanelButton;
import unnamed.PointListProto;
import unnamed.PointOfInterestFragment;
import unnamed.PolygonProto;
import unnamed.ProtoList;
import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
  private static final String ACCOUNT = "walker@example.com";
  /**
   * The provider authority under which syncRequests counts requests for the test account.
   */
  private static final String AUTHORITY = "com.google.android.apps.m4b.provider";
  private static final LatLng POINT = new LatLng(47.0, 8.0);

  private Application app;
  private MyMapsDao dao;
  private long mapId;
  private long layerId;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // AsyncTasks run at once on the calling thread, so database loads finish without a background
    // executor.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // The style cache is kept per process; each test starts with a new database.
    MyMapsApplication.clearSession();
    // Robolectric connects every bind: hand over the tracking service's binder, as a device does while it runs.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpsService.class),
        Robolectric.setupService(GpsService.class).onBind(null));
    new SharedPrefsStorage(app).putString("account.current", ACCOUNT);
    dao = MapStoreFactory.getMapStore(app);
    // Every feature a test adds goes into this map's first layer.
    mapId = MyMap.create(app, ACCOUNT, "Trails", ACCOUNT);
    layerId = ((Layer) dao.getLayersForMap(mapId).get(0)).id;
  }

  /**
   * Inserts a feature with no attributes into the test layer and returns its row id, which the
   * tests compare with selectedFeatureId.
   */
  private long addFeature(GeometryProto geometry) {
    return FeatureUtils.insertFeature(app, layerId, geometry, new ArrayList(), null, ACCOUNT);
  }

  /** A square polygon around (lat, lng), with a hole in its middle when asked. */
  private static GeometryProto square(double lat, double lng, double half, boolean hole) {
    PolygonProto polygon = (PolygonProto) PolygonProto.DEFAULT_INSTANCE.createBuilder().instance;
    polygon.bitField |= 1;
    polygon.outerRing = ring(lat, lng, half);
    // Lists are replaced by the modifiable Repeated type so that rings can be added directly. For
    // square(46.0, 8.0, 0.1, true) the outer ring spans 45.9 to 46.1 and 7.9 to 8.1, and the hole
    // spans 45.975 to 46.025 and 7.975 to 8.025.
    polygon.holes = new Repeated<>();
    if (hole) {
      polygon.holes.add(ring(lat, lng, half / 4));
    }
    GeometryProto geometry = (GeometryProto) GeometryProto.DEFAULT_INSTANCE.createBuilder().instance;
    geometry.polygons = new Repeated<>();
    geometry.polygons.add(polygon);
    return geometry;
  }

  private static PointListProto ring(double lat, double lng, double half) {
    // The ring is a closed five-point line that ends where it starts; its point list is taken out
    // of the line geometry so it can serve as a polygon ring.
    return (PointListProto) FeatureUtils.createLineGeometry(Arrays.asList(
        new LatLng(lat - half, lng - half), new LatLng(lat - half, lng + half),
        new LatLng(lat + half, lng + half), new LatLng(lat + half, lng - half),
        new LatLng(lat - half, lng - half))).lines.get(0);
  }

  /**
   * An ArrayList that reports itself modifiable and ignores makeImmutable, so test code can keep
   * adding to proto lists it put in place.
   */
  private static final class Repeated<E> extends ArrayList<E> implements ProtoList<E> {
    @Override public boolean isModifiable() { return true; }
    @Override public void makeImmutable() {}
  }

  private ActivityController<MapActivity> open() {
    // setup() runs through resume, and the idle afterwards lets loads posted during start finish
    // before a test reads the map.
    ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class,
        MapActivity.createIntent(app, mapId, -1L, null)).setup();
    ShadowLooper.idleMainLooper();
    return controller;
  }

  /**
   * Finds the drawer row holding the given item by identity and clicks it; the test fails when no
   * row holds the item.
   */
  private static void clickDrawerItem(MapActivity activity, NavigationItem item) {
    ListView list = activity.findViewById(unnamed.R.id.map_drawer_list);
    for (int i = 0; i < list.getCount(); i++) {
      if (list.getItemAtPosition(i) == item) {
        list.performItemClick(null, i, i);
        ShadowLooper.idleMainLooper();
        return;
      }
    }
    throw new AssertionError("no drawer item " + item);
  }

  /**
   * Inclusive box test of the point against the south-west and north-east corners.
   */
  private static boolean inside(LatLngBounds bounds, LatLng p) {
    return p.latitude >= bounds.southwest.latitude && p.latitude <= bounds.northeast.latitude
        && p.longitude >= bounds.southwest.longitude && p.longitude <= bounds.northeast.longitude;
  }

  /**
   * Counts sync requests made for the test account and authority; a missing status means none were
   * made, so it gives 0.
   */
  private static int syncRequests() {
    ShadowContentResolver.Status status =
        ShadowContentResolver.getStatus(new Account(ACCOUNT, "com.google"), AUTHORITY);
    return status == null ? 0 : status.syncRequests;
  }

  @Test
  public void openingAMapDrawsItsVisibleFeaturesAndFitsTheCamera() {
    addFeature(FeatureUtils.createPointGeometry(POINT));
    addFeature(FeatureUtils.createLineGeometry(Arrays.asList(new LatLng(47.1, 8.1), new LatLng(47.2, 8.3))));
    addFeature(square(46.8, 7.8, 0.05, false));
    // Taken before opening, so the later equality shows that a map with local data asks for no
    // sync.
    int before = syncRequests();

    MapActivity activity = open().get();
    // The default pin is drawn from the APK's stock icons on the icon thread, then set on the main one.
    shadowOf(BitmapLoader.handler.getLooper()).idle();
    ShadowLooper.idleMainLooper();

    assertEquals(before, syncRequests());
    // The one point gives one marker, the line one polyline and the square one polygon.
    assertEquals(1, activity.googleMap.markers.size());
    Marker marker = activity.googleMap.markers.get(0);
    assertEquals(POINT, marker.getPosition());
    assertNotNull(marker.icon);
    assertTrue(marker.visible);
    assertEquals(1, activity.googleMap.polylines.size());
    assertEquals(1, activity.googleMap.polygons.size());
    LatLngBounds bounds = activity.mapBounds;
    assertNotNull(bounds);
    // The bounds must hold the line's far end (47.2, 8.3) and the square's south-west corner
    // (46.75, 7.75), which is 46.8 and 7.8 minus the half-size 0.05; the camera target must lie
    // inside them.
    assertTrue(inside(bounds, new LatLng(47.2, 8.3)) && inside(bounds, new LatLng(46.75, 7.75)));
    assertTrue(inside(bounds, activity.googleMap.getCameraPosition().target));
    assertTrue(activity.cameraInitialized);
  }

  @Test
  public void aMapWithoutLocalDataAsksForASyncAndTimesOut() {
    // A listed map whose data never came: its type is still unknown.
    MyMap map = dao.getMap(mapId);
    // With its type unknown, the screen treats the map as having no local data yet.
    map.mapType = MapType.UNKNOWN_MAP_TYPE;
    dao.updateMap(map);
    int before = syncRequests();
    MapActivity activity = open().get();
    // Opening makes exactly one sync request, and its extras name this map.
    assertEquals(before + 1, syncRequests());
    Bundle extras = ShadowContentResolver.getStatus(new Account(ACCOUNT, "com.google"), AUTHORITY).syncExtras;
    assertEquals(mapId, extras.getLong(MapSyncAdapter.EXTRA_MAP_ID));

    // No answer comes: after a minute the spinner stops with its toast.
    assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
    // Advancing the clock by sixty seconds with no sync result fires the screen's timeout.
    ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    assertEquals(View.GONE, activity.progressBar.getVisibility());
    assertEquals(app.getString(com.google.android.apps.mymaps.R.string.loading_timed_out), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theAddButtonOpensItsListWhoseRowsReachTheirScreens() {
    MapActivity activity = open().get();
    View list = activity.findViewById(unnamed.R.id.fab_panel_list_container);
    View scrim = activity.findViewById(unnamed.R.id.fab_scrim);
    View fab = activity.findViewById(unnamed.R.id.fab_feature);

    // The add button shows the list and the scrim together, and a tap on the scrim hides both.
    fab.performClick();
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(View.VISIBLE, scrim.getVisibility());
    scrim.performClick();
    assertEquals(View.INVISIBLE, list.getVisibility());
    assertEquals(View.INVISIBLE, scrim.getVisibility());
    fab.performClick();
    // Back while the list is open closes the list and leaves the screen open.
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    assertEquals(View.INVISIBLE, list.getVisibility());

    ListView rows = activity.findViewById(unnamed.R.id.fab_panel_list);
    // The list is reopened before each row is clicked; a click hides the scrim and starts the line
    // screen for the ADD_LINE row and the point screen for every other row.
    for (int i = 0; i < rows.getCount(); i++) {
      fab.performClick();
      rows.performItemClick(null, i, i);
      assertEquals(View.INVISIBLE, scrim.getVisibility());
      Class<?> screen = rows.getItemAtPosition(i) == PanelButton.ADD_LINE ? AddLineActivity.class : AddPointActivity.class;
      assertEquals(new ComponentName(app, screen), shadowOf(activity).getNextStartedActivity().getComponent());
    }
  }

  @Test
  public void aDeletedMapGoesBackToTheListWithItsToast() {
    // The map is deleted before the screen opens, so the screen shows its toast and starts the map
    // list.
    dao.deleteMap(mapId);
    MapActivity activity = open().get();
    assertEquals(app.getString(com.google.android.apps.mymaps.R.string.selected_map_deleted),
        ShadowToast.getTextOfLatestToast());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(new ComponentName(app, MapListActivity.class), next.getComponent());
  }

  @Test
  public void tappingAFeatureShowsItsCardAndBackCollapsesIt() {
    long pointId = addFeature(FeatureUtils.createPointGeometry(POINT));
    MapActivity activity = open().get();

    // The test calls the marker listener itself with the only marker; the screen then selects the
    // point and shows its card, with the layer's title and a non-empty feature title.
    activity.googleMap.markerClickListener.onMarkerClick(activity.googleMap.markers.get(0));
    ShadowLooper.idleMainLooper();

    assertEquals(pointId, activity.selectedFeatureId);
    assertTrue(activity.cardFragment instanceof FeatureDetailsFragment);
    TextView title = activity.findViewById(unnamed.R.id.feature_title);
    TextView layer = activity.findViewById(unnamed.R.id.map_title);
    assertEquals(dao.getLayer(layerId).title, layer.getText().toString());
    assertFalse(title.getText().toString().isEmpty());
    // The card is put in its partial state so the first back collapses it; a second back clears
    // the selection to -1 and brings back the map card.
    activity.cardFragment.notifyCardState(CardState.PARTIAL, 0L);
    ShadowLooper.idleMainLooper();

    activity.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertEquals(CardState.COLLAPSED, activity.cardFragment.getCardState());
    activity.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertEquals(-1L, activity.selectedFeatureId);
    assertTrue(activity.cardFragment instanceof MapDetailFragment);
  }

  @Test
  public void aBaseMapPlaceShowsItsCardAndCanBeAddedAsAPoint() {
    addFeature(FeatureUtils.createPointGeometry(POINT));
    MapActivity activity = open().get();
    PointOfInterest poi = new PointOfInterest(new LatLng(47.5, 8.5), "place-1", "Old Mill");

    // A tap on a base map place replaces the card with the place card, titled with the place's
    // name.
    activity.googleMap.poiClickListener.accept(poi);
    ShadowLooper.idleMainLooper();

    assertTrue(activity.cardFragment instanceof PointOfInterestFragment);
    assertEquals("Old Mill", ((TextView) activity.findViewById(unnamed.R.id.title_view)).getText().toString());
    // The card's content starts the add-point screen with the place's location and the place
    // itself, so its id "place-1" travels with it.
    activity.findViewById(unnamed.R.id.place_details_content).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(new ComponentName(app, AddPointActivity.class), next.getComponent());
    assertEquals(poi.latLng, next.getParcelableExtra(AddPointActivity.EXTRA_POINT_LOCATION));
    assertEquals("place-1", ((PointOfInterest) next.getParcelableExtra("AddPointActivity.pointOfInterest")).placeId);
  }

  @Test
  public void myLocationAsksForThePermissionThenFollowsTheLocation() {
    addFeature(FeatureUtils.createPointGeometry(POINT));
    MapActivity activity = open().get();

    // Without the location permission the button only requests it, and the map's location layer
    // stays off.
    activity.findViewById(unnamed.R.id.fab_location).performClick();
    ShadowLooper.idleMainLooper();
    assertNotNull(shadowOf(activity).getLastRequestedPermission());
    assertFalse(activity.googleMap.myLocationEnabled);

    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    // The result reports code 0, PERMISSION_GRANTED, after both location permissions were granted;
    // the layer then turns on, and a second click makes the camera follow the user.
    activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
        new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
    ShadowLooper.idleMainLooper();
    assertTrue(activity.googleMap.myLocationEnabled);
    activity.findViewById(unnamed.R.id.fab_location).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(activity.followingUser);

    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(46.5);
    here.setLongitude(6.6);
    here.setTime(System.currentTimeMillis());
    // A simulated GPS fix at (46.5, 6.6) moves the camera there while the camera follows the user.
    shadowOf((LocationManager) app.getSystemService("location")).simulateLocation(here);
    ShadowLooper.idleMainLooper();
    assertEquals(46.5, activity.googleMap.getCameraPosition().target.latitude, 1e-6);
  }

  @Test
  public void theBaseMapTypeIsChangedAndStoredWithTheMap() {
    addFeature(FeatureUtils.createPointGeometry(POINT));
    MapActivity activity = open().get();

    // The drawer row opens the map type dialog; the test picks list item 1 and confirms.
    clickDrawerItem(activity, NavigationItem.CHANGE_BASEMAP);
    MapTypeDialogFragment dialog = (MapTypeDialogFragment)
        activity.getFragmentManager().findFragmentByTag(MapTypeDialogFragment.TAG);
    AlertDialog alert = (AlertDialog) dialog.getDialog();
    alert.getListView().performItemClick(null, 1, 1);
    alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The platform passes the provider's change on to observers of URIs under it; Robolectric
    // does not, so the test does that for the screen's "/#<map id>" observer.
    app.getContentResolver().notifyChange(MapsContract.CONTENT_URI.buildUpon().appendPath("/#" + mapId).build(), null);
    ShadowLooper.idleMainLooper();

    // The chosen type is stored on the map row and applied to the drawn map, and both read 4.
    assertEquals(4, dao.getMap(mapId).sharingStatus);
    assertEquals(4, activity.googleMap.mapType);
  }

  @Test
  public void theDrawerReloadsTheMapAndOpensTheBrowserEditor() {
    addFeature(FeatureUtils.createPointGeometry(POINT));
    MyMap map = dao.getMap(mapId);
    // The browser URL is expected to carry this title as its mid parameter.
    map.title = "mid-42";
    dao.updateMap(map);
    PackageInfo chrome = new PackageInfo();
    chrome.packageName = "com.android.chrome";
    // With this browser package installed, the editor intent targets it.
    shadowOf(app.getPackageManager()).installPackage(chrome);
    MapActivity activity = open().get();

    int before = syncRequests();
    // Reload makes one more sync request.
    clickDrawerItem(activity, NavigationItem.RELOAD_MAP);
    assertEquals(before + 1, syncRequests());

    clickDrawerItem(activity, NavigationItem.EDIT_IN_CHROME);
    Intent browser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("com.android.chrome", browser.getPackage());
    assertEquals("mid-42", browser.getData().getQueryParameter("mid"));
  }

  @Test
  public void directionsToTheSelectedFeatureOpenAnotherMapsApp() {
    addFeature(FeatureUtils.createPointGeometry(POINT));
    MapActivity activity = open().get();
    activity.googleMap.markerClickListener.onMarkerClick(activity.googleMap.markers.get(0));
    ShadowLooper.idleMainLooper();

    // A tap on the card's panorama opens street view at the point.
    ShadowLooper.idleMainLooper();
    // The panorama container's first child opens street view at the point.
    ViewGroup panorama = activity.findViewById(unnamed.R.id.street_view_panorama_container);
    panorama.getChildAt(0).performClick();
    Intent streetView = shadowOf(activity).getNextStartedActivity();
    assertEquals(new ComponentName(app, StreetViewActivity.class), streetView.getComponent());
    assertEquals(POINT, streetView.getParcelableExtra(StreetViewActivity.EXTRA_STREETVIEW_LOCATION));

    Toolbar featureToolbar = activity.findViewById(unnamed.R.id.secondary_toolbar);
    // The toolbar's first item builds a view intent whose destination gives the point's
    // coordinates with six decimals each, 47.000000 and 8.000000.
    featureToolbar.getMenu().performIdentifierAction(unnamed.R.id.first, 0);

    Intent directions = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, directions.getAction());
    assertEquals("https://maps.google.com/maps?daddr=47.000000,8.000000", directions.getDataString());
  }

  @Test
  public void aMapTheAccountMayNotAccessShowsItsDialogThenRemovesTheLocalCopy() {
    addFeature(FeatureUtils.createPointGeometry(POINT));
    MyMap map = dao.getMap(mapId);
    // With the map's type set to 4, the screen opens the account confirmation dialog on start.
    map.type = 4;
    dao.updateMap(map);
    MapActivity activity = open().get();

    AccountConfirmDialogFragment dialog = (AccountConfirmDialogFragment)
        activity.getFragmentManager().findFragmentByTag(AccountConfirmDialogFragment.TAG);
    assertNotNull(dialog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();

    // Confirming deletes the local map and returns to the map list.
    assertNull(dao.getMap(mapId));
    assertEquals(new ComponentName(app, MapListActivity.class),
        shadowOf(activity).getNextStartedActivity().getComponent());
  }

  @Test
  public void aTapHitsLinesAndPolygonsButNotTheirHoles() {
    // A line along latitude 47.0 from longitude 8.0 to 8.2, and a square 0.2 wide around (46.0,
    // 8.0) with a hole 0.05 wide.
    long lineId = addFeature(FeatureUtils.createLineGeometry(Arrays.asList(new LatLng(47.0, 8.0), new LatLng(47.0, 8.2))));
    long polygonId = addFeature(square(46.0, 8.0, 0.1, true));
    MapActivity activity = open().get();

    // (47.0, 8.1) lies on the line, so the line is selected.
    activity.googleMap.mapClickListener.accept(new LatLng(47.0, 8.1));
    ShadowLooper.idleMainLooper();
    assertEquals(lineId, activity.selectedFeatureId);

    // (46.08, 7.95) is inside the outer ring but outside the hole, which spans 45.975 to 46.025
    // and 7.975 to 8.025, so the polygon is selected.
    activity.googleMap.mapClickListener.accept(new LatLng(46.08, 7.95));
    ShadowLooper.idleMainLooper();
    assertEquals(polygonId, activity.selectedFeatureId);

    // A tap in the polygon's hole hits nothing, which clears the selection.
    activity.googleMap.mapClickListener.accept(new LatLng(46.0, 8.0));
    ShadowLooper.idleMainLooper();
    assertEquals(-1L, activity.selectedFeatureId);
  }
}
