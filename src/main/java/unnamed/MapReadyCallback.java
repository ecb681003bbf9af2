package unnamed;

import android.os.RemoteException;
import android.view.View;

/**
 * Sets up the map once it is ready.
 */
final class MapReadyCallback implements OnMapReadyCallback {
    final View view;
    final ActionTarget listener;

    public MapReadyCallback(View view, ActionTarget listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onMapReady(GoogleMapWrapper map) {
        map.b().a(false);
        map.b().b(false);
        map.b().c();
        boa uiSettings = map.b();
        try {
            uiSettings.a.j();
        } catch (RemoteException exc) {
            throw new RemoteWrapperException(exc);
        }
        // Setup is posted to the view's message queue, so it runs after onMapReady returns rather than
        // inside it.
        view.post(new MapSetupRunnable(this, map));
    }
}
