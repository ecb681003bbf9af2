// Stand-in for the maps library's CameraPosition.Builder.
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraPositionBuilder {
    private final CameraPosition original;
    public float tilt;

    public CameraPositionBuilder(CameraPosition original) {
        this.original = original;
        tilt = original.tilt;
    }

    public CameraPosition build() {
        return new CameraPosition(original.target, original.zoom, tilt, original.bearing);
    }
}
