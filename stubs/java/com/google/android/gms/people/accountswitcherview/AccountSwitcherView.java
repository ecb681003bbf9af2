// Stand-in for the people library's account switcher: the selected account's header above a list of
// the accounts; picking a row selects that account and tells the listener.
package com.google.android.gms.people.accountswitcherview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

import unnamed.AccountListAdapter;
import unnamed.AccountOwner;
import unnamed.AccountSelectionListener;
import unnamed.AccountSwitcherHolder;
import unnamed.OwnerImageLoader;

public class AccountSwitcherView extends FrameLayout {
  /** Accounts. */
  public List<AccountOwner> accounts;
  /** Account list. */
  public final ListView accountsList;
  /** Header showing the selected account. */
  public final SelectedAccountNavigationView selectedAccountView;
  public AccountListAdapter adapter;
  public GoogleApiClient client;
  public OwnerImageLoader avatarLoader;
  /** Row layout for the adapter; 0 takes the default. */
  public int rowLayoutId;
  /** Whether the list offers to add an account. */
  public boolean showAddAccount = true;
  /** Whether the selected row is checked. */
  public boolean showCheckmarks;
  /** Whether the top inset is applied. */
  public boolean applyTopInset;
  public AccountSelectionListener accountSelectedListener;
  public AccountSwitcherHolder manageAccountsListener;
  /** Selected account. */
  public AccountOwner selectedAccount;
  private View drawer;

  public AccountSwitcherView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LinearLayout column = new LinearLayout(context);
    column.setOrientation(LinearLayout.VERTICAL);
    selectedAccountView = new SelectedAccountNavigationView(context, null);
    accountsList = new ListView(context);
    column.addView(selectedAccountView);
    column.addView(accountsList);
    // The manage-accounts row below the list; it tells the holder, which offers to add an account.
    TextView manage = new TextView(context);
    manage.setText("Add account");
    manage.setOnClickListener(view -> {
      if (manageAccountsListener != null) {
        manageAccountsListener.onManageAccounts();
      }
    });
    column.addView(manage);
    addView(column);
    accountsList.setOnItemClickListener((parent, view, position, id) -> {
      AccountOwner owner = adapter.getItem(position);
      setSelectedAccount(owner);
      if (accountSelectedListener != null) {
        accountSelectedListener.onAccountSelected(owner);
      }
    });
  }

  /** Whether the platform lays views out under the status bar. */
  public static boolean drawsUnderStatusBar() {
    return Build.VERSION.SDK_INT >= 21;
  }

  /** Applies the top inset to the header. */
  public void setTopInset(int top) {
    selectedAccountView.setPadding(selectedAccountView.getPaddingLeft(), top, selectedAccountView.getPaddingRight(), selectedAccountView.getPaddingBottom());
  }

  /** Sets the navigation drawer the switcher sits in. */
  public void setDrawer(View drawer) {
    this.drawer = drawer;
  }

  /** Selects the account (null for none). */
  public void setSelectedAccount(AccountOwner owner) {
    selectedAccount = owner;
    selectedAccountView.setSelectedAccount(owner);
    if (adapter != null) {
      adapter.selected = owner;
      adapter.notifyDataSetChanged();
    }
  }
}
