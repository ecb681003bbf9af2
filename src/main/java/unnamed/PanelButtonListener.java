/*
 * Single-method callback; the implementer receives the PanelButton that was clicked.
 */
package unnamed;

/**
 * Told which panel button was clicked.
 */
public interface PanelButtonListener {
    void onPanelButtonClicked(PanelButton button);
}
