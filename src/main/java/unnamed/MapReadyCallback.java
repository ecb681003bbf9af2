package unnamed;

import android.os.RemoteException;
import android.view.View;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;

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
    public final void onMapReady(GoogleMap map) {
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().disableZoomControls();
        UiSettings uiSettings = map.getUiSettings();
        try {
            uiSettings.delegate.disableCompass();
        } catch (RemoteException exc) {
            throw new RemoteWrapperException(exc);
        }
        // Setup is posted to the view's message queue, so it runs after onMapReady returns rather than
        // inside it.
        view.post(new MapSetupRunnable(this, map));
    }
}
