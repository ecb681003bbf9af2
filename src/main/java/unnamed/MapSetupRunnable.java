package unnamed;

/**
 * Initializes the map.
 */
final class MapSetupRunnable implements Runnable {
    final MapReadyCallback callback;
    final GoogleMapWrapper map;

    public MapSetupRunnable(MapReadyCallback callback, GoogleMapWrapper map) {
        this.callback = callback;
        this.map = map;
    }

    @Override
    public final void run() {
        // The listener must be a FeatureEditFragment, otherwise the cast throws
        // ClassCastException.
        FeatureEditFragment featureEditFragment = (FeatureEditFragment) callback.listener;
        // Both fields are assigned before refreshMapFeature runs.
        featureEditFragment.mapFragment = map;
        featureEditFragment.featureUpdater = new FeatureLayer(featureEditFragment.a(), map, null);
        map.setMapType(featureEditFragment.featureIndex);
        featureEditFragment.refreshMapFeature();
    }
}
