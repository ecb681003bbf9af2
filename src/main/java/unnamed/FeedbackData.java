/*
 * Carries the account and the optional, possibly null screenshot that FeedbackHelper.showFeedback
 * puts into a help request.
 */
package unnamed;

import android.accounts.Account;
import android.graphics.Bitmap;

public final class FeedbackData {
    public final Account account;
    public final Bitmap screenshot;

    static {
        FeedbackData.class.getSimpleName();
    }

    public FeedbackData(Bitmap bitmap, Account account) {
        this.screenshot = bitmap;
        this.account = account;
    }
}
