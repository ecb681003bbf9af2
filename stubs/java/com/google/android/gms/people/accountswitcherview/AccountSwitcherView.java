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

import java.util.List;

import unnamed.AccountListAdapter;
import unnamed.AccountOwner;
import unnamed.AccountSelectionListener;
import unnamed.AccountSwitcherHolder;
import unnamed.ApiClient;
import unnamed.OwnerImageLoader;

public class AccountSwitcherView extends FrameLayout {
  /** Accounts. */
  public List<AccountOwner> a;
  /** Account list. */
  public final ListView b;
  /** Header showing the selected account. */
  public final SelectedAccountNavigationView c;
  public AccountListAdapter d;
  public ApiClient e;
  public OwnerImageLoader f;
  /** Row layout for the adapter; 0 takes the default. */
  public int g;
  /** Whether the list offers to add an account. */
  public boolean h = true;
  /** Whether the selected row is checked. */
  public boolean i;
  /** Whether the top inset is applied. */
  public boolean k;
  public AccountSelectionListener l;
  public AccountSwitcherHolder m;
  /** Selected account. */
  public AccountOwner n;
  private View drawer;

  public AccountSwitcherView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LinearLayout column = new LinearLayout(context);
    column.setOrientation(LinearLayout.VERTICAL);
    c = new SelectedAccountNavigationView(context, null);
    b = new ListView(context);
    column.addView(c);
    column.addView(b);
    // The manage-accounts row below the list; it tells the holder, which offers to add an account.
    TextView manage = new TextView(context);
    manage.setText("Add account");
    manage.setOnClickListener(view -> {
      if (m != null) {
        m.onManageAccounts();
      }
    });
    column.addView(manage);
    addView(column);
    b.setOnItemClickListener((parent, view, position, id) -> {
      AccountOwner owner = d.getItem(position);
      f(owner);
      if (l != null) {
        l.onAccountSelected(owner);
      }
    });
  }

  /** Whether the platform lays views out under the status bar. */
  public static boolean c() {
    return Build.VERSION.SDK_INT >= 21;
  }

  /** Applies the top inset to the header. */
  public void a(int top) {
    c.setPadding(c.getPaddingLeft(), top, c.getPaddingRight(), c.getPaddingBottom());
  }

  /** Sets the navigation drawer the switcher sits in. */
  public void b(View drawer) {
    this.drawer = drawer;
  }

  /** Selects the account (null for none). */
  public void f(AccountOwner owner) {
    n = owner;
    c.setSelectedAccount(owner);
    if (d != null) {
      d.selected = owner;
      d.notifyDataSetChanged();
    }
  }
}
