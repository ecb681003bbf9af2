// Stand-in for the maps library's PolygonOptions: the settings a polygon is added with.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
  /** Outer ring. */
  public final List<LatLng> a = new ArrayList<>();
  /** Holes. */
  public final List<List<LatLng>> b = new ArrayList<>();
  /** Stroke width. */
  public float c = 10;
  /** Colors. */
  public int d = 0xff000000;
  public int e;
  /** Geodesic. */
  public boolean h;
}
