// Stand-in for the HTTP request-queue library's error listener: gets a request's failure.
package unnamed;

public interface FailureCallback {
    void onFailure(NetworkException error);
}
