/*
 * Spherical helpers for hit tests: a haversine angle, a tolerance test against a polyline and an
 * even-odd point-in-polygon test. Both tests work in coordinates relative to the tested point,
 * with longitude differences wrapped into [-180, 180), so shapes crossing the antimeridian compare
 * correctly.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Hit tests of points against lines and polygons on the sphere.
 */
public final class GeometryUtil {
  /** Mean earth radius in meters. */
  private static final double EARTH_RADIUS = 6.371009E6;

  /** The angle in radians between two points given in radians. */
  public static double haversineDistance(double lat1, double lng1, double lat2, double lng2) {
    double sinLat = Math.sin((lat2 - lat1) / 2);
    double sinLng = Math.sin((lng2 - lng1) / 2);
    double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
    // The min guards against rounding pushing sqrt(h) just above 1, where asin would return NaN.
    // Multiply the result by the earth radius to get meters.
    return 2 * Math.asin(Math.min(1.0, Math.sqrt(h)));
  }

  /**
   * True when the point lies within the tolerance (meters) of a segment of the path. The path is
   * flattened around the point, which holds for the short distances of a tap.
   */
  public static boolean isOnPath(LatLng point, List<LatLng> path, double toleranceMeters) {
    // East-west distances shrink by cos(latitude); at 60° one degree of longitude is half a degree
    // of latitude.
    double cosLat = Math.cos(Math.toRadians(point.latitude));
    double[] previous = null;
    for (LatLng vertex : path) {
      // The vertex as meters east and north of the point, which sits at the origin.
      double[] current = {
          Math.toRadians(wrap(vertex.longitude - point.longitude)) * cosLat * EARTH_RADIUS,
          Math.toRadians(vertex.latitude - point.latitude) * EARTH_RADIUS};
      // The first vertex is paired with itself, a zero-length segment, so a one-vertex path tests
      // just that vertex and an empty path returns false.
      double[] start = previous == null ? current : previous;
      double dx = current[0] - start[0];
      double dy = current[1] - start[1];
      double lengthSquared = dx * dx + dy * dy;
      // t is where the origin projects onto the segment, clamped to [0, 1]. For example, start
      // (-10, 5) and delta (20, 0) give t = 200/400 = 0.5, so the closest point is (0, 5), 5 m
      // away.
      double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, -(start[0] * dx + start[1] * dy) / lengthSquared));
      if (Math.hypot(start[0] + t * dx, start[1] + t * dy) <= toleranceMeters) {
        return true;
      }
      previous = current;
    }
    return false;
  }

  /** True when the point is inside the ring, by counting the edges a ray from it crosses. */
  public static boolean containsLocation(LatLng point, List<LatLng> ring) {
    boolean inside = false;
    int size = ring.size();
    // j trails i, starting at the last vertex, so the ring closes without repeating the first
    // point; an empty ring returns false.
    for (int i = 0, j = size - 1; i < size; j = i++) {
      LatLng a = ring.get(i);
      LatLng b = ring.get(j);
      double lngA = wrap(a.longitude - point.longitude);
      double lngB = wrap(b.longitude - point.longitude);
      // An edge counts when it straddles the point's latitude and its longitude at that latitude,
      // interpolated from a to b, lies east of the point.
      if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
          && 0 < lngA + (point.latitude - a.latitude) * (lngB - lngA) / (b.latitude - a.latitude)) {
        inside = !inside;
      }
    }
    return inside;
  }

  private static double wrap(double degrees) {
    // For example, 190 becomes (730 % 360) - 180 = -170. For inputs above -540, the result lies in
    // [-180, 180).
    return ((degrees + 540) % 360) - 180;
  }

  private GeometryUtil() {
  }
}
