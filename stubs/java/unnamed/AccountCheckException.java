// Stand-in for the services library's repairable availability exception.
package unnamed;

public final class AccountCheckException extends Exception {
    public AccountCheckException(String message) {
        super(message);
    }
}
