// Stand-in for the feedback library's FeedbackOptions: the data a feedback report would carry.
package com.google.android.gms.feedback;

import android.app.ApplicationErrorReport;
import android.graphics.Bitmap;

public final class FeedbackOptions {
  public final ApplicationErrorReport report;
  public String accountName;
  public String category;
  public String description;
  public String tag;
  public Bitmap screenshot;
  public Object e;
  public Object f;
  public Object j;
  public Object k;
  public boolean i;
  public boolean l;
  public boolean includeLogs;
  public boolean o;
  public long p;

  public FeedbackOptions(ApplicationErrorReport report) {
    this.report = report;
  }

  /** Stand-in for FeedbackOptions.Builder: the data the options are built from. */
  public static final class Builder {
    public Bitmap screenshot;
    public String accountName;
    public String category;
    public String tag;
    public boolean includeLogs;
  }
}
