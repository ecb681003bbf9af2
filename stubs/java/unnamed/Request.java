// Stand-in for the Volley HTTP library's Request: method, URL, headers, body, retry
// policy and cache flag of one request, with the hooks that parse and deliver its answer.
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class Request {
    /** HTTP method: 0 GET, 1 POST, 2 PUT, 3 DELETE. */
    final int method;
    public final String url;
    /** Key of the answer in the disk cache. */
    public final String cacheKey;
    private final FailureCallback errorListener;
    /**
     * Volley's default policy waits 2500 ms per try; this one waits 10000 ms.
     */
    public DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 1, 1.0F);
    public boolean shouldCache = true;

    public Request(int method, String url, FailureCallback errorListener) {
        this.method = method;
        this.url = url;
        this.cacheKey = url;
        this.errorListener = errorListener;
    }

    public Map getHeaders() {
        return Collections.emptyMap();
    }

    public byte[] buildRequestBody() {
        return null;
    }

    public byte[] getBody() {
        return buildRequestBody();
    }

    public String getContentType() {
        return "application/octet-stream";
    }

    /**
     * Volley defaults to form-urlencoded UTF-8 here.
     */
    public String getBodyContentType() {
        return getContentType();
    }

    protected abstract Response parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(Object response);

    void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onFailure(error);
        }
    }
}
