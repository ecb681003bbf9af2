/*
 * Forwards a feature row's checkbox change to the holder's legend controller through
 * onLayerExpandChanged, with the holder's featureId as it stands when the change happens.
 */
package unnamed;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FeatureRowHolder holder;

    public CheckChangeListener(FeatureRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        final FeatureRowHolder holder = this.holder;
        holder.legendController.onLayerExpandChanged(holder.featureId, checked);
    }
}
