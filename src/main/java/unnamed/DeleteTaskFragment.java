/*
 * Retained fragment that owns DeleteTask and bridges it to the current DeleteActivity. onCreate
 * stores the application context, marks the fragment retained and starts the task. activity is set
 * on attach and cleared on destroy, and actions the task queued while no activity was present run,
 * in order, on the next attach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.apps.mymaps.activities.delete.DeleteActivity;

import java.util.ArrayList;
import java.util.List;

public final class DeleteTaskFragment extends BaseFragment {
    public static final String TAG = DeleteTaskFragment.class.getSimpleName();
    private DeleteTask task;
    public boolean running;
    public DeleteActivity activity;
    public final List<Runnable> pendingActions = new ArrayList<>();
    /**
     * Application context, so the background work does not hold on to an activity.
     */
    public Context context;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (DeleteActivity)activity;
        // onPreExecute, onPostExecute and this loop all run on the main thread, so the list is
        // never read and written at the same time.
        for (Runnable action : this.pendingActions) {
            action.run();
        }
        this.pendingActions.clear();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getActivity().getApplicationContext();
        this.running = false;
        // A retained instance survives activity recreation, so onCreate and the task start happen
        // only once.
        setRetainInstance(true);
        if (this.running) {
            throw new IllegalStateException("Can't start task when task is running.");
        }
        this.task = new DeleteTask(this);
        this.task.execute(new Void[0]);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.activity = null;
    }
}
