/*
 * Checked exception with no added state; its three constructors pass message and cause to
 * Exception.
 */
package unnamed;

public class ServiceException extends Exception {
    public ServiceException() {
        super();
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
