/*
 * One Robolectric test goes from map info to the edit screen, types a blank title and a padded
 * description, lives through a pause and resume, then saves from the menu. The stored map must
 * then hold the default unnamed-map text and the trimmed description, its id must be in the
 * "map.modified" set for upload, and the edit screen must be finishing.
 */
package com.google.android.apps.mymaps.activities.mapinfoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.mapinfo.MapInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.PrefsFactory;
import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class MapInfoEditActivityTest {
  private static final String ACCOUNT = "ann@example.com";

  @Test
  public void editedTitleAndDescriptionAreStoredAndMarkedForUpload() {
    Context context = RuntimeEnvironment.getApplication();
    new SharedPrefsStorage(context).putString("account.current", ACCOUNT);
    MyMapsDao dao = MapStoreFactory.getMapStore(context);
    long mapId = MyMap.create(context, ACCOUNT, "Trip", "");

    // Opens info directly with EXTRA_MAP_ID rather than through the details screen.
    Intent open = new Intent(context, MapInfoActivity.class).putExtra(MapInfoActivity.EXTRA_MAP_ID, mapId);
    Activity info = Robolectric.buildActivity(MapInfoActivity.class, open).setup().get();
    info.findViewById(R.id.info_edit).performClick();
    ActivityController<MapInfoEditActivity> controller = Robolectric.buildActivity(MapInfoEditActivity.class,
        shadowOf(info).getNextStartedActivity()).setup();
    Activity activity = controller.get();

    EditText title = activity.findViewById(R.id.title_edit);
    EditText description = activity.findViewById(R.id.description_edit);
    assertEquals("Trip", title.getText().toString());
    // A title of only spaces counts as empty and is saved as the unnamed_map string; the
    // description is saved trimmed.
    title.setText("  ");
    description.setText(" Walks by the lake ");
    // The pause and resume between typing and saving checks that the typed text survives the
    // lifecycle.
    controller.pause().resume();
    shadowOf(activity).clickMenuItem(R.id.menu_save);

    MyMap map = dao.getMap(mapId);
    // As in the other tests, the field named description holds the title and creator holds the
    // description.
    assertEquals(activity.getString(R.string.unnamed_map), map.description);
    assertEquals("Walks by the lake", map.creator);
    assertTrue(PrefsFactory.getPrefs(context).getStringSet("map.modified").contains(String.valueOf(mapId)));
    assertTrue(activity.isFinishing());
  }
}
