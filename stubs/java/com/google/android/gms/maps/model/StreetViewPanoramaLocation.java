// Stand-in for the maps library's StreetViewPanoramaLocation: where a panorama stands.
package com.google.android.gms.maps.model;

public class StreetViewPanoramaLocation {
  public final LatLng position;
  /** Null when no panorama covers the position. */
  public final String panoId;

  public StreetViewPanoramaLocation(LatLng position, String panoId) {
    this.position = position;
    this.panoId = panoId;
  }
}
