package unnamed;

/**
 * Pair of a feature and the matching style.
 */
final class FeatureEntry {
    /**
     * Features without a cached style never become entries.
     */
    final ParcelableMapData feature;
    final LayerKey style;

    public FeatureEntry(ParcelableMapData feature, LayerKey style) {
        this.feature = feature;
        this.style = style;
    }
}
