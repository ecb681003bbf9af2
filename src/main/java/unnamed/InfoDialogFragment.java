/*
 * Dialog with the discard changes message: Cancel only dismisses, and OK goes through
 * InfoOkListener to the activity's onConfirm. onAttach requires the activity to implement
 * InfoDialogCallback and keeps it in listener for the OK handler.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

public final class InfoDialogFragment extends BaseDialogFragment {
    public static final String TAG = InfoDialogFragment.class.getSimpleName();
    public InfoDialogCallback listener;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (InfoDialogCallback) activity;
        } catch (ClassCastException e) {
            String valueOf = String.valueOf(activity.getClass().getSimpleName());
            String valueOf2 = String.valueOf(InfoDialogCallback.class.getSimpleName());
            throw new ClassCastException(new StringBuilder(valueOf.length() + 16 + valueOf2.length()).append(valueOf).append(" must implement ").append(valueOf2).toString());
        }
    }

    
    @Override
    public final Dialog onCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.discard_changes_message);
        builder.setNegativeButton(R.string.button_cancel, new DialogDismissListener());
        builder.setPositiveButton(R.string.button_ok, new InfoOkListener(this));
        return builder.create();
    }
}
