// Stand-in for the Volley HTTP library's Response: a result with the bytes to keep in
// the disk cache, or an error.
package unnamed;

public class Response {
    public final Object result;
    /**
     * Raw bytes, not Volley's Cache.Entry with headers and expiry.
     */
    public final byte[] cacheEntry;
    public final VolleyError error;

    private Response(Object result, byte[] cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static Response success(Object result, byte[] cacheEntry) {
        return new Response(result, cacheEntry, null);
    }

    public static Response error(VolleyError error) {
        return new Response(null, null, error);
    }
}
