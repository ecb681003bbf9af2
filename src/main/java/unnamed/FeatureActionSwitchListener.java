/*
 * Animator listener that, when the feature button's animation ends, installs the new action and
 * starts fadeAndScale on the same button with true.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Switches the feature button at the end of the animation.
 */
final class FeatureActionSwitchListener extends AnimatorListenerAdapter {
    /**
     * Panel whose featureButton is animated and whose action is switched.
     */
    final FabPanel owner;
    /**
     * The button whose action setFeatureAction installs.
     */
    final PanelButton button;

    public FeatureActionSwitchListener(FabPanel owner, PanelButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The action is switched only once the animation ends. Because featureButton reuses one
        // animator, the listener is cleared before fadeAndScale starts a new animation, otherwise
        // that animation would fire this listener again.
        owner.setFeatureAction(button);
        owner.featureButton.animate().setListener(null); // Clear the listener.
        FabPanel.fadeAndScale(owner.featureButton, true);
    }
}
