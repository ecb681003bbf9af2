/*
 * Handles the delete-map button on the map info edit screen: it logs the analytics event, then
 * opens the item menu for the current map's row as a MAP item.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.mapinfoedit.MapInfoEditActivity;

public final class DeleteMapClickListener implements View.OnClickListener {
    final MapInfoEditActivity activity;

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.sendEventAction(activity.getApplication(), ActivityCategory.MAP_INFO_EDIT, AnalyticsAction.DELETE_MAP);
        activity.showFeatureMenu(activity.map.rowId, ItemType.MAP);
    }

    public DeleteMapClickListener(MapInfoEditActivity activity) {
        this.activity = activity;
    }
}
