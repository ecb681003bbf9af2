// Stand-in for the services library's ApiException: a failed API call.
package unnamed;

public final class ServiceApiException extends Exception {
    public ServiceApiException(String message) {
        super(message);
    }
}
