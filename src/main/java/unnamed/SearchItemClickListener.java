/*
 * When a result row is tapped, clears focus from the activity's SearchView. It then takes the
 * adapter's cursor, moved to the tapped position, and hands it to onSuggestionSelected.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.apps.mymaps.activities.search.SearchActivity;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
  final SearchActivity activity;

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View itemView, int itemPosition, long itemIndex) {
    activity.searchView.clearFocus();
    Cursor cursor = (Cursor) activity.resultsAdapter.getItem(itemPosition);
    activity.onSuggestionSelected(cursor);
  }

  public SearchItemClickListener(SearchActivity activity) {
    this.activity = activity;
  }
}
