/*
 * Drives a full first start in one Robolectric test and prints each screen's visible text instead
 * of asserting. A local MapsServer holding one map is published through a system property, and an
 * account is registered. Then the list, terms, welcome and list screens are launched in turn, each
 * from the previous screen's next started intent. The account picker result is fed in by hand, the
 * requested sync is run directly, and the main looper is idled until the list fills.
 */
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.maplist.MapListActivity;
import com.google.android.apps.mymaps.activities.terms.TermsActivity;
import com.google.android.apps.mymaps.activities.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MapSyncAdapter;
import unnamed.MapsServer;

/**
 * Plays a first start of the app in Robolectric against the maps server stand-in: the launcher
 * screen, terms, the welcome pages, the account choice and the map list, printing each screen.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  private static final String ACCOUNT = "ann@example.com";

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    MapsServer server = new MapsServer(0, 50, ACCOUNT);
    // The property is cleared in finally, together with stopping the server, so later tests in the
    // same JVM don't see it.
    System.setProperty("mymaps.server", server.url());
    try {
      server.addMap(ACCOUNT, "Weekend hikes");
      Account account = new Account(ACCOUNT, "com.google");
      // Registering with the shadow AccountManager makes the account visible to the app's account
      // lookups.
      shadowOf(AccountManager.get(context)).addAccount(account);

      Activity list = launch(MapListActivity.class, null).get();
      // The first list launch is expected to start the terms screen, whose intent is taken from
      // the list here.
      Activity terms = launch(TermsActivity.class, shadowOf(list).getNextStartedActivity()).get();
      terms.findViewById(R.id.disagree_button).performClick();
      // The intent started after the disagree click is launched as the welcome screen.
      Activity welcome = launch(WelcomeActivity.class, shadowOf(terms).getNextStartedActivity()).get();
      // Each next click moves to a following welcome page, which is printed after the click.
      welcome.findViewById(R.id.next_button).performClick();
      show(welcome);
      welcome.findViewById(R.id.next_button).performClick();
      show(welcome);
      welcome.findViewById(R.id.start_button).performClick();
      ActivityController<MapListActivity> maps = launch(MapListActivity.class, shadowOf(welcome).getNextStartedActivity());
      list = maps.get();

      // The system's account picker covers the list; the user picks the one account.
      Intent picker = shadowOf(list).getNextStartedActivityForResult().intent;
      // Pausing first, then delivering the result and resuming, follows Android's order when a
      // covering activity returns: onActivityResult runs before onResume.
      maps.pause();
      System.out.println("== account picker: " + ACCOUNT);
      shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("authAccount", ACCOUNT));
      maps.resume();
      // The system runs the requested sync.
      Bundle extras = ShadowContentResolver.getStatus(account, "com.google.android.apps.m4b.provider").syncExtras;
      // Running the adapter on the test thread takes the place of the system's sync; the content
      // provider argument is null.
      new MapSyncAdapter(context).onPerformSync(account, extras, "com.google.android.apps.m4b.provider", null, new SyncResult());
      ListView rows = (ListView) list.findViewById(R.id.list_view);
      // Polls at most 500 times at 20 ms, about 10 seconds, while the list is empty or the refresh
      // spinner is still on. Each pass idles the main looper so posted updates land.
      for (int i = 0; i < 500 && (rows.getCount() == 0 || maps.get().swipeRefresh.mRefreshing); i++) {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
      }
      show(list);
    } finally {
      server.stop();
      System.clearProperty("mymaps.server");
    }
  }

  /**
   * Starts a screen as Android does: one that finishes in onCreate (a gate) gets no further
   * lifecycle calls. Prints what it shows.
   */
  private static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
    if (controller.get().isFinishing()) {
      System.out.println("== " + type.getSimpleName() + " passes on to the next screen");
    } else {
      // visible() attaches the window; without it isShown is false and print would output nothing.
      controller.start().postCreate(null).resume().visible();
      show(controller.get());
    }
    return controller;
  }

  private static void show(Activity activity) {
    // Idles first so work posted during the last click has run before printing.
    ShadowLooper.idleMainLooper();
    System.out.println("== " + activity.getClass().getSimpleName());
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    // A hidden view hides its whole subtree, so returning here skips all its children.
    if (!view.isShown()) {
      return;
    }
    // Buttons and edit fields are TextView subclasses, so their text prints too; empty text is
    // skipped.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
