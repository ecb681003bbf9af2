// Stand-in for the maps library's PolylineOptions: the settings a line is added with.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  /** Points. */
  public final List<LatLng> a = new ArrayList<>();
  /** Width. */
  public float b = 10;
  /** Color. */
  public int c = 0xff000000;
  public boolean geodesic;

  public PolylineOptions a(Iterable<LatLng> points) {
    for (LatLng point : points) {
      a.add(point);
    }
    return this;
  }

  /** Makes the line geodesic. */
  public PolylineOptions b() {
    geodesic = true;
    return this;
  }
}
