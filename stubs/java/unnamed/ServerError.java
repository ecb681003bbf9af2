// Stand-in for the Volley HTTP library's ServerError: the server answered an error status
// (5xx here; ClientError for other error statuses).
package unnamed;

public class ServerError extends VolleyError {
    public ServerError(Throwable cause, NetworkResponse response) {
        super(cause, response);
    }
}
