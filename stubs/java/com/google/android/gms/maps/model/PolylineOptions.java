// Stand-in for the maps library's PolylineOptions: the settings a line is added with.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  public final List<LatLng> points = new ArrayList<>();
  public float width = 10;
  public int color = 0xff000000;
  public boolean geodesic;

  public PolylineOptions addAll(Iterable<LatLng> points) {
    for (LatLng point : points) {
      this.points.add(point);
    }
    return this;
  }

  /** Makes the line geodesic. */
  public PolylineOptions geodesic() {
    geodesic = true;
    return this;
  }
}
