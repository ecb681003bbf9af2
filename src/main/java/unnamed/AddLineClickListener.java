/*
 * Sends clicks on the line-editing screen to an AddLineActivity. Each listener instance has one
 * action code, fixed when it is built. Actions 1 and 2 and the fallback send an analytics event
 * before they call the activity.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.addline.AddLineActivity;

/**
 * Action 0 moves to my location, 1 adds a vertex at the camera, 2 opens search, and 3 and 4 select
 * the previous or next vertex. Any other value logs VERTEX_DELETED and calls deleteSelectedVertex.
 */
public final class AddLineClickListener implements android.view.View.OnClickListener {
    private int action;
    final AddLineActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.moveToMyLocation();
                return;
            case 1:
                AnalyticsTracker.sendEventAction(this.activity.getApplication(), ActivityCategory.LINE_ADD_EDIT, AnalyticsAction.VERTEX_ADDED);
                this.activity.addVertexAtCamera();
                return;
            case 2:
                AnalyticsTracker.sendEventAction(this.activity.getApplication(), ActivityCategory.LINE_ADD_EDIT, AnalyticsAction.SEARCH_BY_ADDRESS);
                this.activity.openSearch();
                return;
            case 3:
                // Steps back from the activity's current selectedIndex and leaves range handling
                // to selectVertex, which receives -1 when vertex 0 is selected.
                this.activity.selectVertex(this.activity.selectedIndex - 1);
                return;
            case 4:
                this.activity.selectVertex(this.activity.selectedIndex + 1);
                return;
            default:
                AnalyticsTracker.sendEventAction(this.activity.getApplication(), ActivityCategory.LINE_ADD_EDIT, AnalyticsAction.VERTEX_DELETED);
                this.activity.deleteSelectedVertex();
                return;
        }
    }

    /**
     * Leaves action at its default of 0, so this listener moves to my location.
     */
    public AddLineClickListener(AddLineActivity activity) {
        this.activity = activity;
    }

    public AddLineClickListener(AddLineActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
