/*
 * Handles a fetched Place in one of two modes chosen at construction, with 0 as the default. Mode
 * 0 always returns the place to the activity. Other modes return it only when panMapOnly is set;
 * otherwise they select the place in the results adapter so its row renders expanded.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.search.SearchActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

public final class SearchSuccessListener implements OnSuccessListener {
  public final SearchActivity activity;
  private int mode;

  @Override
  public final void onSuccess(Object result) {
    switch (mode) {
      case 0:
        activity.returnSelectedPlace(((FetchPlaceResponse) result).getPlace());
        return;
      default:
        Place place = ((FetchPlaceResponse) result).getPlace();
        if (activity.panMapOnly) {
          activity.returnSelectedPlace(place);
          return;
        } else {
          SearchActivity activity = this.activity;
          activity.announceForAccessibility(R.string.a11y_search_result_shown);
          SearchSuggestionAdapter adapter = activity.resultsAdapter;
          adapter.selectedResult = place;
          // Clearing mapShown makes the adapter's next bind build a fresh lite map for the new
          // selection, and notifyDataSetChanged triggers that rebind.
          adapter.mapShown = false;
          adapter.notifyDataSetChanged();
          return;
        }
    }
  }

  public SearchSuccessListener(SearchActivity activity) {
    this.activity = activity;
  }

  public SearchSuccessListener(SearchActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
}
