// Stand-in for the HTTP request-queue library's auth failure error: the server answered 401 or 403.
package unnamed;

public class AuthError extends NetworkException {
    public AuthError(Throwable cause, NetworkResponse response) {
        super(cause, response);
    }
}
