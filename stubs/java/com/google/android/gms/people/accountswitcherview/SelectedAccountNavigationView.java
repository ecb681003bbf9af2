// Stand-in for the people library's selected-account header: shows the current and previous account names.
package com.google.android.gms.people.accountswitcherview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.AccountOwner;
import unnamed.ApiClient;
import unnamed.NavigationImageLoader;
import unnamed.OwnerImageLoader;

public class SelectedAccountNavigationView extends FrameLayout {
  public ApiClient c;
  public NavigationImageLoader d;
  public OwnerImageLoader e;
  private final TextView text;

  public SelectedAccountNavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    text = new TextView(context);
    addView(text);
  }

  /** Shows the current account and the one before it. */
  public void j(AccountOwner current, AccountOwner previous) {
    text.setText(current == null ? "" : previous == null ? current.getAccountName()
        : current.getAccountName() + "\n" + previous.getAccountName());
  }
}
