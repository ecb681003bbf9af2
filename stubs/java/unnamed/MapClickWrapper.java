// Stand-in for the maps library's binder wrapper of a map click listener.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.function.Consumer;

/**
 * Passes each tapped point straight to the listener's onMapTap, with no binder call between them.
 */
public final class MapClickWrapper implements Consumer<LatLng> {
    final MapClickListener listener;

    public MapClickWrapper(MapClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(LatLng point) {
        listener.onMapTap(point);
    }
}
