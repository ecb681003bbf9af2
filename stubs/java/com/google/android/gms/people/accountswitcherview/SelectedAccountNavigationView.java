// Stand-in for the people library's selected-account header: shows the selected account's name above the
// recent accounts' names.
package com.google.android.gms.people.accountswitcherview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import unnamed.AccountOwner;
import unnamed.NavigationImageLoader;
import unnamed.OwnerImageLoader;

public class SelectedAccountNavigationView extends FrameLayout {
  public GoogleApiClient client;
  public NavigationImageLoader imageLoader;
  public OwnerImageLoader avatarLoader;
  private final TextView text;
  private AccountOwner selected;
  private AccountOwner[] recents = {};

  public SelectedAccountNavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    text = new TextView(context);
    addView(text);
  }

  /** Shows the account the switcher selects (null for none). */
  public void setSelectedAccount(AccountOwner owner) {
    selected = owner;
    redraw();
  }

  /** Sets the recent accounts, the current one and the one before it; the selected one is not repeated. */
  public void setRecents(AccountOwner current, AccountOwner previous) {
    recents = new AccountOwner[] {current, previous};
    redraw();
  }

  private void redraw() {
    StringBuilder names = new StringBuilder(selected == null ? "" : selected.getAccountName());
    for (AccountOwner recent : recents) {
      if (recent != null && (selected == null || !recent.getAccountName().equals(selected.getAccountName()))) {
        names.append(names.length() == 0 ? "" : "\n").append(recent.getAccountName());
      }
    }
    text.setText(names);
  }
}
