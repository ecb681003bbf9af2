// Stand-in for the Volley HTTP library's HttpHeaderParser: gives the body to keep in the disk
// cache, or null when the response's Cache-Control forbids storing it.
package unnamed;

public class HttpHeaderParser {
    public static byte[] parseCacheHeaders(NetworkResponse response) {
        String cacheControl = response.headers == null ? null : response.headers.get("Cache-Control");
        if (cacheControl != null && (cacheControl.contains("no-store") || cacheControl.contains("no-cache"))) {
            return null;
        }
        return response.data;
    }
}
