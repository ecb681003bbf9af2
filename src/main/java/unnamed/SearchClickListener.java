/*
 * One click listener with two behaviours chosen by mode. Mode 0, the default of the one-argument
 * constructor, goes back; any other mode logs a new-point event and opens feature creation for the
 * result currently selected in the activity's results adapter.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.search.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
  final SearchActivity activity;
  private int mode;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        activity.onBackPressed();
        return;
      default:
        AnalyticsTracker.sendEventAction(activity.getApplication(), ActivityCategory.MAP_VIEW_SEARCH, AnalyticsAction.NEW_POINT);
        SearchActivity searchActivity = activity;
        searchActivity.openFeatureCreate(searchActivity.resultsAdapter.selectedResult);
        return;
    }
  }

  public SearchClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  public SearchClickListener(SearchActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
}
