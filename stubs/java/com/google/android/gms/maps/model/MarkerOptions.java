// Stand-in for the maps library's MarkerOptions: the settings a marker is added with.
package com.google.android.gms.maps.model;

import unnamed.BitmapDescriptorWrapper;

public final class MarkerOptions {
  public LatLng a;
  /** Title. */
  public String b;
  /** Icon; null draws the default marker. */
  public BitmapDescriptorWrapper d;
  /** Visible. */
  public boolean h = true;

  public MarkerOptions position(LatLng position) {
    a = position;
    return this;
  }

  public MarkerOptions b(LatLng position) {
    return position(position);
  }
}
