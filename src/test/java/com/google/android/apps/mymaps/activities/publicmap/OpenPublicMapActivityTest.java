/*
 * Robolectric tests of opening shared map links. An ACTION_VIEW link resolves to
 * OpenPublicMapActivity, which forwards to the terms screen until terms are accepted. Without a
 * usable current account, it asks for an account through the chooser. It then stores the map under
 * the link's mid and opens it in MapActivity. Every test shares preferences, the map store and one
 * registered account from setUp. Helpers count stored rows per server id and read the map id from
 * the started MapActivity intent. The last test also drives the info screen's share button, which
 * produces the link that is then opened.
 */
package com.google.android.apps.mymaps.activities.publicmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.mapinfo.MapInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class OpenPublicMapActivityTest {
  /**
   * The mid parameter, "pub-1", is the id the tests look up in the my_maps_id column.
   */
  private static final String LINK = "https://www.google.com/maps/d/edit?mid=pub-1&usp=sharing";

  private Context context;
  private SharedPrefsStorage prefs;
  private MyMapsDao dao;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    prefs = new SharedPrefsStorage(context);
    dao = MapStoreFactory.getMapStore(context);
    // The account is registered, but account.current is left unset, so the first test reaches the
    // account chooser.
    shadowOf(AccountManager.get(context)).addAccount(new Account("ann@example.com", "com.google"));
  }

  private static Intent view(String link) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
  }

  /**
   * Returns the row ids of every stored map with that my_maps_id; a length above 1 would mean the
   * same link was stored twice.
   */
  private long[] rowsFor(String myMapsId) {
    try (Cursor c = dao.getMapCursor("my_maps_id=?", new String[] {myMapsId}, null)) {
      long[] ids = new long[c.getCount()];
      for (int i = 0; c.moveToNext(); i++) {
        ids[i] = dao.readMap(c).rowId;
      }
      return ids;
    }
  }

  private Activity openInfo(long mapId) {
    return Robolectric.buildActivity(MapInfoActivity.class,
        new Intent(context, MapInfoActivity.class).putExtra(MapInfoActivity.EXTRA_MAP_ID, mapId)).setup().get();
  }

  /**
   * Checks the started screen by class name and returns its map id extra; the default of -2 stands
   * out if the extra is absent.
   */
  private static long openedMapId(Activity activity) {
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.google.android.apps.mymaps.activities.map.MapActivity", opened.getComponent().getClassName());
    return opened.getLongExtra("MapActivity.mapId", -2);
  }

  @Test
  public void aLinkOpensItsMapBehindTheTermsAndAccountGates() {
    assertEquals(OpenPublicMapActivity.class.getName(),
        context.getPackageManager().resolveActivity(view(LINK), 0).activityInfo.name);
    // Only create() is run; the terms gate acts there, handing the link's data to TermsActivity
    // and finishing.
    Activity terms = Robolectric.buildActivity(OpenPublicMapActivity.class, view(LINK)).create().get();
    Intent toTerms = shadowOf(terms).getNextStartedActivity();
    assertEquals("com.google.android.apps.mymaps.activities.terms.TermsActivity", toTerms.getComponent().getClassName());
    assertEquals(Uri.parse(LINK), toTerms.getData());
    assertTrue(terms.isFinishing());

    prefs.putBoolean("accepted.terms", true);
    Activity noAccount = Robolectric.buildActivity(OpenPublicMapActivity.class, view(LINK)).setup().get();
    // The chooser is started for a result; receiveResult below plays the user picking the account
    // through the authAccount extra.
    Intent picker = shadowOf(noAccount).getNextStartedActivityForResult().intent;
    assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.getAction());
    shadowOf(noAccount).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("authAccount", "ann@example.com"));

    // After the pick, exactly one row exists for pub-1, that row is opened, and the pick is saved
    // as the current account.
    assertEquals(1, rowsFor("pub-1").length);
    assertEquals(rowsFor("pub-1")[0], openedMapId(noAccount));
    assertTrue(noAccount.isFinishing());
    assertEquals("ann@example.com", prefs.getString("account.current", null));

    // With the account now set, a second open skips the chooser and reuses the same row; the count
    // stays 1.
    Activity again = Robolectric.buildActivity(OpenPublicMapActivity.class, view(LINK)).setup().get();
    assertEquals(rowsFor("pub-1")[0], openedMapId(again));
    assertEquals(1, rowsFor("pub-1").length);
  }

  @Test
  public void aLinkWithoutAMapOrARefusedAccountOpensNothing() {
    prefs.putBoolean("accepted.terms", true);
    prefs.putString("account.current", "ann@example.com");
    // A link with no mid finishes the screen and starts nothing.
    Activity noMap = Robolectric.buildActivity(OpenPublicMapActivity.class, view("https://www.google.com/maps/d/edit?usp=sharing")).setup().get();
    assertTrue(noMap.isFinishing());
    assertNull(shadowOf(noMap).getNextStartedActivity());

    // The current account is not registered, so the chooser appears again; cancelling it finishes
    // with a toast and stores no row.
    prefs.putString("account.current", "gone@example.com");
    ActivityController<OpenPublicMapActivity> refused = Robolectric.buildActivity(OpenPublicMapActivity.class, view(LINK)).setup();
    Intent picker = shadowOf(refused.get()).getNextStartedActivityForResult().intent;
    shadowOf(refused.get()).receiveResult(picker, Activity.RESULT_CANCELED, null);
    assertTrue(refused.get().isFinishing());
    assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    assertEquals(0, rowsFor("pub-1").length);
  }

  @Test
  public void aSharedLinkOpensTheSameMapAndAnUnsyncedMapIsSyncedFirst() {
    prefs.putBoolean("accepted.terms", true);
    prefs.putString("account.current", "ann@example.com");
    MyMap map = new MyMap();
    // The expected link and subject show that sharing takes the mid from the title field and the
    // subject from the description.
    map.title = "srv-7";
    map.description = "Trails";
    map.rowId = dao.insertMap(map);
    Activity info = openInfo(map.rowId);

    info.findViewById(R.id.info_share).performClick();
    Intent chooser = shadowOf(info).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("Map: Trails", send.getStringExtra(Intent.EXTRA_SUBJECT));
    String link = send.getStringExtra(Intent.EXTRA_TEXT);
    assertEquals("https://www.google.com/maps/d/edit?mid=srv-7&usp=sharing", link);

    // rowsFor("srv-7") returning one row shows the opened link resolves to the map inserted above,
    // not to a new row.
    Activity opened = Robolectric.buildActivity(OpenPublicMapActivity.class, view(link)).setup().get();
    assertEquals(map.rowId, openedMapId(opened));
    assertEquals(1, rowsFor("srv-7").length);

    MyMap local = new MyMap();
    local.description = "Draft";
    local.rowId = dao.insertMap(local);
    Activity localInfo = openInfo(local.rowId);
    Account ann = new Account("ann@example.com", "com.google");
    // Passing true creates the sync status entry if absent, so the count before the click is
    // readable as a baseline.
    int syncs = ShadowContentResolver.getStatus(ann, "com.google.android.apps.m4b.provider", true).syncRequests;
    localInfo.findViewById(R.id.info_share).performClick();
    // A map with no title shares nothing; it shows the not-synced toast and requests exactly one
    // sync for the account on that authority.
    assertNull(shadowOf(localInfo).getNextStartedActivity());
    assertEquals(context.getString(R.string.share_not_synced), ShadowToast.getTextOfLatestToast());
    assertEquals(syncs + 1, ShadowContentResolver.getStatus(ann, "com.google.android.apps.m4b.provider").syncRequests);
  }
}
