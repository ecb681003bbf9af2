/*
 * Robolectric tests of the settings screen. start builds the activity, idles the looper so its
 * fragment is attached, and returns the PreferenceFragment in content_frame. click finds a
 * preference row by key and clicks it. The version preference's title shows the version name, with
 * the version code appended for the account set in the test. Clearing search history opens a
 * dialog, and only its positive button empties the history provider.
 */
package com.google.android.apps.mymaps.activities.settings;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.SearchRecentSuggestions;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.apps.mymaps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.SharedPrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
  private static final String AUTHORITY = "com.google.android.apps.m4b.activities.search.PlacesSuggestionProvider";

  private final Context context = RuntimeEnvironment.getApplication();

  private PreferenceFragment start() {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(context)).setup().get();
    // Lets the fragment transaction commit so findFragmentById finds it.
    ShadowLooper.idleMainLooper();
    return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
  }

  private static void click(PreferenceFragment fragment, String key) {
    ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
    ListAdapter adapter = list.getAdapter();
    // Rows are matched by key rather than position, so the order of preferences can change; a
    // missing key fails the test.
    for (int i = 0; i < adapter.getCount(); i++) {
      if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
        list.performItemClick(null, i, i);
        ShadowLooper.idleMainLooper();
        return;
      }
    }
    throw new AssertionError("no preference " + key);
  }

  private int historySize() {
    try (Cursor c = context.getContentResolver().query(
        com.google.android.apps.mymaps.activities.search.PlacesSuggestionProvider.CONTENT_URI, null, null, new String[] {"", ""}, null)) {
      return c.getCount();
    }
  }

  @Test
  public void showsTheVersionWithItsCodeOnlyForInternalAccounts() throws Exception {
    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    // With no current account, the title is "Version " plus versionName alone.
    assertEquals("Version " + info.versionName, start().findPreference("version").getTitle().toString());

    new SharedPrefsStorage(context).putString("account.current", "ann@corp.example");
    assertEquals("Version " + info.versionName + " (#" + info.versionCode + ")",
        start().findPreference("version").getTitle().toString());
  }

  @Test
  public void clearingTheSearchHistoryAsksFirst() throws Exception {
    new SearchRecentSuggestions(context, AUTHORITY, 1).saveRecentQuery("Big Ben", null);
    // The history write runs on a background thread, so this polls up to 500 times at 20 ms (about
    // 10 s).
    for (int i = 0; i < 500 && historySize() == 0; i++) {
      Thread.sleep(20);
    }
    PreferenceFragment fragment = start();

    click(fragment, "clear_search");
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    ShadowLooper.idleMainLooper();
    // The negative button keeps the single saved entry.
    assertEquals(1, historySize());

    click(fragment, "clear_search");
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // The positive button empties the history.
    assertEquals(0, historySize());
  }
}
