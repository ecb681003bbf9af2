package unnamed;

import com.google.android.apps.mymaps.activities.mediadisplay.UserMediaActivity;

public final class UserMediaPageChangeListener extends PageChangeAdapter {
  final UserMediaActivity activity;

  /**
   * Only the fact of the change is passed on, not the position.
   */
  @Override
  public final void onPositionChanged(int position) {
    activity.updatePageCounter();
  }

  public UserMediaPageChangeListener(UserMediaActivity activity) {
    this.activity = activity;
  }
}
