// Stand-in for the maps library's StreetViewPanoramaCamera.Builder: a camera copy to change.
package unnamed;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class Builder {
    public float zoom;
    public float tilt;
    public float bearing;

    public Builder(StreetViewPanoramaCamera camera) {
        zoom = camera.zoom;
        tilt = camera.tilt;
        bearing = camera.bearing;
    }
}
