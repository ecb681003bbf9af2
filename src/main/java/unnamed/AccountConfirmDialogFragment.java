/*
 * Shows a one-button alert about the account: a no-account message when no account name is in the
 * arguments, otherwise a message naming that account. The host activity must implement
 * ConfirmListener. onAttach stores it, and the OK button calls it through ConfirmClickListener.
 * onCreateDialog reads the name that onActivityCreated stored.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * An account confirm dialog fragment.
 */
public final class AccountConfirmDialogFragment extends BaseDialogFragment {
  /** The symbol that identifies this fragment. */
  public static final String TAG = AccountConfirmDialogFragment.class.getSimpleName();
  /** The string key for the account name. */
  public static final String ACCOUNT_NAME_ARG = TAG + ".accountName";

  /**
   * Public so that ConfirmClickListener can reach it; set only in onAttach.
   */
  public ConfirmListener confirmListener;
  private String accountName;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      confirmListener = (ConfirmListener) activity;
    } catch (ClassCastException e) {
      // Rethrows with a message naming the activity class and the interface it lacks, so the
      // failure points at the host.
      throw new ClassCastException(activity.getClass().getSimpleName() + " must implement "
          + ConfirmListener.class.getSimpleName());
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A null result selects the no-account message in onCreateDialog.
    accountName = arguments.getString(ACCOUNT_NAME_ARG);
  }

  @Override
  public Dialog onCreateDialog() {
    // For example, a name of "a@b" fills the unknown-account format string, while null uses the
    // plain no-account text.
    String message = accountName == null
        ? getString(R.string.my_maps_error_no_account_message)
        : getString(R.string.my_maps_error_unknown_account_message, accountName);
    ConfirmClickListener onClickListener = new ConfirmClickListener(this);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(message);
    builder.setPositiveButton(R.string.ok, onClickListener);
    builder.setTitle(R.string.my_maps_error_account_message_title);

    Dialog dialog = builder.create();
    // An outside touch does not close the dialog, so the user leaves only through OK or back.
    dialog.setCanceledOnTouchOutside(false);

    return dialog;
  }
}
