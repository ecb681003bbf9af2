// Stand-in for the people library's Owner: an account on the device.
package unnamed;

public final class AccountOwner {
    private final String accountName;

    public AccountOwner(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    /** The display name; the stand-in has only the account name. */
    public String getName() {
        return accountName;
    }
}
