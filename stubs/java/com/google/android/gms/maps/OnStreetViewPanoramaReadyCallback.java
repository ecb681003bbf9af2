// Stand-in for the maps library's OnStreetViewPanoramaReadyCallback.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
