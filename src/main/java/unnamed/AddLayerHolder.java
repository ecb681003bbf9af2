/*
 * Holds the legend's trailing row, the one LayerAdapter places after the last layer. While the row
 * is shown, a click anywhere on it runs an OpenInfoClickListener, and hiding the row removes that
 * listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class AddLayerHolder extends LegendViewHolder {
    public AddLayerHolder(LayerVisibilityListener legendController, LayoutInflater inflater, ViewGroup parent) {
        super(legendController, inflater.inflate(R.layout.display_policy_row, parent, false));
    }

    @Override
    public final void onLegendShown() {
        itemView.setOnClickListener(new OpenInfoClickListener(this));
    }

    @Override
    public final void onLegendHidden() {
        itemView.setOnClickListener(null);
    }
}
