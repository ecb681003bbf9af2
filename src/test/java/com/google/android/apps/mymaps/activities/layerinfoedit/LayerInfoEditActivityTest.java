/*
 * Robolectric test that reaches the layer title editor as a user does, from the context menu on
 * the map details screen, and checks that a saved title is trimmed, stored and marked for upload.
 * The map and its first layer are created through the DAO after the account preference is set and
 * the session cleared. The editor is then built from the intent that the details screen started,
 * so the test covers the hand-over between the two screens.
 */
package com.google.android.apps.mymaps.activities.layerinfoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.mapdetails.MapDetailsActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.Layer;
import unnamed.MapDetailsFragment;
import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.PrefsFactory;
import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class LayerInfoEditActivityTest {
  private static final String ACCOUNT = "ann@example.com";

  @Test
  public void editLayerTitleFromTheLegendIsStoredAndMarkedForUpload() {
    Context context = RuntimeEnvironment.getApplication();
    new SharedPrefsStorage(context).putString("account.current", ACCOUNT);
    MyMapsApplication.clearSession();
    MyMapsDao dao = MapStoreFactory.getMapStore(context);
    long mapId = MyMap.create(context, ACCOUNT, "Trip", "");
    long layerId = ((Layer) dao.getLayersForMap(mapId).get(0)).id;

    Activity details = Robolectric.buildActivity(MapDetailsActivity.class,
        MapDetailsFragment.createIntent(context, mapId)).setup().get();
    ShadowLooper.idleMainLooper();
    details.findViewById(R.id.context_menu).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // The popup's listener is called directly with the edit item, which starts the layer editor;
    // the test captures that started intent and reuses it.
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit_layer));
    Intent edit = shadowOf(details).getNextStartedActivity();

    ActivityController<LayerInfoEditActivity> controller =
        Robolectric.buildActivity(LayerInfoEditActivity.class, edit).setup();
    Activity activity = controller.get();
    EditText title = activity.findViewById(R.id.edit_text);
    // The title field must open filled with the layer's stored title.
    assertEquals(dao.getLayer(layerId).title, title.getText().toString());
    title.setText("  Cafes ");
    // Pausing and resuming between the edit and the save checks that the typed text survives that
    // lifecycle step.
    controller.pause().resume();
    shadowOf(activity).clickMenuItem(R.id.menu_save);

    assertEquals("Cafes", dao.getLayer(layerId).title);
    // Saving trims "  Cafes " to "Cafes" and adds the layer id, as a string, to the map's
    // layer.modified set.
    assertTrue(PrefsFactory.getPrefs(context).getStringSet("layer.modified" + mapId).contains(String.valueOf(layerId)));
    assertTrue(activity.isFinishing());
  }
}
