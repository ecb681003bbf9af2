// Stand-in for the Volley HTTP library's Response.ErrorListener: gets a request's failure.
package unnamed;

public interface FailureCallback {
    void onFailure(VolleyError error);
}
