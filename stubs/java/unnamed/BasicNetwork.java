// Stand-in for the Volley HTTP library's BasicNetwork: runs a request through the HTTP stack,
// tries a timed-out request again as its retry policy says, and turns failures into errors.
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class BasicNetwork {
    private final HurlStack httpStack;

    public BasicNetwork(HurlStack httpStack) {
        this.httpStack = httpStack;
    }

    NetworkResponse performRequest(Request request) throws VolleyError {
        DefaultRetryPolicy policy = request.retryPolicy;
        int timeoutMs = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            NetworkResponse response;
            try {
                response = httpStack.perform(request, timeoutMs);
            } catch (SocketTimeoutException e) {
                if (attempt >= policy.maxRetries) {
                    // Running out of retries raises NoConnectionError here, whereas Volley's
                    // BasicNetwork throws a TimeoutError.
                    throw new NoConnectionError(e, null);
                }
                timeoutMs += (int) (timeoutMs * policy.backoffMultiplier);
                continue;
            } catch (IOException e) {
                throw new NoConnectionError(e, null);
            }
            int status = response.statusCode;
            if (status >= 200 && status < 300) {
                return response;
            }
            if (status == 401 || status == 403) {
                throw new AuthFailureError(null, response);
            }
            if (status >= 500) {
                throw new ServerError(null, response);
            }
            throw new ClientError(null, response);
        }
    }
}
