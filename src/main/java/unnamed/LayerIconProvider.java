package unnamed;

/**
 * Gives legend rows their feature styles. The default line and polygon icons are static, so every
 * instance shares them.
 */
public final class LayerIconProvider {
    public static IconStyleProto defaultLineIcon;
    public static IconStyleProto defaultPolygonIcon;

    public final StyleCache cache;

    public LayerIconProvider(StyleCache cache) {
        this.cache = cache;
    }
}
