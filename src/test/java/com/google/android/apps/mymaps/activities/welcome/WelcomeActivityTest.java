/*
 * Tests the welcome pager. The next button advances pages and the start button shows on page 2.
 * Both the start and done buttons must store "skip.welcome", open MapListActivity and finish. The
 * second test then checks that, with that flag and "accepted.terms" both stored, MapListActivity
 * stays open instead of redirecting.
 */
package com.google.android.apps.mymaps.activities.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.maplist.MapListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

  private static void click(WelcomeActivity activity, int id) {
    activity.findViewById(id).performClick();
    // A click may post page changes or screen transitions; idling the main looper runs them before
    // the caller asserts.
    ShadowLooper.idleMainLooper();
  }

  /**
   * Shared by both exits from the welcome screen: the skip flag stored, the map list started next
   * and the welcome screen finishing.
   */
  private static void assertOpensMapList(WelcomeActivity activity) {
    assertTrue(new SharedPrefsStorage(RuntimeEnvironment.getApplication()).getBoolean("skip.welcome"));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MapListActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void nextPagesThroughToDoneWhichOpensTheMapList() {
    WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    click(activity, R.id.next_button);
    assertEquals(1, activity.pager.mCurItem);
    click(activity, R.id.next_button);
    assertEquals(2, activity.pager.mCurItem);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.start_button).getVisibility());

    click(activity, R.id.start_button);
    assertOpensMapList(activity);
  }

  @Test
  public void skipOnTheFirstPageOpensTheMapListAndItNoLongerSendsToWelcome() {
    WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    click(activity, R.id.done_button);
    assertOpensMapList(activity);

    // Terms accepted and welcome skipped: a plain start stays on the map list.
    new SharedPrefsStorage(RuntimeEnvironment.getApplication()).putBoolean("accepted.terms", true);
    MapListActivity list = Robolectric.buildActivity(MapListActivity.class).setup().get();
    // Not finishing means neither the terms gate nor the welcome gate redirected away.
    assertTrue(!list.isFinishing());
  }
}
