/*
 * Holds a map update's layer edits: added and modified Layer objects, plus deleted layer ids as
 * strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class LayerChanges {
  final List<Layer> addedLayers = new ArrayList<Layer>();
  final List<Layer> modifiedLayers = new ArrayList<Layer>();
  final List<String> deletedLayers = new ArrayList<String>();

  public LayerChanges() {
  }
}
