/*
 * Waits for an animation to end, then posts a ViewTransitionEnder built from this listener to the
 * container's message queue; start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {

  final ViewGroup container;
  final View view;
  final LazyMapLayer callback;

  public AnimationEndListener(ViewGroup viewGroup, View view, LazyMapLayer callback) {
    container = viewGroup;
    this.view = view;
    this.callback = callback;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // Posting defers the follow-up until after this callback returns.
    container.post(new ViewTransitionEnder(this));
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {}

  @Override
  public final void onAnimationStart(Animation animation) {}
}
