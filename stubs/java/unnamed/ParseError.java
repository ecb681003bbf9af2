// Stand-in for the Volley HTTP library's ParseError: the response body could not be parsed.
package unnamed;

public class ParseError extends VolleyError {
    public ParseError(NetworkResponse response) {
        super(null, response);
    }

    public ParseError(Throwable cause) {
        super(cause, null);
    }
}
