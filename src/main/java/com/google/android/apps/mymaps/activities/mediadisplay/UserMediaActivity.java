package com.google.android.apps.mymaps.activities.mediadisplay;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.apps.mymaps.R;

import java.util.ArrayList;

import unnamed.BaseDrawerActivity;
import unnamed.MediaItem;
import unnamed.UserMediaPageChangeListener;
import unnamed.UserMediaCloseListener;
import unnamed.UserMediaPagerAdapter;

/**
 * Activity that displays user media.
 */
public class UserMediaActivity extends BaseDrawerActivity {

  private static final String TAG = UserMediaActivity.class.getSimpleName();

  public static final String EXTRA_USER_MEDIA_ARRAY = TAG + ".userMediaArray";

  private ViewPager viewPager;
  private UserMediaPagerAdapter pagerAdapter;
  private TextView pageCounter;

  /**
   * Updates the page count text to reflect the current position in the slide show.
   */
  public final void updatePageCounter() {
    // Adds one to viewPager.mCurItem for display. With mCurItem at 0 and three items, the arguments are 1 and 3.
    pageCounter.setText(getString(R.string.index_of_count, viewPager.mCurItem + 1, pagerAdapter.getCount()));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.user_media_title);
    setContentView(R.layout.user_media_activity);
    viewPager = (ViewPager) findViewById(R.id.view_pager);
    Parcelable[] parcels = getIntent().getParcelableArrayExtra(EXTRA_USER_MEDIA_ARRAY);
    // A null or empty array ends the activity early. pagerAdapter and pageCounter then stay null,
    // so updatePageCounter must not be reached on that path.
    if (parcels == null || parcels.length == 0) {
      finish();
      return;
    }
    MediaItem[] userMediaArray = new MediaItem[parcels.length];
    for (int i = 0; i < parcels.length; i++) {
      // The extra comes back as a Parcelable[] whose runtime type is not MediaItem[], so each
      // element is cast on its own. An element of another type throws ClassCastException.
      userMediaArray[i] = (MediaItem) parcels[i];
    }
    pagerAdapter = new UserMediaPagerAdapter(getSupportFragmentManager(), userMediaArray);
    viewPager.setAdapter(pagerAdapter);
    UserMediaPageChangeListener pageChangeListener = new UserMediaPageChangeListener(this);
    // viewPager.mOnPageChangeListeners can still be null here, so the list is created before the listener is added.
    if (viewPager.mOnPageChangeListeners == null) {
      viewPager.mOnPageChangeListeners = new ArrayList<>();
    }
    viewPager.mOnPageChangeListeners.add(pageChangeListener);
    ((ImageView) findViewById(R.id.close_btn)).setOnClickListener(new UserMediaCloseListener(this));
    pageCounter = (TextView) findViewById(R.id.page_counter);
    // pageCounter must be assigned above before this call, which dereferences it to show the
    // starting page.
    updatePageCounter();
  }
}
