/*
 * Shows the terms screen: the disagree and cancel buttons each get a TermsClickListener, built
 * with and without an extra argument. The terms and privacy texts are filled with HTML links, and
 * a screen view is sent to analytics each time the activity starts.
 */
package com.google.android.apps.mymaps.activities.terms;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;

import java.util.Locale;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.HtmlTextUtil;
import unnamed.ScreenName;
import unnamed.TermsClickListener;

public class TermsActivity extends BaseActivity {
  @Override
  public final void onBackPressed() {
    finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.terms_activity);

    View.OnClickListener listener = new TermsClickListener(this, 1);
    findViewById(R.id.disagree_button).setOnClickListener(listener);
    listener = new TermsClickListener(this);
    findViewById(R.id.cancel_button).setOnClickListener(listener);

    // The format arguments wrap text inside the string resource. Each opening anchor carries a URL
    // taken from another string resource and is paired with a literal closing tag, so the resource
    // must hold its placeholders in this order.
    String termsText =
            getString(
                    R.string.welcome_fragment_terms,
                    String.format(Locale.US, "<a href=\"%s\">", getString(R.string.my_maps_tos)),
                    "</a>",
                    String.format(Locale.US, "<a href=\"%s\">", getString(R.string.discover_tos)),
                    "</a>");
    HtmlTextUtil.setHtmlText((TextView) findViewById(R.id.terms), termsText);

    String privacyText =
            getString(
                    R.string.welcome_fragment_privacy,
                    String.format(Locale.US, "<a href=\"%s\">", getString(R.string.google_privacy)),
                    "</a>");
    HtmlTextUtil.setHtmlText((TextView) findViewById(R.id.privacy), privacyText);
  }

  @Override
  protected final void onStart() {
    super.onStart();
    AnalyticsTracker.sendScreenView(getApplication(), ScreenName.TERMS);
  }
}
