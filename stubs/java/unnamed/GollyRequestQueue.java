// Stand-in for the HTTP request-queue library's request queue: runs each added request on worker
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

public class GollyRequestQueue {
    private final GollyDiskCache cache;
    private final GollyNetwork network;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MapRequestBase> waiting = new ArrayList<>();
    private ExecutorService executor;

    public GollyRequestQueue(GollyDiskCache cache, GollyNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "Golly");
                thread.setDaemon(true);
                return thread;
            });
            for (MapRequestBase request : waiting) {
                add(request);
            }
            waiting.clear();
        }
    }

    public synchronized void add(MapRequestBase request) {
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

    private Response run(MapRequestBase request) {
        NetworkResponse networkResponse = null;
        try {
            byte[] cached = request.shouldCache ? cache.get(request.c) : null;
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
                cache.put(request.c, response.cacheEntry);
            }
            return response;
        } catch (NetworkException e) {
            return Response.error(e);
        } catch (RuntimeException e) {
            return Response.error(new NetworkException(e, networkResponse));
        }
    }
}
