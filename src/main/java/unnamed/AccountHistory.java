/*
 * Tracks which Google account is current and remembers the two accounts chosen before it.
 * refreshAccounts reads the account names on the device and keeps them in memory. Every lookup and
 * change is checked against that set, so it must be refreshed before isKnownAccount,
 * setCurrentAccount or the recent-account getters give useful answers. The current, first recent
 * and second recent names are stored in SharedPrefsStorage, and setCurrentAccount shifts them
 * along. launchAccountPicker opens the account chooser, and onAccountChosen applies the name it
 * returns.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.internal.Preconditions;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public final class AccountHistory
{
  private final Context context;
  private final SharedPrefsStorage prefs;
  /**
   * Names found by the last successful refreshAccounts call. The set is empty until then, so every
   * name counts as unknown before the first refresh.
   */
  private final Set accountNames;

  public AccountHistory(Context context1)
  {
    context = context1;
    prefs = new SharedPrefsStorage(context1);
    accountNames = new HashSet();
  }

  public final boolean isCurrentAccountValid()
  {
    // Refreshes first so the stored name is checked against the accounts present on the device
    // now.
    refreshAccounts();
    return isKnownAccount(getCurrentAccount());
  }

  public final void refreshAccounts()
  {
    try
    {
      Account aaccount[] = GoogleAuthUtil.getAccounts(context);
      // Clearing happens only after getAccounts has returned, so an exception thrown by that call
      // leaves the earlier names in the set.
      accountNames.clear();
      for (int i = 0; i < aaccount.length; i++)
      {
        Account account = aaccount[i];
        accountNames.add(account.name);
      }

    }
    // on failure the previously known accounts are kept
    catch (GooglePlayServicesRepairableException repairableException)
    {
    }
    catch (GooglePlayServicesNotAvailableException notAvailableException)
    {
    }
    catch (RemoteException remoteexception)
    {
    }
  }

  public static final void launchAccountPicker(Activity activity)
  {
    String as[] = {
      "com.google"
    };
    Intent intent = new Intent();
    Preconditions.checkArgument(true, "We only support hostedDomain filter for account chip styled account picker");
    intent.setAction("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
    intent.setPackage("com.google.android.gms");
    intent.putExtra("allowableAccounts", ((Serializable) (null)));
    intent.putExtra("allowableAccountTypes", as);
    intent.putExtra("addAccountOptions", ((Bundle) (null)));
    intent.putExtra("selectedAccount", ((Parcelable) (null)));
    intent.putExtra("alwaysPromptForAccount", false);
    intent.putExtra("descriptionTextOverride", ((String) (null)));
    intent.putExtra("authTokenType", ((String) (null)));
    intent.putExtra("addAccountRequiredFeatures", ((String []) (null)));
    intent.putExtra("setGmsCoreAccount", false);
    intent.putExtra("overrideTheme", 0);
    intent.putExtra("overrideCustomTheme", 0);
    intent.putExtra("hostedDomainFilter", ((String) (null)));
    intent.setFlags(0x24000000);
    // Uses request code 1. The chosen account comes back in the result data, and onAccountChosen
    // reads it from there.
    activity.startActivityForResult(intent, 1);
  }

  public final String getCurrentAccount()
  {
    return prefs.getString("account.current", null);
  }

  public final String getRecentAccount()
  {
    // Falls back to the older recent account when the first one is not stored or is no longer on
    // the device.
    String s = prefs.getString("account.recent1", null);
    if (isKnownAccount(s))
      return s;
    else
      return getPreviousAccount();
  }

  public final String getPreviousAccount()
  {
    String s = prefs.getString("account.recent2", null);
    if (isKnownAccount(s))
      return s;
    else
      return null;
  }
  public final boolean isKnownAccount(String s)
  {
    return accountNames.contains(s);
  }

  public final boolean setCurrentAccount(String s)
  {
    // An unknown name is refused and the stored names stay as they were; before the first refresh
    // this happens for every name.
    if (!isKnownAccount(s))
      return false;
    String s1 = prefs.getString("account.current", null);
    // Choosing the account that is already current writes nothing but still reports success.
    if (s.equals(s1))
      return true;
    // Example: with current A, recent1 B and recent2 C, choosing D gives D, A, B. Choosing B takes
    // the other branch and gives current B and recent1 A, while recent2 stays C, so B is not
    // listed twice.
    String s2 = prefs.getString("account.recent1", null);
    if (s2 != null && !s2.equals(s))
    {
      prefs.putString("account.current", s);
      prefs.putString("account.recent1", s1);
      prefs.putString("account.recent2", s2);
      return true;
    } else
    {
      prefs.putString("account.current", s);
      if (s1 != null)
        prefs.putString("account.recent1", s1);
      return true;
    }
  }

  public final void onAccountChosen(Intent intent)
  {
    // A missing result, or one without an authAccount extra, leaves everything unchanged.
    if (intent == null || intent.getStringExtra("authAccount") == null)
    {
      return;
    } else
    {
      String s = intent.getStringExtra("authAccount");
      // The refresh must come first so an account just added in the picker is known; without it
      // setCurrentAccount would refuse the name.
      refreshAccounts();
      setCurrentAccount(s);
      return;
    }
  }
}
