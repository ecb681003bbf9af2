// Stand-in for the location library's LocationServices entry point.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
}
