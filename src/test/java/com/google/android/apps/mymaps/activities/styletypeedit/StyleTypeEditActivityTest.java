/*
 * Robolectric tests of the layer style type editor. setUp sets the current account, creates a map
 * "Trip" with one layer, and opens map details. Clicking the layer's style name there yields the
 * editor intent, which every test reuses. save builds the editor, picks a radio button and the
 * numeric switch, saves from the menu, expects RESULT_OK and returns the layer's stored
 * dataSettings. One test syncs against a local MapsServer and downloads the map again to check the
 * style type survives the round trip.
 */
package com.google.android.apps.mymaps.activities.styletypeedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.mapdetails.MapDetailsActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ColumnNameResolver;
import unnamed.LayerStyleSettingsProto;
import unnamed.Layer;
import unnamed.MapDetailsFragment;
import unnamed.MapStoreFactory;
import unnamed.MapSyncHelper;
import unnamed.MapsServer;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.PrefsFactory;
import unnamed.RequestedSync;
import unnamed.RequestType;
import unnamed.SharedPrefsStorage;
import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class StyleTypeEditActivityTest {
  private static final String ACCOUNT = "ann@example.com";

  private Context context;
  private MyMapsDao dao;
  private long mapId;
  private long layerId;
  private Intent edit;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    new SharedPrefsStorage(context).putString("account.current", ACCOUNT);
    MyMapsApplication.clearSession();
    dao = MapStoreFactory.getMapStore(context);
    mapId = MyMap.create(context, ACCOUNT, "Trip", "");
    // The new map's first layer is the one the editor edits.
    layerId = ((Layer) dao.getLayersForMap(mapId).get(0)).id;
    // The legend's style summary of the layer opens the editor.
    Activity details = Robolectric.buildActivity(MapDetailsActivity.class,
        MapDetailsFragment.createIntent(context, mapId)).setup().get();
    ShadowLooper.idleMainLooper();
    details.findViewById(R.id.layer_style_name).performClick();
    // The editor is started for a result; its intent carries what identifies the layer, and each
    // test builds the editor from it.
    edit = shadowOf(details).getNextStartedActivityForResult().intent;
  }

  /** Picks a radio button (and the numeric switch) and saves; returns the stored style. */
  private LayerStyleSettingsProto save(int radio, boolean numeric) {
    Activity activity = Robolectric.buildActivity(StyleTypeEditActivity.class, edit).setup().get();
    ((RadioGroup) activity.findViewById(R.id.styletype_radiogroup)).check(radio);
    ((Switch) activity.findViewById(R.id.styletype_numeric_switch)).setChecked(numeric);
    shadowOf(activity).clickMenuItem(R.id.action_save);
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The stored style is read back from the store by layerId, not from the activity.
    return dao.getLayer(layerId).dataSettings;
  }

  @Test
  public void eachStyleTypeIsStored() {
    LayerStyleSettingsProto uniform = save(R.id.styletype_sequential_radio, false);
    // The sequential choice stores SEQUENTIAL with sourceA filled.
    assertEquals(RequestType.SEQUENTIAL, RequestType.forNumber(uniform.number));
    assertNotNull(uniform.sourceA);

    LayerStyleSettingsProto perFeature = save(R.id.styletype_qualitative_radio, false);
    assertEquals(RequestType.QUALITATIVE, RequestType.forNumber(perFeature.number));
    assertNotNull(perFeature.featureStyles);

    // The column comes from the layer's icon settings before saving; the column choice stores it
    // as categoryStyles' name.
    String column = ((Layer) dao.getLayer(layerId)).iconSettings.columnName;
    LayerStyleSettingsProto byColumn = save(R.id.styletype_numeric_radio, false);
    assertEquals(RequestType.COLUMN, RequestType.forNumber(byColumn.number));
    assertEquals(column, byColumn.categoryStyles.name);

    LayerStyleSettingsProto byNumber = save(R.id.styletype_numeric_radio, true);
    // With the switch on, the same choice stores NUMERIC_COLUMN, with sourceE naming the column
    // and number 2.
    assertEquals(RequestType.NUMERIC_COLUMN, RequestType.forNumber(byNumber.number));
    assertEquals(column, byNumber.sourceE.name);
    assertEquals(2, byNumber.sourceE.number);
  }

  @Test
  public void aStyleTypeIsStillSetAndShownInTheLegendAfterTheSync() throws IOException {
    MapsServer server = new MapsServer(0, 50, ACCOUNT);
    // The app reads the server URL from this system property; finally clears it and stops the
    // server so other tests are unaffected.
    System.setProperty("mymaps.server", server.url());
    shadowOf(AccountManager.get(context)).addAccount(new Account(ACCOUNT, "com.google"));
    UserPrefs prefs = PrefsFactory.getPrefs(context);
    try {
      // The new map goes to the server first, so its layer has a server id.
      RequestedSync.runUntil(context, () -> !((Layer) dao.getLayersForMap(mapId).get(0)).name.isEmpty());
      String column = ((Layer) dao.getLayer(layerId)).iconSettings.columnName;
      save(R.id.styletype_numeric_radio, false);
      // An empty layer.modified set for the map means the saved style was uploaded.
      RequestedSync.runUntil(context, () -> prefs.getStringSet("layer.modified" + mapId).isEmpty());

      // The layer as the server keeps it: a fresh download of the map.
      dao.deleteMap(mapId);
      prefs.remove("maplist.sync.success.timestamp");
      MapSyncHelper.requestSyncWithCode(ACCOUNT, 1);
      RequestedSync.runUntil(context, () -> prefs.getLong("maplist.sync.success.timestamp", 0) > 0);
      try (Cursor maps = dao.getMapCursor(null, null, null)) {
        // The deleted map was the only one stored, so the first row is the re-downloaded map.
        maps.moveToFirst();
        mapId = dao.readMap(maps).rowId;
      }
      // The map list brings the map without layers; an expedited sync fetches them.
      MapSyncHelper.requestExpeditedSync(ACCOUNT, mapId);
      RequestedSync.runUntil(context, () -> !dao.getLayersForMap(mapId).isEmpty());
      Layer layer = (Layer) dao.getLayersForMap(mapId).get(0);
      assertEquals(RequestType.COLUMN, RequestType.forNumber(layer.dataSettings.number));
      assertEquals(column, layer.dataSettings.categoryStyles.name);
      Activity legend = Robolectric.buildActivity(MapDetailsActivity.class,
          MapDetailsFragment.createIntent(context, mapId)).setup().get();
      ShadowLooper.idleMainLooper();
      // The legend shows the column as ColumnNameResolver names it for that layer.
      assertEquals(ColumnNameResolver.getColumnName(layer, column),
          ((TextView) legend.findViewById(R.id.layer_style_name)).getText().toString());
    } finally {
      server.stop();
      System.clearProperty("mymaps.server");
    }
  }

  @Test
  public void aLayerThatIsGoneOpensWithNoTypeAndSaveOnlyCloses() {
    // With the map deleted, its layer is gone; the editor opens with no radio checked (-1), and
    // save just finishes.
    dao.deleteMap(mapId);
    Activity activity = Robolectric.buildActivity(StyleTypeEditActivity.class, edit).setup().get();
    assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.styletype_radiogroup)).getCheckedRadioButtonId());
    shadowOf(activity).clickMenuItem(R.id.action_save);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void numericSwitchEnablesPrecisionOnlyForAColumnStyle() {
    Activity activity = Robolectric.buildActivity(StyleTypeEditActivity.class, edit).setup().get();
    RadioGroup radios = activity.findViewById(R.id.styletype_radiogroup);
    Switch numeric = activity.findViewById(R.id.styletype_numeric_switch);
    Spinner precision = activity.findViewById(R.id.styletype_precision_spinner);
    // Each choice and control reads as what it is.
    for (int id : new int[] {R.id.styletype_sequential_radio, R.id.styletype_qualitative_radio,
        R.id.styletype_numeric_radio, R.id.styletype_numeric_switch, R.id.styletype_precision_label}) {
      assertFalse(((TextView) activity.findViewById(id)).getText().toString().isEmpty());
    }

    // The column choice enables the switch; precision follows the switch on and off.
    radios.check(R.id.styletype_numeric_radio);
    assertTrue(numeric.isEnabled());
    assertFalse(precision.isEnabled());
    numeric.setChecked(true);
    assertTrue(precision.isEnabled());
    numeric.setChecked(false);
    assertFalse(precision.isEnabled());

    // The sequential choice disables the switch, and checking it then throws
    // IllegalStateException.
    radios.check(R.id.styletype_sequential_radio);
    assertFalse(numeric.isEnabled());
    assertThrows(IllegalStateException.class, () -> numeric.setChecked(true));
  }
}
