/*
 * Turns a click on the view it is attached to into the search activity's back action, so that view
 * acts like the system back button.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.maplist.MapListSearchActivity;

public final class MapListBackClickListener implements View.OnClickListener {
  final MapListSearchActivity activity;

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }

  public MapListBackClickListener(MapListSearchActivity activity) {
    this.activity = activity;
  }
}
