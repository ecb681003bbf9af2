/*
 * Takes the extras that the app's sync request left in Robolectric's sync status for the current
 * account and the provider authority, and hands them to MapSyncAdapter.onPerformSync.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** Plays the system's part in a sync: the app asks through MapSyncHelper, this runs it on the adapter. */
public final class RequestedSync {
  private static final String AUTHORITY = "com.google.android.apps.m4b.provider";

  private RequestedSync() {}

  /** Runs the sync the app last requested for the current account (once), then the main looper, until done holds. */
  public static void runUntil(Context context, BooleanSupplier done) {
    Account account = new Account(new AccountHistory(context).getCurrentAccount(), "com.google");
    ShadowContentResolver.Status requested = ShadowContentResolver.getStatus(account, AUTHORITY);
    Bundle extras = requested.syncExtras;
    assertNotNull("no sync requested", extras);
    // Clearing the extras makes each requested sync run once; a second runUntil without a new
    // request fails the assertion.
    requested.syncExtras = null;
    new MapSyncAdapter(context).onPerformSync(account, extras, AUTHORITY, null, new SyncResult());
    // Waits at most 30 seconds of wall time, idling the main looper and sleeping 10 ms between
    // checks.
    long end = System.currentTimeMillis() + 30000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("sync did not finish");
      }
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
