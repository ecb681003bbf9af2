/*
 * A deferred camera fit for an AddLineActivity: run moves the map to the stored bounds with the
 * stored padding, and then selects the first vertex.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.addline.AddLineActivity;
import com.google.android.gms.maps.model.LatLngBounds;

public final class AddLineZoomRunnable implements Runnable {
    final LatLngBounds bounds;
    final AddLineActivity activity;
    final int padding;

    @Override
    public final void run() {
        MapUtils.moveToBounds(this.activity.map, this.bounds, this.padding);
        this.activity.selectVertex(0);
    }

    public AddLineZoomRunnable(AddLineActivity activity, LatLngBounds latLngBounds, int i) {
        this.activity = activity;
        this.bounds = latLngBounds;
        this.padding = i;
    }
}
