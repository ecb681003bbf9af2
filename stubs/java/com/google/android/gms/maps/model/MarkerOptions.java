// Stand-in for the maps library's MarkerOptions: the settings a marker is added with.
package com.google.android.gms.maps.model;


public final class MarkerOptions {
  public LatLng position;
  public String title;
  /** Null draws the default marker. */
  public BitmapDescriptor icon;
  public boolean visible = true;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }
}
