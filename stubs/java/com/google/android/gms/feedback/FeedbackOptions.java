// Stand-in for the feedback library's FeedbackOptions: the data a feedback report would carry.
package com.google.android.gms.feedback;

import android.app.ApplicationErrorReport;
import android.graphics.Bitmap;

public final class FeedbackOptions {
  public final ApplicationErrorReport report;
  /** Account name, category, description, tag. */
  public String a;
  public String b;
  public String c;
  public String h;
  /** Screenshot. */
  public Bitmap m;
  public Object e;
  public Object f;
  public Object j;
  public Object k;
  public boolean i;
  public boolean l;
  /** Whether logs are included. */
  public boolean n;
  public boolean o;
  public long p;

  public FeedbackOptions(ApplicationErrorReport report) {
    this.report = report;
  }
}
