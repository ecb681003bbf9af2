// Stand-in for the maps library's PolygonOptions: the settings a polygon is added with.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
  /** Outer ring. */
  public final List<LatLng> points = new ArrayList<>();
  public final List<List<LatLng>> holes = new ArrayList<>();
  public float strokeWidth = 10;
  public int strokeColor = 0xff000000;
  public int fillColor;
  public boolean geodesic;
}
