package unnamed;

import com.google.android.apps.mymaps.fragments.accountswitcher.AccountSwitcherFragment;

/**
 * Wraps one AccountSwitcherFragment, set only at construction.
 */
public final class AccountSwitcherHolder {
    public final AccountSwitcherFragment fragment;

    public AccountSwitcherHolder(AccountSwitcherFragment accountSwitcherFragment) {
        this.fragment = accountSwitcherFragment;
    }

    /** The switcher's manage-accounts row: the host offers to add an account. */
    public final void onManageAccounts() {
        fragment.listener.onAccountsCleared();
    }
}
