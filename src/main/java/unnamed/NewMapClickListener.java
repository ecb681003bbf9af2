/*
 * Handles the new-map button: it logs the analytics event and shows a NewMapDialogFragment for the
 * activity's account, under its TAG so the fragment manager can find it.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.maplist.MapListActivity;

public final class NewMapClickListener implements View.OnClickListener {
    final MapListActivity activity;

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.sendEventAction(activity.getApplication(), ActivityCategory.MAP_LIST, AnalyticsAction.NEW_MAP);
        NewMapDialogFragment.newInstance(activity.getAccountName()).show(activity.getFragmentManager(), NewMapDialogFragment.TAG);
    }

    public NewMapClickListener(MapListActivity activity) {
        this.activity = activity;
    }
}
