/*
 * OK handler for the delete dialog. It sends an analytics event whose action text is the
 * DELETE_CONFIRM format filled with the item type, then passes the id and type to the fragment's
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final DeleteConfirmDialogFragment fragment;
    private final ItemType type;
    private final long itemId;

    public DeleteConfirmListener(DeleteConfirmDialogFragment deleteConfirmDialogFragment, ItemType itemType, long j) {
        this.fragment = deleteConfirmDialogFragment;
        this.type = itemType;
        this.itemId = j;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The format receives the enum name, for example LAYER when a layer is deleted.
        AnalyticsTracker.sendEvent(this.fragment.getActivity().getApplication(), ActivityCategory.categoryOf(this.fragment.getActivity()), String.format(AnalyticsAction.DELETE_CONFIRM.value, this.type.toString()));
        this.fragment.listener.onDeleteConfirmed(this.itemId, this.type);
    }
}
