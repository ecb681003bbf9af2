/*
 * Shows a message-only alert naming the app, closed by touching outside, and reports each
 * dismissal to the host activity. The host is captured in onAttach and must implement
 * DismissListener. onCreateDialog builds the dialog, and onDismiss forwards to the host after the
 * base handling.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * An informational dialog fragment.
 */
public final class UnownedFeatureDialogFragment extends BaseDialogFragment
    implements DialogInterface.OnDismissListener {
  /** The symbol that identifies this fragment. */
  public static final String TAG = UnownedFeatureDialogFragment.class.getSimpleName();

  /**
   * Set in onAttach; the null check in onDismiss covers a dismissal before any attach.
   */
  private DismissListener dismissListener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // Attaching fails unless the host activity implements DismissListener.
      dismissListener = (DismissListener) activity;
    } catch (ClassCastException e) {
      // The new exception names both the activity class and the required interface, so the failing
      // host is easy to find.
      throw new ClassCastException(activity.getClass().getSimpleName() + " must implement "
          + DismissListener.class.getSimpleName());
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // configureDialog runs only after the host activity's onCreate has completed.
    configureDialog();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The base dismissal runs first, and the listener is told afterwards.
    super.onDismiss(dialog);

    DismissListener dismissListener = this.dismissListener;
    if (dismissListener != null) {
      dismissListener.onDismissed();
    }
  }

  @Override
  public Dialog onCreateDialog() {
    // The app name is filled into the message. There are no buttons, so touching outside is the
    // way to close it.
    String message = getActivity().getString(R.string.feature_unowned_not_selectable,
        getString(R.string.maps_app_name));
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(message);

    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);

    return dialog;
  }
}
