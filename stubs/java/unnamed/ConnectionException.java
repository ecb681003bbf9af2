// Stand-in for the HTTP request-queue library's connection error: no answer (no route, refused,
// timed out after the retries).
package unnamed;

public class ConnectionException extends NetworkException {
    public ConnectionException(Throwable cause, NetworkResponse response) {
        super(cause, response);
    }
}
