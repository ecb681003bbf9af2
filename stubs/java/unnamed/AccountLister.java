// Stand-in for the auth library's account listing: the framework AccountManager's accounts of the
// "com.google" type.
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.RemoteException;

public final class AccountLister {
    public static final String ACCOUNT_TYPE = "com.google";

    public static Account[] getAccounts(Context context)
            throws AccountCheckException, AccountLookupException, RemoteException {
        try {
            return AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        } catch (SecurityException e) {
            throw new AccountLookupException(e);
        }
    }
}
