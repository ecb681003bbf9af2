/*
 * Forwards an account picked in the switcher to the fragment's listener, passing only the
 * account's name to onAccountChanged.
 */
package unnamed;

import com.google.android.apps.mymaps.fragments.accountswitcher.AccountSwitcherFragment;

public final class AccountSelectionListener {
    final AccountSwitcherFragment fragment;

    public final void onAccountSelected(AccountOwner accountInfo) {
        this.fragment.listener.onAccountChanged(accountInfo.getName());
    }

    public AccountSelectionListener(AccountSwitcherFragment accountSwitcherFragment) {
        this.fragment = accountSwitcherFragment;
    }
}
