/*
 * Static lookup, with no state, over the columns of a layer's style settings.
 */
package unnamed;

/**
 * Finds a layer's column by name.
 */
final class SchemaLookup {
    /**
     * Returns the first column of the layer with that name, or the default column (type 0) when
     * the layer has no such column.
     */
    static PropertyValue getSchema(Layer layer, String name) {
        // No style settings means no columns to search, so the shared default is returned.
        if (layer.styleSettings != null) {
            for (PropertyValue column : (Iterable<PropertyValue>) layer.styleSettings.columns) {
                // Exact, case-sensitive String.equals on the column's name; a null name argument
                // never matches.
                if (column.name.equals(name)) {
                    return column;
                }
            }
        }
        return PropertyValue.DEFAULT_INSTANCE;
    }

    private SchemaLookup() {
    }
}
