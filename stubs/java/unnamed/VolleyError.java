// Stand-in for the Volley HTTP library's VolleyError: a failure cause and, when the server
// answered, its response (status code, body).
package unnamed;

public class VolleyError extends Exception {
    public final NetworkResponse response;

    public VolleyError(Throwable cause, NetworkResponse response) {
        super(cause);
        this.response = response;
    }
}
