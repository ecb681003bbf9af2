/*
 * Robolectric tests for the terms gate: starting MapListActivity must redirect to TermsActivity
 * until acceptance is stored under "accepted.terms". Both tests use launch() to read that
 * redirect, then drive TermsActivity with the same intent, so the gate sees what the launcher
 * sent. Shared preferences last for the whole test, and the cancel test relies on that when it
 * launches a second time.
 */
package com.google.android.apps.mymaps.activities.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.maplist.MapListActivity;
import com.google.android.apps.mymaps.activities.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {

  /**
   * Starts the launcher activity and returns the screen it sends the user to. The terms gate comes
   * first and finishes in onCreate, so (as on Android) no further lifecycle call follows.
   */
  private static Intent launch() {
    Activity list = Robolectric.buildActivity(MapListActivity.class).create().get();
    // If the launcher did not finish, the gate did not redirect, and the started intent read below
    // would not be the terms screen.
    assertTrue(list.isFinishing());
    return shadowOf(list).getNextStartedActivity();
  }

  @Test
  public void newUserSeesTermsAndAcceptingOpensWelcome() {
    Intent terms = launch();
    assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());

    // setup() runs create, start and resume, so the buttons are laid out and clickable before the
    // click.
    TermsActivity activity = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
    activity.findViewById(R.id.disagree_button).performClick();

    // After the click the flag must be stored and the welcome screen must be next.
    assertTrue(new SharedPrefsStorage(RuntimeEnvironment.getApplication()).getBoolean("accepted.terms"));
    assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cancellingTermsEndsTheAppAndTheNextStartShowsThemAgain() {
    TermsActivity activity = Robolectric.buildActivity(TermsActivity.class, launch()).setup().get();
    activity.findViewById(R.id.cancel_button).performClick();

    assertTrue(activity.isFinishing());
    // Null means cancelling started no screen, so nothing follows the closed terms.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertFalse(new SharedPrefsStorage(RuntimeEnvironment.getApplication()).getBoolean("accepted.terms"));
    // Nothing was stored, so a fresh launch goes through the gate again and lands on terms.
    assertEquals(TermsActivity.class.getName(), launch().getComponent().getClassName());
  }
}
