/*
 * Each text change stores the new text in the activity's query field and restarts the search
 * loader, so results follow typing. Submit returns false, which leaves the SearchView's default
 * submit action to run.
 */
package unnamed;

import android.widget.SearchView;

import com.google.android.apps.mymaps.activities.search.SearchActivity;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
  final SearchActivity activity;

  @Override
  public final boolean onQueryTextChange(String query) {
    SearchActivity searchActivity = activity;
    searchActivity.query = query;
    searchActivity.restartSearchLoader();
    return true;
  }

  public SearchQueryListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onQueryTextSubmit(String query) {
    return false;
  }
}
