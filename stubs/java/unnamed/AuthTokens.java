// Stand-in for the auth library's token utility: the token is the account name itself.
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class AuthTokens {
    public static String getToken(Context context, String accountName) throws IOException, ServiceException {
        if (accountName == null || accountName.isEmpty()) {
            throw new ServiceException("BadUsername");
        }
        return accountName;
    }
}
