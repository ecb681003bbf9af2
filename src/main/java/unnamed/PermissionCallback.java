package unnamed;

/**
 * A callback interface to notify the result of a location permission request.
 */
public interface PermissionCallback {

    /**
     * Called with the result of the location permission request.
     */
    void onLocationPermissionResult(int grantResult);
}
