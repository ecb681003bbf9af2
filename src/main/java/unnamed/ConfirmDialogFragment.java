/*
 * Shows a location-permission-denied alert with one OK button. Through OkClickListener, that
 * button opens the location settings. Touching outside the dialog closes it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirm dialog fragment.
 */
public final class ConfirmDialogFragment extends BaseDialogFragment {
  /** The symbol that identifies this fragment. */
  public static final String TAG = ConfirmDialogFragment.class.getSimpleName();

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    configureDialog();
  }

  /**
   * Creates the dialog itself.
   */
  @Override
  public Dialog onCreateDialog() {
    OkClickListener onClickListener = new OkClickListener(this);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(R.string.loc_permission_denied_dialog_message);
    builder.setPositiveButton(R.string.ok, onClickListener);
    builder.setTitle(R.string.loc_permission_denied_dialog_title);

    Dialog dialog = builder.create();
    // An outside touch closes the dialog without running OkClickListener, so settings are not
    // opened on that path.
    dialog.setCanceledOnTouchOutside(true);

    return dialog;
  }
}
