// Stand-in for the HTTP request-queue library's parse error: the response body could not be parsed.
package unnamed;

public class ResponseParseError extends NetworkException {
    public ResponseParseError(NetworkResponse response) {
        super(null, response);
    }

    public ResponseParseError(Throwable cause) {
        super(cause, null);
    }
}
