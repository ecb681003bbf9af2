/*
 * Robolectric tests for placing a point. A geocoded address is shown, and the saved point feature
 * goes into the first layer, which is made visible again. Bad intents end the screen, and a failed
 * layer creation falls back to the map with a toast. AsyncTasks run inline, and a shadow Geocoder
 * answers only for one chosen spot.
 */
package com.google.android.apps.mymaps.activities.addpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.featureedit.FeatureCreateActivity;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.FeatureUtils;
import unnamed.Layer;
import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.ParcelableMapData;
import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class AddPointActivityTest {
  private static final String ACCOUNT = "ann@example.com";
  private final Context context = RuntimeEnvironment.getApplication();
  private MyMapsDao dao;
  private long mapId;

  @Before
  public void setUp() {
    new SharedPrefsStorage(context).putString("account.current", ACCOUNT);
    MyMapsApplication.clearSession();
    // Runs AsyncTask work at once on the calling thread, so results are in place after idling the
    // main looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    dao = MapStoreFactory.getMapStore(context);
    mapId = MyMap.create(context, ACCOUNT, "Trip", "");
  }

  /** Robolectric keeps geocoder results per instance; the app makes its own, so this answers for any. */
  @Implements(Geocoder.class)
  public static class SpotGeocoder {
    /**
     * Static so the shadow, which Robolectric creates itself, can read what the test set; the
     * values persist across tests, so each test using the shadow sets both.
     */
    static LatLng spot;
    static Address address;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
      // LatLng equality is exact, so only the very coordinates the test set get the address, and
      // any other point gets an empty list.
      return new LatLng(latitude, longitude).equals(spot)
          ? Collections.singletonList(address) : Collections.<Address>emptyList();
    }
  }

  @Test
  @Config(shadows = SpotGeocoder.class)
  public void addPointShowsAddressAndStoresFeatureInVisibleLayer() {
    Layer layer = (Layer) dao.getLayersForMap(mapId).get(0);
    // The layer is hidden first so the test can show that saving a point makes it visible again.
    layer.visible = false;
    Layer.updateLayer(context, layer, ACCOUNT, false);
    Address address = new Address(Locale.US);
    address.setAddressLine(0, "1 Main St");
    address.setAddressLine(1, "Springfield");
    // Both coordinates are exact in binary, so the equality check in the shadow matches.
    LatLng spot = new LatLng(48.5, 2.25);
    SpotGeocoder.spot = spot;
    SpotGeocoder.address = address;

    AddPointActivity activity = Robolectric.buildActivity(AddPointActivity.class,
        AddPointActivity.newIntent(context, mapId, -1, spot, null, null)).setup().get();
    ShadowLooper.idleMainLooper();
    // The two address lines are joined with a comma and a space.
    assertEquals("1 Main St, Springfield",
        ((TextView) activity.findViewById(R.id.add_point_address)).getText().toString());
    // Confirm hands the point to FeatureCreateActivity.
    activity.findViewById(R.id.add_point_confirm).performClick();
    Intent create = shadowOf(activity).getNextStartedActivity();
    assertEquals(FeatureCreateActivity.class.getName(), create.getComponent().getClassName());

    FeatureCreateActivity creator =
        Robolectric.buildActivity(FeatureCreateActivity.class, create).setup().get();
    ShadowLooper.idleMainLooper();
    // The icon menu item saves and opens the map with the new feature's id as an extra.
    shadowOf(creator).clickMenuItem(R.id.icon);

    Intent map = shadowOf(creator).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    long featureId = map.getLongExtra("MapActivity.featureId", -1);
    ParcelableMapData feature = dao.getFeature(featureId);
    assertEquals(layer.id, feature.timestamp);
    assertEquals(spot, FeatureUtils.getFirstPoint(feature.styleData));
    // The map's first point gets number 1 in its default name.
    assertEquals("Point 1", feature.getFeature(layer.iconSettings.columnKey).stringValue);
    // The layer is reloaded from the store, since the local layer object still says hidden.
    assertTrue(dao.getLayer(layer.id).visible);
    assertTrue(creator.isFinishing());
  }

  @Test
  public void missingMapIdOrLocationEndsTheScreen() {
    LatLng spot = new LatLng(1, 1);
    // Only create() runs, since the screen is expected to finish in onCreate: first with map id
    // -1, then with a null location.
    assertTrue(Robolectric.buildActivity(AddPointActivity.class,
        AddPointActivity.newIntent(context, -1, -1, spot, null, null)).create().get().isFinishing());
    assertTrue(Robolectric.buildActivity(AddPointActivity.class,
        AddPointActivity.newIntent(context, mapId, -1, null, null, null)).create().get().isFinishing());
  }

  @Test
  public void failedLayerCreationShowsToastAndOpensMap() {
    // A line needs a layer for lines; a map that is gone cannot get a new one.
    Intent create = FeatureCreateActivity.newIntent(context, 4242, FeatureUtils.createLineGeometry(
        java.util.Arrays.asList(new LatLng(1, 1), new LatLng(2, 2))), null, null, null);
    FeatureCreateActivity creator =
        Robolectric.buildActivity(FeatureCreateActivity.class, create).setup().get();
    // The toast is checked right after setup with no looper idling, so the failure must surface
    // during startup.
    assertEquals(context.getString(R.string.layer_creation_failed), ShadowToast.getTextOfLatestToast());
    // After the failure, the map screen is opened and the creator finishes.
    assertEquals(MapActivity.class.getName(),
        shadowOf(creator).getNextStartedActivity().getComponent().getClassName());
    assertTrue(creator.isFinishing());
  }
}
