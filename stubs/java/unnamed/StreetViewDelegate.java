// Stand-in for the maps library's street view panorama delegate: the panorama a fragment shows.
package unnamed;

import com.google.android.gms.maps.StreetViewPanorama;

public abstract class StreetViewDelegate {
    final StreetViewPanorama panorama;

    StreetViewDelegate(StreetViewPanorama panorama) {
        this.panorama = panorama;
    }
}
