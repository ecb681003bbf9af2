/*
 * Kinds of deletable item, passed between the delete dialog and its callback.
 */
package unnamed;

public enum ItemType {
    MAP,
    LAYER,
    FEATURE;
}
