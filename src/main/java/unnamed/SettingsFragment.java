/*
 * Shows the app preferences from the preferences XML. On each resume, it rebuilds the version
 * preference's title from package info: the version title, a space and the version name, plus a
 * code suffix chosen below.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;

import com.google.android.apps.mymaps.activities.settings.SettingsActivity;

public final class SettingsFragment extends PreferenceFragment {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.preferences);
  }

  @Override
  public final void onResume() {
    super.onResume();
    Preference findPreference = findPreference(getString(R.string.pref_key_version));
    // The host must be a BaseDrawerActivity, which supplies both the package info and the account
    // name.
    BaseDrawerActivity baseDrawerActivity = (BaseDrawerActivity) getActivity();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(getString(R.string.pref_version_title));
    boolean isInternalAccount;
    try {
      PackageInfo packageInfo = baseDrawerActivity.getPackageManager().getPackageInfo(baseDrawerActivity.getPackageName(), 0);
      String str3 = packageInfo.versionName;
      int i = packageInfo.versionCode;
      StringBuilder sb = new StringBuilder(15);
      sb.append(" (#");
      sb.append(i);
      sb.append(")");
      // Example: with title "T", versionName "2.3" and versionCode 41, the result is "T 2.3 (#41)"
      // for an internal account and "T 2.3" otherwise.
      String valueOf = String.valueOf(sb.toString());
      String accountName = baseDrawerActivity.getAccountName();
      // A null account name counts as not internal.
      if (accountName != null && accountName.endsWith("@corp.example")) {
        isInternalAccount = true;
      } else {
        isInternalAccount = false;
      }
      stringBuilder.append(" ");
      stringBuilder.append(str3);
      // The version code is only shown to internal accounts.
      if (!isInternalAccount) {
        valueOf = "";
      }
      stringBuilder.append(valueOf);
    } catch (PackageManager.NameNotFoundException e) {
      Log.w(SettingsActivity.TAG, "Could not get package info to display version", e);
    }
    findPreference.setTitle(stringBuilder.toString());
  }
}
