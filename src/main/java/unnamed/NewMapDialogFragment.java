/*
 * Dialog that asks for a name and description and creates a new map for the account passed to
 * newInstance. onCreateDialog inflates the two fields and registers this fragment as the listener
 * for both buttons and for showing, so the keyboard comes up for the name field when the dialog
 * appears. On OK the trimmed texts are saved through MyMap.create, and an id other than -1 is
 * opened by the hosting BaseDrawerActivity.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class NewMapDialogFragment extends DialogFragment implements DialogInterface.OnShowListener, DialogInterface.OnClickListener {
    public static final String TAG = NewMapDialogFragment.class.getSimpleName();
    private static final String ACCOUNT_NAME_KEY = String.valueOf(TAG).concat(".accountName");
    private EditText nameField;
    private EditText descriptionField;

    /**
     * Use this factory rather than the constructor, so the account name is stored in the
     * arguments, which survive fragment recreation.
     */
    public static NewMapDialogFragment newInstance(String accountName) {
        NewMapDialogFragment newMapDialogFragment = new NewMapDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_NAME_KEY, accountName);
        newMapDialogFragment.setArguments(bundle);
        return newMapDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE; Cancel also reaches this method and does nothing
        // beyond the usual dismissal.
        if (i == -1) {
            // The keyboard is hidden before the activity may switch to the new map.
            UiUtils.hideKeyboard(getActivity(), this.nameField);
            AnalyticsTracker.sendEventAction(getActivity().getApplication(), ActivityCategory.MAP_LIST, AnalyticsAction.NEW_MAP_CONFIRM);
            // Surrounding whitespace is removed, so a name of only spaces is passed as an empty
            // string.
            String trim = this.nameField.getEditableText().toString().trim();
            String trim2 = this.descriptionField.getEditableText().toString().trim();
            long create = MyMap.create(getActivity(), getArguments().getString(ACCOUNT_NAME_KEY), trim, trim2);
            // A result of -1 skips opening; otherwise the host must be a BaseDrawerActivity, or
            // the cast throws a ClassCastException.
            if (create != -1) {
                ((BaseDrawerActivity) getActivity()).openMap(create);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_map, null);
        this.nameField = (EditText) inflate.findViewById(R.id.new_map_name);
        this.descriptionField = (EditText) inflate.findViewById(R.id.new_map_description);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.new_map_title);
        builder.setNegativeButton(R.string.button_cancel, this);
        builder.setPositiveButton(R.string.button_ok, this);
        builder.setView(inflate);
        AlertDialog create = builder.create();
        // The keyboard is requested in onShow, after the dialog's window exists, rather than while
        // the dialog is being built.
        create.setOnShowListener(this);
        return create;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Context context = getActivity();
        // "input_method" is the input method service name, and flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        EditText editText = this.nameField;
        ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(editText, 1);
    }
}
