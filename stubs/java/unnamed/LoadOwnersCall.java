// Stand-in for the people library's pending load-owners call: lists the framework's accounts and
// hands the result to the callback from the main looper.
package unnamed;

import android.accounts.Account;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class LoadOwnersCall {
    private final GoogleApiClient client;

    public LoadOwnersCall(GoogleApiClient client, LoadOwnersOptions options) {
        this.client = client;
    }

    public void setResultCallback(final ResultCallback callback) {
        List<AccountOwner> owners = new ArrayList<>();
        boolean success = true;
        try {
            for (Account account : GoogleAuthUtil.getAccounts(client.context)) {
                owners.add(new AccountOwner(account.name));
            }
        } catch (Exception e) {
            success = false;
        }
        final AccountListResult result = new AccountListResult(success, owners);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
