// Stand-in for the services library's ResultCallback.
package unnamed;

public interface AccountResultCallback {
    void onResult(ApiResult result);
}
