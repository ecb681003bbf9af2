/*
 * Holds a layer header row of the legend, with a visibility checkbox, an overflow button and a
 * style summary view, all found once in the constructor. onLegendShown attaches a listener to each
 * of the three views, and onLegendHidden removes them, so a recycled row stops reporting for its
 * old layer. Every listener reads featureId when it fires.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

public final class FeatureRowHolder extends LegendViewHolder {
    public final CheckBox checkBox;
    public final View overflowButton;
    public final TextView titleView;
    /**
     * LayerAdapter sets this to the layer's id each time the header is bound.
     */
    public long featureId;

    public FeatureRowHolder(LayerVisibilityListener legendController, LayoutInflater inflater, ViewGroup parent) {
        super(legendController, inflater.inflate(R.layout.style_group_p2a, parent, false));
        checkBox = (CheckBox) itemView.findViewById(R.id.toggle_visibility);
        overflowButton = itemView.findViewById(R.id.context_menu);
        titleView = (TextView) itemView.findViewById(R.id.layer_style_name);
    }

    @Override
    public final void onLegendShown() {
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        overflowButton.setOnClickListener(new MenuClickListener(this, 1));
        titleView.setOnClickListener(new MenuClickListener(this));
    }

    @Override
    public final void onLegendHidden() {
        checkBox.setOnCheckedChangeListener(null);
        overflowButton.setOnClickListener(null);
        titleView.setOnClickListener(null);
    }
}
