package unnamed;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * The map passed to W is not used; only fragment.M is changed.
 */
public final class MapFragmentReadyListener implements bnl {
    final SupportMapFragment fragment;

    @Override
    public final void W(bni map) {
        fragment.M.setClickable(false);
    }

    public MapFragmentReadyListener(SupportMapFragment fragment) {
        this.fragment = fragment;
    }
}
