/*
 * Plain holder of a row's group and index, both set once in the constructor.
 */
package unnamed;

/**
 * Where an adapter row falls: its layer group (null for the header and footer rows) and the index
 * within it.
 */
final class LayerPosition {
    final Object group;
    final Object index;

    LayerPosition(LayerGroup group, int index) {
        this.group = group;
        // The int is autoboxed to an Integer, since index is typed Object.
        this.index = index;
    }
}
