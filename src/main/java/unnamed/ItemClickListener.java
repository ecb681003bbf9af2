/*
 * Handles a tap on an adapter row by reading the PanelButton at that position, resetting the owner
 * panel and then reporting the button to the listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the clicked {@link PanelButton} to the {@link PanelButtonListener}.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final FabPanel owner;
    final PanelButtonListener listener;

    public ItemClickListener(FabPanel owner, PanelButtonListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PanelButton action = (PanelButton) parent.getItemAtPosition(position);
        // A position holding no item is ignored, leaving the panel as it was.
        if (action == null) {
            return;
        }
        owner.reset();
        listener.onPanelButtonClicked(action);
    }
}
