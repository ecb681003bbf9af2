// Stand-in for the services library's not-available exception: the account list could not be read.
package unnamed;

public final class AccountLookupException extends Exception {
    public AccountLookupException(Throwable cause) {
        super(cause);
    }
}
