// Stand-in for the Volley HTTP library's NetworkResponse: status code, body bytes and headers.
package unnamed;

import java.util.Map;

/**
 * Lacks Volley's notModified and networkTimeMs fields.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
