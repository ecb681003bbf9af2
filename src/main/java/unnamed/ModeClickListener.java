/*
 * Reports one of the owner's two actions to the listener on click: kind 0 sends locationAction and
 * any other kind sends featureAction.
 */
package unnamed;

import android.view.View;

/**
 * Delegates clicks to the {@link PanelButtonListener}.
 */
final class ModeClickListener implements View.OnClickListener {
    final FabPanel owner;
    final PanelButtonListener listener;
    private int kind;

    /**
     * Leaves kind at 0, so this listener always reports locationAction.
     */
    public ModeClickListener(FabPanel owner, PanelButtonListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public ModeClickListener(FabPanel owner, PanelButtonListener listener, int mode) {
        this.kind = mode;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // E.g. a mode of 1 or of -1 both report featureAction.
        switch (kind) {
            case 0:
                listener.onPanelButtonClicked(owner.locationAction);
                break;
            default:
                listener.onPanelButtonClicked(owner.featureAction);
                break;
        }
    }
}
