/*
 * Forwards the welcome pager's scroll progress to the activity, and treats a scroll that has
 * settled on a page as that page being selected.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.google.android.apps.mymaps.activities.welcome.WelcomeActivity;

public final class WelcomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final WelcomeActivity activity;

    public WelcomePageChangeListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the pager rests exactly on a page, so it is reported as a
        // selection. Any other offset is reported as partial scroll progress.
        if (positionOffset != 0.0f) {
            this.activity.onPageScrolled(position, positionOffset);
        } else {
            this.activity.onPageSelected(position);
        }
    }
}
