/*
 * Exercises the map sync end to end under Robolectric against a MapsServer. Each test sets up maps
 * through the app's model calls, its screens or the server. It then calls runRequestedSyncUntil,
 * which runs the one sync the app last requested and idles the main looper until a condition
 * holds, and checks local rows, server maps and sync prefs. setUp starts the server, puts its URL
 * in the mymaps.server property and makes the test account current, and tearDown undoes both. A
 * sync must be requested before every runRequestedSyncUntil, because RequestedSync asserts that
 * one is pending.
 */
package unnamed;

import com.google.android.apps.mymaps.services.tracking.GpsService;
import android.content.ComponentName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.activities.maplist.MapListActivity;
import com.google.android.apps.mymaps.activities.publicmap.OpenPublicMapActivity;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The syncs against the server stand-in on 127.0.0.1. The app asks for a sync through
 * MapSyncHelper; the test plays the system and runs the requested sync on the adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSyncAdapterTest {
  private static final String ACCOUNT = "ann@example.com";
  private static final Account GOOGLE_ACCOUNT = new Account(ACCOUNT, "com.google");
  /**
   * A second account the server accepts, made current by the sharing and public-link tests.
   */
  private static final String FRIEND = "cy@example.com";

  private Context context;
  private MapsServer server;
  private MyMapsDao dao;
  private UserPrefs prefs;

  @Before
  public void setUp() throws IOException {
    context = RuntimeEnvironment.getApplication();
    // Started first so its URL is in the mymaps.server property before any screen or sync runs.
    startServer(ACCOUNT, FRIEND);
    // The account must be in the shadow AccountManager before refreshAccounts runs. RequestedSync
    // builds its Account from getCurrentAccount, so the current account set here decides whose
    // requested sync runs.
    shadowOf(AccountManager.get(context)).addAccount(GOOGLE_ACCOUNT);
    AccountHistory accounts = new AccountHistory(context);
    accounts.refreshAccounts();
    accounts.setCurrentAccount(ACCOUNT);
    dao = MapStoreFactory.getMapStore(context);
    prefs = PrefsFactory.getPrefs(context);
    SharedPrefsStorage settings = new SharedPrefsStorage(context);
    settings.putBoolean("accepted.terms", true);
    settings.putBoolean("skip.welcome", true);
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("mymaps.server");
  }

  @Test
  public void refreshingTheListPagesInServerMapsDropsGoneOnesAndStopsTheIndicator() {
    // Three maps over pages of two.
    String first = server.addMap(ACCOUNT, "Hikes");
    server.addMap(ACCOUNT, "Cafes");
    server.addMap(ACCOUNT, "Bridges");

    // The list refreshes as it opens.
    MapListActivity activity = Robolectric.buildActivity(MapListActivity.class).setup().get();
    // Idling runs the main-thread work of the refresh started on open; no sync has run yet, so the
    // indicator must be on.
    ShadowLooper.idleMainLooper();
    assertTrue(activity.swipeRefresh.mRefreshing);
    ListView list = activity.findViewById(R.id.list_view);
    // Three maps in pages of two need two pages, and runRequestedSyncUntil performs only one sync,
    // so three rows show the adapter followed the pages within that run.
    runRequestedSyncUntil(() -> list.getCount() == 3 && !activity.swipeRefresh.mRefreshing);
    assertEquals(List.of("Bridges", "Cafes", "Hikes"), localTitles());

    // Removed on the server only; the local row stays until the next sync drops it.
    server.maps(ACCOUNT).remove(first);
    pullDown(activity.swipeRefresh);
    assertTrue(activity.swipeRefresh.mRefreshing);
    runRequestedSyncUntil(() -> list.getCount() == 2 && !activity.swipeRefresh.mRefreshing);
    assertEquals(List.of("Bridges", "Cafes"), localTitles());
  }

  @Test
  public void openingAMapWithoutLocalDataDownloadsItsLayersAndFeatures() {
    // The row uploadNewMap returns keeps the server id in title, as asserted below, so title is
    // the key into server.maps.
    String serverId = uploadNewMap("Hikes").title;
    // The map was made on another device: only the server has it.
    dao.deleteMap(localMapId());
    // No screen is open to ask for the list sync, so it is requested directly.
    MapSyncHelper.requestSyncWithCode(ACCOUNT, 1);
    runRequestedSyncUntil(() -> localTitles().size() == 1);
    long mapId = localMapId();
    // The list sync brings back the map row only, with no layers.
    assertTrue(dao.getLayersForMap(mapId).isEmpty());

    // Opening the map asks for its data.
    openMap(MapActivity.createIntent(context, mapId, -1L, null));
    runRequestedSyncUntil(() -> !dao.getLayersForMap(mapId).isEmpty()
        && dao.getFeaturesOfLayer(onlyLayer(mapId).id).size() == 2);
    MapDataProto onServer = server.maps(ACCOUNT).get(serverId);
    assertEquals(((LayerMetadataProto) onServer.layers.get(0)).name, onlyLayer(mapId).name);
    // The local row stores the server id in title and the name given at creation in description;
    // the owner's own map comes back editable.
    assertEquals(serverId, dao.getMap(mapId).title);
    assertEquals("Hikes", dao.getMap(mapId).description);
    assertTrue(dao.getMap(mapId).editable);
  }

  @Test
  public void newMapIsUploadedWithItsLayersAndFeatures() {
    MyMap map = uploadNewMap("Hikes");

    MapDataProto onServer = server.maps(ACCOUNT).get(map.title);
    assertEquals("Hikes", onServer.mapSpec.identity.description);
    assertEquals(1, onServer.layers.size());
    assertEquals(2, onServer.features.size());
    // The local rows took the server's ids.
    Layer layer = onlyLayer(map.rowId);
    assertEquals(((LayerMetadataProto) onServer.layers.get(0)).name, layer.name);
    for (ParcelableMapData feature : (List<ParcelableMapData>) dao.getFeaturesOfLayer(layer.id)) {
      assertFalse(feature.name.isEmpty());
    }
    // An empty pending-save set shows that no new map is left waiting to upload.
    assertTrue(prefs.getStringSet("map.added.save_in_progress").isEmpty());
  }

  @Test
  public void changesToMapLayerAndFeatureAreUploaded() {
    MyMap map = uploadNewMap("Hikes");
    // Map, layer and feature all change before one sync runs, so that sync must carry all three.
    map.description = "Summer hikes";
    MyMap.update(context, map, ACCOUNT, true);
    Layer layer = onlyLayer(map.rowId);
    layer.title = "Peaks";
    Layer.updateLayer(context, layer, ACCOUNT, true);
    ParcelableMapData feature = (ParcelableMapData) dao.getFeaturesOfLayer(layer.id).get(0);
    feature.styleData = FeatureUtils.createPointGeometry(new LatLng(46.5, 8.0));
    // As FeatureEditActivity saves an edited feature.
    dao.resolver.update(FeaturesContract.CONTENT_URI, dao.featureToValues(feature), "_id=?",
        new String[] {Long.toString(feature.id)});
    // The per-layer feature.modified set records the edited feature's id and must be empty after
    // the sync.
    prefs.addToSet("feature.modified" + layer.id, String.valueOf(feature.id));
    MyMap.update(context, dao.getMap(map.rowId), ACCOUNT, true);

    runRequestedSyncUntil(() -> isSynced(map.rowId)
        && server.maps(ACCOUNT).get(map.title).mapSpec.identity.description.equals("Summer hikes"));
    MapDataProto onServer = server.maps(ACCOUNT).get(map.title);
    assertEquals("Summer hikes", onServer.mapSpec.identity.description);
    assertEquals("Peaks", ((LayerMetadataProto) onServer.layers.get(0)).title);
    FeatureProto sent = featureOnServer(onServer, feature.name);
    // The 1e-6 tolerance allows for the coordinate's round trip through the server's geometry.
    assertEquals(46.5, FeatureUtils.getFirstPoint(sent.geometry).latitude, 1e-6);
    assertTrue(prefs.getStringSet("feature.modified" + layer.id).isEmpty());
    assertTrue(prefs.getStringSet("layer.modified" + map.rowId).isEmpty());
  }

  @Test
  public void deletesOfFeatureLayerAndMapAreUploaded() {
    MyMap map = uploadNewMap("Hikes");
    // addLayer returns the new layer's row id, kept for deleting it later; the sync first gives
    // the server that second layer.
    long secondLayer = Layer.addLayer(context, map.rowId, ACCOUNT);
    runRequestedSyncUntil(() -> isSynced(map.rowId) && server.maps(ACCOUNT).get(map.title).layers.size() == 2);
    // Two layers exist now, so onlyLayer would fail here.
    Layer layer = (Layer) dao.getLayersForMap(map.rowId).get(0);
    ParcelableMapData feature = (ParcelableMapData) dao.getFeaturesOfLayer(layer.id).get(0);
    // As the feature screen deletes a feature.
    dao.resolver.delete(FeaturesContract.CONTENT_URI, "_id=?", new String[] {Long.toString(feature.id)});
    // Recorded by name, since the row is gone and featureOnServer also finds server features by
    // name.
    prefs.addToSet("feature.deleted" + layer.id, feature.name);
    MyMap.update(context, dao.getMap(map.rowId), ACCOUNT, true);
    Layer.deleteLayer(context, secondLayer, ACCOUNT);

    // One sync has to carry both the feature delete and the layer delete.
    runRequestedSyncUntil(() -> isSynced(map.rowId)
        && server.maps(ACCOUNT).get(map.title).layers.size() == 1);
    MapDataProto onServer = server.maps(ACCOUNT).get(map.title);
    assertEquals(1, onServer.features.size());
    assertEquals(null, featureOnServer(onServer, feature.name));

    MyMap.delete(context, map.rowId, ACCOUNT);
    // uploadNewMap cleared the success timestamp, so a positive value means the sync that deleted
    // the map finished without error.
    runRequestedSyncUntil(() -> server.maps(ACCOUNT).isEmpty()
        && prefs.getLong("maplist.sync.success.timestamp", 0) > 0);
    assertTrue(prefs.getStringSet("map.deleted").isEmpty());
  }

  @Test
  public void failedAnswersKeepLocalDataAndRecordTheErrorTime() throws IOException {
    MyMap map = uploadNewMap("Hikes");
    // A queued map delete and an unsent new map are both pending when the sync fails.
    MyMap.delete(context, map.rowId, ACCOUNT);
    long other = MyMap.create(context, ACCOUNT, "Cafes", "");

    // Token refused: the server does not know the account.
    server.stop();
    // The new server accepts only another account, so the test account's token is refused.
    startServer("bob@example.com");
    MapSyncHelper.requestSyncWithCode(ACCOUNT, 1);
    runRequestedSyncUntil(() -> prefs.getLong("maplist.sync.error.timestamp", 0) > 0
        && prefs.getStringSet("map.deleted").contains(map.title));
    assertEquals(List.of("Cafes"), localTitles());
    // An empty title means the new map never got a server id.
    assertTrue(dao.getMap(other).title.isEmpty());

    // Server down.
    server.stop();
    // Cleared so that the wait below needs an error recorded by this second sync.
    prefs.remove("maplist.sync.error.timestamp");
    MapSyncHelper.requestSyncWithCode(ACCOUNT, 1);
    runRequestedSyncUntil(() -> prefs.getLong("maplist.sync.error.timestamp", 0) > 0
        && prefs.getStringSet("map.deleted").contains(map.title));
    assertEquals(List.of("Cafes"), localTitles());
    assertTrue(dao.getMap(other).title.isEmpty());
    // Zero, because uploadNewMap removed it and neither sync since then has succeeded.
    assertEquals(0, prefs.getLong("maplist.sync.success.timestamp", 0));
  }

  @Test
  public void aMapSharedWithTheAccountIsListedUnderSharedWithMeAndOpensWithItsFeatures() {
    String serverId = uploadNewMap("Hikes").title;
    // signInOnAnotherDevice drops the owner's local copy and makes FRIEND current, so the list
    // must come from the server's share.
    server.share(serverId, FRIEND);
    signInOnAnotherDevice(FRIEND);

    // The list the drawer's "Shared with me" opens.
    MapListActivity activity = Robolectric.buildActivity(MapListActivity.class,
        MapListActivity.createIntent(context, false, false, true)).setup().get();
    ShadowLooper.idleMainLooper();
    ListView list = activity.findViewById(R.id.list_view);
    runRequestedSyncUntil(() -> list.getCount() == 1);
    // The click starts MapActivity, whose mapId extra is the local row made for the shared map.
    list.performItemClick(null, 0, list.getItemIdAtPosition(0));
    long mapId = shadowOf(activity).getNextStartedActivity().getLongExtra("MapActivity.mapId", -1);
    assertEquals("Hikes", dao.getMap(mapId).description);

    openMap(MapActivity.createIntent(context, mapId, -1L, null));
    runRequestedSyncUntil(() -> !dao.getLayersForMap(mapId).isEmpty()
        && dao.getFeaturesOfLayer(onlyLayer(mapId).id).size() == 2);
    // Served read-only: the owner's map on the server keeps its flag.
    assertFalse(dao.getMap(mapId).editable);
    assertTrue(server.maps(ACCOUNT).get(serverId).mapSpec.identity.visible);
  }

  @Test
  public void aPublicMapOpensFromItsLinkForAnotherAccountAndAPrivateOneIsRefused() {
    String publicId = uploadNewMap("Hikes").title;
    server.makePublic(publicId);
    String privateId = server.addMap(ACCOUNT, "Diary");
    signInOnAnotherDevice(FRIEND);

    long publicMap = openLink(publicId);
    runRequestedSyncUntil(() -> !dao.getLayersForMap(publicMap).isEmpty()
        && dao.getFeaturesOfLayer(onlyLayer(publicMap).id).size() == 2);
    assertEquals("Hikes", dao.getMap(publicMap).description);
    assertFalse(dao.getMap(publicMap).editable);

    long privateMap = openLink(privateId);
    // The refused map keeps its row, whose type becomes 4, and gets no layers.
    runRequestedSyncUntil(() -> dao.getMap(privateMap).type == 4);
    assertTrue(dao.getLayersForMap(privateMap).isEmpty());
  }

  @Test
  public void theServersVersionStatusShowsTheUpdateNagOrClosesTheApp() {
    int app = com.google.android.apps.mymaps.app.MyMapsApplication.getAppVersionInfo().versionCode;
    // With current version N the server sends N+1 and N. N is not below the minimum, so the app is
    // behind but still allowed, and the nag offers the update.
    server.setVersions(app + 1, app);
    MapListActivity activity = Robolectric.buildActivity(MapListActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    runRequestedSyncUntil(() -> ShadowDialog.getLatestDialog() != null && !activity.swipeRefresh.mRefreshing);
    assertNotNull(activity.getFragmentManager().findFragmentByTag(VersionStatusDialogFragment.TAG));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("market://details?id=" + context.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

    // Older than the minimum: the list, still on screen, offers only to close.
    server.setVersions(app + 2, app + 1);
    pullDown(activity.swipeRefresh);
    runRequestedSyncUntil(() -> ShadowDialog.getLatestDialog().isShowing());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(activity.isFinishing());
    // The activity started on close is only created, and it finishes at once, so closing does not
    // land back on the list.
    MapListActivity next = Robolectric.buildActivity(MapListActivity.class, shadowOf(activity).getNextStartedActivity()).create().get();
    assertTrue(next.isFinishing());
  }

  /** Another device signed in as the account: the owner's local copy is not there. */
  private void signInOnAnotherDevice(String account) {
    // localMapId reads the first local row; in the tests that call this, that row is the owner's
    // uploaded map and the only one.
    dao.deleteMap(localMapId());
    shadowOf(AccountManager.get(context)).addAccount(new Account(account, "com.google"));
    AccountHistory accounts = new AccountHistory(context);
    accounts.refreshAccounts();
    accounts.setCurrentAccount(account);
  }

  /** Follows a map's link as a browser hands it on; returns the opened map's row. */
  private long openLink(String serverId) {
    // The server id goes in the mid parameter of a sharing link, and OpenPublicMapActivity answers
    // with an intent for the map screen.
    Activity link = Robolectric.buildActivity(OpenPublicMapActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.google.com/maps/d/edit?mid=" + serverId + "&usp=sharing"))).setup().get();
    Intent opened = shadowOf(link).getNextStartedActivity();
    openMap(opened);
    return opened.getLongExtra("MapActivity.mapId", -1);
  }

  /** Opens the map screen. Robolectric connects every bind: hand over the tracking service's binder. */
  private void openMap(Intent intent) {
    // Set before the activity is built, so the bind MapActivity makes while being set up gets this
    // binder.
    shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(new ComponentName(context,
        GpsService.class), Robolectric.setupService(GpsService.class).onBind(null));
    Robolectric.buildActivity(MapActivity.class, intent).setup();
  }

  /** Creates a map with two features through the model calls and uploads it; returns the synced row. */
  private MyMap uploadNewMap(String title) {
    long mapId = MyMap.create(context, ACCOUNT, title, "");
    long layerId = onlyLayer(mapId).id;
    FeatureUtils.insertFeature(context, layerId, FeatureUtils.createPointGeometry(new LatLng(46.0, 7.0)),
        new ArrayList<>(), null, ACCOUNT);
    FeatureUtils.insertFeature(context, layerId, FeatureUtils.createPointGeometry(new LatLng(46.1, 7.1)),
        new ArrayList<>(), null, ACCOUNT);
    runRequestedSyncUntil(() -> isSynced(mapId));
    // Removed so that a later wait on the success timestamp passes only after a newer successful
    // sync, and so that the failure test can expect zero.
    prefs.remove("maplist.sync.success.timestamp");
    // Re-read so the returned row carries the server id the sync wrote into title.
    return dao.getMap(mapId);
  }

  /** The map has its server id and the server's modification time. */
  private boolean isSynced(long mapId) {
    MyMap map = dao.getMap(mapId);
    MapDataProto onServer = map == null ? null : server.maps(ACCOUNT).get(map.title);
    // Equal modification times mean the row has seen the server's latest change; a missing server
    // copy or a different time counts as not synced.
    return onServer != null && onServer.mapSpec.identity.stats.modifiedTime == map.lastModifiedTime;
  }

  private void startServer(String... accounts) throws IOException {
    // The 2 is the page size the list test relies on; the accounts are the only ones whose tokens
    // this server accepts.
    server = new MapsServer(0, 2, accounts);
    System.setProperty("mymaps.server", server.url());
  }

  private void runRequestedSyncUntil(BooleanSupplier done) {
    RequestedSync.runUntil(context, done);
  }

  /** The refresh gesture: a finger pulls the list down from its top. */
  private static void pullDown(View view) {
    long now = SystemClock.uptimeMillis();
    // The finger goes down at y 10, is at y 600 after 100 ms and lifts there at 200 ms: a
    // 590-pixel drag downward at x 50.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, 600, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50, 600, 0));
  }

  private List<String> localTitles() {
    List<String> titles = new ArrayList<>();
    // Ordered by the title column. Names come from description because local rows keep the server
    // id in title, and try-with-resources closes the cursor.
    try (android.database.Cursor cursor = dao.getMapCursor(null, null, "title")) {
      while (cursor.moveToNext()) {
        titles.add(dao.readMap(cursor).description);
      }
    }
    return titles;
  }

  private long localMapId() {
    try (android.database.Cursor cursor = dao.getMapCursor(null, null, null)) {
      cursor.moveToFirst();
      return dao.readMap(cursor).rowId;
    }
  }

  private Layer onlyLayer(long mapId) {
    List layers = dao.getLayersForMap(mapId);
    assertEquals(1, layers.size());
    return (Layer) layers.get(0);
  }

  private static FeatureProto featureOnServer(MapDataProto map, String name) {
    // A linear search by name; null means no feature carries that name, which the delete test
    // relies on.
    for (FeatureProto feature : (List<FeatureProto>) map.features) {
      if (feature.name.equals(name)) {
        return feature;
      }
    }
    return null;
  }
}
