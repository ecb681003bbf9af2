// Stand-in for the HTTP request-queue library's server error: the server answered an error status
// (5xx here; ResponseStatusException for other error statuses).
package unnamed;

public class ServerException extends NetworkException {
    public ServerException(Throwable cause, NetworkResponse response) {
        super(cause, response);
    }
}
