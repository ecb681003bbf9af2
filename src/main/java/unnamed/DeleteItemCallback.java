package unnamed;

/**
 * id names a map, layer or feature, according to type.
 */
public interface DeleteItemCallback {
    /**
     * Called when the user confirms the item deletion dialog.
     */
    void onDeleteConfirmed(long id, ItemType type);
}
