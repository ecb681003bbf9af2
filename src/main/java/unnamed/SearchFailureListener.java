/*
 * Shows a toast with the search_failed message whenever a search task fails; the exception itself
 * is neither logged nor inspected.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.apps.mymaps.activities.search.SearchActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class SearchFailureListener implements OnFailureListener {
  public final SearchActivity activity;

  @Override
  public final void onFailure(Exception e) {
    Toast.makeText(activity, R.string.search_failed, 1).show();
  }

  public SearchFailureListener(SearchActivity activity) {
    this.activity = activity;
  }
}
