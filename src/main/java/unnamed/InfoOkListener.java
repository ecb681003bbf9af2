/*
 * Positive-button handler that calls onConfirm on the listener of the given InfoDialogFragment,
 * which must already be attached.
 */
package unnamed;

import android.content.DialogInterface;

final class InfoOkListener implements DialogInterface.OnClickListener {
    private final InfoDialogFragment dialog;

    public InfoOkListener(InfoDialogFragment infoDialogFragment) {
        this.dialog = infoDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.listener.onConfirm();
    }
}
