package unnamed;

/**
 * Pair of a feature and the matching style.
 */
final class FeatureEntry {
    /**
     * Features without a cached style never become entries.
     */
    final MapFeature feature;
    final FeatureStyle style;

    public FeatureEntry(MapFeature feature, FeatureStyle style) {
        this.feature = feature;
        this.style = style;
    }
}
