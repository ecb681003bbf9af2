/*
 * Shows a progress dialog that cannot be dismissed while a headless DeleteTaskFragment handles a
 * deletion, then reports RESULT_OK and closes. onCreate attaches that fragment under its tag only
 * when none exists, so a recreated activity keeps the existing one. showProgress and
 * finishDeletion are public so other code can start and end the wait. finishDeletion dismisses the
 * dialog only when showProgress created it and it is still showing.
 */
package com.google.android.apps.mymaps.activities.delete;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.google.android.apps.mymaps.R;

import unnamed.BaseActivity;
import unnamed.DeleteTaskFragment;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.PopBackStackState;

/**
 * Activity that shows a progress dialog while items are deleted
 */
public class DeleteActivity extends BaseActivity {

    private ProgressDialog progressDialog;
    private DeleteTaskFragment progressFragment;

    public final void finishDeletion() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        progressFragment = null;

        // Pops the back stack.
        FragmentManager fm = getSupportFragmentManager();
        fm.enqueueAction(new PopBackStackState(fm, -1, 0), false);

        finish();
    }

    public final void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.deleting_progress));
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot close the dialog by pressing back during the
        // deletion.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Initializes the DeleteActivity
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        progressFragment =
                ((DeleteTaskFragment) fm.findFragmentByTag(DeleteTaskFragment.TAG));
        // The fragment is added only when none exists under its tag, as on first creation.
        if (progressFragment == null) {
            progressFragment = new DeleteTaskFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(progressFragment, DeleteTaskFragment.TAG);
            transaction.commit();
        }
    }
}
