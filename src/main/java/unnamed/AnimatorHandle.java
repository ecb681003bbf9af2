/*
 * Lets an Animator be halted through the Stoppable interface. Stop ends the animation at its final
 * state rather than cancelling it.
 */
package unnamed;

import android.animation.Animator;

final class AnimatorHandle implements Stoppable {
    final Animator animator;

    public AnimatorHandle(Animator animator) {
        this.animator = animator;
    }

    @Override // unnamed.Stoppable
    public final void stop() {
        this.animator.end();
    }
}
