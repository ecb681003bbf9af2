/*
 * Robolectric tests for the line-drawing screen. One draws a new line through to a saved feature;
 * the other redraws an existing feature's line from the editor. setUp selects the account in
 * shared preferences, clears the app session and creates a fresh map, whose first layer both tests
 * use. Each test then chains screens by building the next started intent, idling the main looper
 * after each step.
 */
package com.google.android.apps.mymaps.activities.addline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.featureedit.FeatureCreateActivity;
import com.google.android.apps.mymaps.activities.featureedit.FeatureEditActivity;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FeatureUtils;
import unnamed.Layer;
import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.ParcelableMapData;
import unnamed.PrefsFactory;
import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class AddLineActivityTest {
  private static final String ACCOUNT = "ann@example.com";
  private final Context context = RuntimeEnvironment.getApplication();
  private MyMapsDao dao;
  private long mapId;

  @Before
  public void setUp() {
    new SharedPrefsStorage(context).putString("account.current", ACCOUNT);
    // Clearing the session lets each test start without a session left by the previous one.
    MyMapsApplication.clearSession();
    dao = MapStoreFactory.getMapStore(context);
    mapId = MyMap.create(context, ACCOUNT, "Trip", "");
  }

  @Test
  public void tappedPointsWithUndoBecomeALineFeature() {
    Layer layer = (Layer) dao.getLayersForMap(mapId).get(0);
    LatLng start = new LatLng(10, 20);
    AddLineActivity activity = Robolectric.buildActivity(AddLineActivity.class,
        AddLineActivity.createIntent(context, mapId, -1, CameraPosition.fromLatLngZoom(start, 12))).setup().get();
    ShadowLooper.idleMainLooper();
    // After the add button, two taps add vertices and undo removes the last one. That leaves start
    // and (11, 21): two markers and one polyline.
    activity.findViewById(R.id.add_line_add).performClick();
    activity.map.mapClickListener.accept(new LatLng(11, 21));
    activity.map.mapClickListener.accept(new LatLng(12, 22));
    activity.findViewById(R.id.add_line_undo).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(2, activity.map.markers.size());
    assertEquals(1, activity.map.polylines.size());

    // Done hands the drawn line to FeatureCreateActivity.
    activity.findViewById(R.id.add_line_done).performClick();
    Intent create = shadowOf(activity).getNextStartedActivity();
    FeatureCreateActivity creator =
        Robolectric.buildActivity(FeatureCreateActivity.class, create).setup().get();
    ShadowLooper.idleMainLooper();
    // The icon menu item saves the new feature and opens the map with its id as an extra.
    shadowOf(creator).clickMenuItem(R.id.icon);

    Intent map = shadowOf(creator).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    ParcelableMapData feature = dao.getFeature(map.getLongExtra("MapActivity.featureId", -1));
    // timestamp is compared with the layer id, so the feature must land in the map's first layer.
    assertEquals(layer.id, feature.timestamp);
    assertEquals(Arrays.asList(start, new LatLng(11, 21)), FeatureUtils.getPoints(feature.styleData));
    // The name column gets the numbered default name for the map's first line.
    assertEquals(context.getString(R.string.description_line, "1"),
        feature.getFeature(layer.iconSettings.columnKey).stringValue);
    // The drawing screen finishes once it hands off.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void redrawnLineOfAFeatureIsSavedByTheEditor() {
    Layer layer = (Layer) dao.getLayersForMap(mapId).get(0);
    LatLng a = new LatLng(1, 1);
    LatLng b = new LatLng(2, 2);
    long featureId = FeatureUtils.insertFeature(context, layer.id,
        FeatureUtils.createLineGeometry(Arrays.asList(a, b)), Collections.emptyList(), null, ACCOUNT);
    MyMapsApplication.ensureSession(context, mapId); // as the map screen, which leads here, does
    FeatureEditActivity editor = Robolectric.buildActivity(FeatureEditActivity.class,
        FeatureEditActivity.newIntent(context, featureId)).setup().get();
    ShadowLooper.idleMainLooper();
    // The editor's map action starts the drawing screen for a result, and that same intent is
    // replayed into AddLineActivity.
    editor.findViewById(R.id.attribute_map_action).performClick();
    ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();

    AddLineActivity activity = Robolectric.buildActivity(AddLineActivity.class, pick.intent).setup().get();
    ShadowLooper.idleMainLooper();
    // The first vertex is selected once the line is in view, so a tap inserts after it.
    activity.map.mapClickListener.accept(new LatLng(1.5, 3));
    activity.findViewById(R.id.add_line_done).performClick();
    // In this mode, done returns RESULT_OK with the new points instead of creating a feature.
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());

    // The result is delivered back to the editor by hand, and then its icon menu item saves.
    shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
    ShadowLooper.idleMainLooper();
    shadowOf(editor).clickMenuItem(R.id.icon);
    // The tap at (1.5, 3) lands between a and b in the stored order.
    assertEquals(Arrays.asList(a, new LatLng(1.5, 3), b),
        FeatureUtils.getPoints(dao.getFeature(featureId).styleData));
    // Saving also records the feature id in that layer's modified set in preferences.
    assertTrue(PrefsFactory.getPrefs(context).getStringSet("feature.modified" + layer.id)
        .contains(String.valueOf(featureId)));
  }
}
