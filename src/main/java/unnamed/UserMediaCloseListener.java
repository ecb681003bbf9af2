/*
 * Closes the media viewer by finishing the UserMediaActivity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.mediadisplay.UserMediaActivity;

public final class UserMediaCloseListener implements View.OnClickListener {
  final UserMediaActivity activity;

  @Override
  public final void onClick(View view) {
    activity.finish();
  }

  public UserMediaCloseListener(UserMediaActivity activity) {
    this.activity = activity;
  }
}
