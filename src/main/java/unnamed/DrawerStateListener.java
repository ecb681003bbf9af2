/*
 * Drains the activity's pending account queue whenever the drawer finishes closing.
 */
package unnamed;

import android.accounts.Account;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Once the drawer has closed, opens help and feedback for each account queued by the drawer's
 * help item, so the screenshot shows the screen rather than the drawer.
 */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    private final BaseDrawerActivity activity;

    public DrawerStateListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        Account account;
        // poll returns null once the queue is empty, so each queued account is handled once and
        // the queue ends empty; accounts queued during the loop are handled too.
        while ((account = (Account) activity.pendingAccounts.poll()) != null) {
            activity.switchAccount(account);
        }
    }
}
