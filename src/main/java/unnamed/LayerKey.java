/*
 * Identifies a layer by its type and key, and carries a mutable label; clone copies the label onto
 * a new key with the same type and key, and getLabel returns an empty string when no label is set.
 */
package unnamed;

public final class LayerKey implements Cloneable {
  public final FeatureStyleProto layerType;
  public final String layerKey;
  public String label;
  
  @Override
  protected final LayerKey clone() {
    LayerKey copy = new LayerKey(layerType, layerKey);
    copy.label = label;
    return copy;
  }

  public LayerKey(FeatureStyleProto layerType, String layerKey) {
    this.layerType = layerType;
    this.layerKey = layerKey;
  }

  public final String getLabel() {
    return label == null ? "" : label;
  }
}
