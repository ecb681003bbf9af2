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
}
