/*
 * Builds a comma-joined label string for stored features and converts point protos to map
 * coordinates, keeping their order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FeatureTextHelper {

  public static final long[] PATTERN_MS = { 0, 1000 };

  /**
   * Creates a text string of the feature names for a set of feature IDs.
   */
  public static String joinFeatureNames(Context context, Set featureIds) {
    List labels = new ArrayList();
    MyMapsDao store = MapStoreFactory.getMapStore(context);
    for (String featureId : (Set<String>) featureIds) {
      // Each ID must parse as a long, otherwise NumberFormatException escapes; IDs with no stored
      // feature are skipped.
      ParcelableMapData feature = store.getFeature(Long.parseLong(featureId));
      if (feature == null) {
        continue;
      }
      // The layer ID is read from the timestamp field, where insertFeature stores it.
      Layer layer = store.getLayer(feature.timestamp);
      if (layer == null) {
        continue;
      }
      labels.add(FeatureUtils.getDisplayValue(context, feature, layer));
    }
    // An empty set, or one where every lookup fails, yields an empty string.
    return TextUtils.join(", ", labels);
  }

  public static List toLatLngList(PointListProto pointList) {
    List points = new ArrayList();
    for (PointProto p : (Iterable<PointProto>) pointList.points) {
      LatLng latLng = new LatLng(p.latitude, p.longitude);
      points.add(latLng);
    }
    return points;
  }
}
