/*
 * Searches the map store for maps whose title or description contains the typed text and lists
 * them in the main list's sort order. onCreate wires the back button, the list and a search view
 * with a MapListQueryListener, and for an ACTION_SEARCH intent runs a first search on its "query"
 * extra. Choosing a result opens that map and closes this screen.
 */
package com.google.android.apps.mymaps.activities.maplist;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.android.apps.mymaps.R;

import unnamed.ActivityCategory;
import unnamed.AnalyticsAction;
import unnamed.AnalyticsTracker;
import unnamed.BaseDrawerActivity;
import unnamed.MapListAdapter;
import unnamed.MapListBackClickListener;
import unnamed.MapListQueryListener;
import unnamed.ScreenName;
import unnamed.ViewUtil;

public class MapListSearchActivity extends BaseDrawerActivity
  implements AdapterView.OnItemClickListener
{
  private MapListAdapter adapter;
  private String sortOrder;

  /**
   * A null or empty query clears the list; otherwise, for example, "park" becomes "%park%" and is
   * bound to both placeholders, so a match in either column counts. A null cursor leaves the
   * earlier results on screen.
   */
  public final void search(String paramString)
  {
    boolean bool = ViewUtil.isNullOrEmpty(paramString);

    if (bool) {
      this.adapter.changeCursor(null);
      return;
    }

    String str1 = String.valueOf(paramString);
    int i = str1.length();
    // The capacity is the query length plus two, one for each % sign.
    int j = 2 + i;
    // Matches the query anywhere in the title or description.
    String pattern = new StringBuilder(j).append("%").append(paramString).append("%").toString();
    String selection = "title LIKE ? OR description LIKE ?";
    String[] selectionArgs = new String[2];
    selectionArgs[0] = pattern;
    selectionArgs[1] = pattern;

    Cursor localCursor = this.mapStore.getMapCursor(selection, selectionArgs, this.sortOrder);

    if (localCursor != null) {
      this.adapter.changeCursor(localCursor);
    }
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    setTitle(R.string.mymaps_search);

    setContentView(R.layout.mms_search);

    findViewById(R.id.back_button).setOnClickListener(new MapListBackClickListener(this));

    ListView localListView = (ListView)findViewById(R.id.list_view);
    MapListAdapter localMapListAdapter = new MapListAdapter(this);

    this.adapter = localMapListAdapter;
    localListView.setAdapter(localMapListAdapter);
    localListView.setOnItemClickListener(this);

    SearchManager localSearchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
    SearchView localSearchView = (SearchView)findViewById(R.id.search_view);

    SearchableInfo localSearchableInfo = localSearchManager.getSearchableInfo(getComponentName());

    localSearchView.setSearchableInfo(localSearchableInfo);
    // Expands the search view at once so the field is open on entry.
    localSearchView.onActionViewExpanded();

    // Make the search plate background transparent.
    Resources localResources = localSearchView.getContext().getResources();
    int searchPlateId = localResources.getIdentifier("android:id/search_plate", null, null);
    View searchPlate = localSearchView.findViewById(searchPlateId);
    searchPlate.setBackgroundColor(getResources().getColor(android.R.color.transparent));

    localSearchView.setOnQueryTextListener(new MapListQueryListener(this));

    // Read before the initial search below, which passes it to getMapCursor.
    this.sortOrder = MapListActivity.getSortOrder(this);

    Intent localIntent = getIntent();
    if (Intent.ACTION_SEARCH.equals(localIntent.getAction()))
      search(localIntent.getStringExtra("query"));
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_LIST_SEARCH, AnalyticsAction.VIEW_MAP);
    openMap(paramLong);
    // Finishing after openMap keeps this screen out of the back stack.
    finish();
  }

  @Override
  protected final void onStart() {
    super.onStart();
    AnalyticsTracker.sendScreenView(getApplication(), ScreenName.MAP_LIST_SEARCH);
  }
}
