/*
 * Closes the Street View screen by finishing its activity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.mediadisplay.StreetViewActivity;

public final class StreetViewCloseListener implements View.OnClickListener {
  final StreetViewActivity activity;

  @Override
  public final void onClick(View view) {
    activity.finish();
  }

  public StreetViewCloseListener(StreetViewActivity activity) {
    this.activity = activity;
  }
}
