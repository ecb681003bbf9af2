/*
 * Looks a stored column reference up among the layer's columns by id.
 */
package unnamed;

/**
 * Turns a column reference stored in a layer style (the column's id or name) into the name the
 * layer's column list shows.
 */
public final class ColumnNameResolver {
    private ColumnNameResolver() {}

    public static String getColumnName(Layer layer, String stored) {
        if (layer.styleSettings != null) {
            for (PropertyValue column : (Iterable<PropertyValue>) layer.styleSettings.columns) {
                // The match is on id only, so a stored name passes through unchanged, and the
                // first matching column wins.
                if (stored.equals(column.id)) {
                    return column.name;
                }
            }
        }
        // Also reached when the layer has no style settings.
        return stored;
    }
}
