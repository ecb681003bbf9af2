// Stand-in for the maps library's OnStreetViewPanoramaChangeListener.
package unnamed;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface PanoramaLocationCallback {
    void onLocationChanged(StreetViewPanoramaLocation location);
}
