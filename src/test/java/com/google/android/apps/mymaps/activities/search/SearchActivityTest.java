/*
 * Robolectric tests of the place search screen and its PlacesSuggestionProvider. Each test stores
 * an empty map and starts SearchActivity for it, either read-only (pan only) or editable, with
 * world bounds and a camera. Typing fills the list asynchronously from the provider, so tests poll
 * with waitUntil. On a read-only map, picking a place returns its bounds, id and name and saves
 * the name in recent history. On an editable map, picking only selects it, the add button starts
 * feature creation and the card returns the result. The provider is also queried directly with
 * text and bounds arguments. Its history persists between tests, so tearDown stops every started
 * screen and waits out background history writes.
 */
package com.google.android.apps.mymaps.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.SearchRecentSuggestions;
import android.view.View;
import android.widget.ListView;

import com.google.android.apps.mymaps.R;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MapStoreFactory;
import unnamed.MyMap;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
  private static final String AUTHORITY = "com.google.android.apps.m4b.activities.search.PlacesSuggestionProvider";
  /**
   * These corners, -60/-170 and 70/170, are the same bounds the provider test passes in millionths
   * of a degree.
   */
  private static final LatLngBounds WORLD = new LatLngBounds(new LatLng(-60, -170), new LatLng(70, 170));

  private Context context;
  private long mapId;
  /**
   * Every controller started is kept so tearDown can pause, stop and destroy it.
   */
  private final List<ActivityController<SearchActivity>> started = new ArrayList<>();

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    mapId = MapStoreFactory.getMapStore(context).insertMap(new MyMap());
  }

  /** Stops the screens' loaders and lets history writes finish, so nothing reaches the next test. */
  @After
  public void tearDown() throws InterruptedException {
    for (ActivityController<SearchActivity> controller : started) {
      controller.pause().stop().destroy();
    }
    // SearchRecentSuggestions writes on a thread named "saveRecentQuery"; joining it keeps a
    // pending write from landing in the next test.
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread.getName().equals("saveRecentQuery")) {
        thread.join();
      }
    }
  }

  private SearchActivity start(boolean panMapOnly) {
    // Arguments are the stored map, the read-only flag, the world bounds, null, and a camera at
    // 0,0 with zoom 2.
    Intent intent = SearchActivity.newIntent(context, mapId, panMapOnly, WORLD, null, CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f));
    started.add(Robolectric.buildActivity(SearchActivity.class, intent).setup());
    return started.get(started.size() - 1).get();
  }

  private static void waitUntil(BooleanSupplier condition) {
    // Polls up to 400 times with a 25 ms sleep (about 10 s), idling the main looper before each
    // check, then fails with a message if the condition still does not hold.
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    assertTrue("condition not reached", condition.getAsBoolean());
  }

  private static ListView list(SearchActivity activity) {
    return (ListView) activity.findViewById(R.id.list);
  }

  private static String rowText(ListView list, int position) {
    // Adapter items are suggestion cursors; SUGGEST_COLUMN_TEXT_1 holds the shown text.
    Cursor row = (Cursor) list.getAdapter().getItem(position);
    return row.getString(row.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1));
  }

  private List<String> history() {
    // Empty text with empty bounds yields history rows only, since places need bounds and no
    // history entry equals an empty query.
    return queryArgs(new String[] {"", ""});
  }

  @Test
  public void choosingASuggestionOnAReadOnlyMapReturnsThePlaceAndRemembersIt() {
    SearchActivity activity = start(true);
    activity.searchView.setQuery("eiffel", false);
    ListView list = list(activity);
    waitUntil(() -> list.getAdapter().getCount() > 0);
    assertTrue(rowText(list, 0).startsWith("Eiffel Tower"));

    // On a read-only map, the first click finishes the screen with RESULT_OK.
    list.performItemClick(null, 0, 0);

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    LatLngBounds bounds = result.getParcelableExtra(SearchActivity.EXTRA_RESULT_BOUNDS);
    // The returned bounds must contain 48.8584, 2.2945, the point the test expects for this place.
    assertTrue(bounds.southwest.latitude < 48.8584 && 48.8584 < bounds.northeast.latitude);
    assertTrue(bounds.southwest.longitude < 2.2945 && 2.2945 < bounds.northeast.longitude);
    assertEquals("place-eiffel", result.getStringExtra(SearchActivity.EXTRA_RESULT_PLACE_ID));
    assertEquals("Eiffel Tower", result.getStringExtra(SearchActivity.EXTRA_RESULT_PLACE_NAME));
    // The history write is asynchronous, so this waits for it.
    waitUntil(() -> history().contains("Eiffel Tower"));
  }

  @Test
  public void onAnEditableMapAResultOpensFeatureCreationAndTheCardMovesTheMap() {
    SearchActivity activity = start(false);
    activity.searchView.setQuery("colosseum", false);
    ListView list = list(activity);
    waitUntil(() -> list.getAdapter().getCount() > 0);
    View card = activity.findViewById(R.id.search_card);
    assertEquals(View.VISIBLE, card.getVisibility());

    list.performItemClick(null, 0, 0);
    // On an editable map, a click only selects the row, recording it as selectedResult.
    assertFalse(activity.isFinishing());
    assertEquals("place-colosseum", activity.resultsAdapter.selectedResult.placeId);
    // A fresh row view for position 0 is built to reach its add button.
    View row = list.getAdapter().getView(0, null, list);
    row.findViewById(R.id.suggestion_add_button).performClick();
    Intent create = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.google.android.apps.mymaps.activities.featureedit.FeatureCreateActivity",
        create.getComponent().getClassName());
    assertEquals("place-colosseum", create.getStringExtra("FeatureCreateActivity.newFeaturePlaceId"));

    // The card returns the selected place and finishes the screen.
    card.performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals("Colosseum", shadowOf(activity).getResultIntent().getStringExtra(SearchActivity.EXTRA_RESULT_PLACE_NAME));
  }

  @Test
  public void anEmptyQueryListsRecentSearchesAndAHistoryRowOnlyFillsTheBox() {
    // Mode 1 is DATABASE_MODE_QUERIES, matching the provider's history store.
    SearchRecentSuggestions recent = new SearchRecentSuggestions(context, AUTHORITY, 1);
    recent.saveRecentQuery("Big Ben", null);
    waitUntil(() -> history().contains("Big Ben"));
    SearchActivity activity = start(false);
    ListView list = list(activity);
    // With no query, exactly one row, the saved search, is listed and the card stays hidden.
    waitUntil(() -> list.getAdapter().getCount() == 1);
    assertEquals("Big Ben", rowText(list, 0));
    assertEquals(View.GONE, activity.findViewById(R.id.search_card).getVisibility());

    // After an empty search intent, clicking the history row only copies its text into the box;
    // nothing starts and the screen stays open.
    activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, ""));
    list.performItemClick(null, 0, 0);

    assertEquals("Big Ben", activity.searchView.getQuery().toString());
    assertFalse(activity.isFinishing());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void providerGivesPlacesOnlyWithBoundsAndSkipsHistoryEqualToTheQuery() {
    SearchRecentSuggestions recent = new SearchRecentSuggestions(context, AUTHORITY, 1);
    recent.saveRecentQuery("Big Ben", null);
    recent.saveRecentQuery("Big Ben London", null);
    waitUntil(() -> history().size() == 2);
    // Microdegree form of WORLD: -60000000 is -60 times one million, and so on for each corner.
    String bounds = "-60000000:-170000000:70000000:170000000";

    List<String> withBounds = query("Big Ben", bounds);
    // With bounds, the place comes first, then "Big Ben London"; the history entry equal to the
    // query, "Big Ben", is skipped. Without bounds, only the history entry remains, and a single
    // argument yields nothing.
    assertEquals(List.of("Big Ben, London SW1A 0AA, United Kingdom", "Big Ben London"), withBounds);
    assertEquals(List.of("Big Ben London"), query("Big Ben", ""));
    assertEquals(List.of(), queryArgs(new String[] {"Big Ben"}));
  }

  private List<String> query(String text, String bounds) {
    return queryArgs(new String[] {text, bounds});
  }

  private List<String> queryArgs(String[] args) {
    List<String> texts = new ArrayList<>();
    // selectionArgs carry the text and then the bounds; projection, selection and sort are null.
    try (Cursor c = context.getContentResolver().query(PlacesSuggestionProvider.CONTENT_URI, null, null, args, null)) {
      while (c.moveToNext()) {
        texts.add(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
      }
    }
    return texts;
  }
}
