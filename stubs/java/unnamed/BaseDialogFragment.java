// Stand-in for the support library's DialogFragment: hands the work to android.app.DialogFragment.
// The subclasses read their arguments in onActivityCreated and use them in onCreateDialog(), so
// the dialog is built when the fragment starts, not while its view is made.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public abstract class BaseDialogFragment extends DialogFragment {
    public Bundle arguments;
    public FragmentManager fragmentManager;
    private Dialog dialog;
    private boolean dismissed;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        arguments = args;
    }

    public void show(FragmentManager manager, String tag) {
        show(manager.fragmentManager, tag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentManager = new FragmentManager(getFragmentManager());
        arguments = getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With showsDialog off the framework DialogFragment makes no dialog of its own, so onStart
        // builds and shows this class's dialog; the support DialogFragment keeps showsDialog true
        // by default.
        setShowsDialog(false);
    }

    /** Called once the activity exists. Nothing is left to set up: the dialog follows in onStart. */
    public void configureDialog() {
    }

    /** The dialog to show. */
    public Dialog onCreateDialog() {
        return super.onCreateDialog(arguments);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dismissed) {
            return;
        }
        if (dialog == null) {
            dialog = onCreateDialog();
            dialog.setOwnerActivity(getActivity());
            dialog.setOnCancelListener(this);
            dialog.setOnDismissListener(this);
        }
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void dismiss() {
        dismissed = true;
        super.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dismissed = true;
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
