// Stand-in for the Volley HTTP library's RequestQueue: runs each added request on worker
// threads (disk cache when the request allows it, else the network), parses the answer there and
// delivers the result or the error on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final DiskBasedCache cache;
    private final BasicNetwork network;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Request> waiting = new ArrayList<>();
    private ExecutorService executor;

    public RequestQueue(DiskBasedCache cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    /**
     * Volley starts one cache thread plus four network threads; here four threads share both jobs.
     */
    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "Volley");
                thread.setDaemon(true);
                return thread;
            });
            for (Request request : waiting) {
                add(request);
            }
            waiting.clear();
        }
    }

    public synchronized void add(Request request) {
        if (executor == null) {
            waiting.add(request);
            return;
        }
        executor.execute(() -> {
            Response response = run(request);
            mainHandler.post(() -> {
                if (response.error != null) {
                    request.deliverError(response.error);
                } else {
                    request.deliverResponse(response.result);
                }
            });
        });
    }

    private Response run(Request request) {
        NetworkResponse networkResponse = null;
        try {
            // Cached bytes are used with no expiry or refresh check, unlike Volley, which honours
            // the entry's ttl and softTtl.
            byte[] cached = request.shouldCache ? cache.get(request.cacheKey) : null;
            if (cached != null) {
                networkResponse = new NetworkResponse(200, cached, Collections.<String, String>emptyMap());
                Response response = request.parseNetworkResponse(networkResponse);
                if (response.error == null) {
                    return response;
                }
            }
            networkResponse = network.performRequest(request);
            Response response = request.parseNetworkResponse(networkResponse);
            if (response.error == null && request.shouldCache && response.cacheEntry != null) {
                cache.put(request.cacheKey, response.cacheEntry);
            }
            return response;
        } catch (VolleyError e) {
            return Response.error(e);
        } catch (RuntimeException e) {
            return Response.error(new VolleyError(e, networkResponse));
        }
    }
}
