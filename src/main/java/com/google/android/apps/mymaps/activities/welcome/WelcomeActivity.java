/*
 * Runs a welcome pager whose pages take their background colors from PAGE_COLORS. onCreate wires a
 * PagingIndicator to the pager and its adapter, gives the indicator a WelcomePageChangeListener,
 * and attaches WelcomeClickListener instances to the three buttons. During a swipe, onPageScrolled
 * blends the background between page colors and cross-fades the start button against the next and
 * done buttons. onPageSelected then sets the exact page color and button visibility, and
 * openMapList, also reached by back, stores the skip.welcome flag and leaves for the map list.
 */
package com.google.android.apps.mymaps.activities.welcome;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.maplist.MapListActivity;
import com.google.android.libraries.view.pagingindicator.PagingIndicator;

import unnamed.AnalyticsAction;
import unnamed.AnalyticsTracker;
import unnamed.ActivityCategory;
import unnamed.BaseActivity;
import unnamed.PagingIndicatorObserver;
import unnamed.SharedPrefsStorage;
import unnamed.WelcomeClickListener;
import unnamed.WelcomePageChangeListener;
import unnamed.WelcomePagerAdapter;

public class WelcomeActivity extends BaseActivity {
  /**
   * Holds one background color per page, indexed by pager position; onPageScrolled also reads the
   * entry after the current position.
   */
  private static final int[] PAGE_COLORS =
      new int[] {R.color.my_maps_50_dark, R.color.my_maps_50_light, R.color.paper_blue_a200};

    /**
     * square the value of a float
     * @param arg float to square
     * @return squared float
     */
    private static float square(float arg) {
         return (float) Math.pow(arg,2);
     }
  private Button doneButton;
  private View background;
  private Button nextButton;
  private Button startButton;
  public ViewPager pager;
    /**
     * update displayed contents when scrolling between pages
     * @param position number of current page
     * @param offset how far the next page has scrolled in
     */
    public final void onPageScrolled(int position, float offset) {
    // change colors
    ArgbEvaluator  argbEvaluator = new ArgbEvaluator();
    Resources resources = getResources();
    // ArgbEvaluator interpolates each color channel by offset: 0 gives the current page's color,
    // 0.5 the midpoint, and values near 1 the next page's color.
    int currentPageColor = resources.getColor(WelcomeActivity.PAGE_COLORS[position]);
    int nextPageColor = resources.getColor(WelcomeActivity.PAGE_COLORS[position + 1]);
    int newColor = (int) argbEvaluator.evaluate(offset, currentPageColor, nextPageColor);
    background.setBackgroundColor(newColor);
    // Position 1 with a positive offset is the swipe toward page 2, the page on which
    // onPageSelected shows only the start button.
    int lastScreenIndex = 1;
    // fade in the start button and fade out the others
    if (position == lastScreenIndex) { // scrolling onto the last screen
      // All three buttons are made visible so both fades can be seen; onPageSelected hides the
      // ones that do not belong to the settled page.
      this.startButton.setVisibility(View.VISIBLE);
      this.nextButton.setVisibility(View.VISIBLE);
      this.doneButton.setVisibility(View.VISIBLE);
        // Squaring makes the fade nonlinear: offset 0.5 gives 0.25 to both sides, and offset 0.8
        // gives the start button 0.64 and the other two 0.04.
        float startAlpha = WelcomeActivity.square(offset);
        float otherAlpha = WelcomeActivity.square(1F - offset);
        this.startButton.animate()
                .alpha(startAlpha)
                .setDuration(0);
        this.nextButton.animate()
                .alpha(otherAlpha)
                .setDuration(0);
        this.doneButton.animate()
                .alpha(otherAlpha)
                .setDuration(0);
    }
  }

    /**
     * change display properties for selected page
     * @param position page number selected
     */
  public final void onPageSelected(int position) {
    // Setting the exact resource color replaces any blended value left by onPageScrolled.
    this.background.setBackgroundResource(WelcomeActivity.PAGE_COLORS[position]);
    if (position == 2) {
     this.startButton.setVisibility(View.VISIBLE);
      this.doneButton.setVisibility(View.INVISIBLE);
      this.nextButton.setVisibility(View.INVISIBLE);
  } else {
     this.startButton.setVisibility(View.INVISIBLE);
     this.doneButton.setVisibility(View.VISIBLE);
     this.nextButton.setVisibility(View.VISIBLE);
    }
  }

    /**
     * open the map list activity
     */
  public final void openMapList() {
    // The flag is stored before the map list starts, and finish removes this screen so that back
    // from the map list does not return here.
    new SharedPrefsStorage(this).putBoolean("skip.welcome", true);
    Intent intent = MapListActivity.createIntent(this, false, true, true);
    this.startActivity(intent);
    this.finish();
  }

  @Override
  public final void onBackPressed() {
    // The page index the user left from is formatted into the event's action string, and back on
    // any page skips the rest of the welcome.
    int currentPage = this.pager.mCurItem;
    AnalyticsTracker.sendEvent(
        getApplication(),
        ActivityCategory.WARM_WELCOME,
            String.format(AnalyticsAction.BACK_ON_PAGE.value,currentPage));
    this.openMapList();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.welcome_activity);
    this.pager = this.findViewById(R.id.pager);

    WelcomePagerAdapter adapter = new WelcomePagerAdapter(this.getSupportFragmentManager());
    this.pager.setAdapter(adapter);
    PagingIndicator indicator = this.findViewById(R.id.paging_indicator);
    indicator.viewPager = this.pager;
    // The indicator is wired by setting pager and indicator fields directly, then sized from the
    // adapter's page count and redrawn.
    this.pager.mInternalPageChangeListener = indicator;
      // retrieve number of pages in the view pager
    indicator.setPageCount(this.pager.mAdapter.getCount());
    PagerAdapter holder = this.pager.mAdapter;
    PagingIndicatorObserver observer = new PagingIndicatorObserver(indicator);
    holder.mObservable.registerObserver(observer);
    indicator.redraw();

    indicator.pageChangeListener = new WelcomePageChangeListener(this);
    this.background = this.findViewById(R.id.background);
    this.nextButton = this.findViewById(R.id.next_button);
    this.nextButton.setOnClickListener(new WelcomeClickListener(this, 1));
    this.startButton = this.findViewById(R.id.start_button);
      this.startButton.setOnClickListener(new WelcomeClickListener(this));
      this.doneButton = this.findViewById(R.id.done_button);
      this.doneButton.setOnClickListener(new WelcomeClickListener(this, 2));
  }
}
