package unnamed;

/**
 * The icon fields are static, so every instance shares them.
 */
public final class LayerIconProvider {
    public static StyledRecord defaultIcon;
    public static StyledRecord fallbackIcon;

    public final MyMapsDao mapStore;

    public LayerIconProvider(MyMapsDao mapStore) {
        this.mapStore = mapStore;
    }
}
