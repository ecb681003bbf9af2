// Stand-in for the maps library's VisibleRegion: the box of the map that is on screen.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
  /**
   * Holds only the bounds; the maps library's VisibleRegion also carries the four corner points of
   * the view.
   */
  public final LatLngBounds latLngBounds;

  public VisibleRegion(LatLngBounds latLngBounds) {
    this.latLngBounds = latLngBounds;
  }
}
