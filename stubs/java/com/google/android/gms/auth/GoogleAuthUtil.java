// Stand-in for the auth library's GoogleAuthUtil: the accounts are the framework AccountManager's
// accounts of the "com.google" type, and the token is the account name itself.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import unnamed.ServiceException;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    public static Account[] getAccounts(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException, RemoteException {
        try {
            return AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
        } catch (SecurityException e) {
            throw new GooglePlayServicesNotAvailableException(e);
        }
    }

    public static String getToken(Context context, String accountName) throws IOException, ServiceException {
        if (accountName == null || accountName.isEmpty()) {
            throw new ServiceException("BadUsername");
        }
        // Returns the account name itself as the token, where the real call fetches an OAuth
        // token.
        return accountName;
    }

    private GoogleAuthUtil() {
    }
}
