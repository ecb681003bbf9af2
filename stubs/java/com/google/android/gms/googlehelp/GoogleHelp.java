// Stand-in for the help library's GoogleHelp: its intent opens the fallback support page and carries the
// overflow menu entries, which GoogleHelpLauncher shows on the help screen.
package com.google.android.gms.googlehelp;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.feedback.ErrorReport;
import com.google.android.gms.feedback.ThemeSettings;

import java.util.ArrayList;

public final class GoogleHelp {
  public final String context;
  public Account googleAccount;
  /** Fallback support page. */
  public Uri fallbackSupportUri;
  public ThemeSettings themeSettings;
  public ErrorReport feedbackReport;
  public final ArrayList<Intent> overflowItems = new ArrayList<>();

  private GoogleHelp(String context) {
    this.context = context;
  }

  public static GoogleHelp newInstance(String helpContext) {
    return new GoogleHelp(helpContext);
  }

  /** Adds an overflow menu entry. */
  public GoogleHelp addAdditionalOverflowMenuItem(int id, String title, Intent intent) {
    // Ignores the id.
    overflowItems.add(new Intent(intent).putExtra(Intent.EXTRA_TITLE, title));
    return this;
  }

  /** The help intent. */
  public Intent buildHelpIntent() {
    // Builds a view intent on the fallback page, not an intent for the services help screen.
    return new Intent(Intent.ACTION_VIEW, fallbackSupportUri).putParcelableArrayListExtra(HelpMenuActivity.EXTRA_ENTRIES, overflowItems);
  }
}
