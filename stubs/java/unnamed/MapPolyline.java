// Stand-in for the maps library's Polyline: a line kept by the stand-in map.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class MapPolyline {
    /** The remote side of the line; here the line itself. */
    public final MapPolyline delegate = this;
    private final GoogleMapWrapper map;
    public final PolylineOptions options;
    private List<LatLng> points;

    MapPolyline(GoogleMapWrapper map, PolylineOptions options) {
        this.map = map;
        this.options = options;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() throws RemoteException {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        map.polylines.remove(this);
    }
}
