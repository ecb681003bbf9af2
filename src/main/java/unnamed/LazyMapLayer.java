/*
 * Defers building a MapLayer until it is first asked for, then keeps returning the same one.
 */
package unnamed;

import android.content.Context;

final class LazyMapLayer extends MapLayerBase {
    private MapLayer cached;
    private final boolean enabled;
    private boolean initialized = false;

    public LazyMapLayer(LayerConfig2 config, LayerCallback callback, boolean enabled) {
        super(config, callback);
        this.enabled = enabled;
    }

    /**
     * Uses the initialized flag rather than a null check, so a null from the factory is cached
     * too, and later calls ignore their context. A config type of 2 asks the factory for a
     * polygon.
     */
    final MapLayer getOrCreate(Context context) {
        boolean isInitialized = this.initialized;
        if (!isInitialized) {
            LayerConfig2 config = this.config;
            int type = config.type;
            boolean isPolygon = type == 2;
            boolean enabled = this.enabled;
            MapLayer layer = MapLayerFactory.create(context, config.geometry, isPolygon, enabled);
            this.cached = layer;
            this.initialized = true;
        }
        return this.cached;
    }
}
