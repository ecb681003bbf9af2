// Stand-in for the maps library's Polygon: a handle on a polygon kept by the stand-in map.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class PolygonWrapper {
    /** The polygon the map keeps; a handle made by the map is its own delegate. */
    public final PolygonWrapper delegate;
    public final PolygonOptions options;

    PolygonWrapper(PolygonOptions options) {
        delegate = this;
        this.options = options;
    }

    public PolygonWrapper(PolygonWrapper delegate) {
        this.delegate = delegate;
        options = delegate.options;
    }

    public List<LatLng> getPoints() throws RemoteException {
        return new ArrayList<>(options.points);
    }

    public List<List<LatLng>> getHoles() throws RemoteException {
        return new ArrayList<>(options.holes);
    }
}
