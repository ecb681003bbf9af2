/*
 * Robolectric tests for the map info screen, opened the way the details screen's menu opens it.
 * setUp stores a map with a title and description, then writes a server id into the map's title
 * field through MyMap.update, so the share link and the delete marker have an id to carry.
 * confirm() follows any action that shows an AlertDialog: it idles so the dialog exists, presses a
 * button, then idles again so the choice takes effect.
 */
package com.google.android.apps.mymaps.activities.mapinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.mapdetails.MapDetailsActivity;
import com.google.android.apps.mymaps.activities.mapinfoedit.MapInfoEditActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;

import java.text.DateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MapDetailsFragment;
import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.PrefsFactory;
import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class MapInfoActivityTest {
  private static final String ACCOUNT = "ann@example.com";

  private Context context;
  private MyMapsDao dao;
  private long mapId;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    new SharedPrefsStorage(context).putString("account.current", ACCOUNT);
    MyMapsApplication.clearSession();
    dao = MapStoreFactory.getMapStore(context);
    // The title and description given here are read back later through info_title and
    // info_description.
    mapId = MyMap.create(context, ACCOUNT, "Trip", "Walks by the lake");
    // The server's id, as a sync would store it.
    MyMap map = dao.getMap(mapId);
    map.title = "mid-7";
    MyMap.update(context, map, ACCOUNT, false);
  }

  /** Opens map info the way the details screen's menu does. */
  private Activity openFromDetails() {
    Activity details = Robolectric.buildActivity(MapDetailsActivity.class,
        MapDetailsFragment.createIntent(context, mapId)).setup().get();
    ShadowLooper.idleMainLooper();
    // The menu item only starts an intent; building MapInfoActivity from that intent tests the
    // extras the menu actually sets.
    shadowOf(details).clickMenuItem(R.id.info);
    Intent info = shadowOf(details).getNextStartedActivity();
    return Robolectric.buildActivity(MapInfoActivity.class, info).setup().get();
  }

  /**
   * yes presses the positive button and false presses the negative one.
   */
  private static void confirm(boolean yes) {
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void showsTheMapAndSharesItsLink() {
    Activity activity = openFromDetails();
    MyMap map = dao.getMap(mapId);
    assertEquals("Trip", ((TextView) activity.findViewById(R.id.info_title)).getText().toString());
    assertEquals("Walks by the lake", ((TextView) activity.findViewById(R.id.info_description)).getText().toString());
    // The expected label formats createTime with the default date format, so for a map that was
    // never edited the last-modified line shows its creation date.
    assertEquals(activity.getString(R.string.last_modified, DateFormat.getDateInstance().format(map.createTime)),
        ((TextView) activity.findViewById(R.id.info_date)).getText().toString());

    activity.findViewById(R.id.info_share).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the real send intent in EXTRA_INTENT; its text is the share link built
    // from the server id set in setUp.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("https://www.google.com/maps/d/edit?mid=mid-7&usp=sharing", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void deleteMapAsksFirstAndMarksItForUpload() {
    // The first two deletes are cancelled, one from the details menu and one from the edit
    // screen's delete button; the map's description field still reading "Trip" shows that neither
    // removed or rewrote the map.
    Activity details = Robolectric.buildActivity(MapDetailsActivity.class,
        MapDetailsFragment.createIntent(context, mapId)).setup().get();
    ShadowLooper.idleMainLooper();
    shadowOf(details).clickMenuItem(R.id.delete);
    confirm(false);
    Activity edit = Robolectric.buildActivity(MapInfoEditActivity.class,
        MapInfoEditActivity.createIntent(context, mapId, false)).setup().get();
    edit.findViewById(R.id.delete).performClick();
    confirm(false);
    assertEquals("Trip", dao.getMap(mapId).description);

    Activity activity = openFromDetails();
    // Only the confirmed delete from info removes the row, adds the server id to the "map.deleted"
    // set for upload, and returns to the map list.
    shadowOf(activity).clickMenuItem(R.id.menu_delete);
    confirm(true);
    assertNull(dao.getMap(mapId));
    assertTrue(PrefsFactory.getPrefs(context).getStringSet("map.deleted").contains("mid-7"));
    assertEquals("com.google.android.apps.mymaps.activities.maplist.MapListActivity",
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
