/*
 * Handles AddPointActivity clicks by action code: 0 confirms the point at the map's camera centre,
 * and any other code enables my location. A confirmed point either starts creating a new feature
 * or is returned to the caller as a result extra, after which the activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.apps.mymaps.activities.addpoint.AddPointActivity;
import com.google.android.gms.maps.model.LatLng;

public final class AddPointClickListener implements android.view.View.OnClickListener {
    private int action;
    final AddPointActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Without a map there is no camera target, so the click is ignored.
                if (this.activity.map != null) {
                    LatLng latLng = this.activity.map.getCameraPosition().target;
                    if (this.activity.isNewFeature) {
                        this.activity.startFeatureCreate(latLng);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra(AddPointActivity.EXTRA_POINT_LOCATION, latLng);
                    // -1 is Activity.RESULT_OK.
                    this.activity.setResult(-1, intent);
                    this.activity.finish();
                    return;
                }
                return;
            default:
                this.activity.enableMyLocation();
                return;
        }
    }

    /**
     * action stays 0, so this listener confirms the point.
     */
    public AddPointClickListener(AddPointActivity activity) {
        this.activity = activity;
    }

    public AddPointClickListener(AddPointActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
