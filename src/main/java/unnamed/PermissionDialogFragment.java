/*
 * Asks the user about the permission named in the arguments and reports the outcome to the host
 * activity, which must implement PermissionListener. Only ACCESS_FINE_LOCATION gets a message;
 * other permissions get an empty one. The positive button reaches onPositiveClicked, which
 * dismisses the dialog and reports 2. The fragment is also its dialog's dismiss listener, so
 * onDismiss reports 1.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * A permission dialog fragment.
 */
public final class PermissionDialogFragment extends BaseDialogFragment
    implements DialogInterface.OnDismissListener {
  /** The symbol that identifies this fragment. */
  public static final String TAG = PermissionDialogFragment.class.getSimpleName();
  /** The string key for the permission. */
  public static final String ACCOUNT_NAME_ARG = TAG + ".accountName";
  public static final Set grantedPermissions = new HashSet();

  /** The listener to get the results of the dialog. */
  private PermissionListener permissionListener;
  /** A {@link String} representing the given permission. */
  private String permission;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      permissionListener = (PermissionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.getClass().getSimpleName() + " must implement "
          + PermissionListener.class.getSimpleName());
    }
  }

  public final void onPositiveClicked() {
    // Dismisses first, then reports 2 to the listener.
    dismiss();
    PermissionListener permissionListener = this.permissionListener;
    // The listener is null only if onAttach never ran.
    if (permissionListener != null) {
      permissionListener.onPermissionResult(2);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    configureDialog();
    // The permission name is read under the ACCOUNT_NAME_ARG key, so callers must store it under
    // that key.
    permission = arguments.getString(ACCOUNT_NAME_ARG);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    PermissionListener permissionListener = this.permissionListener;
    if (permissionListener != null) {
      // Any dismissal of the dialog reaches here, whether by the cancel button, back or an outside
      // touch.
      permissionListener.onPermissionResult(1);
    }
  }

  @Override
  public Dialog onCreateDialog() {
    String message;
    String str = permission;
    // A null permission makes this string switch throw NullPointerException.
    switch (str) {
      case Manifest.permission.ACCESS_FINE_LOCATION:
        message = getString(R.string.loc_permission_dialog, getString(R.string.maps_app_name));
        break;
      default:
        message = "";
        break;
    }

    PermissionClickListener onClickListener = new PermissionClickListener(this);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(message);
    // The positive button is set on the builder's parameters directly.
    AlertController.AlertParams params = builder.params;
    // The label is resolved through the builder's context and paired with the click listener on
    // the builder's parameters.
    params.positiveText = params.context.getText(R.string.loc_permission_dialog_button_label);
    builder.params.positiveListener = onClickListener;
    // A null listener means the cancel button only closes the dialog; the result then comes from
    // onDismiss.
    builder.setNegativeButton(R.string.cancel, null);

    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    // Routes every dismissal of this dialog to onDismiss above.
    dialog.setOnDismissListener(this);

    return dialog;
  }
}
