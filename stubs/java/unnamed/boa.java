// Stand-in for the maps library's UiSettings: keeps the map's gesture and control switches.
package unnamed;

import android.os.RemoteException;

public final class boa {
    /** The remote side of the settings; here the settings themselves. */
    public final boa a = this;
    public boolean gesturesEnabled = true;
    public boolean mapToolbarEnabled = true;
    public boolean zoomControlsEnabled = true;
    public boolean compassEnabled = true;

    /** Turns all gestures on or off. */
    public void a(boolean enabled) {
        gesturesEnabled = enabled;
    }

    /** Shows or hides the map toolbar. */
    public void b(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void c() {
        disableZoomControls();
    }

    public boolean g() throws RemoteException {
        return mapToolbarEnabled;
    }

    public void j() throws RemoteException {
        disableCompass();
    }

    public void disableZoomControls() {
        zoomControlsEnabled = false;
    }

    public void disableCompass() {
        compassEnabled = false;
    }
}
