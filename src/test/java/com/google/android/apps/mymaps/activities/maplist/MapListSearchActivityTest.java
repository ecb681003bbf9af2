/*
 * Robolectric tests of the map-list search screen, reached either from the map list's search menu
 * item or from a submitted search view. Before each test, three maps are written straight to the
 * maps content provider. Each test then checks which of those rows the search screen's list shows,
 * reading titles back through the cursor behind each row. The first test sets the terms, welcome
 * and current-account preferences and registers the account before it builds the map list. The
 * screen started from the menu is then rebuilt from the intent the list recorded.
 */
package com.google.android.apps.mymaps.activities.maplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.SearchableInfo;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.map.MapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MapsContract;
import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class MapListSearchActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void storedMaps() {
    // Modified times are 2000, 3000 and 1000. "coffee" matches the first map by its title and the
    // second by its description, and the first test expects the 3000 row ("Bike routes") at
    // position 0, ahead of the 2000 row.
    insert("Coffee crawl", "Best espresso", 2000L);
    insert("Bike routes", "Weekend coffee stops", 3000L);
    insert("Hiking", "Trails", 1000L);
  }

  /**
   * Writes the row through the content resolver with sharing_status 0, so no maps screen is
   * involved in seeding.
   */
  private void insert(String title, String description, long modified) {
    ContentValues values = new ContentValues();
    values.put("title", title);
    values.put("description", description);
    values.put("sharing_status", 0);
    values.put("last_modified_time", modified);
    context.getContentResolver().insert(MapsContract.CONTENT_URI, values);
  }

  /**
   * List items are cursors already moved to the row; getColumnIndexOrThrow fails the test if the
   * title column is missing.
   */
  private static String title(ListView list, int row) {
    Cursor cursor = (Cursor) list.getItemAtPosition(row);
    return cursor.getString(cursor.getColumnIndexOrThrow("title"));
  }

  @Test
  public void theListMenuOpensSearchWhichMatchesTitlesAndDescriptionsAndEmptyQueryClears() {
    SharedPrefsStorage prefs = new SharedPrefsStorage(context);
    prefs.putBoolean("accepted.terms", true);
    prefs.putBoolean("skip.welcome", true);
    shadowOf(AccountManager.get(context)).addAccount(new Account("ann@example.com", "com.google"));
    prefs.putString("account.current", "ann@example.com");
    MapListActivity maps = Robolectric.buildActivity(MapListActivity.class).setup().get();
    // The menu click only records the start intent in the shadow; that intent is passed to
    // buildActivity so the search screen gets exactly what the menu sent.
    shadowOf(maps).clickMenuItem(R.id.mymaps_search);
    Intent search = shadowOf(maps).getNextStartedActivity();
    MapListSearchActivity activity = Robolectric.buildActivity(MapListSearchActivity.class, search).setup().get();
    ListView list = (ListView) activity.findViewById(R.id.list_view);
    SearchView searchView = (SearchView) activity.findViewById(R.id.search_view);

    // Upper-case "COFFEE" still finds two rows, so matching ignores case; submit is false, so
    // filtering runs on the text change alone.
    searchView.setQuery("COFFEE", false);
    assertEquals(2, list.getCount());
    assertEquals("Bike routes", title(list, 0));

    // An empty query empties the list instead of listing all three maps.
    searchView.setQuery("", false);
    assertEquals(0, list.getCount());
  }

  @Test
  public void theSearchKeyRunsTheQueryAndARowOpensTheMap() throws Exception {
    MapListSearchActivity typing = Robolectric.buildActivity(MapListSearchActivity.class).setup().get();
    SearchView searchView = typing.findViewById(R.id.search_view);
    // The system's SearchManager reads the screen's searchable meta-data; Robolectric's answers null, so the test reads it.
    ActivityInfo info = context.getPackageManager().getActivityInfo(typing.getComponentName(), PackageManager.GET_META_DATA);
    searchView.setSearchableInfo(SearchableInfo.getActivityMetaData(context, info, 0));
    // Submitting with true makes the search view send an ACTION_SEARCH intent, which the shadow
    // captures.
    searchView.setQuery("trail", true);
    Intent search = shadowOf(typing).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEARCH, search.getAction());
    MapListSearchActivity activity = Robolectric.buildActivity(MapListSearchActivity.class, search).setup().get();
    ListView list = (ListView) activity.findViewById(R.id.list_view);
    // "trail" matches only the description "Trails" of the Hiking map.
    assertEquals(1, list.getCount());
    assertEquals("Hiking", title(list, 0));

    // Clicking row 0 with its adapter id must start MapActivity and finish the search screen.
    list.performItemClick(null, 0, list.getItemIdAtPosition(0));
    assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }
}
