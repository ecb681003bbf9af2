// Stand-in for the location library's LocationServices entry point.
package unnamed;

public final class LocationServiceApis {
    public static final ClientApi API = new ClientApi("LocationServices.API");
}
