// Stand-in for the Volley HTTP library's Response.Listener: gets a request's parsed result.
package unnamed;

public interface ResultCallback {
    /**
     * Volley calls onResponse.
     */
    void onSuccess(Object result);
}
