/*
 * Handles a tap that moves the map to a search result. After logging analytics, it saves the
 * activity's current typed query as a recent query, then submits this listener's stored query as
 * the pending one; the two strings can differ.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.search.SearchActivity;

public final class MoveMapClickListener implements View.OnClickListener {
  final SearchActivity activity;
  final String query;

  @Override
  public final void onClick(View view) {
    AnalyticsTracker.sendEventAction(activity.getApplication(), ActivityCategory.MAP_VIEW_SEARCH, AnalyticsAction.MOVE_MAP_TO_POSITION);
    SearchActivity searchActivity = activity;
    searchActivity.saveRecentQuery(searchActivity.query);
    SearchActivity searchActivity2 = activity;
    searchActivity2.pendingQuery = query;
    searchActivity2.submitPendingSearch();
  }

  public MoveMapClickListener(SearchActivity activity, String query) {
    this.activity = activity;
    this.query = query;
  }
}
