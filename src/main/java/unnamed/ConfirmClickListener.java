/*
 * Account dialog button handler. It calls the confirmListener that the fragment took from its host
 * activity in onAttach.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
  final AccountConfirmDialogFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    fragment.confirmListener.onConfirmed();
  }

  public ConfirmClickListener(AccountConfirmDialogFragment fragment) {
    this.fragment = fragment;
  }
}
