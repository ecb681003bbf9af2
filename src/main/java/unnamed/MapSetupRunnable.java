/*
 * Runs after the map is ready, stores it and a new FeatureLayer for it on the edit fragment,
 * applies the fragment's map type and refreshes the feature.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

/**
 * Initializes the map.
 */
final class MapSetupRunnable implements Runnable {
    final MapReadyCallback callback;
    final GoogleMap map;

    public MapSetupRunnable(MapReadyCallback callback, GoogleMap map) {
        this.callback = callback;
        this.map = map;
    }

    @Override
    public final void run() {
        // Requires the callback's listener to be a FeatureEditFragment, otherwise the cast fails.
        FeatureEditFragment featureEditFragment = (FeatureEditFragment) callback.listener;
        featureEditFragment.mapFragment = map;
        featureEditFragment.featureUpdater = new FeatureLayer(featureEditFragment.getBaseActivity(), map, null);
        map.setMapType(featureEditFragment.featureIndex);
        featureEditFragment.refreshMapFeature();
    }
}
