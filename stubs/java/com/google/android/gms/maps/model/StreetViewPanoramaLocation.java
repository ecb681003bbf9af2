// Stand-in for the maps library's StreetViewPanoramaLocation: where a panorama stands.
package com.google.android.gms.maps.model;

public class StreetViewPanoramaLocation {
  /** Position. */
  public final LatLng b;
  /** Panorama id; null when no panorama covers the position. */
  public final String c;

  public StreetViewPanoramaLocation(LatLng position, String panoId) {
    b = position;
    c = panoId;
  }
}
