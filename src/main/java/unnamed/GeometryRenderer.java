/*
 * Picks a concrete renderer for a geometry and declares the three things every renderer does:
 * describe a result count, draw on a map with a camera move, and insert itself as a feature,
 * returning a long.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;

/**
 * Renders geometries on the map.
 */
public abstract class GeometryRenderer {

  /**
   * Points are tested before lines, so a geometry that has both gets a PointRenderer, and one with
   * neither throws IllegalArgumentException.
   */
  public static GeometryRenderer create(GeometryProto geometry) {
    if (FeatureUtils.hasPoints(geometry)) {
      return new PointRenderer(geometry);
    } else if (FeatureUtils.hasLines(geometry)) {
      return new LineRenderer(geometry);
    } else {
      throw new IllegalArgumentException("Geometry must not be null and must be a Point or Line.");
    }
  }

  public abstract String describe(Context context, int numResults);

  /**
   * Draws the geometry on the map and moves the camera to it.
   */
  public abstract void render(Context context, GoogleMap googleMap, CameraPosition previousPosition);

    public abstract long addFeature(Context context, long featureTableId, String iconName, List featureTypes, String label);
}
