// Stand-in for the maps library's binder wrapper of a point-of-interest click listener.
package unnamed;

import com.google.android.gms.maps.model.PointOfInterest;

import java.util.function.Consumer;

public final class PoiClickWrapper implements Consumer<PointOfInterest> {
    final PoiClickListener listener;

    public PoiClickWrapper(PoiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(PointOfInterest poi) {
        listener.onPoiClick(poi);
    }
}
