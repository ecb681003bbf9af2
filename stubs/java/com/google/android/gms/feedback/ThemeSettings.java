// Stand-in for the feedback library's ThemeSettings.
package com.google.android.gms.feedback;

public final class ThemeSettings {
  /** Theme. */
  public int theme;
}
