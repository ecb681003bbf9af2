package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * The map passed to onMapReady is not used; only fragment.M is changed.
 */
public final class MapFragmentReadyListener implements OnMapReadyCallback {
    final SupportMapFragment fragment;

    @Override
    public final void onMapReady(GoogleMap map) {
        fragment.mView.setClickable(false);
    }

    public MapFragmentReadyListener(SupportMapFragment fragment) {
        this.fragment = fragment;
    }
}
