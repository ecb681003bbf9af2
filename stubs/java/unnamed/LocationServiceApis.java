// Stand-in for the location library's LocationServices entry point.
package unnamed;

import com.google.android.gms.common.api.Api;

public final class LocationServiceApis {
    public static final Api API = new Api("LocationServices.API");
}
