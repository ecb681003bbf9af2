// Stand-in for the feedback library's ErrorReport.
package com.google.android.gms.feedback;

import java.io.File;

public final class ErrorReport {
  public final FeedbackOptions options;
  public final File cacheDir;
  /** Report source. */
  public String X;

  public ErrorReport(FeedbackOptions options, File cacheDir) {
    this.options = options;
    this.cacheDir = cacheDir;
  }
}
