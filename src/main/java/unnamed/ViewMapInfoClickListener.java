/*
 * Handles a click on a map list row: it logs VIEW_MAP_INFO under the hosting activity's category,
 * then has the adapter open the map with that id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class ViewMapInfoClickListener implements View.OnClickListener {
    final MapListAdapter owner;
    final Context context;
    final long mapId;

    @Override
    public final void onClick(View view) {
        // The context must be an Activity, or the cast throws ClassCastException.
        Activity activity = (Activity) context;
        AnalyticsTracker.sendEventAction(activity.getApplication(), ActivityCategory.categoryOf(activity), AnalyticsAction.VIEW_MAP_INFO);
        owner.openMap(mapId);
    }

    public ViewMapInfoClickListener(MapListAdapter owner, Context context, long mapId) {
        this.owner = owner;
        this.context = context;
        this.mapId = mapId;
    }
}
