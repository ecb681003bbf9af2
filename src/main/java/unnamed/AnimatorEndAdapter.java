/*
 * Turns an animator's end event into a call to an optional Runnable, so work can be chained after
 * an animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorEndAdapter extends AnimatorListenerAdapter {
    private final Runnable endAction;

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A null action makes the end event a no-op.
        if (endAction != null) {
            endAction.run();
        }
    }

    public AnimatorEndAdapter(Runnable endAction) {
        this.endAction = endAction;
    }
}
