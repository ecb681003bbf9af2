// Stand-in for the maps library's StreetViewPanorama: keeps position, camera, switches and listeners;
// every position has a panorama in this stand-in; a tap on its view goes to the click listener.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import unnamed.PanoramaClickWrapper;

public final class StreetViewPanorama {
    /** The remote side of the panorama; here the panorama itself. */
    public final StreetViewPanorama delegate = this;
    final StreetViewPanoramaOptions options;
    private StreetViewPanoramaLocation location;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera(0, 0, 0);
    private OnStreetViewPanoramaChangeListener changeListener;
    private PanoramaClickWrapper clickListener;

    public StreetViewPanorama(StreetViewPanoramaOptions options) {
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
                changeListener.onStreetViewPanoramaChange(reported);
            }
        });
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        changeListener = listener;
    }

    public void setPanningGesturesEnabled() throws RemoteException {
        // Takes no argument and only turns the switch on; the library's setters take a boolean, as
        // do the three below.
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

    public void setOnStreetViewPanoramaClickListener(PanoramaClickWrapper listener) throws RemoteException {
        clickListener = listener;
    }

    /** A tap on the panorama's view goes to the click listener, when one is set. */
    public void click() {
        if (clickListener != null) {
            // The listener gets no orientation, unlike the library's onStreetViewPanoramaClick.
            clickListener.onClick();
        }
    }

    /** Stand-in for StreetViewPanorama.OnStreetViewPanoramaChangeListener. */
    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }
}
