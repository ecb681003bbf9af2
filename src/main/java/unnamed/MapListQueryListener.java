/*
 * Runs the map list search on every text change and marks the change handled; submit returns
 * false, which leaves the SearchView's default submit handling in place.
 */
package unnamed;

import android.widget.SearchView;

import com.google.android.apps.mymaps.activities.maplist.MapListSearchActivity;

public final class MapListQueryListener implements SearchView.OnQueryTextListener {
  final MapListSearchActivity activity;

  @Override
  public final boolean onQueryTextChange(String query) {
    activity.search(query);
    return true;
  }

  public MapListQueryListener(MapListSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onQueryTextSubmit(String query) {
    return false;
  }
}
