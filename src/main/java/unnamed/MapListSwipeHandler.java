/*
 * Pull-to-refresh handler for the map list: it logs the analytics event, then asks the activity to
 * refresh; stopRefreshing ends the spinner later, for example from SyncStatusPreferenceListener.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.maplist.MapListActivity;

public final class MapListSwipeHandler implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final MapListActivity activity;

    public final void onRefresh() {
        AnalyticsTracker.sendEventAction(activity.getApplication(), ActivityCategory.MAP_LIST, AnalyticsAction.SWIPE_REFRESH_MAP_LIST);
        activity.refreshMapList();
    }

    public MapListSwipeHandler(MapListActivity activity) {
        this.activity = activity;
    }
}
