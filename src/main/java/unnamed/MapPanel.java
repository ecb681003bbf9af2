/*
 * Attribute row showing a small non-interactive map: the child map fragment loads asynchronously
 * and MapReadyCallback configures it, an action button is shown only when geometry is locked, and
 * the map frame is sized from the given height. It has no text views and nothing to bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.Collections;
import java.util.List;

public final class MapPanel extends AttributeViewHolder {
    public MapPanel(Context context, View view, ActionTarget listener, FragmentManager childFragmentManager,
            int height, boolean geometryLocked) {
        super(context, view, -3);
        SupportMapFragment mapFragment = (SupportMapFragment) childFragmentManager.findFragmentById(R.id.attribute_map);
        mapFragment.getMapAsync(new MapReadyCallback(view, listener));
        if (geometryLocked) {
            View button = view.findViewById(R.id.attribute_map_action);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new ActionClickListener(listener));
        }
        View mapView = view.findViewById(R.id.attribute_map_frame);
        ViewGroup.LayoutParams params = mapView.getLayoutParams();
        // E.g. a height of 1200 gives a 400-pixel frame; integer division drops any remainder.
        params.height = height / 3; // A third of the given height.
        mapView.setLayoutParams(params);
    }

    @Override
    public final List getTextViews() {
        return Collections.emptyList();
    }

    @Override
    public final void bindValue() {
    }
}
