// Stand-in for the HTTP request-queue library's base error: a failure cause and, when the server
// answered, its response (status code, body).
package unnamed;

public class NetworkException extends Exception {
    public final NetworkResponse response;

    public NetworkException(Throwable cause, NetworkResponse response) {
        super(cause);
        this.response = response;
    }
}
