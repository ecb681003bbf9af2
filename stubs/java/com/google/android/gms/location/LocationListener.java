// Stand-in for the location library's LocationListener: the framework's listener, so
// LocationManager can deliver the fixes.
package com.google.android.gms.location;

/**
 * Unlike the library's listener, extends the framework's.
 */
public interface LocationListener extends android.location.LocationListener {
}
