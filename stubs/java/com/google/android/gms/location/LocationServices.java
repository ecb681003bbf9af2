// Stand-in for the location library's LocationServices entry point.
package com.google.android.gms.location;

import unnamed.ClientApi;

public final class LocationServices {
    public static final ClientApi API = new ClientApi("LocationServices.API");
}
