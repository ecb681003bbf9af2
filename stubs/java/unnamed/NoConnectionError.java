// Stand-in for the Volley HTTP library's NoConnectionError: no answer (no route, refused,
// timed out after the retries).
package unnamed;

/**
 * Skips Volley's NetworkError superclass.
 */
public class NoConnectionError extends VolleyError {
    public NoConnectionError(Throwable cause, NetworkResponse response) {
        super(cause, response);
    }
}
