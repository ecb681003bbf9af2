/*
 * Handles the result of an account-list load for AccountSwitcherFragment. On success it refills
 * the fragment's account list. When that list is not empty, it pushes the list into the fragment's
 * AccountSwitcherView and then calls the fragment's refreshSelection. The view's adapter is
 * created on first use, copying the view's avatar loader and display flags. The view ends up
 * holding the same List object as the fragment, so later changes to the fragment's list also show
 * in the view.
 */
package unnamed;

import android.util.Log;

import com.google.android.apps.mymaps.fragments.accountswitcher.AccountSwitcherFragment;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.people.accountswitcherview.AccountSwitcherView;

import java.util.List;

public final class AccountListCallback implements ResultCallback {
    final AccountSwitcherFragment fragment;

    @Override
    public final void onResult(Result accountListResult) {
        // Any Result that is not an AccountListResult throws ClassCastException here.
        AccountListResult accountListResult2 = (AccountListResult) accountListResult;
        if (accountListResult2.getStatus().isSuccess()) {
            // Each load replaces the list.
            this.fragment.accounts.clear();
            for (AccountOwner accountInfo : (Iterable<AccountOwner>) accountListResult2.getAccounts()) {
                this.fragment.accounts.add(accountInfo);
            }
        } else {
            // On failure the previously loaded accounts are kept and still pushed to the view
            // below.
            String str = AccountSwitcherFragment.TAG;
            Log.e(str, "Failed to update account list!");
        }
        AccountSwitcherFragment accountSwitcherFragment = this.fragment;
        // With no accounts the view is left untouched and keeps whatever it showed before.
        if (accountSwitcherFragment.accounts.isEmpty()) {
            String str2 = AccountSwitcherFragment.TAG;
            Log.w(str2, "There's no account to use!");
            return;
        }
        AccountSwitcherFragment accountSwitcherFragment2 = this.fragment;
        AccountSwitcherView accountSwitcherView = accountSwitcherFragment2.switcherView;
        List<AccountOwner> list = accountSwitcherFragment2.accounts;
        // The adapter is built once per view; later loads reuse it and only swap its account list.
        if (accountSwitcherView.adapter == null) {
            accountSwitcherView.adapter = new AccountListAdapter(accountSwitcherView.getContext(), accountSwitcherView.rowLayoutId);
            accountSwitcherView.adapter.avatarLoader = accountSwitcherView.avatarLoader;
            accountSwitcherView.accountsList.setAdapter(accountSwitcherView.adapter);
            accountSwitcherView.adapter.setShowAddAccount(accountSwitcherView.showAddAccount);
            AccountListAdapter accountSwitcherAdapter = accountSwitcherView.adapter;
            boolean z = accountSwitcherView.showCheckmarks;
            // Notifying only on an actual change avoids a needless redraw.
            if (accountSwitcherAdapter.showCheckmarks != z) {
                accountSwitcherAdapter.showCheckmarks = z;
                accountSwitcherAdapter.notifyDataSetChanged();
            }
        }
        accountSwitcherView.accounts = list;
        if (accountSwitcherView.accounts == null) {
            accountSwitcherView.selectedAccount = null;
        }
        // Selection and recents are cleared before the new list goes in, and refreshSelection runs
        // on the fragment once the new list is in place.
        accountSwitcherView.setSelectedAccount(null);
        accountSwitcherView.adapter.setAccounts(accountSwitcherView.accounts);
        accountSwitcherView.selectedAccountView.setRecents(null, null);
        this.fragment.refreshSelection();
    }

    public AccountListCallback(AccountSwitcherFragment accountSwitcherFragment) {
        this.fragment = accountSwitcherFragment;
    }
}
