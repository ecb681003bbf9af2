// Stand-in for the help library's GoogleHelp: its intent opens the fallback support page and carries the
// overflow menu entries, which HelpClient shows on the help screen.
package com.google.android.gms.googlehelp;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.feedback.ErrorReport;
import com.google.android.gms.feedback.ThemeSettings;

import java.util.ArrayList;

public final class GoogleHelp {
  public final String context;
  public Account c;
  /** Fallback support page. */
  public Uri q;
  public ThemeSettings s;
  public ErrorReport v;
  public final ArrayList<Intent> overflowItems = new ArrayList<>();

  private GoogleHelp(String context) {
    this.context = context;
  }

  public static GoogleHelp b(String helpContext) {
    return new GoogleHelp(helpContext);
  }

  /** Adds an overflow menu entry. */
  public GoogleHelp c(int id, String title, Intent intent) {
    overflowItems.add(new Intent(intent).putExtra(Intent.EXTRA_TITLE, title));
    return this;
  }

  /** The help intent. */
  public Intent a() {
    return new Intent(Intent.ACTION_VIEW, q).putParcelableArrayListExtra(HelpMenuActivity.EXTRA_ENTRIES, overflowItems);
  }
}
