// Stand-in for the maps library's CameraUpdateFactory.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdates {
    private static final CameraUpdates DELEGATE = new CameraUpdates();

    public static CameraUpdateWrapper newLatLng(LatLng target) {
        return new CameraUpdateWrapper(null, target, Float.NaN, null, 0);
    }

    public static CameraUpdateWrapper newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdateWrapper(null, target, zoom, null, 0);
    }

    public static CameraUpdateWrapper newCameraPosition(CameraPosition position) {
        return new CameraUpdateWrapper(position, null, Float.NaN, null, 0);
    }

    /** The factory's remote side, which makes the bounds updates. */
    public static CameraUpdates getDelegate() {
        return DELEGATE;
    }

    public CameraUpdateWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        return new CameraUpdateWrapper(null, null, Float.NaN, bounds, padding);
    }
}
