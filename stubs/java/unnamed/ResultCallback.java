// Stand-in for the HTTP request-queue library's success listener: gets a request's parsed result.
package unnamed;

public interface ResultCallback {
    void onSuccess(Object result);
}
