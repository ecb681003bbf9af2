// Stand-in for the maps library's UiSettings: keeps the map's gesture and control switches.
package com.google.android.gms.maps;

import android.os.RemoteException;

public final class UiSettings {
    /** The remote side of the settings. */
    public final Delegate delegate = new Delegate();
    public boolean gesturesEnabled = true;
    public boolean mapToolbarEnabled = true;
    public boolean zoomControlsEnabled = true;
    public boolean compassEnabled = true;

    /** Turns all gestures on or off. */
    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    /** Shows or hides the map toolbar. */
    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void disableZoomControls() {
        // The library has no disableZoomControls or disableCompass; it turns these off with
        // setZoomControlsEnabled(false) and setCompassEnabled(false).
        zoomControlsEnabled = false;
    }

    public void disableCompass() {
        compassEnabled = false;
    }

    /** Stand-in for the settings' remote side, which the app also calls. */
    public final class Delegate {
        public boolean isMapToolbarEnabled() throws RemoteException {
            return mapToolbarEnabled;
        }

        public void disableCompass() throws RemoteException {
            UiSettings.this.disableCompass();
        }
    }
}
