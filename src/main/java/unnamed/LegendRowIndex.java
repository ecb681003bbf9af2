/*
 * Mutable value holder for a legend row address; all three fields are public boxed Integers.
 */
package unnamed;

/**
 * Address of a legend row as (layer, group, feature) indexes, which survives row insertions.
 * A null layer index with feature index -1 is the map info row, -2 the trailing row.
 */
public final class LegendRowIndex {
    public Integer layerIndex;
    public Integer groupIndex;
    public Integer featureIndex;

    public LegendRowIndex(Integer layerIndex, Integer featureIndex) {
        // groupIndex is left null; it has to be set after construction when the row sits inside a
        // group.
        this.layerIndex = layerIndex;
        this.featureIndex = featureIndex;
    }
}
