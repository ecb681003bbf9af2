// Stand-in for the maps library's binder wrapper of a map long-click listener.
package unnamed;

import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.model.LatLng;

import java.util.function.Consumer;

/**
 * Hands each long-pressed point straight to the listener in the same process, with no binder call
 * between them.
 */
public final class LongPressWrapper implements Consumer<LatLng> {
    final OnMapLongClickListener listener;

    public LongPressWrapper(OnMapLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(LatLng point) {
        listener.onMapLongClick(point);
    }
}
