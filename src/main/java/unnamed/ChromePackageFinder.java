package unnamed;

import android.content.pm.PackageManager;

/** Utility class for finding an available version of Chrome on the device. */
public final class ChromePackageFinder {

  public static final int FIRST_INDEX = 0;
  /** Last candidate gets lowest precedence. */
  private static final String[] CHROME_PACKAGES = {
      "com.android.chrome", "com.chrome.beta", "com.chrome.dev",
  };

  /**
   * Returns the name of the first available version of Chrome that is installed; if none are
   * installed, returns null. Candidates are checked in order of precedence.
   */
  public static String findChromePackage(final PackageManager packageManager) {
    // Array order is the precedence: stable, then beta, then dev.
    for (final String chromePackage : CHROME_PACKAGES) {
      try {
        packageManager.getPackageInfo(chromePackage, PackageManager.GET_ACTIVITIES);
        return chromePackage;
      } catch (PackageManager.NameNotFoundException e) {
        continue;
      }
    }
    return null;
  }
}
