/*
 * Calls the activity's updatePageCounter each time the ViewPager selects a new page, ignoring the
 * position argument.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.google.android.apps.mymaps.activities.mediadisplay.UserMediaActivity;

public final class UserMediaPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final UserMediaActivity activity;

  @Override
  public final void onPageSelected(int position) {
    activity.updatePageCounter();
  }

  public UserMediaPageChangeListener(UserMediaActivity activity) {
    this.activity = activity;
  }
}
