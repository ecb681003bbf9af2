// Stand-in for the HTTP request-queue library's network: runs a request through the HTTP stack,
// tries a timed-out request again as its retry policy says, and turns failures into errors.
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class GollyNetwork {
    private final ContextHttpStack httpStack;

    public GollyNetwork(ContextHttpStack httpStack) {
        this.httpStack = httpStack;
    }

    NetworkResponse performRequest(MapRequestBase request) throws NetworkException {
        DefaultRetryPolicy policy = request.retryPolicy;
        int timeoutMs = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            NetworkResponse response;
            try {
                response = httpStack.perform(request, timeoutMs);
            } catch (SocketTimeoutException e) {
                if (attempt >= policy.maxRetries) {
                    throw new ConnectionException(e, null);
                }
                timeoutMs += (int) (timeoutMs * policy.backoffMultiplier);
                continue;
            } catch (IOException e) {
                throw new ConnectionException(e, null);
            }
            int status = response.statusCode;
            if (status >= 200 && status < 300) {
                return response;
            }
            if (status == 401 || status == 403) {
                throw new AuthError(null, response);
            }
            if (status >= 500) {
                throw new ServerException(null, response);
            }
            throw new ResponseStatusException(null, response);
        }
    }
}
