/*
 * Groups one layer's pending feature edits for a map update: added and modified features as
 * objects, deleted features as id strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class FeatureChanges {
  final List<ParcelableMapData> addedFeatures = new ArrayList<ParcelableMapData>();
  final List<ParcelableMapData> modifiedFeatures = new ArrayList<ParcelableMapData>();
  final List<String> deletedFeatures = new ArrayList<String>();

  public FeatureChanges() {
  }
}
