/*
 * On click, makes the owner's location control visible and then collapses its feature button.
 */
package unnamed;

import android.view.View;

/**
 * Expands the panel.
 */
final class ExpandClickListener implements View.OnClickListener {
    final FabPanel owner;

    public ExpandClickListener(FabPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.setLocationVisible(true);
        owner.featureButton.setExpanded(false);
    }
}
