// Stand-in for the people library's LoadOwnersResult.
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class AccountListResult implements Result {
    private final Status status;
    private final List<AccountOwner> accounts;

    AccountListResult(boolean success, List<AccountOwner> accounts) {
        status = new Status(success);
        this.accounts = accounts;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public List<AccountOwner> getAccounts() {
        return accounts;
    }
}
