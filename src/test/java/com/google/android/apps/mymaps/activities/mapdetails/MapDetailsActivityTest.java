/*
 * Robolectric tests for the map details (legend) screen. setUp signs in an account, clears the
 * session and stores one map whose first layer holds a single point feature. Each test then opens
 * MapDetailsActivity, through open() or from the map screen, acts on its views and checks the
 * stored rows through the shared dao. The main looper is drained after starts and clicks because
 * assertions only see work the looper has already run.
 */
package com.google.android.apps.mymaps.activities.mapdetails;

import com.google.android.apps.mymaps.services.tracking.GpsService;
import android.content.ComponentName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.activities.maplist.MapListActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.FeatureUtils;
import unnamed.Layer;
import unnamed.MapDetailsFragment;
import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.PrefsFactory;
import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class MapDetailsActivityTest {
  /**
   * Stored as the current account in setUp and passed to every store call, so the seeded map,
   * layer and feature all belong to the signed-in user.
   */
  private static final String ACCOUNT = "ann@example.com";

  private Context context;
  private MyMapsDao dao;
  /**
   * Ids of the seeded map, its first layer and its one feature, set again before every test.
   */
  private long mapId;
  private long layerId;
  private long featureId;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    // The map screen, which leads here, sets up the icon loader the legend uses.
    unnamed.ImageCache.init(context);
    // Robolectric connects every bind: hand over the tracking service's binder, as a device does while it runs.
    shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(new ComponentName(context, GpsService.class),
        Robolectric.setupService(GpsService.class).onBind(null));
    // The current-account pref is written before the session is cleared and the store is fetched,
    // so both steps run with this account already current.
    new SharedPrefsStorage(context).putString("account.current", ACCOUNT);
    MyMapsApplication.clearSession();
    dao = MapStoreFactory.getMapStore(context);
    // The new map comes with a layer; addLayerStopsAtTen expects 2 layers after one add, so get(0)
    // is the only layer at this point.
    mapId = MyMap.create(context, ACCOUNT, "Trip", "");
    layerId = ((Layer) dao.getLayersForMap(mapId).get(0)).id;
    // The point sits at 46,7 with an empty attribute list; the returned id is what the legend row
    // must hand on when tapped.
    featureId = FeatureUtils.insertFeature(context, layerId,
        FeatureUtils.createPointGeometry(new LatLng(46.0, 7.0)), new ArrayList<>(), null, ACCOUNT);
  }

  /**
   * setup() runs the activity to resumed, and draining the looper afterwards lets posted work
   * finish before any view is read.
   */
  private Activity open() {
    Activity activity = Robolectric.buildActivity(MapDetailsActivity.class,
        MapDetailsFragment.createIntent(context, mapId)).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /**
   * Searches the whole decor view for matching text and fails with the text in the message when
   * nothing matches, so callers can use it as an assertion or to get the view.
   */
  private static View withText(Activity activity, String text) {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    assertFalse("no view shows " + text, found.isEmpty());
    return found.get(0);
  }

  /**
   * Reads layers from the store, not the screen, so tests assert what was saved.
   */
  private List<Layer> layers() {
    return dao.getLayersForMap(mapId);
  }

  @Test
  public void theMapCardOpensTheLegendWhichTogglesALayerAndOpensAFeature() {
    // Tapping the map screen's card pulls it up, which opens the details.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    Activity map = Robolectric.buildActivity(MapActivity.class,
        MapActivity.createIntent(context, mapId, -1L, null)).setup().get();
    ShadowLooper.idleMainLooper();
    map.findViewById(R.id.item_header_container).performClick();
    // Advances the looper clock by a second so delayed work posted by the click runs and the
    // details intent gets started.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // Builds the details screen from the intent the map screen actually started, which checks that
    // this intent carries the right map.
    Activity activity = Robolectric.buildActivity(MapDetailsActivity.class,
        shadowOf(map).getNextStartedActivity()).setup().get();
    ShadowLooper.idleMainLooper();
    String title = layers().get(0).title;
    withText(activity, title);
    CheckBox visible = activity.findViewById(R.id.toggle_visibility);
    assertTrue(visible.isChecked());

    // Each click writes through at once: the store reads hidden after the first and visible after
    // the second, with no idling in between.
    visible.performClick();
    assertFalse(dao.getLayer(layerId).visible);
    visible.performClick();
    assertTrue(dao.getLayer(layerId).visible);

    ShadowLooper.idleMainLooper();
    ((View) activity.findViewById(R.id.style_name).getParent()).performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(mapId, opened.getLongExtra("MapActivity.mapId", -2));
    assertEquals(featureId, opened.getLongExtra("MapActivity.featureId", -2));
  }

  @Test
  public void theLegendHeaderShowsTheMapsDescriptionAndItsOptions() {
    // The description text goes into the field named creator; the header must show whatever that
    // field holds.
    MyMap map = dao.getMap(mapId);
    map.creator = "Summer trips";
    dao.updateMap(map);
    Activity activity = open();
    assertTrue(withText(activity, "Summer trips").isShown());
    View options = activity.findViewById(R.id.options);
    assertTrue(options.isShown());
    // Only checks that the options button starts some activity, not which one.
    options.performClick();
    ShadowLooper.idleMainLooper();
    assertNotNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void theLegendIsShownAgainWhenItsViewIsRecreated() {
    Activity activity = open();
    android.app.FragmentManager fragments = activity.getFragmentManager();
    android.app.Fragment legend = fragments.findFragmentById(android.R.id.content);
    fragments.beginTransaction().detach(legend).commitNow();
    fragments.beginTransaction().attach(legend).commitNow();
    ShadowLooper.idleMainLooper();
    withText(activity, layers().get(0).title);
  }

  @Test
  public void aMapDeletedElsewhereClosesTheLegendOnResume() {
    // Keeps the controller so the same instance can be paused and resumed after its map row is
    // deleted underneath it.
    ActivityController<MapDetailsActivity> controller = Robolectric.buildActivity(MapDetailsActivity.class,
        MapDetailsFragment.createIntent(context, mapId)).setup();
    dao.deleteMap(mapId);
    // On resume the screen finds its map gone and sends the user to the map list.
    controller.pause().resume();
    ShadowLooper.idleMainLooper();
    assertEquals(MapListActivity.class.getName(),
        shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void addLayerStopsAtTen() {
    Activity activity = open();
    activity.findViewById(R.id.new_layer).performClick();
    assertEquals(2, layers().size());

    for (int i = 2; i < 10; i++) {
      Layer.addLayer(context, mapId, ACCOUNT);
    }
    assertEquals(-1, Layer.addLayer(context, mapId, ACCOUNT));
    activity = open();
    View newLayer = activity.findViewById(R.id.new_layer);
    assertFalse(newLayer.isEnabled());
    newLayer.performClick();
    assertEquals(10, layers().size());
  }

  @Test
  public void deleteLayerAfterConfirmation() {
    // A second layer is added so that one layer is left after the first is deleted.
    long second = Layer.addLayer(context, mapId, ACCOUNT);
    // The server's id, as a sync would store it.
    Layer first = dao.getLayer(layerId);
    // The field named name holds the server id, which the delete must record under "layer.deleted"
    // plus the map id.
    first.name = "lid-1";
    Layer.updateLayer(context, first, ACCOUNT, false);
    Activity activity = open();
    activity.findViewById(R.id.context_menu).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // Calls the popup's listener directly with the delete item, the same path a tap on that item
    // takes.
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_layer));
    ShadowLooper.idleMainLooper();

    // Only the confirmed delete runs: the second layer remains, the first layer's server id is
    // recorded for upload, and the screen restarts itself.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(1, layers().size());
    assertEquals(second, layers().get(0).id);
    assertTrue(PrefsFactory.getPrefs(context).getStringSet("layer.deleted" + mapId).contains("lid-1"));
    Intent reopened = shadowOf(activity).getNextStartedActivity();
    assertEquals(MapDetailsActivity.class.getName(), reopened.getComponent().getClassName());
  }
}
