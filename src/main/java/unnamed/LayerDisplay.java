/*
 * Built per layer from its data settings, a feature count and an icon mode, and then read to learn
 * how the layer's features are styled. The constructor fills fieldTypes from the style settings'
 * columns and fixes grouped once, so later changes to the layer do not reach this object. The
 * static helpers decode the same RequestType number and count bits of LayerStyleSettingsProto:
 * isGroupedStyle for bucketing and getStyleSummary for a summary string.
 */
package unnamed;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

/**
 * Display state of one layer in a StyleCache: its style, the map's icon mode, the types of its
 * columns, and whether its features are grouped into style buckets.
 */
public final class LayerDisplay {
    public final LayerStyleSettingsProto style;
    public final long type;
    /**
     * Maps column name to column type. When a name repeats, the type of its last column wins,
     * because HashMap.put overwrites.
     */
    public final Map fieldTypes = new HashMap();
    private final boolean grouped;

    public LayerDisplay(Layer layer, int featureCount, long mode) {
        style = layer.dataSettings;
        type = mode;
        // With no style settings, fieldTypes stays empty.
        if (layer.styleSettings != null) {
            for (PropertyValue column : (Iterable<PropertyValue>) layer.styleSettings.columns) {
                fieldTypes.put(column.name, column.type);
            }
        }
        // A layer with zero features is never grouped, whatever its style. Example: count 18 with
        // RequestType.COLUMN gives 18 & 16 = 16, so grouped is true once featureCount is 1 or
        // more.
        grouped = featureCount > 0 && isGroupedStyle(style);
    }

    /**
     * A uniform style (type 2), a category style (5) or a range style (6) groups the features
     * into buckets, when the style slot is present (bits 2, 16 and 32 of count).
     */
    private static boolean isGroupedStyle(LayerStyleSettingsProto style) {
        if (style == null) {
            return false;
        }
        // Any number that is not one of the three cases falls to default and gives false.
        switch (RequestType.forNumber(style.number)) {
            case RequestType.SEQUENTIAL:
                return (style.count & 2) != 0;
            case RequestType.COLUMN:
                return (style.count & 16) != 0;
            case RequestType.NUMERIC_COLUMN:
                return (style.count & 32) != 0;
            default:
                return false;
        }
    }

    public boolean isGrouped() {
        return grouped;
    }

    public LayerKey styleWithLabel(FeatureStyleProto featureStyle, String label) {
        // Uses no state of this object; the label goes into the key together with the feature
        // style.
        return new LayerKey(featureStyle, label);
    }

    /** The default style of a feature for the map's icon mode (1 gives the shaped icon). */
    public static LayerKey defaultInfo(long mode) {
        return new LayerKey(MapTilePinger.createMapConfig(mode), null);
    }

    /** "All items" for a uniform style, the column name for a category or range style. */
    public static CharSequence getStyleSummary(Layer layer, Resources resources) {
        LayerStyleSettingsProto style = layer.dataSettings;
        if (style == null) {
            return "";
        }
        switch (RequestType.forNumber(style.number)) {
            case RequestType.SEQUENTIAL:
                return resources.getString(R.string.style_all_items);
            case RequestType.COLUMN:
                // Each branch gives an empty result instead of throwing when the sub-message it
                // needs is null.
                return style.categoryStyles == null ? ""
                    : ColumnNameResolver.getColumnName(layer, style.categoryStyles.name);
            case RequestType.NUMERIC_COLUMN:
                return style.sourceE == null ? ""
                    : ColumnNameResolver.getColumnName(layer, style.sourceE.name);
            default:
                return "";
        }
    }
}
