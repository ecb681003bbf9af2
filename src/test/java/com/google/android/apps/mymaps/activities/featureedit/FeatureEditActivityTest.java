/*
 * Robolectric tests that drive the feature editor against a real map store. setUp creates a map,
 * takes its first layer and inserts one point feature there. Each test then opens the editor on
 * that feature, works its rows, dialogs and menu, and reads the outcome back through the DAO and
 * shared preferences. The account preference must be set and the session cleared before the map is
 * created, and the session opened afterwards, as the map screen would do. The row helpers map list
 * positions to columns, and the stored helper reads a column's saved value.
 */
package com.google.android.apps.mymaps.activities.featureedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.addpoint.AddPointActivity;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AttributeValue;
import unnamed.AttributeValueBuilder;
import unnamed.FeatureUtils;
import unnamed.FeaturesContract;
import unnamed.ImageCache;
import unnamed.Layer;
import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.PrefsFactory;
import unnamed.PropertyValue;
import unnamed.PropertyValueBuilder;
import unnamed.SharedPrefsStorage;
import unnamed.UserColumns;
import unnamed.UserColumnsBuilder;
import unnamed.ValueType;

@RunWith(RobolectricTestRunner.class)
public class FeatureEditActivityTest {
  private static final String ACCOUNT = "ann@example.com";
  private final Context context = RuntimeEnvironment.getApplication();
  private MyMapsDao dao;
  private long mapId;
  private Layer layer;
  /**
   * The point every inserted feature is placed at; the move test checks that the feature leaves it
   * for (41, 9).
   */
  private LatLng spot = new LatLng(40, 8);
  private long featureId;

  @Before
  public void setUp() {
    // The map screen, which leads here, sets up the icon loader the editor's mini map uses.
    ImageCache.init(context);
    new SharedPrefsStorage(context).putString("account.current", ACCOUNT);
    MyMapsApplication.clearSession();
    dao = MapStoreFactory.getMapStore(context);
    mapId = MyMap.create(context, ACCOUNT, "Trip", "");
    // A new map comes with at least one layer; the tests use the first, and every column index
    // below refers to that layer's style columns.
    layer = (Layer) dao.getLayersForMap(mapId).get(0);
    featureId = FeatureUtils.insertFeature(context, layer.id, FeatureUtils.createPointGeometry(spot),
        Collections.emptyList(), null, ACCOUNT);
    // The map screen, which leads here, opens the map's session.
    MyMapsApplication.ensureSession(context, mapId);
  }

  /**
   * setup() runs the create, start and resume steps; the main looper is then idled so work the
   * editor posted while starting has run before the test reads its views.
   */
  private FeatureEditActivity openEditor() {
    FeatureEditActivity activity = Robolectric.buildActivity(FeatureEditActivity.class,
        FeatureEditActivity.newIntent(context, featureId)).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** The view of the attribute list's row at the position (0 map, 1 layer, 2 name, then columns). */
  private static ViewGroup row(Activity activity, int position) {
    // The list's only direct child holds the rows, so a row is reached through getChildAt(0)
    // first; with columns starting at position 2, column 1 is shown in row 3.
    ViewGroup list = activity.findViewById(R.id.possible_values);
    return (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(position);
  }

  private static EditText text(Activity activity, int position) {
    // Returns null when the row has no such field, as findViewById does.
    return row(activity, position).findViewById(R.id.attribute_edit_text);
  }

  private PropertyValue column(int index) {
    // Reads the layer afresh from the DAO on each call, so columns stored during a test are seen
    // once the layer was updated.
    return (PropertyValue) dao.getLayer(layer.id).styleSettings.columns.get(index);
  }

  private AttributeValue stored(int column) {
    // Looks up the saved value by the column's id; it is null when the feature holds no value for
    // that column, as the discard test expects.
    return dao.getFeature(featureId).getFeature(column(column).id);
  }

  private static void clickDialogButton(int which) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    // Idling after the click lets the button's handler finish before the test goes on.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void editedAttributesAreSavedAndMarkedForUpload() {
    FeatureEditActivity activity = openEditor();
    // The map and layer rows show their contents under no title.
    ArrayList<View> internalNames = new ArrayList<>();
    View rows = activity.findViewById(R.id.possible_values);
    rows.findViewsWithText(internalNames, "map", View.FIND_VIEWS_WITH_TEXT);
    rows.findViewsWithText(internalNames, "layer_selector_column_name", View.FIND_VIEWS_WITH_TEXT);
    assertTrue(internalNames.isEmpty());
    // Row 2 is the name, stored as column 0; row 3 is column 1, whose padded text must be saved
    // trimmed.
    text(activity, 2).setText("Summit");
    text(activity, 3).setText("  Windy  ");
    // The menu item with this id saves: the values go to the store, the feature id joins the
    // layer's modified set, the map screen starts on the feature and the editor finishes.
    shadowOf(activity).clickMenuItem(R.id.icon);

    assertEquals("Summit", stored(0).stringValue);
    assertEquals("Windy", stored(1).stringValue);
    // The modified set is keyed by layer id and holds feature ids as strings.
    assertTrue(PrefsFactory.getPrefs(context).getStringSet("feature.modified" + layer.id)
        .contains(String.valueOf(featureId)));
    Intent map = shadowOf(activity).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    assertEquals(featureId, map.getLongExtra("MapActivity.featureId", -1));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backWithChangesAsksBeforeDiscardingThem() {
    FeatureEditActivity activity = openEditor();
    text(activity, 3).setText("Windy");
    // Back with an unsaved edit shows a confirmation dialog instead of finishing.
    activity.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertFalse(activity.isFinishing());

    // Confirming discards the edit: the editor finishes and column 1 still has no stored value.
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());
    assertNull(stored(1));
  }

  @Test
  public void numbersAreParsedAndPickedDatesAndTimesStored() {
    // The new column list keeps the layer's first two columns in place, so the added ones land at
    // indexes 2, 3 and 4, shown in rows 4, 5 and 6.
    UserColumnsBuilder columns = (UserColumnsBuilder) UserColumns.DEFAULT_INSTANCE.createBuilder();
    columns.addColumn(column(0));
    columns.addColumn(column(1));
    columns.addColumn(PropertyValueBuilder.buildPropertyValue("Height", ValueType.INTEGER));
    columns.addColumn(PropertyValueBuilder.buildPropertyValue("Depth", ValueType.DOUBLE));
    columns.addColumn(PropertyValueBuilder.buildPropertyValue("Seen", ValueType.DATE_TIME));
    layer.styleSettings = (UserColumns) columns.build();
    // The changed columns are stored before the editor opens, since it reads the layer when it
    // starts.
    Layer.updateLayer(context, layer, ACCOUNT, false);
    FeatureEditActivity activity = openEditor();

    text(activity, 4).setText("1200");
    // The second text replaces the first; 3000000000 exceeds the int maximum of 2147483647, so the
    // check shows the value is kept as a long.
    text(activity, 4).setText("3000000000");
    text(activity, 5).setText(" -2.5 ");
    // The padded " -2.5 " parses to -2.5; the later unparsable "deep" is expected to leave -2.5 as
    // the saved value.
    text(activity, 5).setText("deep");
    // Built from the current time, so its seconds and milliseconds match those the pickers start
    // from; the check below compares whole minutes only.
    Calendar seen = Calendar.getInstance();
    seen.set(2024, Calendar.MAY, 17, 14, 5);
    // The date button opens a date picker that the test sets and confirms, then the time button
    // does the same with a time picker.
    row(activity, 6).findViewById(R.id.date).performClick();
    ShadowLooper.idleMainLooper();
    ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, Calendar.MAY, 17);
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    row(activity, 6).findViewById(R.id.time).performClick();
    ShadowLooper.idleMainLooper();
    ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(14, 5);
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    shadowOf(activity).clickMenuItem(R.id.icon);

    assertEquals(3000000000L, stored(2).integerValue);
    assertEquals(-2.5, stored(3).doubleValue, 0);
    // The picked date and time keep the seconds of the time the pickers opened at.
    assertEquals(seen.getTimeInMillis() / 60000, stored(4).dateTimeValue / 60000);
  }

  @Test
  public void aLayerWithNoTextColumnOpensTheEditor() {
    UserColumnsBuilder columns = (UserColumnsBuilder) UserColumns.DEFAULT_INSTANCE.createBuilder();
    PropertyValue seen = PropertyValueBuilder.buildPropertyValue("Seen", ValueType.DATE_TIME);
    columns.addColumn(seen);
    layer.styleSettings = (UserColumns) columns.build();
    // The date column is the layer's label column.
    layer.iconSettings.columnKey = seen.id;
    Layer.updateLayer(context, layer, ACCOUNT, false);
    // With only a date-time column, row 2 belongs to that column, and the editor must still open
    // and show a date button there.
    assertNotNull(row(openEditor(), 2).findViewById(R.id.date));
  }

  @Test
  public void movedPointIsSaved() {
    FeatureEditActivity activity = openEditor();
    // The map action starts the point picker for a result; the test builds the picker from that
    // same intent, moves its camera to (41, 9) and confirms, which ends it with RESULT_OK.
    activity.findViewById(R.id.attribute_map_action).performClick();
    ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    AddPointActivity picker = Robolectric.buildActivity(AddPointActivity.class, pick.intent).setup().get();
    ShadowLooper.idleMainLooper();
    LatLng moved = new LatLng(41, 9);
    picker.map.moveCamera(CameraUpdateFactory.newLatLng(moved));
    picker.findViewById(R.id.add_point_confirm).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

    // The picker's result is handed back against the original request intent, which Robolectric
    // matches to the pending request; saving then stores the new first point and marks the feature
    // modified.
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    ShadowLooper.idleMainLooper();
    shadowOf(activity).clickMenuItem(R.id.icon);
    assertEquals(moved, FeatureUtils.getFirstPoint(dao.getFeature(featureId).styleData));
    assertTrue(PrefsFactory.getPrefs(context).getStringSet("feature.modified" + layer.id)
        .contains(String.valueOf(featureId)));
  }

  @Test
  public void confirmedDeleteRemovesTheFeatureAndMarksItForUpload() {
    // Builds a name attribute for column 0 by writing the builder's instance directly after
    // copyOnWrite, so the feature starts with the name "Summit" that the delete dialog must show.
    AttributeValueBuilder name = (AttributeValueBuilder) AttributeValue.DEFAULT_INSTANCE.createBuilder();
    name.copyOnWrite();
    ((AttributeValue) name.instance).columnId = column(0).id;
    ((AttributeValue) name.instance).bitField0 |= 32;
    ((AttributeValue) name.instance).stringValue = "Summit";
    featureId = FeatureUtils.insertFeature(context, layer.id, FeatureUtils.createPointGeometry(spot),
        Collections.singletonList(name.build()), null, ACCOUNT);
    // Gives the row a server-side id; a confirmed delete records that id, not the local one, in
    // the layer's deleted set.
    ContentValues serverId = new ContentValues();
    serverId.put("my_maps_feature_id", "f-1");
    dao.resolver.update(FeaturesContract.CONTENT_URI, serverId, "_id=?", new String[] {String.valueOf(featureId)});
    FeatureEditActivity activity = openEditor();
    activity.findViewById(R.id.delete).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("Summit"));
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);

    // Confirming removes the row, lists "f-1" under the layer's deleted key, starts the map screen
    // and finishes the editor.
    assertNull(dao.getFeature(featureId));
    assertTrue(PrefsFactory.getPrefs(context).getStringSet("feature.deleted" + layer.id).contains("f-1"));
    assertEquals(MapActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void confirmedDeleteOfAFeatureGoneMeanwhileClosesTheEditor() {
    FeatureEditActivity activity = openEditor();
    activity.findViewById(R.id.delete).performClick();
    ShadowLooper.idleMainLooper();
    // The feature is removed while the dialog is open; confirming must still close the editor.
    dao.resolver.delete(FeaturesContract.CONTENT_URI, "_id=?", new String[] {String.valueOf(featureId)});
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void fullLayerTakesNoNewFeature() {
    // setUp already put one feature in the layer, so 1999 bulk rows bring it to 2000, a count at
    // which the create screen is expected to store nothing.
    ContentValues[] rows = new ContentValues[1999];
    for (int i = 0; i < rows.length; i++) {
      rows[i] = new ContentValues();
      rows[i].put("layer_id", layer.id);
    }
    dao.resolver.bulkInsert(FeaturesContract.CONTENT_URI, rows);
    FeatureCreateActivity creator = Robolectric.buildActivity(FeatureCreateActivity.class,
        FeatureCreateActivity.newIntent(context, mapId, FeatureUtils.createPointGeometry(spot), null, null, null))
        .setup().get();
    ShadowLooper.idleMainLooper();
    // Saving from the create screen adds no row, so the count stays 2000, and the map screen is
    // started with a featureId of -1 instead of a new id.
    shadowOf(creator).clickMenuItem(R.id.icon);

    assertEquals(2000, dao.countFeaturesInLayer(layer.id));
    assertEquals(-1, shadowOf(creator).getNextStartedActivity().getLongExtra("MapActivity.featureId", 0));
  }
}
