/*
 * Receives legend row actions. CheckChangeListener reports checkbox changes through
 * onLayerExpandChanged.
 */
package unnamed;

public interface LayerVisibilityListener {

    void onOpenRequested();

    void onLayerExpandChanged(long layerId, boolean expanded);
}
