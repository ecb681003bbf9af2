package com.google.android.m4b.maps.experimental;

import cm.h_2;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.l.ag_2;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MapsEngineLayer;
import com.google.android.m4b.maps.model.MapsEngineLayerOptions;

import db.ar_2;

/**
 * Various experimental enhancements to the GoogleMap API.  See GoogleMap for
 * further information on the regular API.
 * <p>
 * Obtain an instance from an experimental map fragment, not the constructor.
 */
public final class ExperimentalGoogleMap extends GoogleMap {
  /**
   * Kept with its concrete type because the experimental calls below are only reachable through
   * it, not through the base class.
   */
  private final ag_2 delegate;

  /**
   * Package-private, so callers get instances from an experimental fragment's getMap.
   */
  ExperimentalGoogleMap(ag_2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Returned to the fragments, which compare its binder to detect that the underlying map has been
   * replaced.
   */
  h_2 getDelegate() {
    return delegate;
  }

  /**
   * Listener for indoor state changes such as which indoor building or level is active.
   */
  public interface OnIndoorStateChangedListener {
    /**
     * Called when an indoor building receives focus.
     */
    public void onIndoorBuildingFocused();

    /**
     * Called when the set of visible buildings is updated.
     */
    public void onIndoorVisibleBuildingsUpdated();

    /**
     * Called when a level in an indoor building is activated.
     */
    public void onIndoorLevelActivated(Building building);
  }

  /**
   * Listener for clicks of MapsEngine features.
   */
  public interface OnMapsEngineFeatureClickListener {
    /**
     * Called whenever a user click occurs within a feature.
     *
     * @param layer the MapsEngineLayer that was clicked.
     * @param id the MapsEngineLayer's feature id of the feature clicked.
     * @param point The latitude/longitude where the click occurred.
     */
    public boolean onFeatureClick(MapsEngineLayer layer, String id, LatLng point);

    /**
     * Called every time a feature's information is received.
     *
     * @param layer the MapsEngineLayer whose data has been received.
     * @param features the received feature.
     */
    public boolean onFeatureInformationReceived(
        MapsEngineLayer layer, MapsEngineLayer.MapsEngineFeature features);
  };

  /**
   * Get all the Buildings that are currently visible on the map.
   */
  public ar_2<Building> getVisibleBuildings() {
    // Each call goes straight to the delegate; nothing is cached in this wrapper.
    return delegate.i();
  }

  /**
   * Returns the focused Building.
   */
  public Building getFocusedBuilding() {
    return delegate.j();
  }

  /**
   * Sets the listener that will be notified of events on the map related to indoor buildings and
   * levels.
   */
  public void setOnIndoorStateChangedListener(OnIndoorStateChangedListener listener) {
    // Both listener setters call an overload of the same name; the parameter type selects the
    // target.
    delegate.a(listener);
  }

  /**
   * Sets the listener that will be notified of events on the map related to MapsEngine features.
   */
  public void setOnMapsEngineFeatureClickListener(
      OnMapsEngineFeatureClickListener listener) {
    delegate.a(listener);
  }

  /**
   * Enables or disables Transit.
   *
   * @param enabled whether Transit should be enabled.
   */
  public void setTransitEnabled(boolean enabled) {
    delegate.b(enabled);
  }

  /**
   * Returns whether Transit is enabled or not.
   */
  public boolean isTransitEnabled() {
    return delegate.l();
  }

  /**
   * Adds a layer containing content from the specified Google Maps Engine layer.
   */
  public MapsEngineLayer addMapsEngineLayer(MapsEngineLayerOptions layerOptions) {
    return delegate.a(layerOptions);
  }

  /**
   * Redisplays the map.
   */
  public void redisplay() {
    delegate.F();
  }

  /**
   * Clears all tile caches.
   */
  public void clearAllTileCaches() {
    delegate.E();
  }

  /**
   * Enables or disables the my location layer blinking.
   */
  public void disableMyLocationLayerBlinking(boolean disable) {
    delegate.p(disable);
  }

  /**
   * Enables or disables the tile coordinates overlay to be drawn atop the map. Tile coordinate
   * overlay is useful for development or debugging.
   */
  public void enableTileCoords(boolean enabled) {
    delegate.n(enabled);
  }

  /**
   * Enables or disables the watermark.
   *
   * @param enabled whether the watermark should be set
   */
  public void setWatermarkEnabled(boolean enabled) {
    delegate.o(enabled);
  }

  /**
   * Get access to buttons container for unit testing.
   */
  public co.a_2 getButtonContainerForTest() {
    // Exposes an internal button container and is meant for unit tests only.
    return delegate.H();
  }

  /**
   * Returns the LatLngBoundsProvider so that it can be connected to an experimental GeoTextView.
   */
  public GeoTextView.LatLngBoundsProvider getLatLngBoundsProviderForMap() {
    // Pass the result to GeoTextView.setLatLngBoundsProvider so searches follow this map's
    // viewport.
    return delegate.D();
  }
}
