// Stand-in for the Volley HTTP library's ClientError: the server answered an error status
// other than 401, 403 and 5xx (e.g. 400, 404).
package unnamed;

public class ClientError extends ServerError {
    public ClientError(Throwable cause, NetworkResponse response) {
        super(cause, response);
    }
}
