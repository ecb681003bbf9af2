package unnamed;

import android.os.RemoteException;
import android.view.View;

/**
 * Sets up the map once it is ready.
 */
final class MapReadyCallback implements bnl {
    final View view;
    final ActionTarget listener;

    public MapReadyCallback(View view, ActionTarget listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void W(bni map) {
        map.b().a(false);
        map.b().b(false);
        map.b().c();
        boa uiSettings = map.b();
        try {
            uiSettings.a.j();
        } catch (RemoteException exc) {
            throw new bpy(exc);
        }
        // Setup is posted to the view's message queue, so it runs after W returns rather than
        // inside it.
        view.post(new MapSetupRunnable(this, map));
    }
}
