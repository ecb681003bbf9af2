/*
 * Holds the map info row at the top of the legend. While the row is shown, the options view gets a
 * LegendMapInfoClickListener built with 1. The new-layer button gets a listener only if it is
 * visible and enabled at that moment, so LayerAdapter sets its enabled state before calling
 * onLegendShown. Hiding the row clears both listeners.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class MapInfoHolder extends LegendViewHolder {
    public boolean editable = false;

    public MapInfoHolder(LayerVisibilityListener legendController, LayoutInflater inflater, ViewGroup parent) {
        super(legendController, inflater.inflate(R.layout.map_info_p2a, parent, false));
    }

    @Override
    public final void onLegendShown() {
        itemView.findViewById(R.id.options).setOnClickListener(new LegendMapInfoClickListener(this, 1));
        final View addLayerButton = itemView.findViewById(R.id.new_layer);
        // A visibility of 0 is View.VISIBLE.
        if (addLayerButton.getVisibility() == 0 && addLayerButton.isEnabled()) {
            addLayerButton.setOnClickListener(new LegendMapInfoClickListener(this));
        }
    }

    @Override
    public final void onLegendHidden() {
        itemView.findViewById(R.id.options).setOnClickListener(null);
        itemView.findViewById(R.id.new_layer).setOnClickListener(null);
    }
}
