/*
 * Shows a dialog asking whether to switch from the account stored under ARG_CURRENT_ACCOUNT to the
 * one under ARG_NEW_ACCOUNT, and reports the answer to the hosting activity. onAttach casts the
 * activity to AccountChoiceCallback and keeps it in listener. Both buttons get
 * AccountChoiceListener instances that call back through that field, and onCancel reports a
 * refusal the same way. Both account strings are read from the fragment arguments, so the
 * arguments must be set before the dialog is created.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public final class AccountChangeDialogFragment extends DialogFragment {
    public static final String TAG = AccountChangeDialogFragment.class.getSimpleName();
    public static final String ARG_CURRENT_ACCOUNT = String.valueOf(TAG).concat(".currentAccount");
    public static final String ARG_NEW_ACCOUNT = String.valueOf(TAG).concat(".newAccount");
    public AccountChoiceCallback listener;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the callback; otherwise the failed cast is rethrown
            // as a ClassCastException naming both classes.
            this.listener = (AccountChoiceCallback) activity;
        } catch (ClassCastException e) {
            String valueOf = String.valueOf(activity.getClass().getSimpleName());
            String valueOf2 = String.valueOf(AccountChoiceCallback.class.getSimpleName());
            throw new ClassCastException(new StringBuilder(valueOf.length() + 16 + valueOf2.length()).append(valueOf).append(" must implement ").append(valueOf2).toString());
        }
    }

    
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        String string = getArguments().getString(ARG_CURRENT_ACCOUNT);
        String string2 = getArguments().getString(ARG_NEW_ACCOUNT);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.account_change_message));
        // The three-argument constructor leaves which at 0, which reports false; the positive
        // button passes 1, which reports true.
        builder.setNegativeButton(R.string.button_cancel, new AccountChoiceListener(this, string, string2));
        builder.setPositiveButton(R.string.account_change_switch, new AccountChoiceListener(this, string, string2, 1));
        builder.setTitle(R.string.account_change_title);
        return builder.create();
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        String string = getArguments().getString(ARG_CURRENT_ACCOUNT);
        String string2 = getArguments().getString(ARG_NEW_ACCOUNT);
        // Back press or a touch outside the dialog reports the same refusal as Cancel, with both
        // account names.
        this.listener.onAccountChosen(false, string, string2);
        super.onCancel(dialogInterface);
    }
}
