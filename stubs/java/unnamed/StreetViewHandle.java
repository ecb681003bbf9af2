// Stand-in for the maps library's StreetViewPanorama: keeps position, camera, switches and listeners;
// every position has a panorama in this stand-in; a tap on its view goes to the click listener.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewHandle {
    /** The remote side of the panorama; here the panorama itself. */
    public final StreetViewHandle delegate = this;
    final StreetViewPanoramaOptions options;
    private StreetViewPanoramaLocation location;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera(0, 0, 0);
    private PanoramaLocationCallback changeListener;
    private bpb clickListener;

    StreetViewHandle(StreetViewPanoramaOptions options) {
        this.options = options;
    }

    public StreetViewPanoramaLocation getLocation() {
        return location;
    }

    public void setPosition(LatLng position) {
        location = position == null ? null
            : new StreetViewPanoramaLocation(position, "pano:" + position.latitude + "," + position.longitude);
        final StreetViewPanoramaLocation reported = location;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (changeListener != null) {
                changeListener.onLocationChanged(reported);
            }
        });
    }

    public void setOnStreetViewPanoramaChangeListener(PanoramaLocationCallback listener) {
        changeListener = listener;
    }

    public void setPanningGesturesEnabled() throws RemoteException {
        options.panningGesturesEnabled = true;
    }

    public void setZoomGesturesEnabled() throws RemoteException {
        options.zoomGesturesEnabled = true;
    }

    public void setUserNavigationEnabled() throws RemoteException {
        options.userNavigationEnabled = true;
    }

    public void setStreetNamesEnabled() throws RemoteException {
        options.streetNamesEnabled = true;
    }

    public StreetViewPanoramaCamera getCamera() throws RemoteException {
        return camera;
    }

    public void setCamera(StreetViewPanoramaCamera camera) throws RemoteException {
        this.camera = camera;
    }

    public void setOnStreetViewPanoramaClickListener(bpb listener) throws RemoteException {
        clickListener = listener;
    }

    /** A tap on the panorama's view goes to the click listener, when one is set. */
    void click() {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }
}
