/*
 * Receives a map snapshot bitmap and opens the activity's feedback flow through accountHelper,
 * bundling the bitmap with the account captured at construction in FeedbackData.
 */
package unnamed;

import android.accounts.Account;
import android.graphics.Bitmap;

import com.google.android.apps.mymaps.activities.map.MapActivity;

public final class SnapshotCallback {
  final MapActivity activity;
  final Account account;

  public final void onSnapshot(Bitmap bitmap) {
    this.activity.accountHelper.showFeedback(this.activity,
        new FeedbackData(bitmap, this.account));
  }

  public SnapshotCallback(MapActivity activity, Account account) {
    this.activity = activity;
    this.account = account;
  }
}
