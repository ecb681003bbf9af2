// Stand-in for the Volley HTTP library's AuthFailureError: the server answered 401 or 403.
package unnamed;

public class AuthFailureError extends VolleyError {
    public AuthFailureError(Throwable cause, NetworkResponse response) {
        super(cause, response);
    }
}
