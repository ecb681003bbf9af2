/*
 * RecyclerView holder that keeps its root view, with a static helper that sums the lengths of
 * several point paths.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class PathLengthViewHolder extends RecyclerView.ViewHolder {

  public final View rootView;

  public PathLengthViewHolder(View view) {
    super(view);
    rootView = view;
  }

  /** Returns the summed length in meters of the given paths of {@code LatLng} points. */
  public static double computeTotalDistance(List paths) {
    double totalDistance = 0;
    for (List<LatLng> path : (List<List<LatLng>>) paths) {
      double pathDistance = 0.0;
      // A path with fewer than two points adds 0. The loop starts at the first point itself, so
      // the first step pairs that point with itself before each consecutive pair is walked.
      if (path.size() >= 2) {
        LatLng latLng = path.get(0);
        double latRad  = Math.toRadians(latLng.latitude);
        double longRad = Math.toRadians(latLng.longitude);
        double angularDistance = 0.0;
        for (LatLng latLng2 : path) {
          double latRad2  = Math.toRadians(latLng2.latitude);
          double longRad2 = Math.toRadians(latLng2.longitude);
          angularDistance += GeometryUtil.haversineDistance(latRad, longRad, latRad2, longRad2);
          longRad = longRad2;
          latRad = latRad2;
        }
        // The summed haversine values are scaled by 6371009.0, the mean Earth radius in meters, so
        // the result is in meters.
        pathDistance = angularDistance * 6371009.0D;
      }
      totalDistance += pathDistance;
    }
    return totalDistance;
  }
}
