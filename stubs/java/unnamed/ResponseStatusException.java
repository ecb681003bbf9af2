// Stand-in for the HTTP request-queue library's client error: the server answered an error status
// other than 401, 403 and 5xx (e.g. 400, 404).
package unnamed;

public class ResponseStatusException extends ServerException {
    public ResponseStatusException(Throwable cause, NetworkResponse response) {
        super(cause, response);
    }
}
