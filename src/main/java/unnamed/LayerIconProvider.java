package unnamed;

/**
 * The icon fields are static, so every instance shares them.
 */
public final class LayerIconProvider {
    public static StyleDescriptor defaultIcon;
    public static StyleDescriptor fallbackIcon;

    public final MapStore mapStore;

    public LayerIconProvider(MapStore mapStore) {
        this.mapStore = mapStore;
    }
}
