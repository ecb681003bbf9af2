/*
 * Robolectric tests for the map list screen: the welcome and account gates, filtering, sorting,
 * new maps, the navigation drawer, account switching and pull-to-refresh. The @Before method
 * accepts the terms, skips welcome and registers two Google accounts with the first one current;
 * tests add rows through the content provider with insertMap. The list fills from a loader, so
 * waitForRows and sortBy poll, sleeping 10 ms and draining the looper up to 200 times (about 2 s),
 * before asserting. openDrawer and findSwitcher reach the account switcher in the drawer header
 * for the account tests.
 */
package com.google.android.apps.mymaps.activities.maplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.delete.DeleteActivity;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.activities.settings.SettingsActivity;
import com.google.android.apps.mymaps.activities.welcome.WelcomeActivity;
import com.google.android.gms.googlehelp.HelpMenuActivity;
import com.google.android.gms.people.accountswitcherview.AccountSwitcherView;
import com.google.android.libraries.social.licenses.LicenseMenuActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.MapSyncAdapter;
import unnamed.MapsContract;
import unnamed.NavigationItem;
import unnamed.NewMapDialogFragment;
import unnamed.SharedPrefsStorage;
import unnamed.SortOrderDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class MapListActivityTest {
  private static final String ANN = "ann@example.com";
  private static final String BOB = "bob@example.com";
  /**
   * Field initialisers run once per test because JUnit builds a new instance for each test method.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final SharedPrefsStorage prefs = new SharedPrefsStorage(context);

  @Before
  public void signedInUser() {
    // Both flags are set so the gate goes straight to the list; the gate test turns skip.welcome
    // off again.
    prefs.putBoolean("accepted.terms", true);
    prefs.putBoolean("skip.welcome", true);
    shadowOf(AccountManager.get(context)).addAccount(new Account(ANN, "com.google"));
    shadowOf(AccountManager.get(context)).addAccount(new Account(BOB, "com.google"));
    prefs.putString("account.current", ANN);
  }

  /**
   * Writes raw columns through the provider; a null server id gives an unsynced map. The row id is
   * parsed from the last path segment of the returned URI.
   */
  private long insertMap(String serverId, String title, int sharingStatus, long created, long modified) {
    ContentValues values = new ContentValues();
    values.put("my_maps_id", serverId);
    values.put("title", title);
    values.put("sharing_status", sharingStatus);
    values.put("create_time", created);
    values.put("last_modified_time", modified);
    return Long.parseLong(context.getContentResolver().insert(MapsContract.CONTENT_URI, values).getLastPathSegment());
  }

  private static void idle() {
    ShadowLooper.idleMainLooper();
  }

  /** Waits for the list's loader to deliver {@code rows} rows. */
  private static ListView waitForRows(Activity activity, int rows) throws InterruptedException {
    ListView list = (ListView) activity.findViewById(R.id.list_view);
    // Stops as soon as the count matches, so a fast load costs no waiting; after 200 rounds the
    // assertion reports the count actually shown.
    for (int i = 0; i < 200 && list.getCount() != rows; i++) {
      Thread.sleep(10);
      idle();
    }
    assertEquals(rows, list.getCount());
    return list;
  }

  /**
   * List items are cursors positioned on their row, so the title is read by column name.
   */
  private static String title(ListView list, int row) {
    Cursor cursor = (Cursor) list.getItemAtPosition(row);
    return cursor.getString(cursor.getColumnIndexOrThrow("title"));
  }

  /**
   * A null intent opens the default list of own maps.
   */
  private static MapListActivity start(Intent intent) {
    MapListActivity activity = Robolectric.buildActivity(MapListActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  /**
   * The drawer's position 0 is its header, so item i sits at i + 1; getItems(false) must list the
   * items in the drawer's order. An item not in that list fails the test.
   */
  private static void clickDrawer(MapListActivity activity, NavigationItem item) {
    openDrawer(activity);
    ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
    NavigationItem[] items = NavigationItem.getItems(false);
    for (int i = 0; i < items.length; i++) {
      if (items[i] == item) {
        drawer.performItemClick(null, i + 1, i + 1);
        idle();
        return;
      }
    }
    throw new AssertionError(item);
  }

  @Test
  public void gateSendsUsersWhoHaveNotSkippedWelcomeToIt() {
    // With welcome not skipped, the list only forwards to the welcome screen.
    prefs.putBoolean("skip.welcome", false);
    // An activity that finishes in onCreate gets no further lifecycle calls on Android.
    MapListActivity activity = Robolectric.buildActivity(MapListActivity.class).create().get();
    assertTrue(activity.isFinishing());
    assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void withoutValidAccountThePickerOpensAndItsChoiceBecomesCurrent() {
    // An account the device doesn't have counts as no account, so the account picker is started
    // for a result.
    prefs.putString("account.current", "gone@example.com");
    MapListActivity activity = start(null);
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.getAction());

    // The chosen name comes back under "authAccount"; it becomes current and the list stays open.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("authAccount", BOB));
    assertEquals(BOB, prefs.getString("account.current", null));
    assertFalse(activity.isFinishing());
    // The drawer's header shows the chosen account at once.
    ArrayList<View> header = new ArrayList<>();
    openDrawer(activity).selectedAccountView.findViewsWithText(header, BOB, View.FIND_VIEWS_WITH_TEXT);
    assertFalse(header.isEmpty());
  }

  @Test
  public void noAccountChosenShowsTheErrorAndFinishes() {
    prefs.putString("account.current", null);
    MapListActivity activity = start(null);
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
    // The toast text is pick_account_error formatted with custom_title.
    assertEquals(context.getString(R.string.pick_account_error, context.getString(R.string.custom_title)), ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void listsOwnOrSharedMapsNewestFirstAndARowOpensTheMap() throws Exception {
    // Sharing status 0 rows are listed newest-modified first (3000 before 1000); the status 1 row
    // shows only under the shared-with-me filter.
    insertMap("m1", "Old walk", 0, 100L, 1000L);
    long newest = insertMap("m2", "New ride", 0, 200L, 3000L);
    insertMap("m3", "Team trip", 1, 300L, 2000L);

    MapListActivity activity = start(null);
    ListView list = waitForRows(activity, 2);
    assertEquals("New ride", title(list, 0));
    assertEquals("Old walk", title(list, 1));

    list.performItemClick(null, 0, list.getItemIdAtPosition(0));
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), open.getComponent().getClassName());
    // Compares extras as strings against what MapActivity.createIntent builds for the row's id,
    // with -1 and null.
    assertEquals(MapActivity.createIntent(activity, newest, -1L, null).getExtras().toString(), open.getExtras().toString());

    clickDrawer(activity, NavigationItem.SHARED_WITH_ME_FILTER);
    // The filter starts a new list activity, which has to be started itself before its rows can be
    // read.
    MapListActivity shared = start(shadowOf(activity).getNextStartedActivity());
    assertEquals("Team trip", title(waitForRows(shared, 1), 0));
  }

  /**
   * Milliseconds in a day, so seeded times fall on whole days for the date labels.
   */
  private static final long DAY = 86400000L;

  /** Picks a row of the sort dialog and waits for the list to show {@code first} on top. */
  private static ListView sortBy(MapListActivity activity, int choice, String first) throws InterruptedException {
    shadowOf(activity).clickMenuItem(R.id.mymaps_sort);
    idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getListView().setItemChecked(choice, true);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    ListView list = (ListView) activity.findViewById(R.id.list_view);
    for (int i = 0; i < 200 && !first.equals(title(list, 0)); i++) {
      Thread.sleep(10);
      idle();
    }
    assertEquals(first, title(list, 0));
    return list;
  }

  @Test
  public void eachSortChoiceIsKeptAndOrdersTheListAndRowsShowTheMatchingDate() throws Exception {
    // Created/modified days: Beta 3/1, alpha 1/2, Gamma 2/3. The default order by last modified
    // puts Gamma (day 3) on top.
    insertMap("m1", "Beta", 0, 3 * DAY, DAY);
    insertMap("m2", "alpha", 0, DAY, 2 * DAY);
    insertMap("m3", "Gamma", 0, 2 * DAY, 3 * DAY);
    MapListActivity activity = start(null);
    assertEquals("Gamma", title(waitForRows(activity, 3), 0));

    // Choice 1 is stored as 2 and sorts by title ignoring case: alpha, Beta, Gamma, where
    // lowercase alpha coming first shows that case is ignored.
    sortBy(activity, 1, "alpha");
    assertEquals(2, SortOrderDialogFragment.getSortOrder(context));
    assertEquals("Beta", title((ListView) activity.findViewById(R.id.list_view), 1));

    // Choice 2 is stored as 3 and sorts by creation time, newest first, so Beta (day 3) leads; its
    // row then shows a created-on label with its creation date.
    ListView list = sortBy(activity, 2, "Beta");
    assertEquals(3, SortOrderDialogFragment.getSortOrder(context));
    View row = list.getAdapter().getView(0, null, list);
    assertEquals(context.getString(R.string.map_created_on, android.text.format.DateUtils.formatDateTime(context, 3 * DAY, 131092)),
        ((TextView) row.findViewById(R.id.map_item_info)).getText().toString());

    // Choice 0 is stored as 1, returning to last-modified order with Gamma on top; in every case
    // the stored value is the choice plus 1.
    sortBy(activity, 0, "Gamma");
    assertEquals(1, SortOrderDialogFragment.getSortOrder(context));
  }

  @Test
  public void newMapFromTheButtonIsStoredWithDefaultNameAndOpened() throws Exception {
    MapListActivity activity = start(null);
    activity.findViewById(R.id.fab_new_map).performClick();
    idle();
    DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(NewMapDialogFragment.TAG);
    AlertDialog dialog = (AlertDialog) fragment.getDialog();
    ((EditText) dialog.findViewById(R.id.new_map_name)).setText("   ");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();

    ListView list = waitForRows(activity, 1);
    assertEquals(context.getString(R.string.map_default_name), title(list, 0));
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), open.getComponent().getClassName());
    // Looks up layers by the new row's map id: the map is created with exactly one layer.
    try (Cursor layers = context.getContentResolver().query(unnamed.LayersContract.CONTENT_URI, null, "map_id = ?",
        new String[] {Long.toString(list.getItemIdAtPosition(0))}, null)) {
      assertEquals(1, layers.getCount());
    }
  }

  @Test
  public void drawerEntriesReachTheirTargets() {
    MapListActivity activity = start(null);
    clickDrawer(activity, NavigationItem.SETTINGS);
    assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    clickDrawer(activity, NavigationItem.CREATE_NEW_MAP);
    assertNotNull(activity.getFragmentManager().findFragmentByTag(NewMapDialogFragment.TAG));

    // Help & feedback offers its four entries, each opening its target.
    clickDrawer(activity, NavigationItem.HELP_AND_FEEDBACK);
    HelpMenuActivity help = Robolectric.buildActivity(HelpMenuActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    ListView entries = help.getListView();
    // Only the first three entries open pages, compared by data string; the fourth opens the
    // licences screen, checked by its title text.
    String[] pages = {context.getString(R.string.url_my_maps_help), context.getString(R.string.google_maps_send_feedback),
        context.getString(R.string.url_google_terms)};
    assertEquals(4, entries.getCount());
    for (int i = 0; i < pages.length; i++) {
      entries.performItemClick(null, i, i);
      assertEquals(pages[i], shadowOf(help).getNextStartedActivity().getDataString());
    }
    entries.performItemClick(null, 3, 3);
    Activity licences = Robolectric.buildActivity(LicenseMenuActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
    ArrayList<View> title = new ArrayList<>();
    licences.getWindow().getDecorView().findViewsWithText(title, context.getString(R.string.navigation_open_source_licenses), View.FIND_VIEWS_WITH_TEXT);
    assertFalse(title.isEmpty());

    // The created-by-me filter starts a new list with EXTRA_CREATED_BY_ME set and finishes the
    // current list.
    clickDrawer(activity, NavigationItem.CREATED_BY_ME_FILTER);
    Intent own = shadowOf(activity).getNextStartedActivity();
    assertEquals(MapListActivity.class.getName(), own.getComponent().getClassName());
    assertTrue(own.getBooleanExtra(MapListActivity.EXTRA_CREATED_BY_ME, false));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void switchingAccountWipesLocalDataAndLoadsTheNewAccount() throws Exception {
    // The only map has a server id, so switching to the second account happens at once and starts
    // DeleteActivity for a result.
    insertMap("m1", "Ann's map", 0, 100L, 1000L);
    ActivityController<MapListActivity> controller = Robolectric.buildActivity(MapListActivity.class).setup();
    MapListActivity activity = controller.get();
    waitForRows(activity, 1);
    pickAccount(activity, BOB);
    assertEquals(BOB, prefs.getString("account.current", null));
    Intent wipe = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(DeleteActivity.class.getName(), wipe.getComponent().getClassName());
    controller.pause(); // the wipe screen now covers the list

    DeleteActivity delete = Robolectric.buildActivity(DeleteActivity.class, wipe).setup().get();
    // Polls up to 300 times (about 3 s) until the wipe finishes, then checks it reported OK and
    // left no maps.
    for (int i = 0; i < 300 && !delete.isFinishing(); i++) {
      Thread.sleep(10);
      idle();
    }
    assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
    try (Cursor maps = context.getContentResolver().query(MapsContract.CONTENT_URI, null, null, null, null)) {
      assertEquals(0, maps.getCount());
    }

    // Handing the OK result back makes the list start itself again; a map added afterwards must be
    // the only row in the new list.
    shadowOf(activity).receiveResult(wipe, Activity.RESULT_OK, null);
    Intent list = shadowOf(activity).getNextStartedActivity();
    assertEquals(MapListActivity.class.getName(), list.getComponent().getClassName());
    insertMap("b1", "Bob's map", 0, 100L, 1000L);
    assertEquals("Bob's map", title(waitForRows(start(list), 1), 0));
  }

  /**
   * Clicks every switcher row whose account name matches; nothing happens when none matches.
   */
  private static void pickAccount(MapListActivity activity, String name) {
    AccountSwitcherView switcher = openDrawer(activity);
    for (int i = 0; i < switcher.accountsList.getCount(); i++) {
      if (name.equals(switcher.adapter.getItem(i).getAccountName())) {
        switcher.accountsList.performItemClick(null, i, i);
      }
    }
    idle();
  }

  @Test
  public void aPullOnTheEmptyListRequestsTheListSync() {
    MapListActivity activity = start(null);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    // Status of the sync provider's authority for the current account; syncExtras is cleared so
    // only a request made by the pull can set it.
    ShadowContentResolver.Status annSync = ShadowContentResolver.getStatus(new Account(ANN, "com.google"), "com.google.android.apps.m4b.provider");
    annSync.syncExtras = null;
    // Starts the pull with no refresh already in progress, so the check below sees a refresh the
    // gesture started.
    activity.swipeRefresh.setRefreshing(false);

    long now = SystemClock.uptimeMillis();
    // Down at y 10, move to y 600 and up, 100 ms apart: a long enough drag to trigger refresh.
    activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
    activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, 600, 0));
    activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50, 600, 0));
    assertTrue(activity.swipeRefresh.mRefreshing);
    // The refresh requests a sync with map-list type 1.
    assertEquals(1, annSync.syncExtras.getInt(MapSyncAdapter.EXTRA_MAP_LIST_TYPE));
  }

  @Test
  public void switchingWithUnsyncedMapsAsksFirstAndKeepingTheAccountUploadsIt() {
    // A null server id makes an unsynced draft, so switching accounts asks first. Cancelling keeps
    // the current account, requests its sync and starts no wipe; confirming switches and starts
    // DeleteActivity.
    insertMap(null, "Draft", 0, 100L, 1000L);
    MapListActivity activity = start(null);
    ShadowContentResolver.Status annSync = ShadowContentResolver.getStatus(new Account(ANN, "com.google"), "com.google.android.apps.m4b.provider");
    annSync.syncExtras = null;
    pickAccount(activity, BOB);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals(ANN, prefs.getString("account.current", null));
    assertNotNull(annSync.syncExtras);
    assertNull(shadowOf(activity).getNextStartedActivityForResult());

    pickAccount(activity, BOB);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(BOB, prefs.getString("account.current", null));
    assertEquals(DeleteActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
  }

  @Test
  public void addingAnAccountOpensTheSystemScreenAndTheSwitcherThenListsEachAccountOnce() {
    // Stopping before the account is added and restarting after it shows that the switcher reloads
    // accounts on restart; the set check together with a count of 3 means each account is listed
    // exactly once.
    ActivityController<MapListActivity> controller = Robolectric.buildActivity(MapListActivity.class).setup();
    MapListActivity activity = controller.get();
    idle();
    ArrayList<View> rows = new ArrayList<>();
    openDrawer(activity).findViewsWithText(rows, "Add account", View.FIND_VIEWS_WITH_TEXT);
    rows.get(0).performClick();
    assertEquals("android.settings.ADD_ACCOUNT_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

    controller.pause().stop();
    shadowOf(AccountManager.get(context)).addAccount(new Account("carol@example.com", "com.google"));
    controller.restart().resume();
    idle();
    AccountSwitcherView switcher = openDrawer(activity);
    java.util.Set<String> listed = new java.util.HashSet<>();
    for (int i = 0; i < switcher.adapter.getCount(); i++) {
      listed.add(switcher.adapter.getItem(i).getAccountName());
    }
    assertEquals(3, switcher.adapter.getCount());
    assertEquals(java.util.Set.of(ANN, BOB, "carol@example.com"), listed);
  }

  /** Opens the drawer with the toolbar's navigation button and finds the switcher in its header. */
  private static AccountSwitcherView openDrawer(MapListActivity activity) {
    // Clicks every ImageButton child of the toolbar, the navigation button among them, then idles
    // so the drawer is open before it is searched.
    android.view.ViewGroup toolbar = (android.view.ViewGroup) activity.findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    idle();
    return findSwitcher(activity.getWindow().getDecorView());
  }

  /**
   * Depth-first search of the view tree that returns the first AccountSwitcherView found, or null
   * when there is none.
   */
  private static AccountSwitcherView findSwitcher(View view) {
    if (view instanceof AccountSwitcherView) {
      return (AccountSwitcherView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        AccountSwitcherView found = findSwitcher(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
