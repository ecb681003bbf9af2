/*
 * Handles the welcome screen's buttons, choosing the action by the mode given at construction.
 * Mode 0 logs a done event and opens the map list. Mode 1 moves the pager forward one page. Any
 * other mode logs a skip event with the current page, then opens the map list.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.apps.mymaps.activities.welcome.WelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    private int mode;

    public WelcomeClickListener(WelcomeActivity welcomeActivity) {
        this.mode = 0;
        this.activity = welcomeActivity;
    }

    public WelcomeClickListener(WelcomeActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.mode;
        WelcomeActivity welcomeActivity = this.activity;
        switch (i) {
            case 0:
                AnalyticsTracker.sendEventAction(welcomeActivity.getApplication(), ActivityCategory.WARM_WELCOME, AnalyticsAction.DONE);
                this.activity.openMapList();
                return;
            case 1:
                ViewPager pager = welcomeActivity.pager;
                // Moves forward from the pager's current item, so from page 0 it goes to page 1.
                pager.setCurrentItem(pager.mCurItem + 1);
                return;
            default:
                int page = welcomeActivity.pager.mCurItem;
                // The current page number is formatted into the skip action's text, so the event
                // records which page the user left from.
                AnalyticsTracker.sendEvent(welcomeActivity.getApplication(), ActivityCategory.WARM_WELCOME, String.format(AnalyticsAction.SKIP_ON_PAGE.value, Integer.valueOf(page)));
                this.activity.openMapList();
                return;
        }
    }
}
